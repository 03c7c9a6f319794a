package cn.dorsavex.app.student.library.dialog.alertview;

/**
 * Button taps of an {@link AlertView}: o is the AlertView, position is the button's index in the
 * order the buttons were given, or {@link AlertView#CANCELPOSITION} (-1) for the cancel button.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
