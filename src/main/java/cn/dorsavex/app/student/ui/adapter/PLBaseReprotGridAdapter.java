/*
 * Renders a report grid in which cell n shows the number n and one of two styles, chosen by
 * HtmlFormat.isUserAnswerRight for that question. Cells reuse recycled views through a ViewHolder
 * kept in the view's tag.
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
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.ui.activity.custom.HtmlFormat;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class PLBaseReprotGridAdapter extends BaseListAdapter<CustomQuestionBean> {
    public PLBaseReprotGridAdapter(Context context, List<CustomQuestionBean> questionBeanList) {
        super(context, questionBeanList);
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        CustomQuestionBean questionBean = list.get(position);
        ViewHolder holder;
        // Without a recycled view, a new cell is inflated and its holder is stored in the tag; a
        // recycled view supplies its holder from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_grid_pl_report, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Numbering is one-based, so position 0 shows "1". Concatenating with "" passes text,
        // because setText(int) would treat the number as a string resource id.
        int theNumber = position + 1;
        holder.label.setText("" + theNumber);
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // other style.
        if(HtmlFormat.isUserAnswerRight(questionBean)){
            holder.label.setBackgroundResource(R.mipmap.pl_report_wright);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.c65b113));
        }else{
            holder.label.setBackgroundResource(R.mipmap.pl_report_wrong);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.cca0d0d));
        }

        return view;
    }

    /**
     * ButterKnife.bind fills label from pr_test_label through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.pr_test_label)
        TextView label;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
