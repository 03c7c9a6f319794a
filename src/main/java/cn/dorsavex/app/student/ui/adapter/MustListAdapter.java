/*
 * Binds each midterm resource entry to an item_must row, putting its title in audio_name and
 * loading its picture into res_img through GlideUtils.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.widget.ImageView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.MidtermResourceListBean;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MustListAdapter extends BaseQuickAdapter<MidtermResourceListBean.ListBean, BaseViewHolder> {

    public MustListAdapter() {
        // The list starts with no data; entries are added later through the base adapter's data
        // methods.
        super(R.layout.item_must, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MidtermResourceListBean.ListBean item) {
        helper.setText(R.id.audio_name, StringUtils.getText(item.getTitle()));
        ImageView resImg = helper.getView(R.id.res_img);
        GlideUtils.load(mContext, item.getVedioPicture(), resImg);
    }
}
