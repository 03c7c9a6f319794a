package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Code input drawn as a row of boxes, one character each (e.g. the 6-character class code). A
 * hidden EditText takes the keys; every change is reported to {@link OnTextChangeListener} and
 * a full code to {@link OnTextFinishListener}. {@link #initDatas(String)} empties the input and
 * shows the given text faintly across the boxes until something is typed.
 */
public class PayPwdEditText extends FrameLayout {

    public interface OnTextChangeListener {
        void onChange(String text);
    }

    public interface OnTextFinishListener {
        void onFinish(String text);
    }

    private final LinearLayout boxes;
    private final EditText editText;
    private TextView[] cells = new TextView[0];
    private int pwdLength = 6;
    private boolean showPwd = true;
    private String placeholder = "";
    private int textColor = 0xFF333333;
    private int placeholderColor = 0xFFBBBBBB;
    private OnTextChangeListener onTextChangeListener;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                refreshCells();
                if (onTextChangeListener != null) {
                    onTextChangeListener.onChange(text);
                }
                if (text.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(text);
                }
            }
        });
        buildCells(null, 40, 10, 18);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Style of the boxes.
     *
     * @param bgColor        colour resource behind the boxes
     * @param pwdBackground  drawable resource of each box
     * @param pwdLength      number of boxes (characters)
     * @param boxWidthDp     width and height of a box, in dp
     * @param spacingDp      gap between boxes, in dp
     * @param spacingColor   colour resource of the gaps
     * @param pwdTextColor   colour resource of the characters
     * @param pwdTextSize    character size, in sp
     */
    public void initStyle(int bgColor, int pwdBackground, int pwdLength, int boxWidthDp, float spacingDp,
                          int spacingColor, int pwdTextColor, int pwdTextSize) {
        this.pwdLength = Math.max(1, pwdLength);
        setBackgroundColor(ContextCompat.getColor(getContext(), bgColor));
        boxes.setBackgroundColor(ContextCompat.getColor(getContext(), spacingColor));
        textColor = ContextCompat.getColor(getContext(), pwdTextColor);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.pwdLength)});
        buildCells(pwdBackground == 0 ? null : pwdBackground, boxWidthDp, spacingDp, pwdTextSize);
    }

    private void buildCells(Integer background, int boxDp, float spacingDp, int textSizeSp) {
        boxes.removeAllViews();
        cells = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            if (background != null) {
                cell.setBackgroundResource(background);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(boxDp), dp(boxDp));
            if (i > 0) {
                lp.leftMargin = dp(spacingDp);
            }
            boxes.addView(cell, lp);
            cells[i] = cell;
        }
        refreshCells();
    }

    private void refreshCells() {
        String text = editText.getText().toString();
        boolean showPlaceholder = text.isEmpty() && !placeholder.isEmpty();
        for (int i = 0; i < cells.length; i++) {
            String c = "";
            if (showPlaceholder) {
                c = i < placeholder.length() ? String.valueOf(placeholder.charAt(i)) : "";
            } else if (i < text.length()) {
                c = showPwd ? "\u25CF" : String.valueOf(text.charAt(i));
            }
            cells[i].setText(c);
            cells[i].setTextColor(showPlaceholder ? placeholderColor : textColor);
        }
    }

    /** Empties the input and shows text across the boxes until something is typed. */
    public void initDatas(String text) {
        placeholder = text == null ? "" : text;
        editText.setText("");
        refreshCells();
    }

    /** true masks the typed characters with dots. */
    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        refreshCells();
    }

    public String getPwdText() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }
}
