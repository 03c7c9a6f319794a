package cn.dorsavex.platform.library.base.mvx.base;

/**
 * 视图层的交互接口，实现{@link BaseActivity}和{@link BaseFragment}
 */
public interface ViewAction {

    /**
     * 显示Toast信息
     *
     * @param message 显示信息
     */
    void showToast(String message);

    /**
     * 加载数据中
     */
    void showLoading();

    /**
     * 加载数据中
     */
    void showLoading(String message);

    /**
     * 隐藏加载进度条
     */
    void hideLoading();

    /**
     * 结束当前页面
     */
    void finishActivity();

    /**
     * 结束当前页面(ResultOk)
     */
    void finishActivityWithResultOk();

}
