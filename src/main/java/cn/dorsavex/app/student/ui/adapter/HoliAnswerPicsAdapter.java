/*
 * Lists answer images, one row per AnswersFileIdsBean. Each row reuses the ViewHolder kept in a
 * recycled view's tag, or inflates a new one. It then loads the item's URL through GlideUtils or
 * shows a fixed error image.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.hlbase.utils.GlideUtils;

import java.util.List;

public class HoliAnswerPicsAdapter extends BaseListAdapter<AnswersFileIdsBean> {

    public HoliAnswerPicsAdapter(Context context, List<AnswersFileIdsBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        AnswersFileIdsBean item = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_answer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only URLs beginning with "http" are loaded, which includes "https"; a null or any other
        // value shows img_load_error.
        if (item.getUrl()!=null&&item.getUrl().startsWith("http")){
            holder.answerImg.setVisibility(View.VISIBLE);
            GlideUtils.load(mContext,item.getUrl(), holder.answerImg);
        }else {
            holder.answerImg.setImageResource(R.mipmap.img_load_error);
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.answerImg)
        ImageView answerImg;

        /**
         * ButterKnife.bind fills answerImg through the matching ViewBinding class, which throws if
         * the layout lacks an ImageView with that id.
         */
        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

}
