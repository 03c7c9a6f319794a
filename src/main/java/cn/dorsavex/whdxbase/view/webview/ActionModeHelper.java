/*
 * Single-method hook that receives an ActionMode and returns the one to use.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.view.ActionMode;

public interface ActionModeHelper {
    public ActionMode handleActionMode(ActionMode mode);
}
