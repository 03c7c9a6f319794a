/*
 * Lists a class's students as rows with a portrait and a name, reading TeamBean.UserListBean
 * items. bindView reuses or inflates the item_list_cd_student row through its tagged ViewHolder.
 * It then sets the portrait, either the default image or a load through GlideUtils, and then the
 * name.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.TeamBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.List;

public class ClsDetailStudentAdapter extends BaseListAdapter<TeamBean.UserListBean> {

    public ClsDetailStudentAdapter(Context context, List<TeamBean.UserListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        TeamBean.UserListBean bean = list.get(position);
        ViewHolder viewHolder;
        // The holder is stored as the view tag, so recycled rows reuse the views already found.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_cd_student, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An avatar that StringUtils.isEmpty reports as empty gets the default portrait set
        // directly. Setting it explicitly also replaces any picture left from the row's previous
        // student.
        if (StringUtils.isEmpty(bean.getAvatar())) {
            viewHolder.pic.setImageResource(R.mipmap.s_portrait_default);
        } else {
            // A 45 by 45 load is requested, with s_portrait_default passed in both drawable slots.
            GlideUtils.loadImageViewSize(mContext, bean.getAvatar(),45,45,R.mipmap.s_portrait_default, R.mipmap.s_portrait_default, viewHolder.pic);
        }
        viewHolder.name.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.cd_student_pic)
        ImageView pic;
        @BindView(R.id.cd_student_name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
