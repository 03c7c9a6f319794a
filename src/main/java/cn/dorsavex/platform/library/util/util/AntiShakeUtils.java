/*
 * Debounces clicks on a view by keeping the time of the last accepted click in a view tag. A click
 * that comes too soon after that stored time is rejected.
 */
package cn.dorsavex.platform.library.util.util;

import android.util.Log;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import cn.dorsavex.platform.library.util.R;

/**
 * @desc   : 防抖动工具类
 */
public class AntiShakeUtils {

    /**
     * Default window in milliseconds.
     */
    private static final long INTERNAL_TIME = 1200L;

    /**
     * 检测是否为无效的抖动点击
     */
    public static boolean isInvalidClick(@NonNull View view) {
        return isInvalidClick(view, INTERNAL_TIME);
    }

    /**
     * 判断是否为无效点击
     */
    public static boolean isInvalidClick(@NonNull View view, @IntRange(from = 0) long internalTime) {
        long currentTime = System.currentTimeMillis();
        Object tag = view.getTag(R.id.library_util_last_click_time);
        // There is no tag on a view's first click, so the time is stored and the click is
        // accepted.
        if (tag == null) {
            view.setTag(R.id.library_util_last_click_time, currentTime);
            return false;
        } else {
            long lastClickTime = (long) tag;
            // Example: the last accepted click was at 1000 ms. A click at 2000 ms gives 1000 <
            // 1200 and is invalid; a click at 2300 ms gives 1300 and is accepted.
            boolean isInvalid = currentTime - lastClickTime < internalTime;
            Log.d("Marlow", "无效点击=" + isInvalid);
            // Only accepted clicks move the stamp, so the window counts from the last accepted
            // click.
            if (!isInvalid) {
                view.setTag(R.id.library_util_last_click_time, currentTime);
            }
            return isInvalid;
        }
    }
}
