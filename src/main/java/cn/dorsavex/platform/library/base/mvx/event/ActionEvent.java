/*
 * Event a view model posts to its view: what selects one of the five action codes below, and obj
 * carries its argument, such as the toast or loading text.
 */
package cn.dorsavex.platform.library.base.mvx.event;

/**
 * viewModel通知View的数据实体
 */
public class ActionEvent extends BaseEvent {

    /**
     * 显示加载控件
     */
    public static final int SHOW_LOADING = 1;
    /**
     * 隐藏加载控件
     */
    public static final int HIDE_LOADING = 2;
    /**
     * 显示toastMsg
     */
    public static final int SHOW_TOAST = 3;
    /**
     * 销毁当前Activity
     */
    public static final int FINISH_ACTIVITY = 4;
    /**
     * 设置结果后，销毁当前Activity
     */
    public static final int FINISH_ACTIVITY_RESULT_OK = 5;


    /**
     * 事件携带的信息
     */
    public Object obj;

    public ActionEvent(int what) {
        super(what);
    }


    /**
     * obj stays null with the one-argument constructor.
     */
    public ActionEvent(int what, Object obj) {
        super(what);
        this.obj = obj;
    }
}
