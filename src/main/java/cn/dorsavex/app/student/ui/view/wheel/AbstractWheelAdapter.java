package cn.dorsavex.app.student.ui.view.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Source of the item views of a {@link MyWheelView}: how many items there are, the view of each
 * (reusing a cached view when given) and an optional filler view; observers hear about changes.
 */
public abstract class AbstractWheelAdapter {

    private List<DataSetObserver> observers;

    public abstract int getItemsCount();

    public abstract View getItem(int index, View cachedView, ViewGroup parent);

    /** View used above the first and below the last item; null draws nothing there. */
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /** Tells the observers that the items changed. */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }
    }

    /** Tells the observers that the items are no longer valid. */
    protected void notifyDataInvalidatedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onInvalidated();
            }
        }
    }
}
