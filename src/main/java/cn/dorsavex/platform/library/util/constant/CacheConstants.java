/*
 * Cache lifetimes counted in seconds. For example, DAY is 24 × 3600 = 86400.
 */
package cn.dorsavex.platform.library.util.constant;

/**
 * @desc   : 缓存有效时间
 */
public interface CacheConstants {

    int SEC = 1;
    int MIN = 60;
    int HOUR = 3600;
    int DAY = 86400;
}
