/*
 * Dismiss listener that holds its DialogFragment only through a weak reference, so the dialog does
 * not keep the fragment from being collected. Each dismiss is forwarded to the fragment's
 * onDismiss while the fragment exists and is ignored after that.
 */
package cn.dorsavex.whdxbase.view.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有 DialogFragment 的 OnDismissListener
 */

public class MyWrapDialogDismissListener implements DialogInterface.OnDismissListener {

    private WeakReference<DialogFragment> dialogFragmentWeakReference;

    public MyWrapDialogDismissListener(DialogFragment dialogFragment) {
        dialogFragmentWeakReference = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != (dialogFragmentWeakReference.get())) {
            dialogFragmentWeakReference.get().onDismiss(dialog);
        }
    }

}
