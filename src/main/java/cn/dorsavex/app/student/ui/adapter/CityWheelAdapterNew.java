package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;

import cn.dorsavex.app.student.bean.ChangeMaterialBean;

import java.util.List;

/**
 * Wheel items for the materials in the header wheel of the error-book chooser; shows the same
 * material names as {@link CityWheelAdapter}.
 */
public class CityWheelAdapterNew extends CityWheelAdapter {

    public CityWheelAdapterNew(Context context, List<ChangeMaterialBean> list) {
        super(context, list);
    }
}
