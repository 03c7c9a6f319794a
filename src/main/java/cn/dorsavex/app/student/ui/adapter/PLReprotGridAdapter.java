/*
 * Shows one grid cell per QuestionGroupBean. Each cell is labelled with the order number of the
 * group's first question and styled by that question's recorded result. bindView inflates or
 * reuses the cell and its holder before setting the label, background and text color.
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
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class PLReprotGridAdapter extends BaseListAdapter<QuestionGroupBean> {

    public PLReprotGridAdapter(Context context, List<QuestionGroupBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int itemPosition, View convertView, ViewGroup parent) {
        QuestionGroupBean model = list.get(itemPosition);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_pl_report, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first question of each group is read; a group with an empty question list makes
        // get(0) throw IndexOutOfBoundsException.
        QuestionsBean question = model.getQuestions().get(0);
        holder.label.setText(question.getLnOrder() + "");

        // A result of "0" gets the s_bg_wright background and the c65b113 color. A missing user
        // answer, or any other result such as "1", gets s_bg_wrong and cca0d0d.
        if (question.getPaperUserAnswer() != null && "0".equals(question.getPaperUserAnswer().getResult())) {
            holder.label.setBackgroundResource(R.mipmap.s_bg_wright);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.c65b113));
        } else {
            holder.label.setBackgroundResource(R.mipmap.s_bg_wrong);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.cca0d0d));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.pr_test_label)
        TextView label;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
