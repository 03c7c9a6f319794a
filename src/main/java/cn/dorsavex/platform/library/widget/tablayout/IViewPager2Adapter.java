/*
 * ViewPager2 adapters implement this to supply tab titles to BcTabLayout.
 */
package cn.dorsavex.platform.library.widget.tablayout;

public interface IViewPager2Adapter {
  CharSequence getPageTitle(int position);
}
