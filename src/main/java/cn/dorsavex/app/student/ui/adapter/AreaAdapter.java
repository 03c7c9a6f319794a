package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AreaBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Rows of the school picker: the areas of the open level, or the schools of the chosen county.
 * The chosen row is marked and shown in the main colour.
 */
public class AreaAdapter extends BaseListAdapter<AreaBean> {

    public AreaAdapter(Context context, List<AreaBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_area, parent, false);
        }
        TextView tvArea = convertView.findViewById(R.id.tv_area);
        ImageView imCheck = convertView.findViewById(R.id.im_check);
        AreaBean bean = list.get(position);
        tvArea.setText(bean.getName());
        tvArea.setTextColor(ContextCompat.getColor(mContext, bean.isSelected() ? R.color.colorMain : R.color.c333333));
        imCheck.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
