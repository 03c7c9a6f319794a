/*
 * Stand-in for the UMeng analytics SDK's MobclickAgent (an analytics service; see UMConfigure).
 * Plain stand-in: page and event statistics are dropped.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> values) {
    }
}
