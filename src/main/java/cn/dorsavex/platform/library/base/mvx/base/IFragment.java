package cn.dorsavex.platform.library.base.mvx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment扩展
 */
public interface IFragment {

    /**
     * 初始化View
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化
     *
     * @param savedInstanceState 可以在这里请求数据
     */
    void initData(@Nullable Bundle savedInstanceState);

    /**
     * 是否使用EventBus
     */
    boolean useEventBus();

}
