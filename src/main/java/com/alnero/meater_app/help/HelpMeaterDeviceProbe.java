/*
 * Probe entry; both temperatures keep these initial values unless a reading is set.
 */
package com.alnero.meater_app.help;

public class HelpMeaterDeviceProbe extends HelpMeaterBaseDevice {
    public int internal = -0X400;
    public int ambient = -0X400;
}
