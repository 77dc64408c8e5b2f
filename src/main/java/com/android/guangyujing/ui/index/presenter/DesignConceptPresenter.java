/*
 * An empty presenter for DesignConceptFragment that adds nothing to BasePresenter.
 */
package com.android.guangyujing.ui.index.presenter;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.ui.index.fragment.DesignConceptFragment;

public class DesignConceptPresenter extends BasePresenter<DesignConceptFragment> {
}
