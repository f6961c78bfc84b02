/*
 * Shows the probe-clean reminder layout and wires its two buttons. Both buttons close the screen
 * by calling the activity's onBackPressed. The do-not-remind button first sets the probe-clean
 * preference to false.
 */
package com.alnero.meater_app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;

/**
 * Reminder, laid over the cook summary, to clean the probe. Either button closes it through the
 * host's back handling; one of them also turns the reminder off.
 */
public class ProbeCleanFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_probe_clean, container, false);
        view.findViewById(R.id.probe_clean_ok).setOnClickListener(v -> close());
        view.findViewById(R.id.probe_clean_do_not_remind).setOnClickListener(v -> {
            // The preference is written before closing, so it is already off when the screen goes
            // away.
            MeaterApp.getUserPref().setProbeCleanSetting(false);
            close();
        });
        return view;
    }

    private void close() {
        // getActivity is null once the fragment is detached, so a late click does nothing instead
        // of throwing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
