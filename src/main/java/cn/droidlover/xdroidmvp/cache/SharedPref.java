/*
 * Wraps one private preferences file as a lazily created singleton, and every write commits
 * synchronously before returning.
 */
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the app's cached values.
 */
public class SharedPref {

    private static final String FILE_NAME = "x_cache";
    private static SharedPref instance;
    private final SharedPreferences sharedPreferences;

    private SharedPref(Context context) {
        // Keeps the application context rather than the first caller's activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both create an instance; any context passed after the
     * first call is ignored.
     */
    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // commit writes to disk on the calling thread and waits for the result.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).commit();
    }
}
