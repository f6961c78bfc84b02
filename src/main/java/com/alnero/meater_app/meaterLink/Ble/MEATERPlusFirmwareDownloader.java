/*
 * Fetches a firmware image with a Volley HTTP GET and hands the response body to the caller,
 * wrapped in a ByteBuffer. A null or empty URL fails at once, synchronously on the caller's
 * thread. Otherwise the request goes through the shared queue from ServerRequests, and Volley's
 * error listener or deliverResponse calls back when it completes.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.content.Context;

import com.alnero.meater_app.network.ServerRequests;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.ByteBuffer;

/**
 * Downloads a firmware image (MEATER+ or Block) as raw bytes. The callback runs on the main
 * thread.
 */
public class MEATERPlusFirmwareDownloader {

    public interface FirmwareDownloaderCallback {
        void onSuccess(ByteBuffer firmware);
        void onFailure();
    }

    public void download(Context context, String url, final FirmwareDownloaderCallback callback) {
        if (url == null || url.isEmpty()) {
            callback.onFailure();
            return;
        }
        RequestQueue queue = ServerRequests.getRequestQueue(context);
        queue.add(new Request<byte[]>(Request.Method.GET, url, error -> callback.onFailure()) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                // The body is passed through unparsed; the response's cache headers decide how
                // Volley may cache it.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] data) {
                // ByteBuffer.wrap shares the array, with position 0 and the limit at the array's
                // length.
                callback.onSuccess(ByteBuffer.wrap(data));
            }
        });
    }
}
