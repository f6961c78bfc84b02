/*
 * Two-method callback whose implementer reacts to BL being turned on or off.
 */
package com.alnero.meater_app.data;

public interface GuideScreenBLCallBack {
    void onTurnOnBL();
    void onTurnOffBL();
}
