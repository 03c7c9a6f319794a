/*
 * Version-update dialog that shows a title, a scrollable message, an update button and an optional
 * close icon. Each exit (button, close icon, back key) dismisses the dialog and then notifies the
 * ClickListener if one is set. initView copies the title, message and close flag into the views
 * once. The setters therefore have to be called before the view is created, because later calls do
 * not change what is shown. Butter Knife binds the views in initView and releases them in
 * onDestroyView.
 */
package cn.dorsavex.app.student.ui.view;

import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.dialog.BaseDialog;

/**
 * 新版弹窗
 */
public class NewUpdateDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    Unbinder unbinder;
    String mTitle;
    String mMsg;
    /**
     * Defaults to false, so the close icon stays hidden unless setCloseVisible(true) is called
     * before the view is built.
     */
    boolean closeVisible;
    ClickListener mClickListener;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public ClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_new_version;
    }

    @Override
    protected void initView(View view) {
        // The @BindView fields are null until this bind, so it has to come before the setText
        // calls below.
        unbinder = ButterKnife.bind(this, view);
        tvUpdateTitleNum.setText(mTitle);
        // ScrollingMovementMethod lets a long message scroll inside its TextView.
        tvUpdateMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvUpdateMsg.setText(mMsg);
        ivUpdateClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);

        setOutCancel(false);
        // Registering the dialog's key listener lets onKey below handle the back key.
        getDialog().setOnKeyListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_update_version, R.id.iv_update_close})
    public void onViewClicked(View view) {
        // In both cases the dialog is dismissed before the listener runs, so the callback happens
        // with the dialog already closing.
        switch (view.getId()) {
            case R.id.iv_update_close:
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onCloseClick();
                }
                break;
            case R.id.btn_update_version:
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onOkClick();
                }
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // This fires only when a listener is set, and only on ACTION_DOWN, so a single back press
        // produces one callback rather than two. With no listener the method returns false, and
        // the default back handling applies.
        if (mClickListener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismiss();
            mClickListener.onBackCLick();
            return true;
        }
        return false;
    }

    /**
     * The three callbacks correspond to the update button, the close icon and the back key.
     */
    public interface ClickListener {
        void onOkClick();

        void onCloseClick();

        void onBackCLick();
    }

    @BindView(R.id.iv_update_close)
    ImageView ivUpdateClose;
    @BindView(R.id.tv_update_title_num)
    TextView tvUpdateTitleNum;
    @BindView(R.id.tv_update_msg)
    TextView tvUpdateMsg;

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
    }

    @BindView(R.id.btn_update_version)
    Button btnUpdateVersion;

}
