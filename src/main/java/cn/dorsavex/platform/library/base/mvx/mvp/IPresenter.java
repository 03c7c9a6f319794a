/*
 * Lifecycle contract a host uses to check and destroy its presenters.
 */
package cn.dorsavex.platform.library.base.mvx.mvp;

/**
 * Presenter接口
 */
public interface IPresenter {

    boolean isActive();

    void destroy();
}
