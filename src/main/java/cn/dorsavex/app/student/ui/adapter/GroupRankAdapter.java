/*
 * Shows teams in list order with a 1-based place number, the team name and its total medals.
 */
package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.TeamMedalsInfoBean;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupRankAdapter extends BaseQuickAdapter<TeamMedalsInfoBean, BaseViewHolder> {

    public GroupRankAdapter(@Nullable List<TeamMedalsInfoBean> data) {
        super(R.layout.group_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMedalsInfoBean item) {
        // The place comes from the adapter position, so position 0 shows "1". Nothing here sorts
        // by medals; the list order is taken as the ranking.
        helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1))//分组名次
                .setText(R.id.tv_groupName, StringUtils.isEmpty(item.getTeamName()) ? "" : item.getTeamName())//分组名称
                .setText(R.id.tv_medals, String.valueOf(item.getMedalsTotal()));//分组勋章总数

    }
}
