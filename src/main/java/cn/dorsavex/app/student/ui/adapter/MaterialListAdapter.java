package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ChangeMaterialBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

/**
 * The student's textbook per subject on the material screen: subject name and current material;
 * tapping a row (handled by the screen) opens the press choice.
 */
public class MaterialListAdapter extends BaseListAdapter<ChangeMaterialBean> {

    public MaterialListAdapter(Context context, List<ChangeMaterialBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_material_info, parent, false);
        }
        ChangeMaterialBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_material_subject)).setText(bean.getAlias());
        ((TextView) convertView.findViewById(R.id.tv_material_name)).setText(bean.getMaterialName());
        return convertView;
    }
}
