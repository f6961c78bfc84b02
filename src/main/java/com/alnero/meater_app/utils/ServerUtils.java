/*
 * Runs two asynchronous cloud requests and caches their last results in static volatile fields: a
 * reachability check and the signed-in user's offers. Each request updates the cache and then
 * reports through its optional callback, so getters called from the callback already see the new
 * value. The offers check reads the stored cloud credentials first and sends no request when
 * signed out.
 */
package com.alnero.meater_app.utils;

import com.alnero.meater_app.app.MeaterApi;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.UserOfferData;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Background checks against the cloud: whether it answers, and which offers the signed-in user
 * has. Both run asynchronously; the last results are kept here and also passed to the callback,
 * which may be null and runs where Retrofit delivers (the main thread on a device).
 */
public class ServerUtils {

    public interface ServerCheckCallback {
        void onServerChecked(boolean running);
    }

    public interface OffersCallback {
        void onOffersChecked(UserOfferData offers);
    }

    /**
     * Volatile because callbacks write these fields while other threads may read them. They are
     * false and null until the first check finishes.
     */
    private static volatile boolean serverRunning;
    private static volatile UserOfferData userOfferData;

    public static boolean isServerRunning() {
        return serverRunning;
    }

    /**
     * @return the signed-in user's offers from the last check, or null
     */
    public static UserOfferData getUserOfferData() {
        return userOfferData;
    }

    public static void checkServerIsRunning(final ServerCheckCallback callback) {
        MeaterApi.getClient().checkCloudIsWorking(new MeaterCloudAccountResponse()).enqueue(new Callback<MeaterCloudAccountResponse>() {
            @Override
            public void onResponse(Call<MeaterCloudAccountResponse> call, Response<MeaterCloudAccountResponse> response) {
                // Any HTTP status outside 2xx counts as not running, even though the server
                // answered.
                report(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<MeaterCloudAccountResponse> call, Throwable t) {
                MLdebug.d("[ServerUtils] cloud not reachable", t.getMessage());
                // A network failure or an unreadable response also counts as not running.
                report(false);
            }

            // Shared by both outcomes, so the cache is always set before the callback runs.
            private void report(boolean running) {
                serverRunning = running;
                if (callback != null) {
                    callback.onServerChecked(running);
                }
            }
        });
    }

    /**
     * Without a signed-in user there are no offers, and nothing is asked.
     */
    public static void checkOffers(final OffersCallback callback) {
        if (MeaterApp.getUserPref().getCloudCredentials() == null) {
            // Clears any offers kept from an earlier signed-in user.
            userOfferData = null;
            if (callback != null) {
                callback.onOffersChecked(null);
            }
            return;
        }
        MeaterApi.getClient().offerRequest(UserOfferData.makeGetUserDataForOfferRequest()).enqueue(new Callback<UserOfferData>() {
            @Override
            public void onResponse(Call<UserOfferData> call, Response<UserOfferData> response) {
                // An error status keeps the previous offers and reports them again; a successful
                // response with no body stores null.
                if (response.isSuccessful()) {
                    userOfferData = response.body();
                }
                if (callback != null) {
                    callback.onOffersChecked(userOfferData);
                }
            }

            @Override
            public void onFailure(Call<UserOfferData> call, Throwable t) {
                MLdebug.d("[ServerUtils] offers request failed", t.getMessage());
                // On failure the callback still runs, with the offers from the last successful
                // check.
                if (callback != null) {
                    callback.onOffersChecked(userOfferData);
                }
            }
        });
    }
}
