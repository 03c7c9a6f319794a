/*
 * Shows a three-page swipeable introduction with a tab indicator, and from the last page's enter
 * button records a visit and moves on to the login screen. onCreate sets the layout and then calls
 * assignViews, which inflates the pages into the views array before handing the adapter to the
 * IndicatorViewPager. The adapter serves those same three views by position, so the array has to
 * be filled before setAdapter runs.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.whdxbase.utils.SPUtil;

import com.whdxbase.view.indicator.Indicator;
import com.whdxbase.view.indicator.IndicatorViewPager;

public class GuideActivity extends BaseFragmentActivity implements View.OnClickListener {
	private View guideView01, guideView02, guideView03;
	/**
	 * Holds the pre-inflated pages in swipe order; its length is the page count the adapter
	 * reports.
	 */
	private View[] views = new View[3];
	private LayoutInflater inflate;
	private IndicatorViewPager indicatorViewPager;
	private ViewPager viewPager;
	private Indicator indicator;
	private Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		assignViews();
	}

	/**
	 * 初始化控件
	 */
	public void assignViews() {

		inflate = LayoutInflater.from(this);
		guideView01 = inflate.inflate(R.layout.view_guide_page1, null);
		guideView02 = inflate.inflate(R.layout.view_guide_page2, null);
		guideView03 = inflate.inflate(R.layout.view_guide_page3, null);

		views[0] = guideView01;
		views[1] = guideView02;
		views[2] = guideView03;
		button = (Button) guideView03.findViewById(R.id.guide_enter);
		button.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
		// With only three pages, a limit of 3 keeps every page retained instead of destroyed when
		// it scrolls off screen.
		viewPager.setOffscreenPageLimit(3);
		indicator = (Indicator) findViewById(R.id.guide_indicator);
		// 初始化适配器
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

		// Must come after views and inflate are set, because the adapter reads both once it is
		// attached.
		indicatorViewPager.setAdapter(adapter);

	}

	/**
	 * 引导页适配器
	 */
	private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				// Each indicator tab reuses the view it is given and inflates the circle layout
				// only when none is passed in.
				convertView = inflate.inflate(R.layout.view_guide_circle_tab, container, false);
			}

			return convertView;
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			return views[position];
		}

		@Override
		public int getCount() {
			return views.length;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager treat every page as changed when the data
			// set is notified, so pages are rebuilt.
			return PagerAdapter.POSITION_NONE;
		}
	};

	@Override
	public void onClick(View v) {
		if (v == button) {
			// visitTimes is stored as 1 before leaving; finishing afterwards removes the guide
			// from the back stack, so Back does not return to it.
			SPUtil.putAndApply(this, "visitTimes", 1);
			openActivity(LoginActivity.class, null);
			finish();
		}
	}

}
