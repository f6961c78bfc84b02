/*
 * Callback that receives a cloud request's HTTP status code and raw response body.
 */
package com.alnero.meater_app.data;

public interface CloudRequestCallBack {
    void onCloudRequestResponse(int statusCode, String responseBody);
}
