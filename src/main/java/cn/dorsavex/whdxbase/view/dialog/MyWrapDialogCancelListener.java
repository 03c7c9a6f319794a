/*
 * Cancel listener that holds its DialogFragment only weakly, so the dialog does not keep the
 * fragment alive. Each cancel is forwarded to the fragment's onCancel while the fragment exists
 * and is ignored after that.
 */
package cn.dorsavex.whdxbase.view.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * describe: 弱引用取消Listener
 */

public class MyWrapDialogCancelListener implements DialogInterface.OnCancelListener {
    private WeakReference<DialogFragment> dialogFragmentWeakReference;

    public MyWrapDialogCancelListener(DialogFragment dialogFragment) {
        dialogFragmentWeakReference = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != (dialogFragmentWeakReference.get())) {
            dialogFragmentWeakReference.get().onCancel(dialog);
        }
    }
}
