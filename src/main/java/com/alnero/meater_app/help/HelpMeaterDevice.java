/*
 * Parent device entry whose matched probes nest under it in the help report.
 */
package com.alnero.meater_app.help;

import java.util.ArrayList;

public class HelpMeaterDevice extends HelpMeaterBaseDevice {
    public ArrayList<HelpMeaterDeviceProbe> children;
    public HelpMeaterDevice(){
        children = new ArrayList<>();
    }
}
