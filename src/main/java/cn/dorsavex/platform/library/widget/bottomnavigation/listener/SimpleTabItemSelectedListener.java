package cn.dorsavex.platform.library.widget.bottomnavigation.listener;

/**
 * Same selection callback as OnTabItemSelectedListener, without the repeat-click method.
 */
public interface SimpleTabItemSelectedListener {

    /**
     * 第几个item被选中调用此方法
     *
     * @param position 选中Item下标
     *
     * @param prePosition 先前选中Item下标
     */
    void onSelected(int position, int prePosition);
}
