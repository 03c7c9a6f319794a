// Stand-in for AndroidEventBus 1.0.5 (not served): tag-based event bus delivering on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Delivers a posted event to every registered @Subscriber method whose parameter type accepts the
 * event and whose tag equals the post tag. Delivery happens on the main thread: at once when
 * posting from it, otherwise through a main-looper Handler.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> mSubscriptions = new ArrayList<>();
    private final List<StickyEvent> mStickyEvents = new ArrayList<>();
    private Handler mMainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            for (Subscription s : mSubscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber ann = m.getAnnotation(Subscriber.class);
                    if (ann == null || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    // An overriding method in a subclass hides the one it overrides.
                    String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                    if (!seen.add(key)) {
                        continue;
                    }
                    m.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, m, m.getParameterTypes()[0], ann.tag()));
                }
            }
        }
    }

    /**
     * Registers, then hands the subscriber every stored sticky event it accepts.
     */
    public void registerSticky(Object subscriber) {
        register(subscriber);
        List<StickyEvent> stickies;
        List<Subscription> subs = new ArrayList<>();
        synchronized (this) {
            stickies = new ArrayList<>(mStickyEvents);
            for (Subscription s : mSubscriptions) {
                if (s.subscriber == subscriber) {
                    subs.add(s);
                }
            }
        }
        for (StickyEvent sticky : stickies) {
            for (Subscription s : subs) {
                if (s.accepts(sticky.event, sticky.tag)) {
                    deliver(s, sticky.event);
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        Iterator<Subscription> it = mSubscriptions.iterator();
        while (it.hasNext()) {
            if (it.next().subscriber == subscriber) {
                it.remove();
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : mSubscriptions) {
                if (s.accepts(event, tag)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            deliver(s, event);
        }
    }

    /**
     * Stores the event for later registerSticky calls; it does not post it.
     */
    public synchronized void postSticky(Object event, String tag) {
        if (event != null) {
            mStickyEvents.add(new StickyEvent(event, tag));
        }
    }

    public synchronized void removeStickyEvent(Class<?> eventClass, String tag) {
        Iterator<StickyEvent> it = mStickyEvents.iterator();
        while (it.hasNext()) {
            StickyEvent e = it.next();
            if (e.event.getClass().equals(eventClass) && eq(e.tag, tag)) {
                it.remove();
            }
        }
    }

    private void deliver(final Subscription s, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            s.invoke(event);
        } else {
            synchronized (this) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    s.invoke(event);
                }
            });
        }
    }

    private static boolean isSystemClass(Class<?> c) {
        String n = c.getName();
        return n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.")
                || n.startsWith("androidx.");
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> paramType;
        final String tag;

        Subscription(Object subscriber, Method method, Class<?> paramType, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.paramType = paramType;
            this.tag = tag;
        }

        boolean accepts(Object event, String postTag) {
            return eq(tag, postTag) && paramType.isInstance(event);
        }

        void invoke(Object event) {
            // Skips delivery to a subscriber that unregistered before a queued event ran.
            synchronized (EventBus.this) {
                if (!mSubscriptions.contains(this)) {
                    return;
                }
            }
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            } catch (InvocationTargetException e) {
                // A failing subscriber is logged; it does not break the post or other subscribers.
                Log.e(TAG, "subscriber " + method + " failed", e.getCause());
            }
        }
    }

    private static final class StickyEvent {
        final Object event;
        final String tag;

        StickyEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
