/*
 * Forwards a dialog's cancel event to a DialogFragment reached only through a weak reference, so
 * the listener the dialog keeps does not keep the fragment alive; once the fragment is collected,
 * cancel events are silently ignored.
 */
package cn.dorsavex.platform.library.widget.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * <pre>
 *     desc   : 包装 OnCancelListener 防止内存泄露
 * </pre>
 */
public class WrapDialogCancelListener implements DialogInterface.OnCancelListener {
    private WeakReference<DialogFragment> dialogFragmentWeakReference;

    public WrapDialogCancelListener(DialogFragment dialogFragment) {
        dialogFragmentWeakReference = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (dialogFragmentWeakReference.get() != null) {
            dialogFragmentWeakReference.get().onCancel(dialog);
        }
    }
}
