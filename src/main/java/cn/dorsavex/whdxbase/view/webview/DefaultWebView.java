/*
 * WebView that passes each action mode started on it through a replaceable ActionModeHelper. By
 * default that helper is a view-owned EmptyActionModeHelper, which clears the menu unless
 * showCopyAction(true) makes it keep copy and select-all. setActionModeHelper installs another
 * helper, and passing null restores the default with its show-copy setting intact.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebView;

/**
 * 默认WebView：默认没有文字操作，可通过showCopyAction显示复制、全选
 */

class DefaultWebView extends WebView {

    /**
     * Kept in its own field so that a null reset and showCopyAction still reach this instance
     * while another helper is installed.
     */
    private EmptyActionModeHelper mEmptyActionModeHelper = new EmptyActionModeHelper();

    protected ActionModeHelper mActionModeHelper = mEmptyActionModeHelper;

    public DefaultWebView(Context context) {
        this(context, null);
    }

    public DefaultWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionModeHelper(ActionModeHelper actionModeHelper) {
        if (actionModeHelper == null) {
            mActionModeHelper = mEmptyActionModeHelper;
        } else {
            mActionModeHelper = actionModeHelper;
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // super can return null when no mode starts; the helper is consulted only for a real mode.
        ActionMode actionMode = super.startActionMode(callback);
        if (actionMode != null) {
            actionMode = mActionModeHelper.handleActionMode(actionMode);
        }
        return actionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // Same handling for the overload that also takes a mode type.
        ActionMode actionMode = super.startActionMode(callback, type);
        if (actionMode != null) {
            actionMode = mActionModeHelper.handleActionMode(actionMode);
        }
        return actionMode;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * Affects only the default helper, so it has no visible effect while a different helper is
     * installed.
     */
    public void showCopyAction(boolean show) {
        if (mEmptyActionModeHelper != null) {
            mEmptyActionModeHelper.setShowCopy(show);
        }
    }
}
