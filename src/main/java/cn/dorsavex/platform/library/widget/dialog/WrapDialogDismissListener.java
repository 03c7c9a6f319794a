/*
 * Forwards a dialog's dismiss event to a DialogFragment reached only through a weak reference, so
 * the listener the dialog keeps does not keep the fragment alive; once the fragment is collected,
 * dismiss events are silently ignored.
 */
package cn.dorsavex.platform.library.widget.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * <pre>
 *     desc   : 包装 OnDismissListener 防止内存泄露
 * </pre>
 */
public class WrapDialogDismissListener implements DialogInterface.OnDismissListener {
    private WeakReference<DialogFragment> dialogFragmentWeakReference;

    public WrapDialogDismissListener(DialogFragment dialogFragment) {
        dialogFragmentWeakReference = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialogFragmentWeakReference.get() != null) {
            dialogFragmentWeakReference.get().onDismiss(dialog);
        }
    }
}
