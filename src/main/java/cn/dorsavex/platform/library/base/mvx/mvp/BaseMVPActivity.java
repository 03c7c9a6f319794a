/*
 * Base activity for the MVP variant that sets its content view from a layout id or a View and owns
 * the presenters that register through addPresenter. Each presenter is stored under a unique key
 * and destroyed when the activity is destroyed.
 */
package cn.dorsavex.platform.library.base.mvx.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.dorsavex.platform.library.base.mvx.base.BaseActivity;
import cn.dorsavex.platform.library.base.mvx.base.IActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseMVPActivity 多Presenter的管理
 */
public abstract class BaseMVPActivity extends BaseActivity implements IActivity, IView {

  protected final String TAG = getClass().getSimpleName();
  private Map<String, IPresenter> presenterMap = new HashMap<>();

  @Override
  public void setContentView(@Nullable Bundle savedInstanceState) {
    int layoutId = provideLayoutId(savedInstanceState);
    // A layout id of 0 falls back to provideContentView; if that also returns null, no content
    // view is set.
    if (layoutId != 0) {
      super.setContentView(layoutId);
    } else {
      View contentView = provideContentView(savedInstanceState);
      if (contentView != null) {
        super.setContentView(contentView);
      }
    }
  }

  /**
   * 提供布局
   */
  protected abstract int provideLayoutId(@Nullable Bundle savedInstanceState);

  /**
   * 提供布局
   */
  protected abstract View provideContentView(@Nullable Bundle savedInstanceState);

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The map is nulled after the presenters are destroyed, so addPresenter calls after onDestroy
    // are ignored.
    if (presenterMap != null) {
      for (Map.Entry<String, IPresenter> entry : presenterMap.entrySet()) {
        entry.getValue().destroy();
      }
      presenterMap.clear();
      presenterMap = null;
    }
  }

  @Override
  public final void addPresenter(IPresenter presenter) {
    if (presenterMap != null && presenter != null) {
      // Keyed by simple class name, numbered for a second presenter of the same class, so that
      // each one is destroyed.
      presenterMap.put(BasePresenter.keyIn(presenterMap, presenter), presenter);
    }
  }
}
