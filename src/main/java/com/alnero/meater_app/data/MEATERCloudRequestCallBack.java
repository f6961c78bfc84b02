package com.alnero.meater_app.data;

import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import model.CookShare;

import retrofit2.Response;

/**
 * The second argument is the request that was sent. Failure carries no status or body.
 */
public interface MEATERCloudRequestCallBack {
    void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request);
    void onCookIdResponse(Response<CookShare> response, CookShare request);
    void onMEATERCloudRequestFailed();
}
