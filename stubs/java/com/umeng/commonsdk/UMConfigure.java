/*
 * Stand-in for the UMeng analytics SDK's UMConfigure (an analytics service; the served AAR's
 * obfuscated bytecode does not pass the JVM's verifier, so it can't run under Robolectric).
 * Plain stand-in: nothing is configured or sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
