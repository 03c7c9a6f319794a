package cn.dorsavex.app.student.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in front: it counts started activities through the application's
 * ActivityLifecycleCallbacks and reports true when the first one starts and false when the last
 * one stops. A configuration change (rotation) is not reported as going to the back.
 */
public class AppFrontBackHelper {

    public interface OnAppStatusListener {
        void onAppStatusChanged(boolean isApplicationInFront);
    }

    private OnAppStatusListener mListener;
    private int mStartedCount;

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedCount++;
            if (mStartedCount == 1 && mListener != null) {
                mListener.onAppStatusChanged(true);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mStartedCount > 0) {
                mStartedCount--;
            }
            if (mStartedCount == 0 && !activity.isChangingConfigurations() && mListener != null) {
                mListener.onAppStatusChanged(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public void register(Application application, OnAppStatusListener listener) {
        mListener = listener;
        application.registerActivityLifecycleCallbacks(mCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(mCallbacks);
        mListener = null;
    }
}
