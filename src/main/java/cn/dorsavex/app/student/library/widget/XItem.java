package cn.dorsavex.app.student.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsavex.app.student.library.R;

/**
 * Setting/profile row: optional icon and title on the left (set_item_title), a value text on the
 * right (set_item_text), an arrow and a bottom line (set_item_line). Layout attributes: itemTitle,
 * itemText, itemIcon, itemShowArrow (default true), itemShowLine (default true).
 */
public class XItem extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final TextView text;
    private final ImageView arrow;

    public XItem(Context context) {
        this(context, null);
    }

    public XItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_x_item, this, true);
        icon = findViewById(R.id.set_item_icon);
        title = findViewById(R.id.set_item_title);
        text = findViewById(R.id.set_item_text);
        arrow = findViewById(R.id.set_item_arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LibXItem);
        String titleText = a.getString(R.styleable.LibXItem_itemTitle);
        String itemText = a.getString(R.styleable.LibXItem_itemText);
        Drawable iconDrawable = a.getDrawable(R.styleable.LibXItem_itemIcon);
        boolean showArrow = a.getBoolean(R.styleable.LibXItem_itemShowArrow, true);
        boolean showLine = a.getBoolean(R.styleable.LibXItem_itemShowLine, true);
        a.recycle();

        title.setText(titleText);
        setItemText(itemText);
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
            icon.setVisibility(VISIBLE);
        }
        arrow.setVisibility(showArrow ? VISIBLE : GONE);
        findViewById(R.id.set_item_line).setVisibility(showLine ? VISIBLE : GONE);
    }

    /** Left title of the row. */
    public void setItemTitle(String value) {
        title.setText(value);
    }

    public String getItemTitleString() {
        return title.getText().toString();
    }

    public void setItemTitleColor(int color) {
        title.setTextColor(color);
    }

    /** Value shown on the right side. */
    public void setItemText(String value) {
        text.setText(value);
        text.setVisibility(TextUtils.isEmpty(value) ? INVISIBLE : VISIBLE);
    }

    public void setItemTextColor(int color) {
        text.setTextColor(color);
    }

    /** Right-side text of a row whose value is also its action, e.g. a phone number or "bind now". */
    public void setTitle(String value) {
        setItemText(value);
    }
}
