/*
 * Handler that passes each message to a Callback held only weakly, so queued messages do not keep
 * the callback's owner reachable.
 */
package cn.dorsavex.app.student.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用Handler，防止内存泄漏.
 */
public class WeakRefHandler extends Handler {
    private WeakReference<Callback> mWeakReference;

    public interface Callback {
        void handleMessage(Message msg);
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper and throws if that
     * thread has none.
     */
    public WeakRefHandler(Callback instance) {
        super();
        mWeakReference = new WeakReference<>(instance);
    }

    public WeakRefHandler(Callback instance, Looper looper) {
        super(looper);
        mWeakReference = new WeakReference<>(instance);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mWeakReference != null) {
            Callback callback = mWeakReference.get();
            // Once the callback has been collected, messages are dropped silently.
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }

}
