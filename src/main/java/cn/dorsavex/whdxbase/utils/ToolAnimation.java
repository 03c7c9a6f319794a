package cn.dorsavex.whdxbase.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback for views.
 */
public class ToolAnimation {
    private static final float PRESSED_ALPHA = 0.6f;

    private ToolAnimation() {
    }

    /**
     * Darkens the view (lower alpha) while a finger is down on it. With passClick true the touch is
     * not consumed, so the view's click listener still fires; with false the listener consumes it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void addTouchDrak(View view, final boolean passClick) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(PRESSED_ALPHA);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                    default:
                        break;
                }
                return !passClick;
            }
        });
    }
}
