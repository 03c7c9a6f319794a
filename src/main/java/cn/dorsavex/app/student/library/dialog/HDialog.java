package cn.dorsavex.app.student.library.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.dorsavex.app.student.library.R;
import cn.dorsavex.app.student.library.dialog.alertview.AlertView;
import cn.dorsavex.app.student.library.dialog.alertview.OnDismissListener;
import cn.dorsavex.app.student.library.dialog.alertview.OnItemClickListener;

/**
 * 区别于HProgress
 * 用于普通提示
 * <p/>
 * 通常如果传空的negativeStr 和 positiveStr 的时候，将不显示其按钮
 */
public class HDialog {

  /**
   * Only the most recently shown dialog is kept here; dismiss, isShowing and setOnDismissListener
   * act on that one alone.
   */
  private Context context;
  private AlertView alertView;
  /**
   * Used only by the five-argument showDialog overload; null when the one-argument constructor was
   * used.
   */
  private OnDismissListener onDismissListener;

  public HDialog(Context context, OnDismissListener dismiss) {
    this.context = context;
    this.onDismissListener = dismiss;
  }

  public HDialog(Context context) {
    this.context = context;
  }

  /**
   * 简单的提示
   *
   * @param info 提示的信息
   */
  public void showDialog(String info) {
    // The title text is fixed and there is one OK button with no click listener.
    alertView = new AlertView("提示", info, null,
        new String[] { context.getString(R.string.h_ok) }, null, context, AlertView.Style.Alert,
        null);
    alertView.show();
  }

  /**
   * @param title          标题
   * @param message        提示信息
   * @param negativeButton 底部取消按钮显示的内容,传空时不显示其按钮
   * @param positiveButton 底部确认按钮显示的内容,传空时不显示其按钮
   * @param itemOnClick    底部确认按钮点击事件
   */
  public void showDialog(String title, String message, String negativeButton,
      String[] positiveButton, OnItemClickListener itemOnClick) {
    // Not cancelable, so the user must press a button. The dismiss listener is the one given to
    // the constructor and may be null.
    alertView =
        new AlertView(title, message, negativeButton, positiveButton, null, context,
            AlertView.Style.Alert, itemOnClick).setCancelable(false)
            .setOnDismissListener(onDismissListener);
    alertView.show();
  }

  /**
   * @param title          标题
   * @param message        提示信息
   * @param negativeButton 底部取消按钮显示的内容,传空时不显示其按钮
   * @param positiveButton 底部确认按钮显示的内容,传空时不显示其按钮
   * @param itemOnClick    底部确认按钮点击事件
   * @param dismiss        消失事件回调
   */
  public void showDialog(String title, String message, String negativeButton,
      String[] positiveButton, OnItemClickListener itemOnClick, OnDismissListener dismiss) {
    // Unlike the five-argument overload, this one is cancelable and uses the listener passed here
    // instead of the constructor's.
    alertView =
        new AlertView(title, message, negativeButton, positiveButton, null, context,
            AlertView.Style.Alert, itemOnClick).setCancelable(true).setOnDismissListener(dismiss);
    alertView.setOnDismissListener(dismiss);
    alertView.show();
  }

  /**
   * 简短的模态对话框
   *
   * @param title          弹框的标题
   * @param message        弹框的提示信息
   * @param positiveButton 底部按钮显示的内容,传空时不显示其按钮
   * @param itemOnClicker  底部按钮点击事件
   */
  public void showDialogSimple(String title, String message, String[] positiveButton,
      OnItemClickListener itemOnClicker) {
    alertView =
        new AlertView(title, message, null, positiveButton, null, context, AlertView.Style.Alert,
            itemOnClicker);
    alertView.show();
  }

  /**
   * 简短的模态对话框
   *
   * @param title          弹框的标题
   * @param message        弹框的提示信息
   * @param positiveButton 底部按钮显示的内容,传空时不显示其按钮
   * @param itemOnClicker  底部按钮点击事件
   * @param dismiss        消失事件回调
   */
  public void showDialogSimple(String title, String message, String[] positiveButton,
      OnItemClickListener itemOnClicker, OnDismissListener dismiss) {
    alertView =
        new AlertView(title, message, null, positiveButton, null, context, AlertView.Style.Alert,
            itemOnClicker);
    alertView.setOnDismissListener(dismiss);
    alertView.show();
  }

  /**
   * 展示多个按钮
   *
   * @param positiveButton  底部按钮显示的内容,传空时不显示其按钮
   * @param destructiveButton 底部按钮显示的内容,传空时不显示其按钮
   * @param itemOnClick     底部按钮点击事件
   */
  public void showDialogMore(String[] positiveButton, String[] destructiveButton,
      OnItemClickListener itemOnClick) {
    // No title, message or cancel button; only the two button arrays are shown.
    alertView = new AlertView(null, null, null, positiveButton, destructiveButton, context,
        AlertView.Style.Alert, itemOnClick);
    alertView.show();
  }

  /**
   * 参数模型Style.ActionSheet,消息提示
   * <p>
   * 弹出底部列表框
   *
   * @param title             底部列表框的标题
   * @param negativeButton    底部取消按钮显示的内容,传空时不显示其按钮
   * @param otherButtonTitles 底部可选按钮显示的内容,传空时不显示
   * @param itemOnclick       底部按钮点击事件
   */
  public void showDialogBottomButton(String title, String negativeButton,
      String[] otherButtonTitles, String[] destructiveButtonTitles, OnItemClickListener itemOnclick) {
    alertView =
        new AlertView(title, null, negativeButton, otherButtonTitles, destructiveButtonTitles, context,
            AlertView.Style.ActionSheet, itemOnclick);
    alertView.show();
  }

  public void showDialogBottomButton(String title, String negativeButton,
      String[] otherButtonTitles, String[] destructiveButtonTitles, OnItemClickListener itemOnclick, OnDismissListener dismiss) {
    alertView =
            new AlertView(title, null, negativeButton, otherButtonTitles, destructiveButtonTitles, context,
                    AlertView.Style.ActionSheet, itemOnclick);
    alertView.setOnDismissListener(dismiss);
    alertView.show();
  }

  /**
   * 参数模型Style.ActionSheet
   * <p>
   * 弹出底部自定义框,可取消
   *
   * @param title           底部的标题
   * @param message         底部显示内容
   * @param negativeButton  底部取消按钮显示的内容,传空时不显示其按钮
   * @param itemOnClicker   底部按钮点击事件
   */
  public void showDialogBottomContent(String title, String message, String negativeButton,
      OnItemClickListener itemOnClicker) {
    alertView =
        new AlertView(title, message, negativeButton, null, null, context,
            AlertView.Style.ActionSheet, itemOnClicker).setCancelable(true);
    alertView.show();
  }

  /**
   * 参数模型Style.ActionSheet
   *
   * @param title             底部的标题
   * @param negativeButton    底部取消按钮显示的内容,传空时不显示其按钮
   * @param otherButtonTitles 底部可选按钮显示的内容,传空时不显示
   * @param itemOnClicker     底部按钮点击事件
   */
  public void showDialogBottomPhoto(String title, String negativeButton,
      String[] otherButtonTitles, OnItemClickListener itemOnClicker) {
    // The options go into the destructive-button slot, not the other-button slot.
    alertView =
        new AlertView(title, null, negativeButton, null, otherButtonTitles, context,
            AlertView.Style.ActionSheet, itemOnClicker);
    alertView.show();
  }

  /**
   * @param title          标题
   * @param message        提示信息
   * @param negativeButton 底部取消按钮显示的内容,传空时不显示其按钮
   * @param destructiveButton 底部确认按钮显示的内容,传空时不显示其按钮
   * @param itemOnClick    底部确认按钮点击事件
   */
  public void showDialogInput(String title, String message, String negativeButton,
      String[] destructiveButton, OnItemClickListener itemOnClick) {
    // Kept local and not stored in alertView, so dismiss(), isShowing() and setOnDismissListener()
    // never reach this input dialog.
    final AlertView mAlertViewExt =
        new AlertView(title, message, negativeButton, null, destructiveButton, context,
            AlertView.Style.Alert, itemOnClick);
    final InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    //设置输入框的属性
    ViewGroup extView =
        (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alertext_form, null);
    final EditText etName = (EditText) extView.findViewById(R.id.etName);
    etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        boolean isOpen = imm.isActive();
        // The dialog is lifted by 120 only while the input method is active and the field has
        // focus; otherwise the margin returns to 0.
        mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
        System.out.println(isOpen);
      }
    });
    mAlertViewExt.addExtView(extView);
    mAlertViewExt.show();
  }

  /**
   * alertView is null until some show method has run, so calling this first throws
   * NullPointerException. A null listener is ignored.
   */
  public void setOnDismissListener(OnDismissListener onDismissListener) {
    if (onDismissListener != null) {
      alertView.setOnDismissListener(onDismissListener);
    }
  }

  /**
   * Does nothing if no dialog was shown yet or the last one is already hidden.
   */
  public void dismiss() {
    if (alertView != null && alertView.isShowing()) {
      alertView.dismiss();
    }
  }

  public boolean isShowing() {
    if (alertView != null) {
      return alertView.isShowing();
    } else {
      return false;
    }
  }

  public AlertView getAlertView() {
    return alertView;
  }

  public void setAlertView(AlertView alertView) {
    this.alertView = alertView;
  }
}
