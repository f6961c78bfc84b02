/*
 * Callback contract for moving a target setup flow to its next screen, handing over probe, alarms,
 * current screen type, cook and cooking type, or for hiding tabs.
 */
package com.alnero.meater_app.data;

import com.alnero.meater_app.activities.MeaterTargetSetupActivity;

import java.util.ArrayList;

import model.MeaterCook;
import model.MeaterProbe;

public interface Communicator {
    void moveNextScreen(MeaterProbe probe, ArrayList<UiAlarm> uiAlarmArrayList, MeaterTargetSetupActivity.ScreenType currentScreenType,
                        MeaterCook meaterCook, int cookingType);

    void onHideTabs();
}
