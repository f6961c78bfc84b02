/*
 * Callbacks for the ServerRequests version and news fetch; a firmware buffer is null when its
 * download fails, and onFetchError says which parts were requested.
 */
package com.alnero.meater_app.network;

import com.alnero.meater_app.data.Versions;

import java.nio.ByteBuffer;

public interface ServerInfoNewsResult {
    boolean onFetchVersionInformation(Versions versions, ByteBuffer firmwarePlus, ByteBuffer firmwareBlock);
    boolean onFetchNews(Versions versions);
    void onFetchError(boolean fetchVersionInformation, boolean fetchNews);
}
