/*
 * Shows one answer image per list row. Each row view is reused through a holder stored in its tag.
 * A URL that is null or does not start with "http" shows a load-error image; any other URL is
 * loaded through GlideUtils into the same ImageView.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PicAndMarkBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.hlbase.utils.GlideUtils;

import java.util.List;

public class AnswerPicsAdapter extends BaseListAdapter<PicAndMarkBean.UserMarkFileListBean> {

    public AnswerPicsAdapter(Context context, List<PicAndMarkBean.UserMarkFileListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The item is read before the view is prepared; a position outside the list throws.
        PicAndMarkBean.UserMarkFileListBean answer = list.get(position);
        ViewHolder holder;
        // A new row is inflated and bound once, then its holder is read back from the tag whenever
        // the view is recycled.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_answer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // "https" URLs also pass this check, because they start with "http".
        if(answer.getUrl() == null || !answer.getUrl().startsWith("http")){
            holder.answerImg.setImageResource(R.mipmap.img_load_error);
        }else {
            // Visibility is set only in the loading branch; the error branch leaves it as it is.
            holder.answerImg.setVisibility(View.VISIBLE);
            GlideUtils.load(mContext,answer.getUrl(),holder.answerImg);
        }
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.answerImg)
        ImageView answerImg;

        ViewHolder(View view){
            // Fills answerImg from the row view through the matching ViewHolder binding.
            ButterKnife.bind(this, view);
        }
    }
}
