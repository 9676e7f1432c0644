package com.obtaren.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first: BaseActivity adds itself when created and removes itself when
 * destroyed, so the newest one is the screen on top.
 */
public class UserSessionManager {
    private static final UserSessionManager INSTANCE = new UserSessionManager();
    private final List<Activity> activities = new ArrayList<>();

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest open activity, or null when none is open.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Whether an activity of this class is open. */
    public boolean hasActivity(Class<?> type) {
        for (Activity activity : activities) {
            if (activity.getClass() == type) return true;
        }
        return false;
    }

    /** Whether an open activity's class name ends with this name ("MainActivity", "main.MainActivity"). */
    public boolean hasActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().endsWith(className)) return true;
        }
        return false;
    }

    /** The activity at this place counted from the top (-1 is the top, -2 the one below), or null. */
    public Activity getActivityAt(int fromTop) {
        int index = activities.size() + fromTop;
        return index >= 0 && index < activities.size() ? activities.get(index) : null;
    }

    /** Finishes the activities above the newest one of this class. */
    public void backTo(Class<?> type) {
        int i = activities.size() - 1;
        while (i >= 0 && activities.get(i).getClass() != type) {
            activities.get(i).finish();
            i--;
        }
    }

    public void finishActivity(Class<?> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type) activity.finish();
        }
    }

    public void finishAllExcept(Class<?> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != type) activity.finish();
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
