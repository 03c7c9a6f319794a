/*
 * Fills a grid of classes offered for a recommendation, one cell per Recom2Class. Each cell shows
 * grade and class name joined together. Classes already recommended are grayed, labelled and
 * disabled; the rest are enabled and drawn as selected or not according to their isSelect flag.
 * Recycled cells reuse the holder kept in the view tag.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.Recom2Class;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class Recomm2ClsAdapter extends BaseListAdapter<Recom2Class>{

    public Recomm2ClsAdapter(Context context, List<Recom2Class> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        Recom2Class mBean = list.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_grid_r2c, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The two strings are joined with no separator, so the grade and class name run together
        // exactly as stored.
        viewHolder.name.setText(mBean.getGrade()+mBean.getClassName());

        if(mBean.isHasRecommend()){//已经推荐过了
            viewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.c999999));
            viewHolder.recommendLabel.setVisibility(View.VISIBLE);
            // The layout is marked disabled here, and the other branch enables it again because a
            // recycled cell may arrive disabled.
            viewHolder.itemLayout.setEnabled(false);
        }else{
            // INVISIBLE rather than GONE keeps the label's space, so unrecommended cells keep the
            // same size as recommended ones.
            viewHolder.recommendLabel.setVisibility(View.INVISIBLE);
            viewHolder.itemLayout.setEnabled(true);
            if (mBean.isSelect){
                viewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.cffffff));
                viewHolder.itemLayout.setBackgroundResource(R.drawable.btn_green_normal);
            }else{
                viewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
                viewHolder.itemLayout.setBackgroundResource(R.drawable.btn_content_black_nomal);
            }
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.igr2_class_name)
        TextView name;
        @BindView(R.id.igr2_recommend)
        TextView recommendLabel;
        @BindView(R.id.igr2_layout)
        LinearLayout itemLayout;
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
