package com.android.guangyujing;

import cn.droidlover.xdroidmvp.BaseApplication;

/**
 * The application (manifest android:name).
 */
public class App extends BaseApplication {
}
