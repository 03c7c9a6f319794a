/*
 * A RecyclerView adapter with one card per student's discussion answer: the name, a "good" marker,
 * and one body chosen by precedence. A non-empty text answer wins. Otherwise the drawn image path
 * is tried, then the paper-pen mark list. If all three are empty, a placeholder with a different
 * frame background is shown. Clicks on the shown body go to the base class's eventItemClick, when
 * one is set, with the clicked view and the position. Holders come from MyViewHolder, whose
 * constructor binds its fields through ButterKnife.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PaintDisBean;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.adapter.BaesRecyclerViewAdapter;

import java.util.List;

/**
 * @description: 平板讨论适配器
 */
public class ClassDrawListAdapter extends BaesRecyclerViewAdapter<PaintDisBean.StudentDrawDiscussesListBean, ClassDrawListAdapter.MyViewHolder> {


    /**
     * Used only in the empty-answer branch: when true, the pen canvas is laid out invisibly behind
     * the placeholder.
     */
    boolean isPaperPen = false;

    public ClassDrawListAdapter(List<PaintDisBean.StudentDrawDiscussesListBean> listData, Context mContext, boolean isPen) {
        super(listData, mContext);
        isPaperPen = isPen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_draw_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every body view, the frame background and the row click are reset first because holders
        // are reused. Without the reset, a row that once showed an image or pen strokes would keep
        // it when rebound to an empty answer.
        final PaintDisBean.StudentDrawDiscussesListBean bean = listData.get(position);
        holder.tv_name.setText(bean.getStudentName());
        holder.img.setVisibility(View.INVISIBLE);
        holder.tv_content.setVisibility(View.GONE);
        holder.blepen.setVisibility(View.GONE);
        holder.img_def.setVisibility(View.GONE);
        holder.fragment_top.setBackgroundResource(R.drawable.bg_redis_frame_d8d8d8);
        holder.itemView.setOnClickListener(null);
        // Only the exact string "1" shows the marker; null or any other value hides it.
        if ("1".equals(bean.getIsGood())) {
            holder.tv_good.setVisibility(View.VISIBLE);
        } else {
            holder.tv_good.setVisibility(View.GONE);
        }
        // Only the first non-empty source is shown. A bean with both text and an image shows just
        // the text.
        if (!StringUtils.isEmpty(bean.getStudentAnswer())) {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText("" + bean.getStudentAnswer());
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventItemClick != null)
                        eventItemClick.OnItemClickListener(v, position);
                }
            });
        } else if (!StringUtils.isEmpty(bean.getDrawResFullPath())) {
            holder.img.setVisibility(View.VISIBLE);
            GlideUtils.load(mContext, bean.getDrawResFullPath(), holder.img);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventItemClick != null)
                        eventItemClick.OnItemClickListener(v, position);
                }
            });
        } else if (!StringUtils.isEmpty(bean.getPaperPenMarkList())) {//答案不能为空
            holder.blepen.setVisibility(View.VISIBLE);
            holder.blepen.setLatticeRegionAndType(new int[]{0, 0}, new int[]{4693, 6666}, 2);
            // Strokes are added in a posted runnable so the frame is attached and laid out first.
            // Only the first pen-mark entry is drawn, once a recycled row's strokes are cleared.
            holder.blepen.post(new Runnable() {
                @Override
                public void run() {
                    holder.blepen.clear();
                    holder.blepen.addBleStrokes(bean.getPaperPenMarkList().get(0).getPenMarkList());
                }
            });
            // The pen branch alone makes the whole row clickable, and it reports the canvas view
            // instead of the tapped row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventItemClick != null)
                        eventItemClick.OnItemClickListener(holder.blepen, position);
                }
            });
        } else {
            // INVISIBLE keeps the canvas in the layout without drawing it. It gets the same region
            // and type values as the pen branch.
            if (isPaperPen) {
                holder.blepen.setVisibility(View.INVISIBLE);
                holder.blepen.setLatticeRegionAndType(new int[]{0, 0}, new int[]{4693, 6666}, 2);
            }
            holder.img_def.setVisibility(View.VISIBLE);
            // The changed frame background marks rows with no answer of any kind.
            holder.fragment_top.setBackgroundResource(R.drawable.bg_redis_frame_ffefeff3);
        }
    }


    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in its constructor. Every
     * id must be present in item_class_draw_list.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_pad)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_good)
        TextView tv_good;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.fragment_top)
        FrameLayout fragment_top;
        @BindView(R.id.blepen)
        BlePenCanvasFrame blepen;
        @BindView(R.id.img_def)
        LinearLayout img_def;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
