/*
 * Shows a progress HUD only after a request has lasted 500 ms, and once shown keeps it up for at
 * least 500 ms, so brief work causes no flicker. show() posts mDelayedShow on a Handler; dismiss()
 * cancels it if still pending, hides at once when nothing was shown (mStartTime == -1), or else
 * posts mDelayedHide for the rest of the minimum time. The Handler is created with the
 * constructing thread's Looper, so calls should come from that thread. The info, success, error
 * and progress-bar methods show their HUDs at once and skip this timing.
 */
package cn.dorsavex.app.student.library.dialog;

import android.content.Context;
import android.os.Handler;

import com.bigkoo.svprogresshud.SVProgressHUD;

public class HProgress {
    
    private static final int MIN_SHOW_TIME = 500; // ms
    private static final int MIN_DELAY = 500; // ms
    private SVProgressHUD noticeDialog;
    private SVProgressHUD progressDialog;
    private final ShowDialogRunnable mDelayedShow = new ShowDialogRunnable();
    private long mStartTime = -1;
    private boolean mPostedHide = false;
    private final Runnable mDelayedHide = new Runnable() {
        @Override
        public void run() {
            mPostedHide = false;
            mStartTime = -1;
            dismissDialog();
        }
    };
    private boolean mPostedShow = false;
    private boolean mDismissed = false;
    private Handler mHandler = new Handler();
    private boolean isShowing = false;

    private Context context;

    public HProgress(Context context) {
        this.context = context;
    }
    
    public void show() {
        mStartTime = -1;
        mDismissed = false;
        // Cancels a deferred hide left by an earlier dismiss() so it cannot close the HUD this
        // call is about to show.
        mHandler.removeCallbacks(mDelayedHide);
        mPostedHide = false;
        // Repeated show() calls while a show is pending post only one delayed runnable.
        if (!mPostedShow) {
            isShowing = true;
            mHandler.postDelayed(mDelayedShow, MIN_DELAY);
            mPostedShow = true;
        }
    }
    
    public void showWithStatus(String status) {
        // The status stays on the runnable, so a later plain show() also shows this text.
        mDelayedShow.setMsg(status);
        show();
    }
    
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new SVProgressHUD(context);
        }
        progressDialog.show();
    }
    
    private void showDialogWithStatus(String status) {
        if (progressDialog == null) {
            progressDialog = new SVProgressHUD(context);
        }
        progressDialog.showWithStatus(status);
    }
    
    public void dismiss() {
        isShowing = false;
        mDismissed = true;
        mHandler.removeCallbacks(mDelayedShow);
        mPostedShow = false;
        // Example: shown at t=1000 and dismissed at t=1200 gives diff=200, so the hide is posted
        // 300 ms later; mStartTime is -1 whenever the HUD has not been shown.
        long diff = System.currentTimeMillis() - mStartTime;
        if (diff >= MIN_SHOW_TIME || mStartTime == -1) {
            dismissDialog();
        } else {
            if (!mPostedHide) {
                mHandler.postDelayed(mDelayedHide, MIN_SHOW_TIME - diff);
                mPostedHide = true;
            }
        }
    }

    public void showWithProgress(int progress, String status) {
        if (progressDialog == null) {
            progressDialog = new SVProgressHUD(context);
        }
        progressDialog.getProgressBar().setProgress(progress);
        progressDialog.showWithProgress(status, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * Both dismiss() and the delayed hide close only the progress HUD, never noticeDialog.
     */
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissImmediately();
        }
    }
    
    public boolean isShow() {
        return isShowing;
    }

    public void showInfoWithStatus(String status){
        if (noticeDialog == null) {
            noticeDialog = new SVProgressHUD(context);
        }
        noticeDialog.showInfoWithStatus(status, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showSuccessWithStatus(String status){
        if (noticeDialog == null) {
            noticeDialog = new SVProgressHUD(context);
        }
        noticeDialog.showSuccessWithStatus(status, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showErrorWithStatus(String status){
        if (noticeDialog == null) {
            noticeDialog = new SVProgressHUD(context);
        }
        noticeDialog.showErrorWithStatus(status, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public SVProgressHUD getNoticeDialog() {
        return noticeDialog;
    }

    public SVProgressHUD getProgressDialog() {
        return progressDialog;
    }

    class ShowDialogRunnable implements Runnable {
        String msg;
        
        public void setMsg(String msg) {
            this.msg = msg;
        }
        
        @Override
        public void run() {
            mPostedShow = false;
            // A dismiss() after posting means the HUD is never shown and mStartTime stays -1.
            if (!mDismissed) {
                mStartTime = System.currentTimeMillis();
                if (msg != null) {
                    showDialogWithStatus(msg);
                } else
                    showDialog();
            }
        }
    }


}
