/*
 * Hosts the cook-setup screens in baseLayoutContainer and moves between them as they report back.
 * Tab roots go through showRoot, which clears the back stack, and later steps go through
 * showScreen onto the back stack. The back-stack listener calls updateChrome, which shows the tabs
 * only at a root. Screens call onItemSelected and moveNextScreen to advance, and the last step
 * reaches finishSetup, which merges the setup with the probe's current state and sends it before
 * finishing. The alert screen's result comes back in onActivityResult and goes on to
 * genericListener.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.Communicator;
import com.alnero.meater_app.data.GenericListener;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.ActivityMeaterSetupBinding;
import com.alnero.meater_app.fragment.PreviousCookFragment;
import com.alnero.meater_app.fragment.TemperatureGraphFragment;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.setup.target.AbstractItemSelectFragment;
import com.alnero.meater_app.setup.target.ConfirmCookSetupFragment;
import com.alnero.meater_app.setup.target.CutSelectFragment;
import com.alnero.meater_app.setup.target.MeatItemSelectListFragment;
import com.alnero.meater_app.setup.target.MeatSelectFragment;
import com.alnero.meater_app.setup.target.ProbeInstructionFragment;
import com.alnero.meater_app.setup.target.SetUpPreviousCookFragment;
import com.alnero.meater_app.utils.Utils;

import java.util.ArrayList;

import model.MeaterCook;
import model.MeaterProbe;

/**
 * Sets up the cook of the probe given as "KM" in the "bundle" extra. Tabs: the smart cook (meat,
 * cut, then a preset or custom target), the custom cook (a target only) and, from the bottom bar,
 * previous cooks (graph, then repeat). The probe-instruction screen follows when the setting asks
 * for it, and the last step sends the setup to the probe.
 */
public class MeaterTargetSetupActivity extends BaseAppCompatActivity implements Communicator,
        MeatItemSelectListFragment.OnItemSelectedListener, AbstractItemSelectFragment.OnItemSelectedListener {

    /**
     * The step a screen reports as done.
     */
    public enum ScreenType {
        TEMPERATURE_SELECTION,
        PROBE_INSTRUCTION,
        PREVIOUS_COOKS,
        TEMPERATURE_GRAPH
    }

    // The request code the previous-cook screen opens the alert screen with.
    private static final int ALERT_REQUEST_CODE = 345;
    // Where the custom picker starts when the probe has no target yet.
    private static final int DEFAULT_CUSTOM_TARGET = Temperature.TEMP_C_TO_X(57);

    /**
     * The screen that takes the alert screen's result.
     */
    public GenericListener genericListener;
    private ActivityMeaterSetupBinding binding;
    /**
     * The probe passed in. It decides the starting screen and feeds the custom cook and the
     * graphs; finishSetup prefers the database's newer copy.
     */
    private MeaterProbe probe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meater_setup);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no bundle or no "KM" probe there is nothing to set up, so the screen closes.
        probe = bundle != null ? bundle.getParcelable("KM") : null;
        if (probe == null) {
            finish();
            return;
        }
        setTitle(R.string.setup_cook_label);
        binding.smartCookButton.setOnClickListener(view -> showSmartCook());
        binding.customCookButton.setOnClickListener(view -> showCustomCook());
        binding.previousCookButton.setOnClickListener(view -> showPreviousCooks());
        // The previous-cooks indicator acts as back and pops the top screen.
        binding.previousCookIndicator.setOnClickListener(view -> getSupportFragmentManager().popBackStack());
        binding.helpBtn.setOnClickListener(view -> startActivity(new Intent(this, MEATERHelpActivity.class)));
        binding.settingBtn.setOnClickListener(view -> startActivity(new Intent(this, CustomSettingActivity.class)));
        // Every push or pop runs updateChrome again, so the tabs and the indicator follow the
        // current screen.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateChrome);

        // Only a first start picks a screen; after recreation the fragment manager restores the
        // one that was shown.
        if (savedInstanceState == null) {
            if (probe.isCookingOngoing() && probe.isSmartCooking() && probe.getCut() != null) {
                // Adjusting a smart cook starts on its target screen.
                showRoot(ConfirmCookSetupFragment.newInstance(null, probe));
            } else if (probe.isCookingOngoing() || MeaterApp.getUserPref().isCustomCookAsDefault()) {
                // An ongoing cook without a smart cut, or any setup when custom is the default,
                // opens the custom tab.
                showCustomCook();
            } else {
                showSmartCook();
            }
        }
    }

    /**
     * Pops the whole back stack, then replaces the container. executePendingTransactions makes the
     * new fragment current before updateChrome looks it up, so the tabs follow the right screen.
     */
    private void showRoot(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.baseLayoutContainer, fragment).commit();
        manager.executePendingTransactions();
        updateChrome();
    }

    /**
     * Adds a step that back returns from; updateChrome then runs through the back-stack listener.
     */
    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.baseLayoutContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void showSmartCook() {
        selectTab(true);
        showRoot(new MeatSelectFragment());
    }

    private void showCustomCook() {
        selectTab(false);
        Bundle args = new Bundle();
        args.putParcelable("cook", customCook());
        args.putParcelable("KM", probe);
        Fragment fragment = SetUpPreviousCookFragment.newInstance();
        fragment.setArguments(args);
        showRoot(fragment);
    }

    private void showPreviousCooks() {
        // When previous cooks are already showing, another tap does not stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.baseLayoutContainer) instanceof PreviousCookFragment) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("probe", probe);
        // The context is passed as its ordinal, so the fragment has to read it back by ordinal.
        args.putInt("previous_cook_context", PreviousCookFragment.PreviousCookContext.SetupCook.ordinal());
        Fragment fragment = PreviousCookFragment.newInstance();
        fragment.setArguments(args);
        showScreen(fragment);
    }

    /**
     * A cook with no meat, cut or preset: only a target, the probe's own while it has one.
     */
    private MeaterCook customCook() {
        MeaterCook cook = new MeaterCook();
        cook.setMeatType(MeatType.EOF_MEAT.getValue());
        cook.setCutType(CutType.EOF_CUT.getValue());
        cook.setCookType(CookType.EOF_COOK.getValue());
        int target = probe.getTargetTemperatureX();
        // A target of 0 or less, or PROBE_DEFAULT_TEMPERATURE, counts as no target, and the picker
        // starts at DEFAULT_CUSTOM_TARGET.
        cook.setTargetTemperature(target > 0 && target != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE ? target : DEFAULT_CUSTOM_TARGET);
        // An ongoing cook keeps its name and alerts in the custom setup, while a new one starts
        // with no alerts.
        if (probe.isCookingOngoing()) {
            cook.setCookName(probe.getCookName());
            cook.setCookAlarms(new ArrayList<>(probe.getAlarms()));
        } else {
            cook.setCookAlarms(new ArrayList<>());
        }
        return cook;
    }

    private void selectTab(boolean smart) {
        int selected = Utils.getColor(this, R.color.primary_color);
        int other = Utils.getColor(this, R.color.grey_medium);
        binding.smartCookButton.setTextColor(smart ? selected : other);
        binding.customCookButton.setTextColor(smart ? other : selected);
    }

    private void updateChrome() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.baseLayoutContainer);
        // The tabs show only at a root screen, and not when that root is the target screen of an
        // ongoing smart cook; only the tabbed roots reset the title.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !(current instanceof ConfirmCookSetupFragment)) {
            binding.tabsContainer.setVisibility(View.VISIBLE);
            setTitle(R.string.setup_cook_label);
        } else {
            binding.tabsContainer.setVisibility(View.GONE);
        }
        binding.previousCookIndicator.setVisibility(current instanceof PreviousCookFragment ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemSelected(@Nullable Meats.Item item) {
        // Only a meat leads on, to its cuts; null and other items are ignored.
        if (item instanceof Meats.Meat) {
            showScreen(CutSelectFragment.newInstance((Meats.Meat) item));
        }
    }

    @Override
    public void onItemSelected(AbstractItemSelectFragment<?, ?> fragment, @Nullable Meats.Item item) {
        // A chosen cut opens its target screen for this probe.
        if (item instanceof Meats.Cut) {
            showScreen(ConfirmCookSetupFragment.newInstance((Meats.Cut) item, probe));
        }
    }

    @Override
    public void moveNextScreen(MeaterProbe selectedProbe, ArrayList<UiAlarm> alarms, ScreenType currentScreenType,
                               MeaterCook meaterCook, int cookingType) {
        switch (currentScreenType) {
            case TEMPERATURE_SELECTION:
            case PROBE_INSTRUCTION:
                Fragment current = getSupportFragmentManager().findFragmentById(R.id.baseLayoutContainer);
                // Once the target is chosen, the instruction screen is shown only for a cook that
                // is not yet running and only when the setting is on. Coming from the instruction
                // screen itself, or in any other case, the setup is sent.
                if (!(current instanceof ProbeInstructionFragment) && !probe.isCookingOngoing()
                        && MeaterApp.getUserPref().isProbeInstructionSettingEnable()) {
                    showScreen(ProbeInstructionFragment.newInstance(selectedProbe, alarms));
                } else {
                    finishSetup(selectedProbe, alarms);
                }
                break;
            case PREVIOUS_COOKS:
                Bundle graphArgs = new Bundle();
                graphArgs.putParcelable("cook", meaterCook);
                // A previous cook opens its graph for this probe's serial, and from the graph the
                // cook opens in the repeat setup.
                graphArgs.putInt("graph_context", TemperatureGraphFragment.GraphContext.PreviousCook.ordinal());
                graphArgs.putLong("s_n", probe.getSerialNumber());
                Fragment graph = TemperatureGraphFragment.newInstance();
                graph.setArguments(graphArgs);
                showScreen(graph);
                break;
            case TEMPERATURE_GRAPH:
                Bundle repeatArgs = new Bundle();
                repeatArgs.putParcelable("cook", meaterCook);
                repeatArgs.putParcelable("KM", probe);
                Fragment repeat = SetUpPreviousCookFragment.newInstance();
                repeat.setArguments(repeatArgs);
                showScreen(repeat);
                break;
        }
    }

    /**
     * Sends the setup to the probe. The cook state comes from the probe as it is now: an ongoing
     * cook keeps its state, any other becomes a configured cook. Without alerts from the screens
     * the probe keeps its own.
     */
    private void finishSetup(MeaterProbe setup, ArrayList<UiAlarm> alarms) {
        // The database copy is the newer one; the passed probe is used when the database has none.
        MeaterProbe current = AppDatabase.getInMemoryAppDatabase(this).probeDao().getProbeBySerialNumber(setup.getSerialNumber());
        if (current == null) {
            current = probe;
        }
        // A probe that is cooking keeps its current cook state, while an idle one becomes
        // COOK_STATE_COOK_CONFIGURED.
        setup.setCookState(current.isCookingOngoing() ? current.getCookState() : ProbeCookState.COOK_STATE_COOK_CONFIGURED);
        // Null alarms leave the probe's current alerts in place, as a copy.
        setup.setAlarms(alarms != null ? alarms : new ArrayList<>(current.getAlarms()));
        if (MeaterLinkDeviceManager.getSharedManager() != null) {
            MeaterLinkDeviceManager.getSharedManager().userSetup(setup);
        }
        finish();
    }

    @Override
    public void onHideTabs() {
        binding.tabsContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The alert result is passed on only when the user accepted it and a screen has registered
        // as genericListener; otherwise it is dropped.
        if (requestCode == ALERT_REQUEST_CODE && resultCode == RESULT_OK && genericListener != null) {
            genericListener.onTaskCompleted(data);
        }
    }
}
