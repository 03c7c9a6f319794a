package cn.dorsavex.app.student.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;

/**
 * Title bar shared by the screens: a back arrow (toolbar_left_img) with an optional text beside it
 * (toolbar_left_text), a centred title (toolbar_title) with a small loading spinner, a right icon
 * (toolbar_right_img) or right text (toolbar_right_txt), and a bottom line.
 * <p>
 * The left arrow is shown from the start and closes the hosting activity until a screen sets its
 * own listener; a layout can hide it with app:xhShowLeft="false". Right-side strings may hold
 * simple HTML such as {@code <font color='#151515'>}.
 */
public class XHeader extends RelativeLayout {

    private final ImageView leftImg;
    private final TextView leftText;
    private final TextView title;
    private final ProgressBar progressBar;
    private final ImageView rightImg;
    private final TextView rightTxt;
    private final View bottomLine;

    public XHeader(Context context) {
        this(context, null);
    }

    public XHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_x_header, this, true);
        leftImg = findViewById(R.id.toolbar_left_img);
        leftText = findViewById(R.id.toolbar_left_text);
        title = findViewById(R.id.toolbar_title);
        progressBar = findViewById(R.id.toolbar_progress);
        rightImg = findViewById(R.id.toolbar_right_img);
        rightTxt = findViewById(R.id.toolbar_right_txt);
        bottomLine = findViewById(R.id.toolbar_bottom_line);

        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.x_header_height));
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.x_header_bg));
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XHeader);
        String titleText = a.getString(R.styleable.XHeader_xhTitle);
        boolean showLeft = a.getBoolean(R.styleable.XHeader_xhShowLeft, true);
        a.recycle();
        if (titleText != null) {
            title.setText(titleText);
        }
        leftImg.setVisibility(showLeft ? VISIBLE : GONE);
        leftImg.setOnClickListener(finishListener);
    }

    /** Closes the activity that hosts this header. */
    private final OnClickListener finishListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        }
    };

    /** The bar is as tall as x_header_height (plus padding) unless its layout fixes the height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = getResources().getDimensionPixelSize(R.dimen.x_header_height) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static CharSequence html(String text) {
        if (text == null) {
            return "";
        }
        return text.indexOf('<') >= 0 ? Html.fromHtml(text) : text;
    }

    // ---------------------------------------------------------------- title

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** Sets the title and makes it clickable (the listener sees the view toolbar_title). */
    public void setTitle(CharSequence text, OnClickListener listener) {
        title.setText(text);
        title.setOnClickListener(listener);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    /** Size in sp. */
    public void setTitleSize(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    // ---------------------------------------------------------------- left side

    /**
     * Shows the left icon with the given listener; a resource of 0 keeps the current icon.
     */
    public void setLeft(int resId, OnClickListener listener) {
        if (resId != 0) {
            leftImg.setImageResource(resId);
        }
        leftImg.setVisibility(VISIBLE);
        leftImg.setOnClickListener(listener);
    }

    /** Back button that closes the activity (the bar is light, so it is the dark one). */
    public void setLeftAsBack() {
        setLeft(R.drawable.x_header_back_black, finishListener);
    }

    /** Dark back button (for white bars) that closes the activity. */
    public void setLeftAsBackBlack() {
        setLeft(R.drawable.x_header_back_black, finishListener);
    }

    /** Left icon followed by a text; both react to the listener. */
    public void setLeftText(int resId, String text, OnClickListener listener) {
        setLeft(resId, listener);
        leftText.setText(text);
        leftText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        leftText.setOnClickListener(listener);
    }

    // ---------------------------------------------------------------- right side

    /** Shows the right icon (hiding the right text). */
    public void setRight(int resId, OnClickListener listener) {
        rightImg.setImageResource(resId);
        rightImg.setVisibility(VISIBLE);
        rightImg.setOnClickListener(listener);
        rightTxt.setVisibility(GONE);
    }

    /** Shows the right text (hiding the right icon); the listener sees the view toolbar_right_txt. */
    public void setRight(String text, OnClickListener listener) {
        setRightText(text);
        rightTxt.setVisibility(VISIBLE);
        rightTxt.setOnClickListener(listener);
    }

    /** Right text only; an empty text hides it. */
    public void setRightText(String text) {
        rightTxt.setText(html(text));
        rightTxt.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightImg.setVisibility(GONE);
        }
    }

    /** Right text with a click listener, keeping the current text colour. */
    public void setRightText(String text, OnClickListener listener) {
        setRight(text, listener);
    }

    /** Right text in the colour value color (not a resource id), without a listener. */
    public void setRightText(String text, int color) {
        setRightText(text);
        rightTxt.setTextColor(color);
    }

    /** Right text in the colour resource colorRes (0 = keep the current colour), with a click listener. */
    public void setRightText(String text, int colorRes, OnClickListener listener) {
        setRight(text, listener);
        if (colorRes != 0) {
            rightTxt.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    /** Right text in colour colorRes with an icon resId before it (0 = no icon), with a click listener. */
    public void setRightText(int resId, String text, int colorRes, OnClickListener listener) {
        setRightText(text, colorRes, listener);
        rightTxt.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** Right text that is already styled (e.g. Html.fromHtml). */
    public void setReText(CharSequence text) {
        rightTxt.setText(text);
        rightTxt.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightImg.setVisibility(GONE);
        }
    }

    public void setRightTextColor(int color) {
        rightTxt.setTextColor(color);
    }

    /** Size in sp. */
    public void setRightTextSize(float size) {
        rightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public ImageView getRight_img() {
        return rightImg;
    }

    // ---------------------------------------------------------------- bar

    public void setToolbarColor(int color) {
        setBackgroundColor(color);
    }

    public void setBottomlineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }

    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }
}
