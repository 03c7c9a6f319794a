package cn.dorsavex.hlbase.core.mvp;

import cn.dorsavex.hlbase.core.retrofit.net.NetCancelListener;

/**
 * Presenter side of the app's MVP contracts. It receives the callbacks of each request's
 * NetSubscriber (see NetCancelListener) and passes them to its view V.
 */
public interface BasePresenter<V extends BaseView> extends NetCancelListener {
}
