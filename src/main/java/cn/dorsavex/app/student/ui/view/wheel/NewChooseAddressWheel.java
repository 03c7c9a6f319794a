/*
 * Shows a bottom popup with up to three wheels: a header wheel of ChangeMaterialBean items, a
 * wheel of top-level KnowledgeTree nodes, and a wheel of the selected node's children, which is
 * visible only when isThree is true. Moving the middle wheel rebuilds the child wheel. When a
 * header scroll stops, its index goes to the ScrollingFinished listener. Confirm sends the header,
 * middle and child indexes to Determine and then dismisses the popup, which takes 2/7 of the
 * screen height.
 */
package cn.dorsavex.app.student.ui.view.wheel;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ChangeMaterialBean;
import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.ui.adapter.CityWheelAdapterNew;
import cn.dorsavex.app.student.ui.adapter.ErrorBookWheelAdapter;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.popupwindow.BCPopupWindow;

import java.util.List;

public class NewChooseAddressWheel implements MyOnWheelChangedListener,
		View.OnClickListener {
	private BCPopupWindow popupWindow = null;
	private WindowManager.LayoutParams layoutParams = null;
	private Activity context;

	private LayoutInflater layoutInflater = null;
	private View parentView;
	private MyWheelView provinceWheel;
	private MyWheelView cityWheel;
	private MyWheelView header_wheel;
	private Button cancelButton;
	private Button confirmButton;
	private List<KnowledgeTree> province = null;
	private Determine determine = null;
	private ScrollingFinished scrollingfinished;
	private List<ChangeMaterialBean> list_school_andpress;

	/**
	 * Receives the header index first, then the middle and child wheel indexes, as confirm reads
	 * them.
	 */
	public interface Determine {
		public void onAddressChange(int presspostion, int position,
				int cityposition);
	}

	/**
	 * Called with the header wheel's current item once its scroll stops.
	 */
	public interface ScrollingFinished {
		public void ScrollingFinished(int index);
	}

	boolean isThree = false;

	/**
	 * isThree is stored before init, since initView reads it to show or hide the child wheel.
	 */
	public NewChooseAddressWheel(Activity context, boolean isThree) {
		this.context = context;
		this.isThree = isThree;
		init();
	}

	private void init() {
		layoutParams = context.getWindow().getAttributes();
		layoutInflater = context.getLayoutInflater();
		initView();
		initPopupWindow();
	}

	private void initView() {

		parentView = layoutInflater.inflate(R.layout.choose_city_new_layout,
				null);
		header_wheel = ((MyWheelView) parentView
				.findViewById(R.id.header_wheel));
		provinceWheel = ((MyWheelView) parentView
				.findViewById(R.id.province_wheel));
		cityWheel = ((MyWheelView) parentView.findViewById(R.id.city_wheel));
		// A hidden child wheel still gets adapters from setProvince and updateCitiy, and its index
		// still goes to Determine.
		if (isThree) {
			cityWheel.setVisibility(View.VISIBLE);
		} else {
			cityWheel.setVisibility(View.GONE);
		}
		cancelButton = ((Button) parentView.findViewById(R.id.cancel_button));
		confirmButton = ((Button) parentView.findViewById(R.id.confirm_button));
		header_wheel.setVisibleItems(7);
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		// The header wheel is registered too, but onChanged ignores it; header moves are reported
		// only through the scroll listener below.
		header_wheel.addChangingListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		provinceWheel.setBackgroundResource(R.color.white);
		cityWheel.setBackgroundResource(R.color.white);
		header_wheel.setBackgroundResource(R.color.white);
		header_wheel.addScrollingListener(new MyOnWheelScrollListener() {

			@Override
			public void onScrollingStarted(MyWheelView wheel) {
			}

			@Override
			public void onScrollingFinished(MyWheelView wheel) {
				if (scrollingfinished != null) {
					scrollingfinished
							.ScrollingFinished(header_wheel.getCurrentItem());
				}

			}
		});

	}

	private void initPopupWindow() {

		// The factor is 2/7, so a 1400 px tall screen gives a 400 px popup.
		int height = (int) (cn.dorsavex.whdxbase.utils.ScreenUtil.getScreenHeight(context) * 0.2857142857142857);
		popupWindow = new BCPopupWindow(context, parentView,
				WindowManager.LayoutParams.MATCH_PARENT, height);
		popupWindow.setAnimationStyle(R.style.anim_push_bottom);
	}

	@Override
	public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
		// Only middle-wheel changes rebuild the children; header and child changes are ignored.
		if (wheel == provinceWheel) {
			updateCitiy();
		}
	}

	/**
	 * Needs province set to a non-empty list. The child wheel is reset to its first item, or left
	 * with no adapter when the node has no children.
	 */
	private void updateCitiy() {
		int pCurrent = provinceWheel.getCurrentItem();
		KnowledgeTree bean = province.get(pCurrent);
		List<KnowledgeTree> list = bean.getChildrens();
		if (list != null && list.size() > 0) {
			cityWheel.setViewAdapter(new ErrorBookWheelAdapter(context, list));
			cityWheel.setCurrentItem(0);
		} else {
			cityWheel.setViewAdapter(null);
		}
	}

	public void show(View anchor) {
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * The header list field is replaced even when the new list is empty, but in that case the
	 * header wheel keeps its old adapter. An out-of-range headerPostion selects item 0. Unlike the
	 * header, an empty province list clears both other wheels.
	 */
	public void setProvince(List<ChangeMaterialBean> list_school_andpress,
			List<KnowledgeTree> province, int headerPostion, int pPosition,
			int cPosition) {
		this.list_school_andpress = list_school_andpress;
		if (!StringUtils.isEmpty(list_school_andpress)) {
			header_wheel.setViewAdapter(new CityWheelAdapterNew(context,
					list_school_andpress));
			if (headerPostion < 0 || headerPostion >= list_school_andpress.size()) {
				header_wheel.setCurrentItem(0);
			}else {
				header_wheel.setCurrentItem(headerPostion);
			}
		}
		
		
		this.province = province;

		if (!StringUtils.isEmpty(province)) {
			provinceWheel.setViewAdapter(new ErrorBookWheelAdapter(context,
					province));
			// With four nodes, a pPosition of 4 or -1 becomes 0; cPosition is clamped the same way
			// against that node's children.
			if (pPosition < 0 || pPosition >= province.size()) {
				pPosition = 0;
			}
			provinceWheel.setCurrentItem(pPosition);
			KnowledgeTree provinceBean = province.get(pPosition);
			List<KnowledgeTree> list = provinceBean.getChildrens();
			if (!StringUtils.isEmpty(list)) {
				cityWheel.setViewAdapter(new ErrorBookWheelAdapter(context,
						list));
				if (cPosition < 0 || cPosition >= list.size()) {
					cPosition = 0;
				}
				cityWheel.setCurrentItem(cPosition);
			} else {
				cityWheel.setViewAdapter(null);
			}
		} else {
			provinceWheel.setViewAdapter(null);
			cityWheel.setViewAdapter(null);
		}
	}

	/**
	 * Fills the wheels the same way as the longer overload, without touching the header wheel, and
	 * always selects the first node and its first child.
	 */
	public void setProvince( List<KnowledgeTree> province) {
		this.province = province;
		if (!StringUtils.isEmpty(province)) {
			provinceWheel.setViewAdapter(new ErrorBookWheelAdapter(context,
					province));
			provinceWheel.setCurrentItem(0);
			KnowledgeTree provinceBean = province.get(0);
			List<KnowledgeTree> list = provinceBean.getChildrens();
			if (!StringUtils.isEmpty(list)) {
				cityWheel.setViewAdapter(new ErrorBookWheelAdapter(context,
						list));
				cityWheel.setCurrentItem(0);
			} else {
				cityWheel.setViewAdapter(null);
			}
		} else {
			provinceWheel.setViewAdapter(null);
			cityWheel.setViewAdapter(null);
		}

	}

	public void confirm() {
		if (determine != null) {
			int pCurrent = provinceWheel.getCurrentItem();
			int cCurrent = cityWheel.getCurrentItem();
			// The child wheel's index is read even when that wheel is hidden.
			int hCurrent = header_wheel.getCurrentItem();
			determine.onAddressChange(hCurrent,pCurrent, cCurrent);
		}
		// The popup closes whether or not a Determine listener is set.
		this.cancel();
	}

	public void cancel() {
		popupWindow.dismiss();
	}

	public void setDetermine(Determine determine) {
		this.determine = determine;
	}

	public void setScrollingfinished(ScrollingFinished scrollingfinished) {
		this.scrollingfinished = scrollingfinished;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (viewId == R.id.cancel_button) {
			this.cancel();
		}
		if (viewId == R.id.confirm_button) {
			this.confirm();
		}
	}

}
