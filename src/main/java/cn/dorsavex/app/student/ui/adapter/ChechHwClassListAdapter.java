/*
 * Binds each SubjectListBean's label to a recycled row, with the row's TextView cached in a
 * ViewHolder stored as the view's tag.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.SubjectListBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Subject choices in the holiday ranking's subject popup: one label per row, the selected
 * subject highlighted.
 */
public class ChechHwClassListAdapter extends BaseListAdapter<SubjectListBean> {

    public ChechHwClassListAdapter(Context context, List<SubjectListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_check_hw_subject, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubjectListBean bean = list.get(position);
        holder.tvSb.setText(bean.getLabel());
        // Reads the isSelected field directly. Both colours are set on every bind, so a reused row
        // never keeps the highlight of the subject it showed before.
        holder.tvSb.setTextColor(bean.isSelected ? Color.parseColor("#2F9BFF") : Color.parseColor("#333333"));
        return convertView;
    }

    /**
     * Holder created once per inflated item_check_hw_subject row; ButterKnife binds tv_sb into it.
     */
    static class ViewHolder {
        @BindView(R.id.tv_sb)
        TextView tvSb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
