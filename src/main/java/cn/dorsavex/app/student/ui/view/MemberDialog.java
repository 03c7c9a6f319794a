/*
 * Builds the whole notice in code, with no layout file: a white rounded card holding a centred
 * message and an OK text that dismisses the dialog. Builder only stores the type, and each
 * create() call builds a new dialog from it. Every size goes through dp(), so spacing scales with
 * screen density.
 */
package cn.dorsavex.app.student.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsavex.app.student.R;

/**
 * Membership notice. {@link Builder#setType(int)} picks the text: {@link #TYPE_PICKED_UP} (3) is
 * shown after the free membership has been collected (appapi/user/appPickupMember); other types
 * show the general membership notice.
 */
public class MemberDialog extends Dialog {

    public static final int TYPE_PICKED_UP = 3;

    private MemberDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 if setType is never called, which gives the general notice.
         */
        private int type;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public MemberDialog create() {
            final MemberDialog dialog = new MemberDialog(context);
            // Has to come before setContentView further down, or the window feature request is
            // refused.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = dp(20);
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(pad, pad, pad, dp(12));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(10));
            card.setBackground(bg);
            // Multiplies before dividing. A 1080-pixel-wide screen gives a minimum card width of
            // 810 pixels.
            card.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);

            TextView message = new TextView(context);
            // Only exactly 3 selects the picked-up text; any other value, including the default 0,
            // shows the general notice.
            message.setText(type == TYPE_PICKED_UP ? R.string.member_dialog_picked_up : R.string.member_dialog_notice);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            message.setTextColor(0xFF333333);
            message.setGravity(Gravity.CENTER);
            card.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView ok = new TextView(context);
            ok.setText(R.string.h_ok);
            ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ok.setTextColor(0xFF2DA3FF);
            ok.setGravity(Gravity.CENTER);
            // OK only closes the dialog and reports nothing back to the caller.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
            lp.topMargin = dp(16);
            card.addView(ok, lp);

            dialog.setContentView(card);
            Window window = dialog.getWindow();
            if (window != null) {
                // Without a transparent window background, the default dialog frame would show
                // around the card's rounded corners.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        /**
         * Converts dp to pixels and truncates the result. At density 1.5, dp(10) is 15 and dp(44)
         * is 66.
         */
        private int dp(float v) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
        }
    }
}
