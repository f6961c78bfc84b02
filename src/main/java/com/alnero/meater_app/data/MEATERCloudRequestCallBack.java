package com.alnero.meater_app.data;

import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import model.CookShare;

import retrofit2.Response;

/**
 * The second argument is the object given as enmRequestType. Failure carries no status or body.
 */
public interface MEATERCloudRequestCallBack {
    void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse enmRequestType);
    void onCookIdResponse(Response<CookShare> response, CookShare enmRequestType);
    void onMEATERCloudRequestFailed();
}
