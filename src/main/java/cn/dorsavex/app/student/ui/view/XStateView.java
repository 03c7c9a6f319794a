package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * State placeholder shown in place of a list or page: a picture with a message under it, e.g. the
 * "no data" state. Screens call {@link #showEmptyView(String, int)} and toggle the visibility.
 */
public class XStateView extends LinearLayout {

    private final ImageView stateImage;
    private final TextView stateText;

    public XStateView(Context context) {
        this(context, null);
    }

    public XStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        stateImage = new ImageView(context);
        stateImage.setAdjustViewBounds(true);
        addView(stateImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(0xFF999999);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        addView(stateText, lp);
    }

    /**
     * Shows the empty state: the picture imgRes (0 for none) with msg under it (hidden when empty).
     */
    public void showEmptyView(String msg, int imgRes) {
        if (imgRes != 0) {
            stateImage.setImageResource(imgRes);
            stateImage.setVisibility(VISIBLE);
        } else {
            stateImage.setVisibility(GONE);
        }
        stateText.setText(msg);
        stateText.setVisibility(msg == null || msg.isEmpty() ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }
}
