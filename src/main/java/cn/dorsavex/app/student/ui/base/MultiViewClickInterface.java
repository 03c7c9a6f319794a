/*
 * Callback that reports a clicked view together with its type, position, parent position, id and
 * content.
 */
package cn.dorsavex.app.student.ui.base;

import android.view.View;

public interface MultiViewClickInterface {
    void clickItemView(View v, int type, int position, int parentPosition, String id, String content);
}
