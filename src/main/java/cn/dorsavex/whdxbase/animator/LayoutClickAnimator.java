package cn.dorsavex.whdxbase.animator;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for a button-like view: it shrinks slightly while pressed and springs back on
 * release, each over the given duration. The touch is not consumed, so clicks still fire.
 */
public class LayoutClickAnimator {
    private static final float PRESSED_SCALE = 0.95f;
    private final View view;
    private final long duration;

    @SuppressLint("ClickableViewAccessibility")
    public LayoutClickAnimator(View view, long duration) {
        this.view = view;
        this.duration = duration;
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        animateTo(PRESSED_SCALE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        animateTo(1f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void animateTo(float scale) {
        view.animate().cancel();
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration).start();
    }
}
