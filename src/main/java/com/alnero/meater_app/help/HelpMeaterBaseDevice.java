/*
 * Common fields Gson serializes for each device in the help report.
 */
package com.alnero.meater_app.help;

public class HelpMeaterBaseDevice {
    public String type = "";
    public String identifier = "";
    public boolean online;
}
