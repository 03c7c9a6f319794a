/*
 * Renders an answer sheet grid in which each cell shows a question's sequence number, styled by
 * the question's result code. Cells reuse recycled views through a ViewHolder stored in the view's
 * tag.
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
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class NewAnswerSheetSimpleGridAdapter extends BaseListAdapter<PaperUserAnswersBean> {
    public NewAnswerSheetSimpleGridAdapter(Context context, List<PaperUserAnswersBean> questionBeanList) {
        super(context, questionBeanList);
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        // list, mInflater and mContext are inherited from BaseListAdapter.
        PaperUserAnswersBean questionBean = list.get(position);
        ViewHolder holder;
        // A null view means no recycled cell is available, so a new one is inflated and its holder
        // kept in the tag; otherwise the holder is read back from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_grid_sheet_new, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.label.setText("" + questionBean.getSequenceNumber());
        // Codes "0", "1" and "2" each set their own background and text color, and null or any
        // other value gets the iundo style. Every branch sets both, so a recycled cell never keeps
        // old styling.
        String result = questionBean.getResult();
        if (("0").equals(result)) {
            holder.label.setBackgroundResource(R.mipmap.iright_bg);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.c30C3A6));
        } else if (("1").equals(result)) {
            holder.label.setBackgroundResource(R.mipmap.iwrong_bg);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.cFB3954));
        } else if (("2").equals(result)) {
            holder.label.setBackgroundResource(R.mipmap.ihalfright_bg);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.cFD9433));
        } else {
            holder.label.setBackgroundResource(R.mipmap.iundo_bg);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.c999999));
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.pr_new_label)
        TextView label;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
