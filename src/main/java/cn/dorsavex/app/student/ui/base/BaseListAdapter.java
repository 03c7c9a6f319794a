package cn.dorsavex.app.student.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the ListView/GridView adapters: holds the items, the context and an inflater; subclasses
 * build rows in bindView. setOnInViewClickListener(viewId, listener) makes the view with that id
 * inside every row clickable and reports row view, clicked view, position and item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Click on a view inside a row.
     */
    public interface onInternalClickListener {
        void OnClickListener(View parentV, View v, Integer position, Object values);
    }

    protected Context mContext;
    protected List<T> list;
    protected LayoutInflater mInflater;
    private final Map<Integer, onInternalClickListener> mInternalListeners = new LinkedHashMap<>();

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list == null ? new ArrayList<T>() : list;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = bindView(position, convertView, parent);
        addInternalClickListeners(row, position);
        return row;
    }

    public void setOnInViewClickListener(Integer viewId, onInternalClickListener listener) {
        mInternalListeners.put(viewId, listener);
    }

    private void addInternalClickListeners(final View row, final int position) {
        if (row == null) {
            return;
        }
        for (Map.Entry<Integer, onInternalClickListener> entry : mInternalListeners.entrySet()) {
            View view = row.findViewById(entry.getKey());
            if (view == null) {
                continue;
            }
            final onInternalClickListener listener = entry.getValue();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && position < list.size()) {
                        listener.OnClickListener(row, v, position, list.get(position));
                    }
                }
            });
        }
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Appends item to the shown items.
     */
    public void add(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Shows newList instead of the current items.
     */
    public void setList(List<T> newList) {
        this.list = newList == null ? new ArrayList<T>() : newList;
        notifyDataSetChanged();
    }
}
