/*
 * The module list and a click listener are held separately; the listener is set after construction
 * and may stay null. onBindViewHolder fills the icon and name and wires a cell click that looks up
 * the position and source at tap time. setList only swaps the list and does not notify
 * RecyclerView.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.common.SupremeContentBean;
import cn.dorsavex.hlbase.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the "expand" tab's modules: icon and title per cell; a tap reports the module's
 * source (its event key).
 */
public class SupremeContentAdapter extends RecyclerView.Adapter<SupremeContentAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position, String Source);
    }

    private final Context mContext;
    private List<SupremeContentBean> mList;
    private OnItemClickListener mListener;

    public SupremeContentAdapter(Context context, List<SupremeContentBean> list) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null.
        mList = list == null ? new ArrayList<SupremeContentBean>() : list;
    }

    public void setList(List<SupremeContentBean> list) {
        // No notify call is made here, so the caller must trigger a refresh after swapping.
        mList = list == null ? new ArrayList<SupremeContentBean>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supreme_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupremeContentBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        GlideUtils.load(mContext, bean.getIcon(), holder.icon);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when tapped, not when bound, so moved items report where they
            // are now. NO_POSITION, for example for a holder no longer bound, skips the callback.
            int current = holder.getAdapterPosition();
            if (mListener != null && current != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, current, mList.get(current).getSource());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_supreme_icon);
            name = itemView.findViewById(R.id.tv_supreme_name);
        }
    }
}
