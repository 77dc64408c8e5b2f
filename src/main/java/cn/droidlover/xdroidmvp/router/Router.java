/*
 * Builder for an explicit Intent: newIntent takes the starting activity, to sets the target class,
 * the put methods add extras, and launch starts it from that activity.
 */
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity with extras.
 */
public class Router {

    private final Activity from;
    private final Intent intent = new Intent();

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    /**
     * Call before launch; the intent carries no action, so this class is its only target.
     */
    public Router to(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }

    public Router putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public void launch() {
        from.startActivity(intent);
    }
}
