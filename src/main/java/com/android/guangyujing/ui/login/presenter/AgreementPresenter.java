/*
 * Presenter for AgreementActivity that adds nothing beyond what BasePresenter supplies.
 */
package com.android.guangyujing.ui.login.presenter;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.ui.login.activity.AgreementActivity;

public class AgreementPresenter extends BasePresenter<AgreementActivity> {

}
