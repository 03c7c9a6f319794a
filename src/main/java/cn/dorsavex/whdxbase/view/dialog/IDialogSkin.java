package cn.dorsavex.whdxbase.view.dialog;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * describe: 定义 dialog 布局方案
 * 在 {@link BCCommonDialog.Builder} 中，如果用户没有指定皮肤，内部将会指定 {@link DefaultDialogSkin} 作为默认皮肤。
 * 当然，用户也可以通过 {@link BCCommonDialog.Builder#setDialogSkin(IDialogSkin)} 指定自定义皮肤。
 */
public interface IDialogSkin {

    /**
     * TEXT_VIEW and IMAGE_VIEW are the only values ViewType allows. Its retention is SOURCE, so
     * the check happens at build time, not at run time.
     */
    int TEXT_VIEW = 0;

    int IMAGE_VIEW = 1;

    /**
     * Dialog 中图片的样式
     * 目前只定义文字风格和图片风格，如果需要添加别的风格，在这里添加就行。
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TEXT_VIEW, IMAGE_VIEW})
    @interface ViewType {
    }

    /**
     * 方便用户自定义图片
     */
    class ViewAndType {
        @ViewType
        int viewType;
        /**
         * The view that viewType describes.
         */
        int viewId;
    }
    /**
     * 提供 layout id
     *
     * @return layout id
     */
    @LayoutRes @NonNull
    int layoutId();

    /**
     * 提供积极按钮的 view id
     *
     * @return view id
     */
    @IdRes
    int positiveButtonId();

    /**
     * 提供消极按钮的 view id
     *
     * @return view id
     */
    @IdRes int negativeButtonId();

    /**
     * 提供显示用户自定义 view 的容器 view id
     *
     * @return view id
     */
    @IdRes int contentContainerId();

    /**
     * 提供显示标题的 view id
     *
     * @return view id
     */
    @IdRes int titleViewId();

    /**
     * 提供显示消息的 view id
     *
     * @return view id
     */
    @IdRes int messageViewId();

}
