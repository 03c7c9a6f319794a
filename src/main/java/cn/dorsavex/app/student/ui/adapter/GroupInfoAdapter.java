/*
 * Shows one row per team: its name, its student count in brackets and a four-column grid of its
 * members. Rows are reused through a ViewHolder stored in the view's tag. A class type of "1"
 * hides the name area for every row.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.TeamBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.whdxbase.view.widget.XGridView;

import java.util.List;

/**
 * 分组信息列表适配器<br>
 */
public class GroupInfoAdapter extends BaseListAdapter<TeamBean> {

    /**
     * Class type given to the constructor. Only the value "1" changes the layout.
     */
    private String mClasstype;

    public GroupInfoAdapter(Context context, List<TeamBean> data, String classtype) {
        super(context, data);
        this.mClasstype = classtype;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // list and mInflater are inherited from BaseListAdapter. The team is read before the row
        // view is inflated or reused.
        TeamBean bean = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_groupinfo, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder that was stored in its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        if ("1".equals(mClasstype)) {//班级类型为"1"时隐藏分组名称
            holder.groupNameArea.setVisibility(View.GONE);
        } else {
            holder.groupNameArea.setVisibility(View.VISIBLE);
        }
        holder.groupName.setText(bean.getName());// 分组名称
        // For a team of 12 students this reads "(12人)".
        holder.groupSize.setText("(" + bean.getStudentNum() + "人)");// 分组人数
        // 设置分组成员
        holder.groupStudent.setSelector(R.color.ct_0);
        // A new member adapter is built on every bind, so each grid shows the current team's user
        // list even when the row view is reused.
        ClsDetailStudentAdapter studentAdapter = new ClsDetailStudentAdapter(mContext, bean.getUserList());
        // Members are laid out four per line.
        holder.groupStudent.setNumColumns(4);
        holder.groupStudent.setAdapter(studentAdapter);
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_groupName)
        TextView groupName;

        @BindView(R.id.tv_groupSize)
        TextView groupSize;

        @BindView(R.id.gv_groupStudent)
        XGridView groupStudent;
        @BindView(R.id.groupName_area)
        LinearLayout groupNameArea;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
