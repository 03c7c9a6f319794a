package cn.dorsavex.app.student.ui.view.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.student.R;

/**
 * 文本wheel适配器<br>
 * ClassName: AbstractWheelTextAdapter <br>
 *
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    /**
     * Sentinel item or empty-item resource that builds a plain TextView in code instead of
     * inflating a layout. Only views built this way get configureTextView styling.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * As a layout id, getView returns null for it. As a text id, the item view itself must be the
     * TextView.
     */
    protected static final int NO_RESOURCE = 0;
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int LABEL_COLOR = 0xFF700070;
    public static final int DEFAULT_TEXT_SIZE = 18;
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Starts at NO_RESOURCE, so getEmptyItem yields null unless a cached view is passed or this is
     * set.
     */
    protected int emptyItemResourceId;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    /**
     * Constructor
     *
     * @param context        the current context
     * @param itemResourceId the resource ID for a layout file containing a TextView to use
     *                       when instantiating items views
     */
    protected AbstractWheelTextAdapter(Context context, int itemResourceId) {
        this(context, itemResourceId, NO_RESOURCE);
    }

    /**
     * Constructor
     *
     * @param context            the current context
     * @param itemResourceId     the resource ID for a layout file containing a TextView to use
     *                           when instantiating items views
     * @param itemTextResourceId the resource ID for a text view in the item layout
     */
    protected AbstractWheelTextAdapter(Context context, int itemResourceId, int itemTextResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.itemTextResourceId = itemTextResourceId;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Gets resource Id for items views
     *
     * @return the item resource Id
     */
    public int getItemResource() {
        return itemResourceId;
    }

    /**
     * Sets resource Id for items views
     *
     * @param itemResourceId the resource Id to set
     */
    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    /**
     * Gets resource Id for text view in item layout
     *
     * @return the item text resource Id
     */
    public int getItemTextResource() {
        return itemTextResourceId;
    }

    /**
     * Sets resource Id for text view in item layout
     *
     * @param itemTextResourceId the item text resource Id to set
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Gets resource Id for empty items views
     *
     * @return the empty item resource Id
     */
    public int getEmptyItemResource() {
        return emptyItemResourceId;
    }

    /**
     * Sets resource Id for empty items view
     *
     * @param emptyItemResourceId the empty item resource Id to set
     */
    public void setEmptyItemResource(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    /* (non-Javadoc)
          * @see cn.dorsavex.app.student.ui.view.wheel.AbstractWheelAdapter#getItem(int, android.view.View, android.view.ViewGroup)
          */
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes give null instead of throwing.
        if (index >= 0 && index < getItemsCount()) {
            if (cachedView == null) {
                cachedView = getView(itemResourceId, parent);
            }
            // With no TextView found, the view is returned as is and its text is not touched.
            TextView textView = getTextView(cachedView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // Null item text becomes empty, so a reused view never keeps its previous label.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // Inflated layouts keep their own styling; only code-built TextViews are styled
                // here.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return cachedView;
        }
        return null;
    }

    protected abstract CharSequence getItemText(int index);

    /* (non-Javadoc)
     * @see cn.dorsavex.app.student.ui.view.wheel.AbstractWheelAdapter#getEmptyItem(android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = getView(emptyItemResourceId, parent);
        }
        // A cached view handed back may not be a TextView, so it is checked before styling.
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && cachedView instanceof TextView) {
            configureTextView((TextView) cachedView);
        }

        return cachedView;
    }

    /**
     * Configures text view. Is called for the TEXT_VIEW_ITEM_RESOURCE views.
     *
     * @param textView the text view to be configured
     */
    protected void configureTextView(TextView textView) {
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        // TextView.setTextSize(float) reads this value in scaled pixels (sp); the padding below is
        // in raw pixels.
        textView.setTextSize(textSize);
        textView.setPadding(0, 10, 0, 10);
        textView.setTextColor(context.getResources().getColorStateList(R.color.black));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLines(1);
    }

    /**
     * Returns text view in the specified item view
     *
     * @param itemView   the item view
     * @param textViewId the text resource Id in the item view
     * @return the text view
     */
    private TextView getTextView(View itemView, int textViewId) {
        // A NO_RESOURCE text id requires the item itself to be a TextView, otherwise null is
        // returned. Any other id is looked up inside the item and may give null when absent. A
        // view of the wrong type under that id becomes an IllegalStateException.
        try {
            if (textViewId == NO_RESOURCE && itemView instanceof TextView) {
                return (TextView) itemView;
            } else if (textViewId != NO_RESOURCE) {
                return (TextView) itemView.findViewById(textViewId);
            } else {
                return null;
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    /**
     * Returns view for specified item
     *
     * @param resourceId the resource Id of item view
     * @param parent     the parent view
     * @return the item view
     */
    private View getView(int resourceId, ViewGroup parent) {
        switch (resourceId) {
            case NO_RESOURCE:
                return null;

            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);

            default:
                return inflater.inflate(resourceId, parent, false);
        }
    }

}
