/*
 * Supplies a dialog skin whose layout resource is custom_change_password_view. Each of the five
 * view id methods returns 0, so only the layout differs from the interface defaults the caller
 * receives.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import androidx.annotation.NonNull;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.dialog.IDialogSkin;

public class ChangePasswordCustomDialog implements IDialogSkin {
    @Override
    public int messageViewId() {
        return 0;
    }

    @Override
    public int positiveButtonId() {
        return 0;
    }

    @Override
    public int negativeButtonId() {
        return 0;
    }

    @Override
    public int titleViewId() {
        return 0;
    }

    @Override
    public int contentContainerId() {
        return 0;
    }

    @Override
    public @NonNull
    int layoutId() {
        return R.layout.custom_change_password_view;
    }
}
