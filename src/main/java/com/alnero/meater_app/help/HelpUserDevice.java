/*
 * Describes the phone and app for the help report; each field is filled from build and locale
 * values whenever an instance is created.
 */
package com.alnero.meater_app.help;

import android.os.Build;

import com.alnero.meater_app.utils.Utils;

public class HelpUserDevice {
    public String model = Build.MANUFACTURER + "_" + Build.MODEL;
    public String os_name = "Android";
    public String os_version = "" + Build.VERSION.SDK_INT;
    public String app_version = "1.5.12";
    public String locale = Utils.getLocaleFull();

    public HelpUserDevice() {

    }
}
