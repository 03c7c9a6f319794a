/*
 * Shows a BCCommonDialog whose layout may carry a close icon that dismisses the dialog, with an
 * option to hide that icon. The builder stores the hide flag and copies it onto each dialog it
 * makes, and initView reads it once the view is inflated, so the flag must be set on the builder
 * before the dialog is made. DefaultDialogSkin points the base dialog at this library's layout and
 * at its button, title, message and content view ids.
 */
package cn.dorsavex.app.student.library.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorsavex.app.student.library.R;
import cn.dorsavex.whdxbase.view.dialog.BCCommonDialog;
import cn.dorsavex.whdxbase.view.dialog.IDialogSkin;

public class AppStudentCommonDialog extends BCCommonDialog<AppStudentCommonDialog> {

  private boolean hideClose;

  @Override
  protected void initView(View view) {
    super.initView(view);
    ImageView ivClose = requireView().findViewById(R.id.iv_close);
    // Layouts without an iv_close view skip the close setup and offer no close control.
    if (ivClose == null) return;
    // INVISIBLE keeps the icon's space in the layout, and the click listener below is still
    // attached.
    if (hideClose) ivClose.setVisibility(View.INVISIBLE);
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  public TextView getMessageTextView() {
    // Exposes the inherited message view so callers can restyle the message text.
    return messageView;
  }

  /**
   * 构造器
   */
  public static class Builder
      extends BCCommonDialog.Builder<AppStudentCommonDialog, AppStudentCommonDialog.Builder> {

    private boolean hideClose = false;

    public Builder(Context context) {
      super(context);
    }

    public Builder(Context context, String title, String message, String positiveStr,
        String negativeStr) {
      super(context, title, message, positiveStr, negativeStr);
    }

    public Builder(Context context, int titleResId, String message, String positiveStr,
        String negativeStr) {
      super(context, titleResId, message, positiveStr, negativeStr);
    }

    @Override
    protected AppStudentCommonDialog makeDialog() {
      AppStudentCommonDialog fragment = new AppStudentCommonDialog();
      fragment.hideClose = this.hideClose;
      return fragment;
    }

    @Override
    protected IDialogSkin getDefaultDialogSkin() {
      return new AppStudentCommonDialog.DefaultDialogSkin();
    }

    public AppStudentCommonDialog.Builder setHideClose(boolean hideClose) {
      this.hideClose = hideClose;
      return this;
    }
  }

  public static class DefaultDialogSkin implements IDialogSkin {

    @Override
    public int layoutId() {
      return R.layout.app_common_dialog;
    }

    @Override
    public int positiveButtonId() {
      return R.id.positiveButton;
    }

    @Override
    public int negativeButtonId() {
      return R.id.negativeButton;
    }

    @Override
    public int contentContainerId() {
      return R.id.content;
    }

    @Override
    public int titleViewId() {
      return R.id.title;
    }

    @Override
    public int messageViewId() {
      return R.id.message;
    }
  }
}
