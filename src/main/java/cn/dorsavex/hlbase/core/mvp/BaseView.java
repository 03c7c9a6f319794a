package cn.dorsavex.hlbase.core.mvp;

import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * View side of the app's MVP contracts: the presenter hands each request's outcome back with the
 * request's tag (usually its API path).
 */
public interface BaseView {

    void start(String tag);

    void success(String tag, Object data);

    void error(String tag, ApiException e);

    /** Not every view wants to know that a request ended; by default nothing happens. */
    default void completed(String tag) {
    }
}
