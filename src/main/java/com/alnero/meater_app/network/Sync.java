/*
 * Keeps one shared coordinator that asks ServerRequests for version information and passes the
 * results on to a caller-supplied ServerInfoNewsResult. The request object is always given the
 * private wrapper listener. That wrapper forwards to the current caller callback and records
 * whether version info or news succeeded. Once version info succeeds, fetchedVersionInfo blocks
 * every later fetch, including those from reconnected and retry. Only one delayed retry is pending
 * at a time, and getVersionInfo and reconnected reset the retry count.
 */
package com.alnero.meater_app.network;

import android.content.Context;
import android.os.Handler;

import com.alnero.meater_app.data.Versions;
import com.alnero.meater_app.meaterLink.MLdebug;

import java.nio.ByteBuffer;

public class Sync {
    private ServerRequests request;
    private ServerInfoNewsResult mServerInfoNewsResultCallback;
    /**
     * Created lazily by getInstance; destroy only clears the reference, so the next getInstance
     * builds a fresh Sync with cleared flags and no request.
     */
    private static volatile Sync instance = null;

    private Handler retryHandler = new Handler();
    private static final int RETRY_DELAY_MILLIS = 5000;
    private boolean shownNews = false;
    private boolean fetchedVersionInfo = false;
    private static final int MAX_RETRIES = 3;
    private int retries = 0;

    public static synchronized Sync getInstance() {
        if (instance == null) {
            instance = new Sync();
        }
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    private ServerInfoNewsResult mServerInfoNewsResult = new ServerInfoNewsResult() {
        @Override
        public boolean onFetchVersionInformation(Versions versions, ByteBuffer data, ByteBuffer sd) {
            boolean success = false;
            // The assignment sits inside the condition, so success stays false when no callback is
            // registered; otherwise the caller's result is returned unchanged.
            if (mServerInfoNewsResultCallback != null && (success = mServerInfoNewsResultCallback.onFetchVersionInformation(versions, data, sd))) {
            }
            // OR-assigning means a later failure never clears an earlier success.
            fetchedVersionInfo |= success;
            MLdebug.d("Sync onFetchVersionInformation", fetchedVersionInfo);
            return success;
        }

        @Override
        public boolean onFetchNews(Versions versions) {
            boolean success = false;
            if (mServerInfoNewsResultCallback != null && (success = mServerInfoNewsResultCallback.onFetchNews(versions))) {
            }
            shownNews |= success;
            MLdebug.d("Sync onFetchNews", shownNews);
            return success;
        }

        @Override
        public void onFetchError(boolean timedOut, boolean override) {
            MLdebug.d("Sync onFetchError");
            if (mServerInfoNewsResultCallback != null) {
                mServerInfoNewsResultCallback.onFetchError(timedOut, override);
            }
        }
    };

    public void getVersionInfo(Context context, ServerInfoNewsResult cb) {
        MLdebug.d("Sync getVersionInfo");
        setCallback(context, cb);
        retries = 0;
        // Removing pending retries stops an already scheduled retry from firing a second fetch
        // alongside this one.
        retryHandler.removeCallbacksAndMessages(null);
        fetchVersionInformation();
    }

    public void reconnected() {
        if (!fetchedVersionInfo) {
            MLdebug.d("Sync reconnected");
            retries = 0;
            retryHandler.removeCallbacksAndMessages(null);
            fetchVersionInformation();
        }
    }

    public void retry() {
        if (!fetchedVersionInfo) {
            MLdebug.d("Sync retry");
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler.postDelayed(() -> {
                // retries is only incremented here, so with MAX_RETRIES of 3 the first three
                // posted attempts fetch and a fourth is skipped until getVersionInfo or
                // reconnected resets the count.
                if (!fetchedVersionInfo && ++retries <= MAX_RETRIES) {
                    fetchVersionInformation();
                }
            }, RETRY_DELAY_MILLIS);
        }
    }

    public void setCallback(Context context, ServerInfoNewsResult cb) {
        mServerInfoNewsResultCallback = cb;
        // The request is built only once, from the first non-null context; later contexts are
        // ignored, while the callback is always replaced.
        if (request == null && context != null) {
            request = new ServerRequests(context);
        }
        if (request != null) {
            request.setCallback(mServerInfoNewsResult);
        }
    }

    private void fetchVersionInformation() {
        if (request != null && !fetchedVersionInfo) {
            MLdebug.d("Sync fetchVersionInformation");
            request.fetchVersionInformation();
        }
    }
}
