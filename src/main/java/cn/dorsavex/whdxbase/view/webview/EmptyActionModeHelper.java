/*
 * Trims a text-selection menu. With showCopy false, which is the initial state, every item is
 * removed; with showCopy true, only items recognised as copy or select-all are kept.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.content.res.Resources;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 空actionMode帮助类
 */

public class EmptyActionModeHelper  implements ActionModeHelper {

    /**
     * Starts false, so menus are emptied until setShowCopy(true) is called.
     */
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
            // Iterates from the end so that removing an item does not shift the indices still to
            // be visited. For [share, copy, search], index 2 and then index 0 are removed, leaving
            // copy.
            for (int i = menu.size() - 1; i >= 0; i--) {
                MenuItem item = menu.getItem(i);
                // Keeps only the copy and select-all items, matched by id or localized title.
                if (!isCopyOrSelectAll(item)) {
                    menu.removeItem(item.getItemId());
                }
            }
        } else {
            menu.clear();
        }
        return mode;
    }

    /**
     * Matches the framework copy and select-all ids first, then the title against fixed literals
     * and the system's localized strings, which covers items that carry other ids. An item with a
     * null title is not kept.
     */
    private static boolean isCopyOrSelectAll(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.copy || id == android.R.id.selectAll) {
            return true;
        }
        CharSequence title = item.getTitle();
        if (title == null) {
            return false;
        }
        // Resources.getSystem() exposes only framework resources, so the localized titles follow
        // the system language.
        Resources res = Resources.getSystem();
        return "复制".contentEquals(title) || "全选".contentEquals(title)
                || res.getString(android.R.string.copy).contentEquals(title)
                || res.getString(android.R.string.selectAll).contentEquals(title);
    }

}
