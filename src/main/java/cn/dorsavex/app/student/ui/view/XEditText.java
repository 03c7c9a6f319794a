/*
 * Shows a clear button at the end of the field and empties the field when it is tapped. Text
 * changes (through the TextWatcher) and focus changes both call updateClearButton. That method
 * puts the clear drawable into the right compound slot, or takes it out. onTouchEvent only acts
 * while that same drawable is in the slot, and checks whether a finger lifted over its area.
 */
package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;

/**
 * Input field of the login and account screens with a clear button at its end: the button shows
 * while the field has focus and holds text, and a tap on it empties the field.
 */
public class XEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.x_edit_clear);
        if (clearDrawable != null) {
            // setCompoundDrawables uses each drawable's current bounds, so the icon needs its
            // intrinsic size here or it would draw with zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, so text given in the layout without focus shows no button.
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        if (clearDrawable == null) {
            return;
        }
        // The array is left, top, right, bottom; only the right slot is changed, and the other
        // three are passed back as they are.
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable end = show ? clearDrawable : null;
        // Skips the call when the slot already holds the wanted drawable, since every keystroke
        // comes through here.
        if (d[2] != end) {
            setCompoundDrawables(d[0], d[1], end, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        // Only the lift of the finger is checked; down and move events still reach the EditText as
        // usual.
        if (end != null && end == clearDrawable && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone runs from the icon's left edge to the inner padding edge plus one
            // pixel, e.g. width 600, right padding 20 and icon 48 give x from 532 to 581.
            int left = getWidth() - getPaddingRight() - end.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight() + 1) {
                // Emptying the text fires onTextChanged, which removes the button again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
