/*
 * Builds a title-less dialog with a transparent window from the given layout, and wires each
 * listed child id found in it to the dialog's own onClick. Every tap goes to the listener together
 * with the dialog. The dialog never dismisses itself, so the listener must close it.
 */
package cn.dorsavex.app.student.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Gift notice dialog: shows a layout and reports taps on the listed child views (e.g. "sure" and
 * "close") to an {@link OnCenterItemClickListener}.
 */
public class GiftDailog extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(GiftDailog dialog, View view);
    }

    private final OnCenterItemClickListener listener;

    public GiftDailog(Context context, int layoutResID, int[] listenedItems, OnCenterItemClickListener listener) {
        super(context);
        this.listener = listener;
        // Must run before setContentView; Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (listenedItems != null) {
            for (int id : listenedItems) {
                View v = findViewById(id);
                // Ids that are not in the layout are skipped rather than failing.
                if (v != null) {
                    v.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
