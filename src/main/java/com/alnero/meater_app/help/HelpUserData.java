/*
 * Top-level body of the help report that showArticle serializes to JSON, holding the trigger,
 * screen, account, devices and phone details.
 */
package com.alnero.meater_app.help;

import java.util.ArrayList;

public class HelpUserData {
    public String trigger = "";
    public String cloud = "";
    public String screen = "";
    public ArrayList<HelpMeaterBaseDevice> devices;
    public HelpUserDevice device;

    public HelpUserData(){
        devices = new ArrayList<>();
        device = new HelpUserDevice();
    }
}
