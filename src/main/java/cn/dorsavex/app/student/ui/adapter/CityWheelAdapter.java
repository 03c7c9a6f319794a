package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;

import cn.dorsavex.app.student.bean.ChangeMaterialBean;
import cn.dorsavex.app.student.ui.view.wheel.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel items for the materials of one press (material wheel of the material chooser): one name per item.
 */
public class CityWheelAdapter extends AbstractWheelTextAdapter {
    private final List<ChangeMaterialBean> list;

    public CityWheelAdapter(Context context, List<ChangeMaterialBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return list.get(index).getMaterialName();
    }
}
