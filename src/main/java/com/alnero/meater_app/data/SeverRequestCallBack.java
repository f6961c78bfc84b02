/*
 * Callback for server replies: an app version message, a JSON video result, and a version
 * mismatch.
 */
package com.alnero.meater_app.data;

import org.json.JSONObject;

public interface SeverRequestCallBack {
    void  OnCheckServerAppVersionNumber(String message);

    void onJuicyCookVideoResponse(boolean isSuccessful, JSONObject result);

    void onFoundDifferentMLVersion();
}
