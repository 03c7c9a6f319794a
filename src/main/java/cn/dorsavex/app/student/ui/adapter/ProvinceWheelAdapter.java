package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;

import cn.dorsavex.app.student.bean.ChangeMaterialListBean;
import cn.dorsavex.app.student.ui.view.wheel.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel items for the presses (first wheel of the material chooser): one name per item.
 */
public class ProvinceWheelAdapter extends AbstractWheelTextAdapter {
    private final List<ChangeMaterialListBean> list;

    public ProvinceWheelAdapter(Context context, List<ChangeMaterialListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return list.get(index).getName();
    }
}
