/*
 * Forwards every tag and message unchanged to MLdebug.d, giving callers one place to route debug
 * output through.
 */
package com.alnero.meater_app.data;

import com.alnero.meater_app.meaterLink.MLdebug;

/**
 * Tagged debug logging through the app's debug log.
 */
public class Log {

    public static void d(String tag, String message) {
        MLdebug.d(tag, message);
    }
}
