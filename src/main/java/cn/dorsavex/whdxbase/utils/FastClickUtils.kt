/*
 * Reports whether a call comes within timeOffset milliseconds of the previous one; every call
 * resets the timestamp, so steady rapid tapping stays filtered.
 */
package cn.dorsavex.whdxbase.utils

/**
 * 防快速点击工具类，解决：短时间点击时需要过滤掉多余的点击事件，让它坚挺的完成一次点击
 *
 * @param timeOffset 时间间隔(毫秒)
 */
class FastClickUtils(var timeOffset: Long = 500L) {
    //最后一次点击的时间
    private var lastClickTime: Long = 0

    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isClick = currentTime - lastClickTime < timeOffset
        lastClickTime = currentTime
        return isClick
    }
}
