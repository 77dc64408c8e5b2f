/*
 * Stores the running application in a static field during onCreate and hands it out through
 * getInstance.
 */
package cn.droidlover.xdroidmvp;

import android.app.Application;

/**
 * The application every part reaches for its Context; set before any activity starts.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }
}
