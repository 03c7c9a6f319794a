/*
 * Binds each PkLogInfo.ListBean to a recycled row, with views cached in a ViewHolder stored as the
 * tag. Both scores are formatted through score, and a single comparison decides which of the two
 * cups is visible.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PkLogInfo;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

/**
 * PK log of the current challenge: one row per compared homework, my score on the left, the
 * opponent's on the right and a cup beside the higher one (none on a draw).
 */
public class ClassCompeteAdapter extends BaseListAdapter<PkLogInfo.ListBean> {

    public ClassCompeteAdapter(Context context, List<PkLogInfo.ListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_class_compete, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PkLogInfo.ListBean bean = list.get(position);
        holder.itemCchLeft.setText(score(bean.getUserScore()));
        holder.itemCchMid.setText(bean.getPaperName());
        holder.itemCchRight.setText(score(bean.getPkUserScore()));
        // Double.compare is positive when my score is higher, negative when the opponent's is, and
        // zero when they are equal. For example, 90 against 87.5 shows only my cup, and 80 against
        // 80 hides both.
        int cmp = Double.compare(bean.getUserScore(), bean.getPkUserScore());
        // INVISIBLE rather than GONE keeps the cup's space in the row, and both cups are set on
        // every bind because rows are recycled.
        holder.itemCchWinmine.setVisibility(cmp > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.itemCchWincompete.setVisibility(cmp < 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /** 90.0 reads "90", 87.5 reads "87.5". */
    private static String score(double value) {
        // Only whole numbers equal their floor, so only they take the long cast that drops the
        // ".0"; other values keep String.valueOf(double).
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * ButterKnife binds the five row views of item_class_compete into this holder once per
     * inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.item_cch_left)
        TextView itemCchLeft;
        @BindView(R.id.item_cch_mid)
        TextView itemCchMid;
        @BindView(R.id.item_cch_right)
        TextView itemCchRight;
        @BindView(R.id.item_cch_winmine)
        ImageView itemCchWinmine;
        @BindView(R.id.item_cch_wincompete)
        ImageView itemCchWincompete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
