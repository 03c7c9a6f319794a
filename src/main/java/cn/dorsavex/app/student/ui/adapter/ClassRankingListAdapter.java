/*
 * Binds each HdHwCheckHkListBeen to a recycled row whose views are cached in a ViewHolder kept as
 * the tag. The displayed place comes from the bean's rank, or from the list position when no rank
 * is given, and that place picks the medal. The activation flag decides whether the row shows the
 * two figures or the not-activated label.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.HdHwCheckHkListBeen;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Class ranking of the holiday homework for one subject: place (a medal for the first three),
 * name, questions done and right rate; a student who has not activated the homework shows
 * "not activated" instead of the figures.
 */
public class ClassRankingListAdapter extends BaseListAdapter<HdHwCheckHkListBeen> {

    public ClassRankingListAdapter(Context context, List<HdHwCheckHkListBeen> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_class_ranking_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HdHwCheckHkListBeen bean = list.get(position);
        // A rank of zero or below falls back to the row's place in the list; for example, rank 0
        // at position 4 shows 5.
        int rank = bean.getRank() > 0 ? bean.getRank() : position + 1;
        holder.tvPos.setText(String.valueOf(rank));
        // Places 1 to 3 map to their medal. Later places hide the medal with INVISIBLE, which
        // keeps its space in the row.
        if (rank <= 3) {
            holder.imFlag.setImageResource(rank == 1 ? R.drawable.rank_medal_first
                    : rank == 2 ? R.drawable.rank_medal_second : R.drawable.rank_medal_third);
            holder.imFlag.setVisibility(View.VISIBLE);
        } else {
            holder.imFlag.setVisibility(View.INVISIBLE);
        }
        holder.tvName.setText(bean.getStudentName());
        // Only the exact string "1" counts as activated; null or any other value shows the
        // not-activated label and hides both figures.
        boolean activated = "1".equals(bean.getIsActivate());
        holder.tvTopicNumber.setVisibility(activated ? View.VISIBLE : View.GONE);
        holder.tvCorrectrate.setVisibility(activated ? View.VISIBLE : View.GONE);
        holder.tvNoact.setVisibility(activated ? View.GONE : View.VISIBLE);
        // Figures are written only for activated rows; in other rows those views are hidden, so
        // their old text is not seen.
        if (activated) {
            holder.tvTopicNumber.setText(mContext.getString(R.string.rank_question_num, bean.getQuestionNum()));
            holder.tvCorrectrate.setText(bean.getRightRate());
        }
        return convertView;
    }

    /**
     * ButterKnife binds the row views of item_class_ranking_list into this holder once per
     * inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.im_flag)
        ImageView imFlag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.re_rk)
        RelativeLayout reRk;
        @BindView(R.id.tv_topic_number)
        TextView tvTopicNumber;
        @BindView(R.id.tv_correctrate)
        TextView tvCorrectrate;
        @BindView(R.id.tv_no_act)
        TextView tvNoact;
        @BindView(R.id.tv_pos)
        TextView tvPos;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
