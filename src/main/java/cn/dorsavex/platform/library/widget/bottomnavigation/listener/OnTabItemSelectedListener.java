package cn.dorsavex.platform.library.widget.bottomnavigation.listener;

/**
 * Tab selection callback that also reports a click on the tab that is already selected.
 */
public interface OnTabItemSelectedListener {

    /**
     * 第几个item被选中调用此方法
     *
     * @param position 选中Item下标
     *
     * @param prePosition 先前选中Item下标
     */
    void onSelected(int position, int prePosition);

    /**
     * 重复点击选中Item
     *
     * @param position 选中Item下标
     */
    void onRepeat(int position);
}
