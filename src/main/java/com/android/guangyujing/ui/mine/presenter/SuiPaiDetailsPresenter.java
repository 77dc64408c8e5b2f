/*
 * Binds SuiPaiDetailsActivity to the shared BasePresenter and adds no requests of its own.
 */
package com.android.guangyujing.ui.mine.presenter;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.ui.mine.activity.SuiPaiDetailsActivity;

public class SuiPaiDetailsPresenter extends BasePresenter<SuiPaiDetailsActivity> {

}
