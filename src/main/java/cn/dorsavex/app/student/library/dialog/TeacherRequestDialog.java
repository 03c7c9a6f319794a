/*
 * Builds an AppCompat AlertDialog around an inflated layout with a title, a scrollable message and
 * one button, all set up in the constructor so setters work before show(). The button only calls
 * the OnOk callback, if one is set; it does not dismiss the dialog itself.
 */
package cn.dorsavex.app.student.library.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.dorsavex.app.student.library.R;

public class TeacherRequestDialog {

  public TextView getTv_msg() {
    return tv_msg;
  }

  public void setTv_msg(String msg) {
    this.tv_msg.setText(msg);
  }

  private TextView tv_msg;
  private AlertDialog mDialog;
  private TextView mTextView,tv_bu;
  private OnOk onOk;

  public TeacherRequestDialog(Context context) {

    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_teacher_tequest, null);
    mTextView = (TextView) view.findViewById(R.id.title);
    tv_msg = (TextView) view.findViewById(R.id.tv_msg);
    // Lets message text longer than the view scroll within it.
    tv_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
    tv_bu = (TextView) view.findViewById(R.id.tv_bu);
    builder.setCancelable(true);
    tv_bu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With no callback set, tapping the button does nothing and the dialog stays open.
        if(onOk != null)
          onOk.onClick();
      }
    });

    builder.setView(view);
    mDialog = builder.create();//获取dialog
  }

  /**
   * Overrides the cancelable true given to the builder.
   */
  public void setCancelable(boolean b){
     mDialog.setCancelable(b);
  }

  public void setText(String s){
    mTextView.setText(s);
  }

  public void setText(int res){
    mTextView.setText(res);
  }

  public void show(){
    mDialog.show();
  }

  public void dismiss(){
    mDialog.dismiss();
  }

  public void setOnOk(OnOk onOk){
    this.onOk  = onOk;
  }

  public interface  OnOk{
    void onClick();
  }

}
