/*
 * Binds each AreaTopBean to a recycled row. The row's views are cached in a ViewHolder kept as the
 * view's tag, so reused rows skip the view lookups.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AreaTopBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Level tabs of the school picker (province, city, county, school). The open tab shows its name
 * in the main colour with an underline.
 */
public class AreaTitleAdapter extends BaseListAdapter<AreaTopBean> {

    public AreaTitleAdapter(Context context, List<AreaTopBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_area_title, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Colour and underline both follow isSelected and are reset on every bind, so a recycled
        // row never keeps the previous tab's state.
        AreaTopBean bean = list.get(position);
        holder.tvArea.setText(bean.getName());
        holder.tvArea.setTextColor(ContextCompat.getColor(mContext, bean.isSelected() ? R.color.colorMain : R.color.c333333));
        holder.line.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * ButterKnife fills both annotated fields from the inflated item_area_title row; each id must
     * exist in that layout for bind to succeed.
     */
    static class ViewHolder {
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.view_line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
