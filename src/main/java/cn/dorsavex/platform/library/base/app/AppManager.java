package cn.dorsavex.platform.library.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's list of open activities (BaseActivity adds itself in onCreate and removes itself
 * in onDestroy).
 */
public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
