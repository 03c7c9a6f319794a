package cn.dorsavex.whdxbase.view.webview;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 空actionMode帮助类
 */

public class EmptyActionModeHelper  implements ActionModeHelper {

    private boolean showCopy;

    EmptyActionModeHelper() {
    }

    public boolean isShowCopy() {
        return showCopy;
    }

    public void setShowCopy(boolean showCopy) {
        this.showCopy = showCopy;
    }

    @Override
    public ActionMode handleActionMode(ActionMode mode) {
        Menu menu = mode.getMenu();
        if (showCopy) {
            // Iterates from the end so each removal does not shift the items not yet visited.
            for (int i = menu.size() - 1; i >= 0; i--) {
                MenuItem item = menu.getItem(i);
                // Matches by exact title text, so any item titled otherwise is removed.
                if (!"复制".contentEquals(item.getTitle()) && !"全选".contentEquals(item.getTitle())) {
                    menu.removeItem(item.getItemId());
                }
            }
        } else {
            // With copy hidden, the menu is emptied completely.
            menu.clear();
        }
        return mode;
    }

}
