/*
 * Base fragment on LazyFragment that gives fragments the same helpers as the base activity: a
 * shared HProgress, top toasts, a network check and logout when the token is invalid. openActivity
 * and the progress methods use the context inherited from LazyFragment. The logout here clears
 * preferences and local base info directly, and it keeps one visitTimes value afterwards.
 */
package cn.dorsavex.app.student.ui.base;

import android.content.Intent;
import android.os.Bundle;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.whdxbase.fragment.LazyFragment;

public class BaseLazyFragment extends LazyFragment {

    /**
     * Built in onCreate and rebuilt on demand by showProgress if it is null.
     */
    public HProgress hProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hProgress = new HProgress(getContext());
    }

    /**
     * 跳转页面
     *
     * @param pClass Activity类
     * @param pBundle 数据
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle){
        // Does nothing while the fragment is not attached, so calls made after detaching are
        // skipped without any error.
        if (isAdded()){
            Intent intent = new Intent(context, pClass);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            startActivity(intent);
        }
    }

    /**
     * 判断网络
     *
     * @return Boolean
     */
    public boolean isNetValidation(){
        if(!NetUtils.isNetworkConnected(getApplicationContext())){
            BCToast.makeText(MyApplication.getInstance(), getResources().getString(R.string.net_unable));
            return false;
        }
        return true;
    }

    /**
     * 是否在别处登录
     *
     * @return Boolean
     */
    public boolean isValidationFailure(ApiException e){
        // Unlike the activity version, the dialog is closed only when the token is invalid; other
        // errors leave it showing.
        if (ERROR.TOKEN_INVALID.equals(e.getCode())){
            dismissDialog();
            // Clears every stored preference, then writes visitTimes back as 1, so that single
            // value survives logout.
            SPUtil.clear(getApplicationContext());
            SPUtil.putAndApply(getApplicationContext(), "visitTimes", 1);
            // Deletes the stored student base info before every activity is finished and the login
            // screen opens.
            StudentDaoHelper.getInstance().deleteBaseInfo();
            ActivityManager.finishAll();
            openActivity(LoginActivity.class,null);
            BCToast.makeText(MyApplication.getInstance(), "您的账号在别处登录，请重新登录");
            return true;
        }
        return false;
    }

    /**
     * 展示Toast
     *
     * @param msg toast
     */
    public void showToast(String msg) {
        BCToast.showTopShortToast(MyApplication.getInstance(), msg);
    }

    /**
     * 展示进度条
     */
    public void showProgress() {
        if (null == hProgress) {
            hProgress = new HProgress(context);
        }
        // Uses the same default loading text as the activity version.
        hProgress.showWithStatus(getResources().getString(R.string.sys_loading));
    }

    /**
     * 展示进度条
     * @param statusMsg 提示信息
     */
    public void showProgress(String statusMsg) {
        if (null == hProgress) {
            hProgress = new HProgress(context);
        }
        hProgress.showWithStatus(statusMsg);
    }

    /**
     * 取消Dialog
     */
    public void dismissDialog() {
        if (null != hProgress) {
            hProgress.dismiss();
        }
    }
}
