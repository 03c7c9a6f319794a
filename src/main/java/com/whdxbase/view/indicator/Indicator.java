package com.whdxbase.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.whdxbase.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs with one selected tab: the tab views come from an IndicatorAdapter, a click
 * selects a tab, and the selection can follow a pager's scrolling (onPageScrolled).
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    /** Called when the user clicks a tab. */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    /** Told for every tab how far it is selected (0..1), on selection and while scrolling. */
    void setOnTransitionListener(OnTransitionListener listener);

    /** A bar drawn under the selected tab, sliding with the pager. */
    void setScrollBar(ScrollBar scrollBar);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        /**
         * @param view          the tab view
         * @param position      its position
         * @param selectPercent 1 when fully selected, 0 when not, between while scrolling
         */
        void onTransition(View view, int position, float selectPercent);
    }

    /** Supplies the tab views. */
    abstract class IndicatorAdapter {

        /** Told when the data changes. */
        public interface DataSetObserver {
            void onChange();
        }

        private final List<DataSetObserver> observers = new ArrayList<>();

        public abstract int getCount();

        /** The view of tab position; convertView is the previous view of that tab, or null. */
        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChange();
            }
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void unRegisterDataSetObserver(DataSetObserver observer) {
            observers.remove(observer);
        }
    }
}
