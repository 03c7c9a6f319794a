package cn.dorsavex.platform.library.base.mvx.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Activity扩展
 */
public interface IActivity {

    /**
     * 布局
     */
    void setContentView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化
     */
    void initData(@Nullable Bundle savedInstanceState);

    /**
     * 是否使用EventBus
     */
    boolean useEventBus();

    /**
     * 保持系统字体的大小不受手机影响
     */
    boolean keepNormalFontSize();

}
