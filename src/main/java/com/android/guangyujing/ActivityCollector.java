/*
 * Static registry of live activities, filled and emptied by BaseActivity's onCreate and onDestroy,
 * so that finishAll can close every screen at once.
 */
package com.android.guangyujing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that a login or logout can close them all.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates a copy so removeActivity calls cannot change the list mid-loop. clear then
        // drops entries whose onDestroy has not run yet.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
