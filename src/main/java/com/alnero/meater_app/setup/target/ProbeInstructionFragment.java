/*
 * Shows probe insertion instructions during target setup, with a help video link and an action bar
 * button to continue. newInstance stores the probe and its alarms in the fragment arguments;
 * onCreateView reads them back and keeps the host activity as a Communicator. The "do not show"
 * button, the action bar view and the menu item each pass the same probe and alarms to
 * moveNextScreen with the PROBE_INSTRUCTION screen type. The button also stores false for the
 * probe instruction setting in user preferences first.
 */
package com.alnero.meater_app.setup.target;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.MeaterTargetSetupActivity;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.Communicator;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.databinding.FragmentConfirmSetupInstructionBinding;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;

import model.MeaterProbe;

public class ProbeInstructionFragment extends Fragment {

    FragmentConfirmSetupInstructionBinding binding;

    /**
     * These keys must match between newInstance, which writes the arguments, and onCreateView,
     * which reads them.
     */
    private static final String KEY_COOK = "c";
    private static final String KEY_COOK_ALARMS = "ca";
    private MeaterProbe mProbe;
    private ArrayList<UiAlarm> alarms;
    Communicator communicatorCallBack;
    /**
     * Set on the first action bar tap and never reset here, so repeated taps do nothing.
     */
    boolean menuButtonPressed = false;

    public ProbeInstructionFragment() {
    }

    /**
     * Arguments set here are restored by the framework when the fragment is recreated, unlike
     * values passed to a constructor.
     */
    public static ProbeInstructionFragment newInstance(MeaterProbe cook, ArrayList<UiAlarm> currentAlarms) {

        ProbeInstructionFragment fragment = new ProbeInstructionFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_COOK, cook);
        args.putParcelableArrayList(KEY_COOK_ALARMS, currentAlarms);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_setup_instruction, container, false);
        View v = binding.getRoot();

        // Both values are null when the fragment was created without arguments, and are then
        // passed on as null.
        mProbe = getArguments() != null ? (MeaterProbe) getArguments().getParcelable(KEY_COOK) : null;
        alarms = getArguments() != null ? getArguments().getParcelableArrayList(KEY_COOK_ALARMS) : null;

        // The host activity must implement Communicator, or this cast throws ClassCastException.
        communicatorCallBack = (Communicator) getActivity();

        GATracking.trackScreenView(getActivity(), "Insert MeaterProbe Instructions");

        binding.doNotShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeaterApp.getUserPref().setProbeInstructionSetting(false);
                if (communicatorCallBack != null)
                    communicatorCallBack.moveNextScreen(mProbe, alarms, MeaterTargetSetupActivity.ScreenType.PROBE_INSTRUCTION, null, -1);
            }
        });

        binding.instructionVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startBrowserWithUrl(getActivity(), "https://youtu.be/yCbhQ6KpLVg");
            }
        });

        adjustView(v);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items added by the activity or other fragments, so only this fragment's menu
        // shows.
        menu.clear();
        inflater.inflate(R.menu.menu_target_setup, menu);

        // The throwaway LinearLayout only supplies layout params for the inflated view; false
        // keeps the view unattached to it.
        View actionView = getActivity().getLayoutInflater().inflate(R.layout.action_bar_menu_layout, new LinearLayout(getActivity()), false);

        MenuItem menuItem = menu.findItem(R.id.menu_target_setup_text);
        // With an action view set, taps on the custom view go to its own click listener below.
        menuItem.setActionView(actionView);

        TextView actionBarMenu = (TextView) actionView.findViewById(R.id.actionbar_menu);
        actionBarMenu.setText(R.string.menu_text_start_cook);
        actionBarMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());

        actionBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuButtonPressed) {
                    return;
                }
                menuButtonPressed = true;
                if (communicatorCallBack != null)
                    communicatorCallBack.moveNextScreen(mProbe, alarms, MeaterTargetSetupActivity.ScreenType.PROBE_INSTRUCTION, null, -1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both branches return false, so the event is still offered to other handlers after
        // moveNextScreen.
        if (id == R.id.menu_target_setup_text) {
            if (communicatorCallBack != null)
                communicatorCallBack.moveNextScreen(mProbe, alarms, MeaterTargetSetupActivity.ScreenType.PROBE_INSTRUCTION, null, -1);
            return false;
        }

        return false;
    }

    private void adjustView(View v) {

        TextView text0 = (TextView) v.findViewById(R.id.text0);
        TextView text1 = (TextView) v.findViewById(R.id.text1);
        TextView text2 = (TextView) v.findViewById(R.id.text2);
        TextView text3 = (TextView) v.findViewById(R.id.text3);
        TextView videoTitle = (TextView) v.findViewById(R.id.video_title);

        float longerTexts = 1.0f;

        // On screens flagged for shorter names the three body texts shrink further, e.g. a 40 px
        // normal size gives 40 * 0.88 * 0.94 ≈ 33.1 px for text1.
        if (MeaterSingleton.needToDisplayShorterMeatName) {
            longerTexts = 0.94f;
        }

        // All sizes are pixel multiples of the app's normal text size, and COMPLEX_UNIT_PX stops
        // further scaling.
        text0.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.24f);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.88f * longerTexts);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.88f * longerTexts);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.92f * longerTexts);
        videoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.07f);
        binding.doNotShowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.2f);
    }

}
