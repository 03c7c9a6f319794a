/*
 * Shows one row per past head-to-head record, reading PKUserInfo items. Each row holds the user
 * and the opponent with their portraits and names, the win tally as a score, and a badge for the
 * result. bindView reuses or inflates the item_compete_history row through its tagged ViewHolder.
 * It then chooses the badge from the two win counts and fills both sides. The portrait loads cast
 * mContext to Activity, so the adapter must be built with an Activity context.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PKUserInfo;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

import java.util.List;

public class CompeteHistoryAdapter extends BaseListAdapter<PKUserInfo> {

    public CompeteHistoryAdapter(Context context, List<PKUserInfo> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        PKUserInfo bean = list.get(position);
        ViewHolder holder;
        // The holder is kept in the tag so that recycled rows reuse the views already found.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_compete_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int userWinNum = bean.getUserWinNum();
        int pkuserWinNum = bean.getPkUserWinNum();
        // The win counts choose the badge. For example, 3 against 1 sets s_class_compete_1_0, 1
        // against 3 sets s_class_compete_0_1, and 2 against 2 sets s_class_compete_1_1.
        if (userWinNum > pkuserWinNum) {
            holder.winCompete.setImageResource(R.drawable.s_class_compete_1_0);
        } else if (userWinNum < pkuserWinNum) {
            holder.winCompete.setImageResource(R.drawable.s_class_compete_0_1);
        } else if (userWinNum == pkuserWinNum) {
            holder.winCompete.setImageResource(R.drawable.s_class_compete_1_1);
        }else {
            holder.winCompete.setVisibility(View.GONE);
        }
        // The score puts the user's wins first, so 3 and 1 show as "3:1".
        holder.score.setText(bean.getUserWinNum() + ":" + bean.getPkUserWinNum());
        if (bean != null) {
            String userAvatar = bean.getUserAvatar();
            // The user's avatar goes to GlideUtils.load with s_portrait_default in both drawable
            // slots. The cast throws ClassCastException if mContext is not an Activity.
            GlideUtils.load((Activity) mContext, userAvatar, R.mipmap.s_portrait_default, R.mipmap.s_portrait_default, holder.portraitMine);
            holder.nameMine.setText(bean.getUserName());
        }
        if (bean != null) {
            String pkUserAvatar = bean.getPkUserAvatar();
            // The opponent's side is filled in the same way: its avatar is loaded into
            // portraitCompetitor and its name is written next to it.
            GlideUtils.load((Activity) mContext, pkUserAvatar, R.mipmap.s_portrait_default, R.mipmap.s_portrait_default, holder.portraitCompetitor);
            holder.nameCompetitor.setText(bean.getPkUserName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.portrait_mine)
        XCircleImageView portraitMine;
        @BindView(R.id.name_mine)
        TextView nameMine;
        @BindView(R.id.winmine)
        ImageView winmine;
        @BindView(R.id.score)
        TextView score;
        @BindView(R.id.portrait_competitor)
        XCircleImageView portraitCompetitor;
        @BindView(R.id.name_competitor)
        TextView nameCompetitor;
        @BindView(R.id.win_compete)
        ImageView winCompete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
