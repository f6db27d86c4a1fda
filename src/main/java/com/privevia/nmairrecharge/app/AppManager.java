package com.privevia.nmairrecharge.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the old screens' open activities (BaseActivity adds itself in onCreate and removes
 * itself in onDestroy); the last added is the current one.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The last added activity still open, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes the open activities of the given class; null finishes them all. */
    public void finishActivities(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (cls == null || cls.isInstance(activity)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes every open activity except those of the given class (null keeps none). */
    public void finishAllActivity(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (keep == null || !keep.isInstance(activity)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Starts the given screen in a new task and finishes every other open activity. */
    public void finishAllAndStart(Class<? extends Activity> cls) {
        Activity current = currentActivity();
        Context context = current != null ? current : Utils.getApp();
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        finishAllActivity(cls);
    }

    /** Leaves the current screens for the given one, e.g. the login screen after logging out. */
    public void switchToActivity(Class<? extends Activity> cls) {
        finishAllAndStart(cls);
    }
}
