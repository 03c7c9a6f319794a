/*
 * Default OkHttp timeouts in milliseconds, used by RetrofitManager.Builder when a timeout is left
 * at zero.
 */
package cn.dorsavex.platform.library.base.network;

public interface Config {

    /**
     * 默认连接超时时间15s
     */
    long DEFAULT_CONNECT_TIME_OUT = 15000;
    /**
     * 默认读写超时时间10s
     */
    long DEFAULT_READ_WRITE_TIME_OUT = 10000;

}
