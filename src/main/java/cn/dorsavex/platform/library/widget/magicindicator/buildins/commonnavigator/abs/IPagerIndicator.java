package cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.abs;

import cn.dorsavex.platform.library.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under (or behind) the selected title of CommonNavigator.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where the titles are, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
