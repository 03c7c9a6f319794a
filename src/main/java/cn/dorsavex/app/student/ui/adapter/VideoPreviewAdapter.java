/*
 * Lists video previews through BaseQuickAdapter, binding each VideoListBean's name to a text view
 * and its thumbnail to an image view with rounded corners. Taps on the image are registered as
 * child clicks.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.widget.ImageView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.VideoListBean;
import cn.dorsavex.hlbase.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoPreviewAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    public VideoPreviewAdapter() {
        // Passing null data starts the adapter with an empty list, so items must be supplied
        // later.
        super(R.layout.item_prevideo, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        // addOnClickListener routes fp_img taps to the adapter's item-child click listener, not to
        // the row's item click.
        helper.setText(R.id.fp_text, item.getResName())
                .addOnClickListener(R.id.fp_img);
        // With no thumbnail, the image view is cleared.
        if (item.getThumbnail() != null && !item.getThumbnail().isEmpty()) {
            GlideUtils.loadImageViewCorner(mContext, item.getThumbnail(), (ImageView) helper.getView(R.id.fp_img));
        } else {
            ((ImageView) helper.getView(R.id.fp_img)).setImageDrawable(null);
        }
    }
}
