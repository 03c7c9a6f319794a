/*
 * Starts the hot-fix SDK in attachBaseContext, before other app classes are used, then swaps in a
 * second Application found through a @SophixEntry annotation on a nested class of the concrete
 * subclass. The order is fixed. attachBaseContext sets the keys, initialises the SDK, then creates
 * and attaches the real application. onCreate replaces the framework's references by reflection
 * and then runs the real onCreate. After that the stub forwards its termination, configuration and
 * memory callbacks, and activity callbacks for activities still tied to the stub.
 */
package cn.dorsavex.whdxbase.hotfix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Application named in the manifest. It starts the hot-fix service before any app class runs,
 * then hands the process over to the real Application named by {@link SophixEntry} on one of the
 * subclass's nested classes: the real application is created and attached to the same base
 * context, becomes the process's application (what getApplicationContext() returns) and gets
 * every lifecycle call the stub gets.
 */
public abstract class BaseSophixStubApplication extends Application {

    /**
     * Filled by setAppKeys and passed to setSecretMetaData, so they must be set before initHotfix
     * runs.
     */
    protected String IDSECRET;
    protected String APPSECRET;
    protected String RSASECRET;

    /**
     * Created and attached in attachBaseContext; every forwarding method relies on it being
     * non-null afterwards.
     */
    private Application realApplication;

    /** Sets IDSECRET, APPSECRET and RSASECRET. Runs once the base context is attached. */
    protected abstract void setAppKeys();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The keys come first because initHotfix reads them.
        setAppKeys();
        initHotfix();
        realApplication = createRealApplication();
        attachRealApplication(base);
    }

    private void initHotfix() {
        String appVersion;
        try {
            // If the package info cannot be read, the fallback "0" lets initialisation go on.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = "0";
        }
        // Patch load reports go to HotfixHelper, which records when a patch needs a relaunch.
        SophixManager.getInstance()
                .setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(IDSECRET, APPSECRET, RSASECRET)
                .setPatchLoadStatusStub(HotfixHelper.getInstance()::onPatchLoadStatus)
                .initialize();
    }

    private Application createRealApplication() {
        // Only classes declared directly in the concrete subclass are searched, not those of its
        // superclasses; the first annotated one found is used, and it needs a no-argument
        // constructor.
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                try {
                    return (Application) entry.value().getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    // A creation failure is rethrown unchecked, which stops start-up.
                    throw new IllegalStateException("cannot create " + entry.value().getName(), e);
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no nested class with @SophixEntry");
    }

    /** Application.attach(Context) sets both the base context and the loaded-apk link. */
    private void attachRealApplication(Context base) {
        try {
            // Tries Application.attach first; if that reflective call fails it falls back to
            // ContextWrapper.attachBaseContext, and only a failure of both is rethrown.
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (Exception e) {
            try {
                Method attachBase = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attachBase.setAccessible(true);
                attachBase.invoke(realApplication, base);
            } catch (Exception e2) {
                throw new IllegalStateException("cannot attach " + realApplication.getClass().getName(), e2);
            }
        }
    }

    /**
     * The framework records the stub as the process's application after attachBaseContext, so the
     * records are switched here: the context's outer context, the loaded apk's application and the
     * main thread's initial and listed applications.
     */
    private void installRealApplication() {
        // A record is replaced only while it still points at the stub, and fields that are absent
        // are skipped, so differing framework internals leave those records alone.
        Context base = getBaseContext();
        try {
            setFieldIfSame(base, "mOuterContext", this, realApplication);
            Object loadedApk = readField(base, "mPackageInfo");
            if (loadedApk != null) {
                setFieldIfSame(loadedApk, "mApplication", this, realApplication);
            }
            Object activityThread = readField(base, "mMainThread");
            if (activityThread != null) {
                setFieldIfSame(activityThread, "mInitialApplication", this, realApplication);
                // Only a List is handled; any other type or a missing field leaves the main
                // thread's application list unchanged.
                Object all = readField(activityThread, "mAllApplications");
                if (all instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<Object> apps = (List<Object>) all;
                    // The stub's slot in the list is reused; otherwise the real application is
                    // appended, unless it is already present.
                    int index = apps.indexOf(this);
                    if (index >= 0) {
                        apps.set(index, realApplication);
                    } else if (!apps.contains(realApplication)) {
                        apps.add(realApplication);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot install " + realApplication.getClass().getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, once the framework has recorded the stub, and before the real
        // onCreate, so the real application is installed by the time its own code runs.
        installRealApplication();
        // Activities that were handed the stub (a host that keeps its own reference to it) still
        // report their lifecycle to the real application.
        registerActivityLifecycleCallbacks(new LifecycleForwarder());
        // Runs last, after installation and callback wiring.
        realApplication.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Each forwarded call runs the stub's own handling first, then the real application's.
        realApplication.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        realApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        realApplication.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        realApplication.onTrimMemory(level);
    }

    private static Object readField(Object target, String name) throws Exception {
        Field field = findField(target.getClass(), name);
        // Returns null for a missing field so that callers can skip it.
        return field == null ? null : field.get(target);
    }

    private static void setFieldIfSame(Object target, String name, Object expected, Object value) throws Exception {
        Field field = findField(target.getClass(), name);
        // Identity check: the field is swapped only while it holds exactly the expected object.
        if (field != null && field.get(target) == expected) {
            field.set(target, value);
        }
    }

    private static Field findField(Class<?> type, String name) {
        // Walks up the class hierarchy, because the field may be declared in a superclass of the
        // runtime class; setAccessible opens private fields.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** Replays the stub's activity callbacks on the real application's registered callbacks. */
    private class LifecycleForwarder implements ActivityLifecycleCallbacks {
        /** Calls the real application's package-private dispatchActivityXxx(activity[, bundle]). */
        private void dispatch(String name, Activity activity, boolean withBundle, Bundle bundle) {
            // Activities that already belong to the real application are skipped, so only
            // activities holding the stub are forwarded.
            if (activity.getApplication() == realApplication) {
                return;
            }
            try {
                // The method is looked up by name on each call; withBundle picks the (Activity,
                // Bundle) overload over the (Activity) one.
                Method method = withBundle
                        ? Application.class.getDeclaredMethod(name, Activity.class, Bundle.class)
                        : Application.class.getDeclaredMethod(name, Activity.class);
                method.setAccessible(true);
                if (withBundle) {
                    method.invoke(realApplication, activity, bundle);
                } else {
                    method.invoke(realApplication, activity);
                }
            } catch (Exception e) {
                throw new IllegalStateException(name + " failed", e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each callback maps to the real application's dispatch method of the same name.
            dispatch("dispatchActivityCreated", activity, true, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatch("dispatchActivityStarted", activity, false, null);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch("dispatchActivityResumed", activity, false, null);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch("dispatchActivityPaused", activity, false, null);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch("dispatchActivityStopped", activity, false, null);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            dispatch("dispatchActivitySaveInstanceState", activity, true, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch("dispatchActivityDestroyed", activity, false, null);
        }
    }
}
