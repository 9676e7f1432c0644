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
}
