/*
 * Receives a page body from ServerRequests, or null when the request fails.
 */
package com.alnero.meater_app.network;

public interface ServerPageResult {
    void onPage(String response);
}
