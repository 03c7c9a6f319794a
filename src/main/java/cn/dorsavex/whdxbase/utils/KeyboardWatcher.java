/*
 * Registers itself as a global-layout listener on the given view when constructed. On every layout
 * pass it compares the root height with the bottom of the visible window frame.
 * isSoftKeyboardOpened and lastKeyboardHeight track three transitions (closed to open, open with a
 * new height, open to closed), and each transition is sent to the registered listeners.
 */
package cn.dorsavex.whdxbase.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a root view's visible frame to tell when the soft keyboard opens, changes height or
 * closes. A hidden part larger than a quarter of the root's height counts as the keyboard.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardChanged(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    private boolean isSoftKeyboardOpened;
    /**
     * Set on open and on change, and reset to 0 on close, so a reopen always goes through the
     * opened callback.
     */
    private int lastKeyboardHeight;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        // Example: root height 2000 and visible bottom 1200 give 800, above 2000 / 4 = 500, so the
        // keyboard counts as open with height 800. A bottom of 1900 gives 100, which counts as
        // closed.
        int heightDiff = screenHeight - r.bottom;
        // The screenHeight > 0 test keeps a root that has not been laid out yet (height 0) from
        // counting as open.
        boolean opened = screenHeight > 0 && heightDiff > screenHeight / 4;
        if (!isSoftKeyboardOpened && opened) {
            isSoftKeyboardOpened = true;
            lastKeyboardHeight = heightDiff;
            // Iterating over a copy lets a listener add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) {
                l.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && opened) {
            // Layout passes that keep the same height send nothing, so onSoftKeyboardChanged fires
            // only on a real height change.
            if (heightDiff != lastKeyboardHeight) {
                lastKeyboardHeight = heightDiff;
                for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) {
                    l.onSoftKeyboardChanged(heightDiff);
                }
            }
        } else if (isSoftKeyboardOpened) {
            isSoftKeyboardOpened = false;
            lastKeyboardHeight = 0;
            for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener gets each event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
