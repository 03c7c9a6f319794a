/*
 * Fills the rows of a list that shows each cloze question's four option texts and its order
 * number, and highlights the option the student chose. bindView takes the question at the given
 * position from the inherited list and reuses or inflates an item_cloze_option row, with its
 * ViewHolder kept as the view tag. It then writes the texts and colors. Each option is reset to
 * the default color before the chosen one is switched to the main color.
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
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class ClozeOptionAdapter extends BaseListAdapter<QuestionsBean> {
    public ClozeOptionAdapter(Context context, List<QuestionsBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        QuestionsBean bean = list.get(position);
        ViewHolder viewHolder;
        // A new row stores its holder as the tag, and a recycled row gets its holder back from the
        // tag, so the views are looked up only once per row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cloze_option, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Option text is parsed as HTML, and a null option shows as empty text. The color is reset
        // on every bind because a recycled row may still carry the highlight of the question it
        // showed before.
        viewHolder.optionA.setText(Html.fromHtml(bean.getOptionA() != null ? bean.getOptionA() : ""));
        viewHolder.optionA.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        viewHolder.optionB.setText(Html.fromHtml(bean.getOptionB() != null ? bean.getOptionB() : ""));
        viewHolder.optionB.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        viewHolder.optionC.setText(Html.fromHtml(bean.getOptionC() != null ? bean.getOptionC() : ""));
        viewHolder.optionC.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        viewHolder.optionD.setText(Html.fromHtml(bean.getOptionD() != null ? bean.getOptionD() : ""));
        viewHolder.optionD.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        // String concatenation turns the group order into text, so 3 becomes "3".
        viewHolder.optionNo.setText(bean.getGroupOrder()+"");
        if (bean.getPaperUserAnswer() !=null && bean.getPaperUserAnswer().getUserAnswer() != null) {
            String answer = bean.getPaperUserAnswer().getUserAnswer();
            // Matching is exact and case-sensitive. "B" recolors optionB, while "b", "E" or an
            // empty answer leaves all four options in the default color.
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
