/*
 * Thread base class. The first BaseThread constructed installs a default uncaught-exception
 * handler that writes each crash to the thread crash log, then hands it to the previous default
 * handler.
 */
package com.alnero.meater_app.meaterPlatform;

public class BaseThread extends Thread {

    private static boolean crashHandlerInstalled;
    private Thread.UncaughtExceptionHandler androidDefaultUEH;

    protected BaseThread() {
        synchronized (BaseThread.class) {
            if (crashHandlerInstalled) {
                return;
            }
            // The flag is set under the lock before the handler is installed, so concurrent first
            // constructions still install it only once.
            crashHandlerInstalled = true;
        }
        androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {

                BaseAppCompatActivity.SaveCrash(t, e, BaseAppCompatActivity.CRASH_LOG_FILE_THREAD);

                androidDefaultUEH.uncaughtException(t, e);
            }
        });
    }
}
