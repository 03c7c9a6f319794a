/*
 * A Fragment base class: it creates fragments by reflection with arguments attached, registers
 * with EventBus in onCreate and unregisters in onDestroy. It builds its view through the
 * subclass's initView and calls initData from onActivityCreated, which runs after the view exists.
 * Its finish helpers act on the host activity. Loading methods are no-ops unless overridden.
 */
package cn.dorsavex.platform.library.base.mvx.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dorsavex.platform.library.util.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Fragment基类
 * <p>
 * 对{@link Fragment#onCreate(Bundle)}复写
 * 1. 注册EventBus事件
 * <p>
 * 对{@link Fragment#onDestroy()}复写
 * 1. 注销EventBus事件
 */
public abstract class BaseFragment extends Fragment implements IFragment, ViewAction {

    /**
     * Uses the runtime subclass name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * 初始化Fragment实例
     *
     * @param fragmentClass 需要跳转的fragment
     * @param argsBundle    参数Bundle
     * @return Fragment
     */
    public static <T extends Fragment> Fragment newInstance(Class<T> fragmentClass, Bundle argsBundle) {
        Fragment fragment;
        try {
            // Requires a public no-argument constructor. Any reflection failure is rethrown as an
            // unchecked exception.
            fragment = fragmentClass.getConstructor().newInstance();
            // Arguments are set before the fragment is returned, so they are in place before it is
            // attached.
            fragment.setArguments(argsBundle);
        } catch (Exception e) {
            // Wraps reflection failures such as a missing or non-public constructor, keeping the
            // class name and the cause.
            throw new RuntimeException("Unable to instantiate fragment " + fragmentClass.getName(), e);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            // useEventBus is also read in onDestroy and must return the same value both times, so
            // that unregister matches register.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from the subclass's initView; a null return means the fragment has no
        // view.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initData runs after onCreateView and onViewCreated, so views built in initView already
        // exist.
        super.onActivityCreated(savedInstanceState);
        // 数据初始化操作
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps events flowing while only the
        // view is torn down.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void finishActivity() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        requireActivity().finish();
    }

    @Override
    public void finishActivityWithResultOk() {
        // The host activity's result is set before it finishes.
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    /**
     * No-op; subclasses provide the loading UI.
     */
    @Override
    public void showLoading() {

    }

    /**
     * No-op; the message is ignored unless overridden.
     */
    @Override
    public void showLoading(String message) {

    }

    /**
     * No-op, matching the showLoading defaults.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 是否使用EventBus
     */
    @Override
    public boolean useEventBus() {
        // Default is true, so every subclass registers unless it overrides this.
        return true;
    }

}
