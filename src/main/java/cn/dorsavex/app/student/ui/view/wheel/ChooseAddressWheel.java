/*
 * Shows a bottom popup with two linked wheels: a list of ChangeMaterialListBean entries and,
 * beside it, the ChangeMaterialBean content of the selected entry. The constructor inflates the
 * layout, wires both wheels and both buttons to this object, and builds the popup at 40% of screen
 * height. setProvince fills the wheels and must run before the first province wheel change, since
 * onChanged indexes into the stored list. Confirm hands the two selected indexes to the listener
 * and dismisses the popup.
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
import cn.dorsavex.app.student.bean.ChangeMaterialListBean;
import cn.dorsavex.app.student.ui.adapter.CityWheelAdapter;
import cn.dorsavex.app.student.ui.adapter.ProvinceWheelAdapter;
import cn.dorsavex.whdxbase.utils.ScreenUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.popupwindow.BCPopupWindow;

import java.util.List;

public class ChooseAddressWheel implements MyOnWheelChangedListener, View.OnClickListener {

    private BCPopupWindow popupWindow = null;
    private Activity context;

    private LayoutInflater layoutInflater = null;
    private View parentView;
    private MyWheelView provinceWheel;
    private MyWheelView cityWheel;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Stays null until setProvince gets a non-empty list; updateCitiy and confirm read it.
     */
    private List<ChangeMaterialListBean> province = null;
    private OnAddressChangeListener onAddressChangeListener = null;

    /**
     * The activity supplies both the layout inflater and the popup's screen height.
     */
    public ChooseAddressWheel(Activity context) {
        this.context = context;
        init();
    }

    public List<ChangeMaterialListBean> getProvince() {
        return province;
    }

    private void init() {

        layoutInflater = context.getLayoutInflater();
        // initView must come first, because initPopupWindow wraps the parentView it inflates.
        initView();
        initPopupWindow();
    }

    private void initView() {

        parentView = layoutInflater.inflate(R.layout.choose_city_layout, null);
        provinceWheel = ((MyWheelView) parentView.findViewById(R.id.province_wheel));
        cityWheel = ((MyWheelView) parentView.findViewById(R.id.city_wheel));
        cancelButton = ((Button) parentView.findViewById(R.id.cancel_button));
        confirmButton = ((Button) parentView.findViewById(R.id.confirm_button));

        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        provinceWheel.setBackgroundResource(R.color.white);
        cityWheel.setBackgroundResource(R.color.white);
    }

    private void initPopupWindow() {

        // For a 2000 px tall screen this gives a popup 800 px high; the width fills the parent.
        int height = (int) (ScreenUtil.getScreenHeight(context) * 0.4);
        popupWindow = new BCPopupWindow(context, parentView, WindowManager.LayoutParams.MATCH_PARENT, height);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {

        // Only province moves rebuild the second wheel; city wheel changes reach here too but are
        // ignored.
        if (wheel == provinceWheel) {
            updateCitiy();
        }
    }

    /**
     * Each province change resets the city wheel to its first item, so an earlier city choice is
     * lost. A province with a null or empty content list leaves that wheel with no adapter.
     */
    private void updateCitiy() {

        int pCurrent = provinceWheel.getCurrentItem();
        ChangeMaterialListBean bean = province.get(pCurrent);
        List<ChangeMaterialBean> list = bean.getContent();
        if (list != null && list.size() > 0) {

            cityWheel.setViewAdapter(new CityWheelAdapter(context, list));
            cityWheel.setCurrentItem(0);
        } else {
            cityWheel.setViewAdapter(null);
        }
    }

    public void show(View anchor) {

        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Out-of-range positions fall back to 0: with three provinces, pPosition 5 selects the first
     * one. The same rule applies to cPosition against the chosen province's list.
     */
    public void setProvince(List<ChangeMaterialListBean> province, int pPosition, int cPosition) {

        // When StringUtils.isEmpty reports the list empty, both wheels keep whatever adapters they
        // had, and the list they show stays too.
        if (!StringUtils.isEmpty(province)) {
            this.province = province;
            provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, province));
            if (pPosition < 0 || pPosition >= province.size()) {
                pPosition = 0;
            }
            provinceWheel.setCurrentItem(pPosition);

            ChangeMaterialListBean provinceBean = province.get(pPosition);
            List<ChangeMaterialBean> list = provinceBean.getContent();
            if (!StringUtils.isEmpty(list)) {
                cityWheel.setViewAdapter(new CityWheelAdapter(context, list));
                if (cPosition < 0 || cPosition >= list.size()) {
                    cPosition = 0;
                }
                cityWheel.setCurrentItem(cPosition);
            } else {
                cityWheel.setViewAdapter(null);
            }
        }
    }

    public void confirm() {
        if (onAddressChangeListener != null) {
            int provincePostion = provinceWheel.getCurrentItem();
            int cityPostion = cityWheel.getCurrentItem();
            List<ChangeMaterialBean> cityList = null;
            if (province != null && province.size() > provincePostion) {
                cityList = province.get(provincePostion).getContent();
            }
            ChangeMaterialBean cityBean = null;
            if (cityList != null && cityList.size() > cityPostion) {
                cityBean = cityList.get(cityPostion);
            }

            // Only the two wheel indexes reach the listener, not the beans.
            onAddressChangeListener.onAddressChange(provincePostion, cityPostion);
        }
        // Dismissal happens even when no listener is set.
        this.cancel();
    }

    public void cancel() {
        popupWindow.dismiss();
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        this.onAddressChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // The two checks are independent ifs, keyed on the layout's button ids.
        if (viewId == R.id.cancel_button) {
            this.cancel();
        }
        if (viewId == R.id.confirm_button) {
            this.confirm();
        }
    }

}
