/*
 * Fragment base that defers loading until the fragment is both resumed and visible, calling
 * initData() at most once per view unless mForceLoadData is set. setUserVisibleHint,
 * onHiddenChanged and onResume each recompute visibility and retry the load; onDestroyView resets
 * the state so a new view loads again.
 */
package cn.dorsavex.platform.library.base.mvx.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载-当fragment需要延迟加载时(例如viewpager的fragment更新与否),该基类可满足需求
 */
public abstract class BaseLazyMVVMFragment extends BaseMVVMFragment {

  /**
   * 可强制加载数据，即使已经加载过
   */
  protected boolean mForceLoadData;

  /**
   * 视图是否已经对用户可见，系统的方法
   */
  private boolean mIsVisibleToUser;

  /**
   * 是否已经创建了View
   */
  private boolean mIsViewCreated;

  /**
   * 标识已经触发过加载数据的操作，不管是否成功加载了数据，只要触发了，就为true
   */
  private boolean mIsDataLoaded;

  /**
   * Left empty; loading goes through initData() via tryLoadData instead.
   */
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
  }

  /**
   * 生命周期 setUserVisibleHint的回调示例
   * <p>- 当前fragment被创建时，会先回调useVisibleHint(false),然后执行生命周期方法
   * <p>- 当前fragment可见时，会回调uservisbleHint(true),当前fragment不可见时，会回调setUserVisibleHint(false)，
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    mIsVisibleToUser = isFragmentVisible(this);
    tryLoadData();
  }

  //fragment隐藏与显示的回调
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    mIsVisibleToUser = isFragmentVisible(this);
    tryLoadData();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The view counts as created only from the first onResume, so an earlier
    // setUserVisibleHint(true) cannot load before the view exists.
    mIsViewCreated = true;
    mIsVisibleToUser = isFragmentVisible(this);
    tryLoadData();
  }

  /**
   * 1.在预加载过程中，View可能对用户可见，在切换隐藏的时候可能需要加载一次
   * 2.fragment创建且为可见状态会加载数据
   */
  private void tryLoadData() {
    // Example: a ViewPager page resumed with hint false does not load; a later
    // setUserVisibleHint(true) loads it once, and with mForceLoadData every such trigger reloads.
    if (mIsViewCreated && mIsVisibleToUser && (!mIsDataLoaded || mForceLoadData)) {
      initData();
      mIsDataLoaded = true;
    }
  }

  protected abstract void initData();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mIsDataLoaded = false;
    mIsViewCreated = false;
  }

  private boolean isFragmentVisible(Fragment fragment) {
    return !fragment.isHidden() && fragment.getUserVisibleHint();
  }

}
