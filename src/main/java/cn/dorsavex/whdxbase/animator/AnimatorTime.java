package cn.dorsavex.whdxbase.animator;

/**
 * class describe:动画时间常量
 */

public class AnimatorTime {
    /**
     * 300 毫秒的过度动画
     */
    public static final long TIME_300 = 300;
}
