package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;

/**
 * Row of a school list (layout item_area: name and check mark). No screen builds this list any
 * more (the school picker uses AreaAdapter); only the row holder that its binding fills is kept.
 */
public class SchoolLvAdapter {

    static class ViewHolder {
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.im_check)
        ImageView imCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
