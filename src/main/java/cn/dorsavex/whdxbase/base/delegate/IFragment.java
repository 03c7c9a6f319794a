package cn.dorsavex.whdxbase.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * class describe:Fragment的基础生命周期规范接口
 */

public interface IFragment {

    /**
     * 初始化View
     */
    View initView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                  @Nullable final Bundle savedInstanceState);

    /**
     * 是否使用EventBus 事件通信
     */
    boolean useEventBus();

    /**
     * 实例化Fragment数据
     */
    void initData(@Nullable Bundle savedInstanceState);
}
