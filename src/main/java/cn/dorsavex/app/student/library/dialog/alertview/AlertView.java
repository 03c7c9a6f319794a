/*
 * Builds the whole dialog in code. The constructor lays out the title, message, an empty slot for
 * an extra view and the buttons in one white rounded card. Each show() puts that card, and for a
 * sheet the separate cancel button, into a new root. Every button tap goes through one handler,
 * which blocks repeated taps until the next show. The setters can be chained. setMarginBottom acts
 * only once the card has a parent.
 */
package cn.dorsavex.app.student.library.dialog.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Message box in two styles: {@link Style#Alert}, a centred card with title, message, an optional
 * extra view and buttons, and {@link Style#ActionSheet}, a list of choices sliding from the bottom
 * with the cancel button apart.
 * <p>
 * Buttons are numbered in the order given (the first array, then the second); the cancel button
 * reports {@link #CANCELPOSITION}. A tap first calls the {@link OnItemClickListener}, then closes
 * the box, which calls the {@link OnDismissListener}.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    public static final int CANCELPOSITION = -1;

    /**
     * ARGB colours for plain buttons, destructive buttons and the 1-pixel dividers.
     */
    private static final int COLOR_BUTTON = 0xFF2DA3FF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFB3954;
    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;
    private final Dialog dialog;
    private final LinearLayout card;
    /**
     * Always the card child right after the title and message, so an extra view added later lands
     * in that spot.
     */
    private final FrameLayout extContainer;
    /**
     * Set by the first tap and cleared by show(); it stops a second tap from reporting a second
     * position before the box closes.
     */
    private boolean dismissFromItem;
    /** Cancel button of the action sheet, shown apart under the choices. */
    private TextView sheetCancel;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        // A null style falls back to Alert.
        this.style = style == null ? Style.Alert : style;
        this.onItemClickListener = onItemClickListener;

        // Destructive labels come first, so with destructive {"Delete"} and others {"Edit"},
        // Delete reports 0, Edit reports 1, and only Delete is drawn in the destructive colour.
        List<String> buttons = new ArrayList<>();
        int destructiveCount = 0;
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
            destructiveCount = destructive.length;
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The box cannot be closed by an outside tap or the back key unless setCancelable(true) is
        // called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The listener is read at dismiss time, so one set after construction is still
                // called.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(AlertView.this);
                }
            }
        });

        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(roundRect(Color.WHITE));

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(title, 17, 0xFF333333);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            // Bottom padding is 12dp when no message follows and 6dp when one does, so the title
            // sits close to its message.
            tvTitle.setPadding(dp(16), dp(18), dp(16), TextUtils.isEmpty(msg) ? dp(12) : dp(6));
            card.addView(tvTitle, matchWrap());
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = text(msg, 15, 0xFF666666);
            tvMsg.setPadding(dp(16), TextUtils.isEmpty(title) ? dp(18) : dp(6), dp(16), dp(18));
            card.addView(tvMsg, matchWrap());
        }
        extContainer = new FrameLayout(context);
        card.addView(extContainer, matchWrap());

        if (this.style == Style.Alert) {
            buildAlertButtons(cancel, buttons, destructiveCount);
        } else {
            buildSheetButtons(cancel, buttons, destructiveCount);
        }
    }

    private void buildAlertButtons(String cancel, List<String> buttons, int destructiveCount) {
        // Counts cancel too. For example, cancel plus one other button gives 2, which lays the
        // buttons side by side; 1, or 3 and more, stacks them.
        int total = buttons.size() + (cancel != null ? 1 : 0);
        if (total == 0) {
            return;
        }
        card.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        boolean row = total == 2;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null) {
            // Cancel is added first, so it is leftmost in a row and topmost in a stack.
            addButton(bar, cancel, CANCELPOSITION, 0xFF999999, row);
        }
        for (int i = 0; i < buttons.size(); i++) {
            // A divider goes only between buttons, never before the first one.
            if (bar.getChildCount() > 0) {
                bar.addView(divider(), row ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            addButton(bar, buttons.get(i), i, i < destructiveCount ? COLOR_DESTRUCTIVE : COLOR_BUTTON, row);
        }
        card.addView(bar, matchWrap());
    }

    private void buildSheetButtons(String cancel, List<String> buttons, int destructiveCount) {
        if (cancel != null) {
            // Built but not added to the card; show() places it below the card with an 8dp gap.
            sheetCancel = text(cancel, 16, 0xFF999999);
            sheetCancel.setBackground(roundRect(Color.WHITE));
            sheetCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItem(CANCELPOSITION);
                }
            });
        }
        for (int i = 0; i < buttons.size(); i++) {
            // extContainer is always a child, so a count above 1 means a title or message is
            // present and the first choice needs a divider above it. Later choices always get one.
            if (card.getChildCount() > 1 || i > 0) {
                card.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            addButton(card, buttons.get(i), i, i < destructiveCount ? COLOR_DESTRUCTIVE : COLOR_BUTTON, false);
        }
    }

    private void addButton(LinearLayout parent, String label, final int position, int color, boolean weighted) {
        TextView button = text(label, 16, color);
        button.setMinHeight(dp(48));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItem(position);
            }
        });
        // In a row, each button takes an equal share of the width (weight 1 over width 0).
        // Otherwise it spans the full width. Either way its height is 48dp.
        LinearLayout.LayoutParams lp = weighted
                ? new LinearLayout.LayoutParams(0, dp(48), 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        parent.addView(button, lp);
    }

    private void onItem(int position) {
        // Taps after the first are ignored until show() resets the flag, so a quick double tap
        // reports only once.
        if (dismissFromItem) {
            return;
        }
        dismissFromItem = true;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
        // Closing the dialog then fires the OnDismissListener, so that listener runs after
        // onItemClick.
        dismiss();
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private View divider() {
        View v = new View(context);
        v.setBackgroundColor(COLOR_DIVIDER);
        return v;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(10));
        return d;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float v) {
        // Converts dp to pixels and truncates the result; at density 2.0, dp(48) gives 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    /** Whether a tap outside (and the back key) closes the box. */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /** Puts a view (e.g. an input form) between the message and the buttons. */
    public AlertView addExtView(View extView) {
        extContainer.removeAllViews();
        if (extView != null) {
            extContainer.addView(extView);
        }
        return this;
    }

    /** Lifts the box by marginBottom pixels, e.g. above the soft keyboard. */
    public void setMarginBottom(int marginBottom) {
        // These are null until show() has placed the card in a root, so a call before show does
        // nothing. Each show builds new params, so the margin has to be set again after it.
        ViewGroup.LayoutParams lp = card.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = marginBottom;
            card.setLayoutParams(lp);
        }
    }

    public void show() {
        // Returning here keeps the visible box as it is instead of rebuilding its root.
        if (isShowing()) {
            return;
        }
        dismissFromItem = false;
        // After a dismiss, the card and the cancel button still belong to the previous root.
        // Adding a view that already has a parent throws, so both are removed first.
        detach(card);
        detach(sheetCancel);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        View content;
        if (style == Style.Alert) {
            FrameLayout root = new FrameLayout(context);
            // The alert card is four fifths of the screen width, e.g. 864 px on a screen 1080 px
            // wide.
            root.addView(card, new FrameLayout.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            content = root;
        } else {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(10), 0, dp(10), dp(10));
            root.addView(card, matchWrap());
            if (sheetCancel != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
                lp.topMargin = dp(8);
                root.addView(sheetCancel, lp);
            }
            content = root;
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the rounded corners and the sheet's side padding show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
        }
        dialog.show();
    }

    private static void detach(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            // Dismissing a box that is not showing does nothing.
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
