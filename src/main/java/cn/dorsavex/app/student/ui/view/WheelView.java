package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.dorsavex.app.student.ui.view.wheel.AbstractWheelTextAdapter;
import cn.dorsavex.app.student.ui.view.wheel.MyWheelView;

/**
 * Wheel of plain strings (e.g. the partial scores of a question): {@link #setItems(List)} fills
 * it, {@link #setSeletion(int)} selects by index and {@link #getSeletedItem()} gives the string
 * under the selection band (empty when there are no items).
 */
public class WheelView extends MyWheelView {

    private final List<String> items = new ArrayList<>();
    private float itemTextSizeSp = 18;
    private Integer itemTextColor;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setViewAdapter(new StringAdapter(getContext()));
        setCurrentItem(0);
    }

    public List<String> getItems() {
        return items;
    }

    public void setSeletion(int index) {
        setCurrentItem(index);
    }

    public String getSeletedItem() {
        int index = getCurrentItem();
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    /** Text size (sp) and colour of the rows; a null colour keeps the default. */
    void setItemStyle(float textSizeSp, Integer textColor) {
        this.itemTextSizeSp = textSizeSp;
        this.itemTextColor = textColor;
        if (getViewAdapter() != null) {
            int current = getCurrentItem();
            setViewAdapter(new StringAdapter(getContext()));
            setCurrentItem(current);
        }
    }

    private class StringAdapter extends AbstractWheelTextAdapter {
        StringAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
            if (itemTextColor != null) {
                textView.setTextColor(itemTextColor);
            }
        }
    }
}
