/*
 * Handler base class. The first BaseHandler constructed installs a process-wide uncaught-exception
 * handler. That handler saves each crash to the handler crash log, then passes it on to the
 * handler that was the default before.
 */
package com.alnero.meater_app.meaterPlatform;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BaseHandler extends Handler {

    private static boolean crashHandlerInstalled;
    private Thread.UncaughtExceptionHandler androidDefaultUEH;
    private Thread.UncaughtExceptionHandler handleAppCrash = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread t, Throwable e) {

            BaseAppCompatActivity.SaveCrash(t, e, BaseAppCompatActivity.CRASH_LOG_FILE_HANDLER);

            androidDefaultUEH.uncaughtException(t, e);
        }
    };

    public BaseHandler(Looper looper) {
        super(looper);
        // The class lock and the static flag let only the first BaseHandler replace the default
        // handler, so later instances do not wrap the crash handler again.
        synchronized (BaseHandler.class) {
            if (!crashHandlerInstalled) {
                androidDefaultUEH = HandlerThread.getDefaultUncaughtExceptionHandler();
                HandlerThread.setDefaultUncaughtExceptionHandler(handleAppCrash);
                crashHandlerInstalled = true;
            }
        }
    }
}
