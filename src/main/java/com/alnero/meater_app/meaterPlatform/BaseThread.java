package com.alnero.meater_app.meaterPlatform;

public class BaseThread extends Thread {

    private Thread.UncaughtExceptionHandler androidDefaultUEH;

    protected BaseThread() {
        androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {

                BaseAppCompatActivity.SaveCrash(t, e, BaseAppCompatActivity.CRASH_LOG_FILE_THREAD);

                androidDefaultUEH.uncaughtException(t, e);
            }
        });
    }
}
