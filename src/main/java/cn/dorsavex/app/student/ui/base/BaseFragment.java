/*
 * Base for the app's fragments, mirroring the activity helpers: mContext is held from onAttach to
 * onDetach, a progress dialog is created in onCreate and dismissed in onDestroy, and the fragment
 * offers activity launching, toasts, a network check and the invalid-token logout flow. Helpers
 * that call getContext, getActivity or getResources need the fragment to be attached.
 */
package cn.dorsavex.app.student.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.debug.DebugHelper;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.activity.custom.LoginActivity;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.platform.library.base.api.response.exception.ERROR;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class BaseFragment extends Fragment {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Non-null only between onAttach and onDetach.
     */
    public Context mContext;
    protected HProgress hProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getContext returns the host context here.
        hProgress = new HProgress(getContext());
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached to
        // a host.
        Intent intent = new Intent(getContext(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not stay on screen after the
        // fragment is gone.
        dismissDialog();
        super.onDestroy();
    }

    public boolean isNetValidation() {
        // Shows the net_unable toast and returns false when there is no connection.
        if (!NetUtils.isNetworkConnected(getActivity())) {
            BCToast.makeText(MyApplication.getInstance(), getResources().getString(R.string.net_unable));
            return false;
        }
        return true;
    }

    public boolean isValidationFailure(ApiException exception) {
        // Same logout flow as BaseActivity: on TOKEN_INVALID it clears user data, finishes all
        // tracked activities, then starts LoginActivity from this fragment and returns true.
        if (ERROR.TOKEN_INVALID.equals(exception.getCode())) {
            dismissDialog();
            //清除用户登陆信息以及相关数据
            DebugHelper.removeUserDataAndCacheWhenLogout();
            //退出所有的页面进入登陆页面
            ActivityManager.finishAll();
            openActivity(LoginActivity.class, null);
            BCToast.makeText(MyApplication.getInstance(), "您的账号在别处登录，请重新登录");
            return true;
        }
        return false;
    }

    public void showToast(String msg) {
        BCToast.showTopShortToast(MyApplication.getInstance(), msg);
    }

    public void showProgress() {
        // Recreated with the current context if the field was cleared; the dialog shows the
        // sys_loading text.
        if (hProgress == null) {
            hProgress = new HProgress(getContext());
        }
        if (hProgress != null) {
            hProgress.showWithStatus(getResources().getString(R.string.sys_loading));
        }
    }

    public void showProgress(String string) {
        if (hProgress == null) {
            hProgress = new HProgress(getContext());
        }
        hProgress.showWithStatus(string);
    }

    public void dismissDialog() {
        if (hProgress != null) {
            hProgress.dismiss();
        }
    }
}
