package cn.dorsavex.hlbase.core.retrofit.net;

import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Callbacks of one request made through NetSubscriber; tag names the request.
 */
public interface NetCancelListener {

    void onStart(String tag);

    void onSuccess(String tag, Object result);

    void onError(String tag, ApiException e);

    void onCompleted(String tag);
}
