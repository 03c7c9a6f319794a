package cn.dorsavex.platform.library.widget.magicindicator.abs;

/**
 * What MagicIndicator shows and forwards the pager's events to.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The adapter's data changed: rebuild. */
    void notifyDataSetChanged();
}
