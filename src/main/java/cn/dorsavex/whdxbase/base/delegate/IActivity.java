package cn.dorsavex.whdxbase.base.delegate;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * class describe:Activity的基础生命周期规范接口
 */

public interface IActivity {

    /**
     * activity 的初始化view
     */
    int initView(@Nullable Bundle savedInstanceState);

    /**
     * 是否使用EventBus 事件通信
     */
    boolean useEventBus();

    /**
     * activity的数据初始化回调
     */
    void initData(@Nullable Bundle savedInstanceState);
}
