package cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of CommonNavigator. While the pager scrolls, the title being left gets onLeave and the
 * one being entered onEnter with how far (0..1); at a settled page the selected title gets
 * onSelected, the others onDeselected.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
