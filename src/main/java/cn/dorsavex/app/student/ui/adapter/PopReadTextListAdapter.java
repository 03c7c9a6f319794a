/*
 * Shows reading texts in a popup list, marking the selected one with an indicator and a highlight
 * color.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.whdxbase.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopReadTextListAdapter extends BaseQuickAdapter<EngReadTextBean, BaseViewHolder> {
    /**
     * Holds only the select flag of the item bound last; each convert overwrites it before reading
     * it.
     */
    private boolean mSelect;

    public PopReadTextListAdapter(int layoutResId, @Nullable List<EngReadTextBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EngReadTextBean item) {
        mSelect = item.isSelect();
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            helper.setText(R.id.tv_word, title);
        }

        LogUtils.d("选中状态", "状态为：" + mSelect);
        if (mSelect) {
            // In this library setGone(id, true) makes the view visible, so the indicator shows
            // only for selected items.
            helper.setGone(R.id.iv_select, true);
            helper.setTextColor(R.id.tv_word, mContext.getResources().getColor(R.color.c2DA3FF));

        } else {
            helper.setGone(R.id.iv_select, false);
            helper.setTextColor(R.id.tv_word, mContext.getResources().getColor(R.color.c222222));
        }
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
    }
}
