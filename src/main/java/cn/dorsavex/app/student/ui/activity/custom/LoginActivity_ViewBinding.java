/*
 * Binds LoginActivity's nine view fields and sends taps on the login button, register link,
 * forgot-password link and password toggle to its one onClick, which switches on the view id.
 * Every lookup is required, so construction must follow setContentView. unbind nulls all nine
 * fields, detaches the four listeners and throws if called again.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks this to refuse a repeat call.
     */
    private LoginActivity target;
    /**
     * Refs are kept only for the four click targets, so unbind can remove their listeners; views
     * with no listener need no ref.
     */
    private View btnLoginViewRef;
    private View textLoginRegisterViewRef;
    private View textLoginForgetpasswordViewRef;
    private View imSwitchPassViewRef;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity) {
        // Uses the window's decor view as the root for every id lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType finds and casts in one step, and fails with the field name if the
        // id is missing or the type is wrong. It is used for views that have no click method.
        target.editLoginName = Utils.findRequiredViewAsType(source, R.id.edit_login_name, "field 'editLoginName'", XEditText.class);
        target.editLoginPassword = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'editLoginPassword'", XEditText.class);
        // For clickable views, the view is found first and then cast for the field. The same
        // instance gets the listener, so the field and the ref point to one view.
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.btnLoginViewRef = view;
        // Quick repeat taps are dropped by the debouncing listener before they reach
        // LoginActivity.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_login_register, "field 'textLoginRegister' and method 'onClick'");
        target.textLoginRegister = Utils.castView(view, R.id.text_login_register, "field 'textLoginRegister'", TextView.class);
        this.textLoginRegisterViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_login_forgetpassword, "field 'textLoginForgetpassword' and method 'onClick'");
        target.textLoginForgetpassword = Utils.castView(view, R.id.text_login_forgetpassword, "field 'textLoginForgetpassword'", TextView.class);
        this.textLoginForgetpasswordViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_switch_pass, "field 'imSwitchPass' and method 'onClick'");
        target.imSwitchPass = Utils.castView(view, R.id.im_switch_pass, "field 'imSwitchPass'", ImageView.class);
        this.imSwitchPassViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
        // No listener is attached here; LoginActivity.onCreate sets this view's click handler
        // itself.
        target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        // A local copy lets target be nulled before the activity's fields are cleared.
        LoginActivity loginActivity = this.target;
        if (loginActivity != null) {
            this.target = null;
            loginActivity.editLoginName = null;
            loginActivity.editLoginPassword = null;
            loginActivity.btnLogin = null;
            loginActivity.textLoginRegister = null;
            loginActivity.textLoginForgetpassword = null;
            loginActivity.imSwitchPass = null;
            loginActivity.content = null;
            loginActivity.cb_agreement = null;
            loginActivity.tv_user_agreement = null;
            // Listeners are removed before the refs are dropped, so the views stop calling into
            // the activity.
            this.btnLoginViewRef.setOnClickListener(null);
            this.btnLoginViewRef = null;
            this.textLoginRegisterViewRef.setOnClickListener(null);
            this.textLoginRegisterViewRef = null;
            this.textLoginForgetpasswordViewRef.setOnClickListener(null);
            this.textLoginForgetpasswordViewRef = null;
            this.imSwitchPassViewRef.setOnClickListener(null);
            this.imSwitchPassViewRef = null;
            return;
        }
        // Reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
