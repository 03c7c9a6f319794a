package cn.dorsavex.platform.library.base.mvx.mvp;

import android.util.Log;

import cn.dorsavex.platform.library.base.data.DisposableContainer;
import cn.dorsavex.platform.library.base.data.DisposableContainerImpl;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * 以弱引用持有IView,避免内存泄漏
 */
public class BasePresenter<V extends IView> implements IPresenter {

  /**
   * Null after destroy(); isActive() checks for that.
   */
  private WeakReference<V> weakView;
  private V proxyView;
  protected DisposableContainer disposableContainer;

  /**
   * 构造函数
   *
   * @param view View
   */
  public BasePresenter(V view) {
    weakView = new WeakReference<>(view);
    // getInterfaces() lists only interfaces declared on the view's own class, not those from
    // superclasses, so V must be one of them.
    proxyView = (V) Proxy
        .newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(),
            new ViewInvokeHandler());
    // The host keeps this presenter and calls destroy() on teardown.
    view.addPresenter(this);

    disposableContainer = new DisposableContainerImpl();
  }

  /**
   * 得到View的代理类对象
   *
   * @return 代理对象
   */
  public final V getView() {
    return proxyView;
  }

  /**
   * View激活状态
   *
   * @return true：激活； false：未激活
   */
  @Override
  public final boolean isActive() {
    // False after destroy() or once the view has been collected.
    return weakView != null && weakView.get() != null;
  }

  @Override
  public void destroy() {
    // Disposables are cleared first, so pending work stops before the view is released.
    Log.d("BasePresenter", "destroy()");
    disposableContainer.clearDisposables();
    if (weakView != null) {
      weakView.clear();
      weakView = null;
    }
  }

  /**
   * 得到View实例对象
   *
   * @return view实例对象
   */
  private V getRealView() {
    return weakView.get();
  }

  /**
   * View动态代理拦截类，对View接口调用进行状态监控
   */
  private class ViewInvokeHandler implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      if (isActive()) {
        // When inactive, the call is dropped and returns null, or the default value if the method
        // returns a primitive.
        return method.invoke(getRealView(), args);
      } else {
        return defaultValue(method.getReturnType());
      }
    }

    private Object defaultValue(Class<?> type) {
      if (type.isPrimitive() && type != void.class) {
        return Array.get(Array.newInstance(type, 1), 0);
      }
      return null;
    }
  }

  /**
   * The key under which a host keeps the presenter: its simple class name, numbered for a second
   * presenter of the same class, so that each one is destroyed.
   */
  static String keyIn(Map<String, IPresenter> presenters, IPresenter presenter) {
    String name = presenter.getClass().getSimpleName();
    String key = name;
    int index = 1;
    while (presenters.containsKey(key) && presenters.get(key) != presenter) {
      key = name + "#" + index++;
    }
    return key;
  }
}
