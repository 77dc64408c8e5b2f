/*
 * Shows the activity_user layout after applying the status bar helpers' dark mode and white
 * translucent colour; it reads no data and handles no clicks.
 */
package com.android.guangyujing.ui.mine.activity;

import android.os.Bundle;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.ui.mine.presenter.UserPresenter;
import com.android.guangyujing.util.StatusBarHelper;

/**
 * <p>desc:用户资料
 * <p>
 */
public class UserActivity extends BaseActivity<UserPresenter> {

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(this, getResources().getColor(R.color.white_color));
    }

    @Override
    public UserPresenter newP() {
        return new UserPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }
}
