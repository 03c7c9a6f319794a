/*
 * View contract: a ViewAction with which presenters register themselves.
 */
package cn.dorsavex.platform.library.base.mvx.mvp;

import cn.dorsavex.platform.library.base.mvx.base.ViewAction;

/**
 * View接口,所有View需要继承
 */
public interface IView extends ViewAction {

  void addPresenter(IPresenter presenter);
}
