/*
 * Shows the temperature graph of one cook in a TemperatureGraphFragment, built either from a live
 * probe held in the in-memory database or from a stored cook loaded by id. onCreate reads the cook
 * id, probe serial and graph context from the intent, picks the source, and finishes at once when
 * the link service is null or neither source applies. In the cook-summary context, with the
 * probe-clean preference on, a ProbeCleanFragment is stacked over the graph shortly after start,
 * and onBackPressed unwinds that stack. Inline help goes through a HelpEvent that is reset on
 * stop.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.Communicator;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.ActivityCookHistoryBinding;
import com.alnero.meater_app.fragment.ProbeCleanFragment;
import com.alnero.meater_app.fragment.TemperatureGraphFragment;
import com.alnero.meater_app.help.HelpEvent;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.utils.ViewUtils;

import java.util.ArrayList;

import model.MeaterCook;
import model.MeaterProbe;

public class CookGraphActivity extends BaseAppCompatActivity implements Communicator, HelpEvent.HelpEventCallback {
    /**
     * Intent extra keys; the probe serial and graph context are passed on to the fragment's
     * arguments under the same keys.
     */
    public static final String EXTRA_COOK_ID = "CI";
    public static final String EXTRA_COOK_PROBE_SERIAL = "s_n";
    public static final String EXTRA_COOK_GRAPH_CONTEXT = "graph_context";
    private HelpEvent helpEvent;
    private ActivityCookHistoryBinding binding;
    /**
     * Set false in onPause and true in onResume; it starts true because onCreate runs before
     * onResume. The delayed probe-clean step reads it.
     */
    boolean activityForeGround = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cook_history);
        binding.txtHelp.setOnClickListener(view -> inlineHelpClick());
        binding.imgHelp.setOnClickListener(view -> inlineHelpClick());
        helpEvent = new HelpEvent(this);
        // Missing extras read as 0, and a cook id or serial of 0 means that source was not given.
        long cookId = getIntent().getLongExtra(EXTRA_COOK_ID, 0);
        long probeSerialNumber = getIntent().getLongExtra(EXTRA_COOK_PROBE_SERIAL, 0);
        int context = getIntent().getIntExtra(EXTRA_COOK_GRAPH_CONTEXT, 0);
        Bundle bundle = new Bundle();
        Fragment fragment = new TemperatureGraphFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        bundle.putInt(EXTRA_COOK_GRAPH_CONTEXT, context);
        bundle.putLong(EXTRA_COOK_PROBE_SERIAL, probeSerialNumber);
        // When the shared link service is null the activity finishes without adding any fragment.
        if (MeaterLinkService.getSharedService() != null) {
            MeaterProbe probe = AppDatabase.getInMemoryAppDatabase(CookGraphActivity.this).probeDao().getProbeBySerialNumber(probeSerialNumber);

            // A live probe wins over the cook id: its cook is rebuilt from the in-memory probe and
            // given the service's temperature log for that serial, stored under the key "cook".
            if (probeSerialNumber != 0 && probe != null) {
                MeaterCook meaterCook = probe.convertToCook();
                meaterCook.setTemperatureLog(MeaterLinkService.getSharedService().getTemperatureLogForProbeWithSerialNumber(probeSerialNumber));
                bundle.putParcelable("cook", meaterCook);
            } else {
                // With no live probe and no cook id there is nothing to graph, so the activity
                // closes before any fragment is committed.
                if (cookId == 0) {
                    finish();
                    return;
                }
                bundle.putParcelable("cook", AppDatabase.getAppDatabase(CookGraphActivity.this).cookDao().getCook(cookId));
            }
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragment_view, fragment);
            // The graph becomes the first back-stack entry, which onBackPressed relies on.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            // The context arrives as an int extra, so it is compared with the enum's ordinal.
            if (context == TemperatureGraphFragment.GraphContext.CookSummary.ordinal() && MeaterApp.getUserPref().isProbeCleanSettingEnable()) {
                new Handler().postDelayed(() -> {
                    // The 300 ms delay can outlast onPause; if the activity has been paused
                    // meanwhile, the probe-clean screen is skipped, not retried.
                    if (activityForeGround) {
                        binding.bottomBar.setVisibility(View.GONE);
                        binding.probeCleanFragmentView.setVisibility(View.VISIBLE);
                        Fragment fragment1 = new ProbeCleanFragment();
                        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction1.add(R.id.probeCleanFragmentView, fragment1);
                        fragmentTransaction1.addToBackStack(null);
                        fragmentTransaction1.commit();
                    }
                }, 300);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setElevation(0);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityForeGround = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityForeGround = false;
    }

    /**
     * No-op: these Communicator callbacks have no effect on this screen.
     */
    @Override
    public void moveNextScreen(MeaterProbe selectedProbe, ArrayList<UiAlarm> alarms, MeaterTargetSetupActivity.ScreenType currentScreenType, MeaterCook meaterCook, int cookingType) {

    }

    @Override
    public void onDisconnectedCheck() {

    }

    @Override
    public void onBackPressed() {
        // One entry means only the graph is left, so back closes the activity rather than emptying
        // the container; otherwise the probe-clean fragment is popped and the bottom bar it hid is
        // shown again.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            binding.bottomBar.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
        }
    }

    public void onSettingButtonClick(View view) {
        startActivity(new Intent(this, CustomSettingActivity.class));
    }

    public void onHelpButtonClick(View view) {
        startActivity(new Intent(this, MEATERHelpActivity.class));
    }

    /**
     * Both help views share this handler, and the help icon is hidden once help has been opened.
     */
    private void inlineHelpClick() {
        if (helpEvent != null) {
            helpEvent.onClick(binding.txtHelp);
            binding.imgHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen resets the help timer and hides both help views.
        helpEvent.resetTimer();
        ViewUtils.setVisible(false, binding.txtHelp, binding.imgHelp);
    }

    @Override
    public void onOvercooked() {
        if (helpEvent != null) {
            helpEvent.animateOvercook(binding.txtHelp, binding.imgHelp);
        }
    }

    @Override
    public void onHideTabs() {

    }
}
