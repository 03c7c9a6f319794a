/*
 * BaseQuickAdapter inflates R.layout.item_masterdegree for each row and calls convert with the
 * matching RightRateBean to fill in the resource name and rate.
 */
package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.MasterdegreeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Class statistics drill-down: each practised resource with its right rate (already a percent
 * text such as "80%").
 */
public class MasterdegreeAdapter extends BaseQuickAdapter<MasterdegreeBean.RightRateBean, BaseViewHolder> {

    public MasterdegreeAdapter(@Nullable List<MasterdegreeBean.RightRateBean> data) {
        super(R.layout.item_masterdegree, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterdegreeBean.RightRateBean item) {
        helper.setText(R.id.tv_masterdegree_name, item.getResName());
        // The rate string is shown exactly as delivered; no percent sign or number formatting is
        // added here.
        helper.setText(R.id.tv_masterdegree_rate, item.getRightRate());
    }
}
