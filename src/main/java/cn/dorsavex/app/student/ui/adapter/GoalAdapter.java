/*
 * Lists classes by alias and highlights the single row whose adapter position equals the stored
 * selection.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.JoinClassBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoalAdapter extends BaseQuickAdapter<JoinClassBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row. It starts at 0, so the first item is highlighted
     * until setSelection is called.
     */
    private int selected;

    public GoalAdapter(int layoutResId, @Nullable List<JoinClassBean> data) {
        super(layoutResId, data);
        selected = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinClassBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView imgSelection = helper.getView(R.id.img_selection);
        // A null alias shows as an empty title.
        helper.setText(R.id.tv_title, item.getClassAlias() == null ? "" : item.getClassAlias());
        // The selected row enables its title and shows the check image. Other rows disable the
        // title and hide the image with GONE.
        if (selected == helper.getAdapterPosition()) {
            tvTitle.setEnabled(true);
            imgSelection.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setEnabled(false);
            imgSelection.setVisibility(View.GONE);
        }
    }

    public void setSelection(int postion) {
        selected = postion;
        // Rebinds every row so the old highlight clears. A position outside the list leaves no row
        // highlighted.
        notifyDataSetChanged();
    }
}
