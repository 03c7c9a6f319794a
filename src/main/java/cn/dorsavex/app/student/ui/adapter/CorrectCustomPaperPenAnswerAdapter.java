/*
 * Feeds a RecyclerView with one row per pen-mark item of a corrected question. A row shows either
 * the first uploaded answer image, or two stroke canvases over the item's lattice region: the
 * student's strokes, and correction strokes drawn in red. A replay button opens the replay
 * activity for the item. The question number given to the constructor goes into that screen's
 * title. MyViewHolder gets its views through ButterKnife, and the matching binding class fills
 * them.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.ui.activity.blepen.PaperPenAnswerReplayCorrectActivity;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.adapter.BaesRecyclerViewAdapter;

import java.util.List;

/**
 * 纠错部分笔迹作答adapter
 */
public class CorrectCustomPaperPenAnswerAdapter extends BaesRecyclerViewAdapter<PaperUserAnswersBean.PenMarkListItem, CorrectCustomPaperPenAnswerAdapter.MyViewHolder> {


    /**
     * Formatted into the replay title through the question_sequence_stirng resource.
     */
    private String questioNnumber;


    public CorrectCustomPaperPenAnswerAdapter(List<PaperUserAnswersBean.PenMarkListItem> listData, Context mContext, String questioNnumber) {
        super(listData, mContext);
        this.questioNnumber = questioNnumber;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iten_correct_custom_paper_pen_adapter_child, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The choice between the image and the stroke canvases rests only on whether
        // StringUtils.isEmpty reports the user mark list as empty.
        if (StringUtils.isEmpty(listData.get(position).getUserMarkList())) {
            holder.imgAnswer.setVisibility(View.GONE);
            if (listData.get(position).getPenMarkList() == null) {
                holder.blepen.setVisibility(View.GONE);
            } else {
                holder.blepen.setVisibility(View.VISIBLE);
                // getLatticeRegion() is dereferenced without a check, so any item that has pen
                // marks must carry a lattice region. Type 2 is passed to both canvases.
                holder.blepen.setLatticeRegionAndType(listData.get(position).getLatticeRegion().getLeftTop(), listData.get(position).getLatticeRegion().getRightBottom(), 2);
                // Clearing and drawing run from the view's message queue, after the region set
                // above. The runnable reads listData at the captured position when it runs.
                holder.blepen.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled row first drops the strokes it showed before.
                        holder.blepen.clear();
                        holder.blepen.addBleStrokes(listData.get(position).getPenMarkList());
                    }
                });
            }
            if (listData.get(position).getCorrectPenMarkList() == null) {
                holder.correctBlepen.setVisibility(View.GONE);
            } else {
                holder.correctBlepen.setVisibility(View.VISIBLE);
                // Red paint is set on every bind, so correction strokes never take another color
                // from an earlier use of the view.
                holder.correctBlepen.setPaintColor(Color.RED);
                holder.correctBlepen.setLatticeRegionAndType(listData.get(position).getLatticeRegion().getLeftTop(), listData.get(position).getLatticeRegion().getRightBottom(), 2);
                holder.correctBlepen.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.correctBlepen.clear();
                        holder.correctBlepen.addBleStrokes(listData.get(position).getCorrectPenMarkList());
                    }
                });
            }

        } else {
            holder.imgAnswer.setVisibility(View.VISIBLE);
            holder.blepen.setVisibility(View.GONE);
            holder.correctBlepen.setVisibility(View.GONE);

            // Only the first mark is shown. A null first entry still goes to the loader with a
            // null URL and the error drawable, so the row's ImageView always gets a new request.
            PaperUserAnswersBean.UserMarkListItem mark = listData.get(position).getUserMarkList().get(0);
            if (mark != null) {
                GlideUtils.load(mContext, mark.getUrl(), 0, R.mipmap.img_load_error, holder.imgAnswer);
            } else {
                GlideUtils.load(mContext, null, 0, R.mipmap.img_load_error, holder.imgAnswer);
            }
        }
        // Replay depends only on getPenMarkList, not on the branch above, so an image row whose
        // item also has pen marks still shows the button.
        if (listData.get(position).getPenMarkList() == null) {
            holder.imgCorrectPlay.setVisibility(View.GONE);
        } else {
            holder.imgCorrectPlay.setVisibility(View.VISIBLE);
            holder.imgCorrectPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole item is handed to the replay screen, together with the formatted
                    // question number as its title.
                    PaperPenAnswerReplayCorrectActivity.openActivity(mContext, String.format(mContext.getString(R.string.question_sequence_stirng), questioNnumber), listData.get(position));
                }
            });
        }

    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are read directly by
     * onBindViewHolder.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_answer)
        ImageView imgAnswer;
        @BindView(R.id.blePenCanvasFrame)
        BlePenCanvasFrame blepen;
        @BindView(R.id.img_correct_play)
        ImageView imgCorrectPlay;
        @BindView(R.id.correctBlePenCanvasFrame)
        BlePenCanvasFrame correctBlepen;

        MyViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }


}
