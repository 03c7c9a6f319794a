/*
 * Fills grid cells with one video each, showing its name, its category title and a thumbnail. Rows
 * are recycled by storing the ViewHolder as the view's tag. When there is no thumbnail URL, a
 * fixed no-photo image is shown instead of starting a load.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.VideoListBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.hlbase.utils.GlideUtils;

import java.util.List;

public class VideoItemGridAdapter extends BaseListAdapter<VideoListBean> {

    public VideoItemGridAdapter(Context context, List<VideoListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        VideoListBean assignGroupBean = list.get(position);
        View view;
        ViewHolder viewHolder;
        // The holder travels with the view in its tag, so a recycled convertView skips inflation
        // and lookups.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_grid_video_list, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The resource name is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        viewHolder.name.setText(Html.fromHtml(assignGroupBean.getResName()));
        viewHolder.lable.setText(assignGroupBean.getCategoryTitle());
        // Both a null thumbnail and an empty one fall through to the no-photo image.
        if (assignGroupBean.getThumbnail() != null && !assignGroupBean.getThumbnail().isEmpty()) {
            // mContext is cast to Activity here, so this adapter must be built with an Activity
            // context or this line throws ClassCastException.
            GlideUtils.load((Activity) mContext, assignGroupBean.getThumbnail(), R.mipmap.img_load_place, R.mipmap.img_load_error, viewHolder.img);
        } else {
            viewHolder.img.setImageResource(R.mipmap.nophoto);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.gl_grid_text)
        TextView name;
        @BindView(R.id.gl_grid_img)
        ImageView img;
        @BindView(R.id.lable)
        TextView lable;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
