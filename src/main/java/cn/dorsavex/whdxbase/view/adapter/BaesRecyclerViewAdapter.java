/*
 * Base RecyclerView adapter that keeps the item list, a Context and an optional item-click
 * callback in public fields for subclasses, which supply view-holder creation and binding. The
 * item count follows the current list and is zero while the list is null.
 */
package cn.dorsavex.whdxbase.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaesRecyclerViewAdapter<T, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<E> {
    public List<T> listData;

    public Context mContext;

    public EventItemClick eventItemClick;

    public BaesRecyclerViewAdapter(List<T> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    /**
     * Only swaps the reference and tells the RecyclerView nothing, so callers must notify it of
     * the change themselves.
     */
    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemCount() {
        return null == listData ? 0 : listData.size();
    }

    @NonNull
    @Override
    public abstract E onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(@NonNull E holder, final int position);

    public interface EventItemClick {
        void OnItemClickListener(View v, int position);
    }

    public void setEventItemClick(EventItemClick eventItemClick) {
        this.eventItemClick = eventItemClick;
    }
}
