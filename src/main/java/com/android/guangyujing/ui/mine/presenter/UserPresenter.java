package com.android.guangyujing.ui.mine.presenter;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.ui.mine.activity.UserActivity;

/**
 * 他人主页: the page itself (MineFragment) makes the requests.
 */
public class UserPresenter extends BasePresenter<UserActivity> {
}
