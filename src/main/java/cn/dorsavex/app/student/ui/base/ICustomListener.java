package cn.dorsavex.app.student.ui.base;

/**
 * Click callback of the expandable holiday lists: what was clicked (a type or position chosen by
 * the adapter) in which group and child.
 */
public interface ICustomListener {
    void onCustomListener(int type, int groupPosition, int childPosition);
}
