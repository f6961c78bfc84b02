/*
 * Maps each help topic to a page name on the support site; getUrl joins the base address with that
 * page. SUPPORT_URL is the help page's address, to which HelpEvent posts every report whatever the
 * article, with the article's page sent as the trigger.
 */
package com.alnero.meater_app.help;

public enum SupportArticle {
    DEFAULT(""),
    HELP_PAGE("help"),
    BLOCK_WIFI_SETUP("block-wifi-setup"),
    CHARGING_PROBES("charging-cleaning-meater"),
    NO_DEVICE_CONNECTION("troubleshooting-connection"),
    OVERCOOK("overcooking-help"),
    HIGH_TEMPERATURE("temperature-limits-help"),
    DISCONNECTIONS("connection-reliability"),
    GET_IN_TOUCH("get-in-touch"),
    CONTACT_SUPPORT("contact-support"),
    LEARN_MORE("learn_more"),
    BLOCK_OTA_FAILED("updating-block");

    private static final String SUPPORT_BASE_URL = "https://support.cookware.example/";
    public static final String SUPPORT_URL = SUPPORT_BASE_URL + SupportArticle.HELP_PAGE.page;

    String page;
    SupportArticle(String page){
        this.page = page;
    }

    public String getUrl(){
        return SUPPORT_BASE_URL + page;
    }
}
