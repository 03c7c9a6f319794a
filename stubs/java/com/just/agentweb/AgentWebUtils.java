// Stand-in for AgentWeb 4.1 (not served): the cache folder and running WebView calls on the main thread.
package com.just.agentweb;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.io.File;

public class AgentWebUtils {

    /** The folder for this web layer's cached files, created when missing. */
    public static String getAgentWebFilePath(Context context) {
        File dir = new File(context.getCacheDir(), "agentweb-cache");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** WebView methods must run on the main thread: other threads post to the view. */
    static void runInUiThread(View view, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            view.post(runnable);
        }
    }
}
