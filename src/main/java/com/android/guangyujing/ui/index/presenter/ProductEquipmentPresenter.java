/*
 * An empty presenter for ProductEquipmentFragment that adds nothing to BasePresenter.
 */
package com.android.guangyujing.ui.index.presenter;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.ui.index.fragment.ProductEquipmentFragment;

public class ProductEquipmentPresenter extends BasePresenter<ProductEquipmentFragment> {
}
