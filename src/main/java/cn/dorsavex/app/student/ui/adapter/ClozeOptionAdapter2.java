/*
 * Shows one cloze question per row, reading CustomQuestionBean items: the four option texts, the
 * group order number, and a highlight on the student's chosen letter. bindView takes the item at
 * the position, reuses or inflates the item_cloze_option row with its ViewHolder kept in the view
 * tag, and then writes the row. Text and the default color are set for every option first, and the
 * answer check can only then recolor a single one.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class ClozeOptionAdapter2 extends BaseListAdapter<CustomQuestionBean> {
    public ClozeOptionAdapter2(Context context, List<CustomQuestionBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        CustomQuestionBean bean = list.get(position);
        ViewHolder viewHolder;
        // Inflating with the parent but without attaching sizes the row for the list while leaving
        // the attaching to the list itself. The holder saved as the tag lets recycled rows skip
        // the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cloze_option, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null option is swapped for an empty string before HTML parsing. Each color is set back
        // to c333333 because the view may be recycled from a row that highlighted a different
        // letter.
        viewHolder.optionA.setText(Html.fromHtml(bean.getOptionA() != null ? bean.getOptionA() : ""));
        viewHolder.optionA.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        viewHolder.optionB.setText(Html.fromHtml(bean.getOptionB() != null ? bean.getOptionB() : ""));
        viewHolder.optionB.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        viewHolder.optionC.setText(Html.fromHtml(bean.getOptionC() != null ? bean.getOptionC() : ""));
        viewHolder.optionC.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        viewHolder.optionD.setText(Html.fromHtml(bean.getOptionD() != null ? bean.getOptionD() : ""));
        viewHolder.optionD.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        // The group order becomes text through concatenation, for example 12 gives "12".
        viewHolder.optionNo.setText(bean.getGroupOrder()+"");
        // Both the answer object and its answer string must be present. If either is null, no
        // option is highlighted.
        if (bean.getPaperUserAnswer() !=null && bean.getPaperUserAnswer().getUserAnswer() != null) {
            String answer = bean.getPaperUserAnswer().getUserAnswer();
            // Only the exact strings "A", "B", "C" and "D" match. For an answer "C", only optionC
            // turns colorMain, and any other value leaves the defaults set above.
            if ("A".equals(answer)) {
                viewHolder.optionA.setTextColor(ContextCompat.getColor(mContext, R.color.colorMain));
            } else if ("B".equals(answer)) {
                viewHolder.optionB.setTextColor(ContextCompat.getColor(mContext, R.color.colorMain));
            } else if ("C".equals(answer)) {
                viewHolder.optionC.setTextColor(ContextCompat.getColor(mContext, R.color.colorMain));
            } else if ("D".equals(answer)) {
                viewHolder.optionD.setTextColor(ContextCompat.getColor(mContext, R.color.colorMain));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.optionA)
        TextView optionA;
        @BindView(R.id.optionB)
        TextView optionB;
        @BindView(R.id.optionC)
        TextView optionC;
        @BindView(R.id.optionD)
        TextView optionD;
        @BindView(R.id.optionNo)
        TextView optionNo;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
