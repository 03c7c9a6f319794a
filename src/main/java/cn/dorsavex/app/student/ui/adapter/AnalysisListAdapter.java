/*
 * Fills each exam row with the exam name, a type label looked up from the examType code, and the
 * begin date after a fixed prefix.
 */
package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnalysisListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnalysisListAdapter extends BaseQuickAdapter<AnalysisListBean.ListBean, BaseViewHolder> {
    /**
     * Indexed by examType minus one, so codes "1" to "5" map to these five labels in order.
     */
    public static final String[] examTypes = new String[]{"周清", "月考", "期中", "期末", "其他"};
    public AnalysisListAdapter(int layoutResId, @Nullable List<AnalysisListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisListBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getExamName());
        // A code of "3" gives index 2, "期中". A non-numeric code throws NumberFormatException, and
        // a number outside 1 to 5 throws ArrayIndexOutOfBoundsException.
        helper.setText(R.id.tv_type, examTypes[Integer.parseInt(item.getExamType()) - 1]);
        helper.setText(R.id.tv_date, "考试日期：" + item.getBeginDate());
    }
}
