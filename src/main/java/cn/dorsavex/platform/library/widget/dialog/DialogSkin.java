package cn.dorsavex.platform.library.widget.dialog;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * <pre>
 *     desc   : 自定义样式提供=》通用dialog提供把控件id告诉builder，这样才知道如何数据填充
 * </pre>
 */
public interface DialogSkin {

    /**
     * 布局 id
     */
    @LayoutRes
    @NonNull
    int layoutId();

    /**
     * 标题 id
     */
    @IdRes
    int titleViewId();

    /**
     * 消息 id
     */
    @IdRes
    int messageViewId();

    /**
     * 确定按钮 id
     */
    @IdRes
    int positiveButtonId();

    /**
     * 否定按钮 id
     */
    @IdRes
    int negativeButtonId();

    /**
     * 内容容器 id
     */
    @IdRes
    int contentContainerId();

}
