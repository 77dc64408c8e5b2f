/*
 * Binds AuthenticationActivity to the shared BasePresenter and adds no requests of its own.
 */
package com.android.guangyujing.ui.mine.presenter;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.ui.mine.activity.AuthenticationActivity;

public class AuthenticationPresenter extends BasePresenter<AuthenticationActivity> {
}
