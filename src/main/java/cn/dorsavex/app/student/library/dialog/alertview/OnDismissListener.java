package cn.dorsavex.app.student.library.dialog.alertview;

/** Called with the {@link AlertView} once it has been closed (after any item click). */
public interface OnDismissListener {
    void onDismiss(Object o);
}
