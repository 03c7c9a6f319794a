/*
 * Lists a class's teachers as rows with a portrait, a subject and a name, reading TeacherBean
 * items. bindView reuses or inflates the item_list_cd_teacher row through the ViewHolder saved in
 * its tag. It then picks the portrait source and sets the two texts.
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
import cn.dorsavex.app.student.bean.TeacherBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.hlbase.utils.GlideUtils;

import java.util.List;

public class ClsDetailTeacherAdapter extends BaseListAdapter<TeacherBean> {

    public ClsDetailTeacherAdapter(Context context, List<TeacherBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        TeacherBean bean = list.get(position);
        ViewHolder viewHolder;
        // A fresh row stores its holder in the tag, and a recycled row takes the holder back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_cd_teacher, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty image string gets the default portrait without any load, and this also
        // overwrites the image of a recycled row. Otherwise the URL goes to
        // GlideUtils.LoadContextCircleBitmap with s_portrait_default in both drawable slots.
        if (bean.getTeacherImage() != null && !bean.getTeacherImage().isEmpty()) {
            GlideUtils.LoadContextCircleBitmap(mContext, bean.getTeacherImage(), viewHolder.pic, R.mipmap.s_portrait_default, R.mipmap.s_portrait_default);
        } else {
            viewHolder.pic.setImageResource(R.mipmap.s_portrait_default);
        }
        // The job view shows the subject name, and the name view shows the teacher name.
        viewHolder.job.setText(bean.getSubjectName());
        viewHolder.name.setText(bean.getTeacherName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.cd_teacher_pic)
        ImageView pic;
        @BindView(R.id.cd_teacher_job)
        TextView job;
        @BindView(R.id.cd_teacher_name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
