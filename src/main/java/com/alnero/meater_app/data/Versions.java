/*
 * Plain holder for the version answer; it has no logic beyond toString.
 */
package com.alnero.meater_app.data;

/**
 * The version-check answer from the server, read with Gson: the latest app version, how often its
 * update may be put off, an optional news page and the current firmware downloads.
 */
public class Versions {

    public String latestAppVersion;
    /**
     * An int, so a value missing from the answer reads as 0.
     */
    public int permittedSkips;
    public String appNewsURL;
    public String firmwarePlusUrl;
    public String firmwareBlockUrl;

    @Override
    public String toString() {
        // Null fields print as the text null, so logging a partial answer does not throw.
        return "Versions{latestAppVersion=" + latestAppVersion
                + ", permittedSkips=" + permittedSkips
                + ", appNewsURL=" + appNewsURL
                + ", firmwarePlusUrl=" + firmwarePlusUrl
                + ", firmwareBlockUrl=" + firmwareBlockUrl + "}";
    }
}
