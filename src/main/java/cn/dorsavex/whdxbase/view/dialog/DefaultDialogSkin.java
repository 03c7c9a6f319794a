/*
 * Default skin returning the shared common dialog layout and its view ids. BCCommonDialog.Builder
 * falls back to it when no skin is set, and initView looks up each returned id.
 */
package cn.dorsavex.whdxbase.view.dialog;

import cn.dorsavex.whdxbase.view.R;

/**
 * describe: 默认皮肤
 */

public class DefaultDialogSkin implements IDialogSkin{

    @Override
    public int layoutId() {
        return R.layout.public_common_dialog;
    }

    @Override
    public int positiveButtonId() {
        return R.id.positiveButton;
    }

    @Override
    public int negativeButtonId() {
        return R.id.negativeButton;
    }

    @Override
    public int contentContainerId() {
        return R.id.content;
    }

    @Override
    public int titleViewId() {
        return R.id.title;
    }

    @Override
    public int messageViewId() {
        return R.id.message;
    }
}
