/*
 * Shows a recycler list of pen mark records, drawing each one on a BlePenCanvasFrame inside one
 * shared lattice region. The corners passed to the constructor are applied to every row with
 * lattice type 2. The row's strokes are redrawn in a task posted to the canvas. Taps on the play
 * image are passed, with the row position, to the eventItemClick listener of the base class.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PaintDisBean;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;
import cn.dorsavex.whdxbase.view.adapter.BaesRecyclerViewAdapter;

import java.util.List;

public class PaperPenImgMoreListAdapter extends BaesRecyclerViewAdapter<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean, PaperPenImgMoreListAdapter.MyViewHolder> {
    /**
     * Corner arrays of the lattice region, kept by reference as given and used for every row.
     */
    int[] topLeft;
    int[] bottomRight;

    public PaperPenImgMoreListAdapter(List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean> mdatas,
                                      Context context,
                                      int[] topLeft,
                                      int[] bottomRight) {
        super(mdatas, context);
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.paperpen_img_morelist_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Visibility is reset on each bind, so a recycled holder always shows its canvas.
        myViewHolder.blepen.setVisibility(View.VISIBLE);
        // lattice type 2: practice / homework book
        myViewHolder.blepen.setLatticeRegionAndType(topLeft, bottomRight, 2);

        // Strokes are added in a posted task that runs after binding returns, not during the bind
        // itself. A recycled canvas first drops the strokes of the item it showed before.
        myViewHolder.blepen.post(()->{
            myViewHolder.blepen.clear();
            // listData is read when the posted task runs, not at the moment of binding.
            myViewHolder.blepen.addBleStrokes(listData.get(i).getPenMarkList());
        });

        // Each bind replaces the holder's previous listener; when eventItemClick is unset, a tap
        // does nothing.
        myViewHolder.imgPlay.setOnClickListener(view -> {
            if (eventItemClick != null) {
                eventItemClick.OnItemClickListener(view,i);
            }
        });

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blepen)
        BlePenCanvasFrame blepen;
        @BindView(R.id.img_play)
        ImageView imgPlay;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
