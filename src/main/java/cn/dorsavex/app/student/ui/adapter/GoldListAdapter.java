package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;

/**
 * Row of the gold (coin) record list (layout item_gold_list): time, kind of change, amount. No
 * screen builds this list any more; only the row holder that its binding fills is kept.
 */
public class GoldListAdapter {

    static class ViewHolder {
        @BindView(R.id.gold_time)
        TextView goldTime;
        @BindView(R.id.gold_type)
        TextView goldType;
        @BindView(R.id.gold_count)
        TextView goldCount;
        @BindView(R.id.gold_layout)
        LinearLayout goldLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
