/*
 * Replaces the process-wide uncaught exception handler and keeps the previous one for chaining. On
 * a crash it builds a LogCrash with the message and printed stack trace, then submits it through
 * BcDc.crashLog, which only queues work on the collect executor. It then sleeps one second so that
 * work has time to run. Finally it passes the exception to the previous handler, or kills the
 * process if there was none.
 */
package com.dorsavex.bcdc.v1;

import com.dorsavex.bcdc.v1.bean.LogCollectBean;
import com.dorsavex.bcdc.v1.bean.LogCrash;

import java.io.PrintWriter;
import java.io.StringWriter;

class BcDcExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static BcDcExceptionHandler sInstance;
    private static final int SLEEP_TIMEOUT_MS = 1000;
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;

    private BcDcExceptionHandler() {
        // Register to receive future uncaught exception notification
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The earlier default is read before this handler replaces it; otherwise chaining would
        // call this handler again.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Synchronized check-then-create, so repeated init() calls install the handler only once.
     */
    static synchronized void init() {
        if (sInstance == null) {
            sInstance = new BcDcExceptionHandler();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            try {
                LogCollectBean<LogCrash> logCollectBean = new LogCollectBean<LogCrash>();
                logCollectBean.setTimestamp(BcDcUtils.getNowYMDHMSTime());

                LogCrash logCrash = new LogCrash();
                logCrash.setMessage(e.getMessage());
                logCrash.setStackTrace(getCrashInfo(e));

                logCollectBean.setContent(logCrash);
                // Only queues the record; serialization and upload happen later on the collect
                // executor.
                BcDc.getSingleton().crashLog(logCollectBean);
            } catch (Exception err) {
                //handle error
                BcDc.getSingleton().logger.error(err);
            }

            try {
                // Gives the queued crash record one second before the process is handed on or
                // killed.
                Thread.sleep(SLEEP_TIMEOUT_MS);
            } catch (InterruptedException ex) {
                BcDc.getSingleton().logger.error(ex);
            }

            //If no other uncaught exception handler exists
            if (mDefaultExceptionHandler == null) {
                // No earlier handler to delegate to, so the process ends here.
                killProcessAndExit();
                return;
            }
        } catch (Exception err2) {
            BcDc.getSingleton().logger.error(err2);
            return;
        }

        try {
            // Any exception thrown by the previous handler is swallowed.
            mDefaultExceptionHandler.uncaughtException(t, e);
        } catch (Exception ex) {
            //ignore
        }
    }

    private void killProcessAndExit() {
        try {
            // killProcess normally ends the process, so System.exit(10) runs only if it returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Exception ex) {
            //ignore
        }
    }

    private String getCrashInfo(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.setStackTrace(e.getStackTrace());//此处如果给stack赋值null会导致e.printStackTrace()无输出
        e.printStackTrace(pw);
        return sw.toString();
    }
}
