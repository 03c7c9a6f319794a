package cn.dorsavex.app.student.ui.presenter;

//定义等到翻页完成后的接口
public interface OnSnapHelperListener {

    /**
     * 表示滑到了哪个页面
     *
     * @param position 当前的页码
     */
    void onPageSelected(int position);

}
