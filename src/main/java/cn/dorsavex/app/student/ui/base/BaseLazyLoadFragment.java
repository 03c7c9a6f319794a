/*
 * Abstract fragment that calls onVisible and then, on the first resume, loadData; it calls
 * onInVisible on every pause. Setting mOnlyLoadOnce to false makes each resume reload.
 */
package cn.dorsavex.app.student.ui.base;

/**
 * 判断当前页面是否可见
 */

public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * Set to true again in onDestroy, so the next onResume of this instance loads again.
     */
    protected boolean mIsFirstTime = true;
    protected boolean mOnlyLoadOnce = true;

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInVisible();
    }

    private void lazyLoad() {
        onVisible();
        if (mIsFirstTime || !mOnlyLoadOnce) {
            loadData();
            mIsFirstTime = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFirstTime = true;
    }

    protected void onVisible() {

    }

    protected void onInVisible() {

    }

    protected abstract void loadData();
}
