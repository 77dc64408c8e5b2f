/*
 * Collects four designer-application fields (name, contact, company and project description) and
 * submits them through the presenter together with the cached user's id and token. The presenter
 * answers through createDesigner, which closes the hosting activity with RESULT_OK, and through
 * getUserData, which prefills the form. The four EditText fields are set by the ButterKnife
 * binding when onCreateView calls bind, and cleared in onDestroyView. The form methods therefore
 * only work between those two calls.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.ui.mine.presenter.DesignerAuthenticationPresenter;
import com.android.guangyujing.util.ToastUtil;

public class DesignerAuthenticationFragment extends BaseFragment<DesignerAuthenticationPresenter> {

    Unbinder unbinder;
    /**
     * Not annotated here; DesignerAuthenticationFragment_ViewBinding assigns this field and the
     * three below it when ButterKnife.bind runs for this class.
     */
    EditText etDesignerName;
    EditText etDesignerContacts;
    EditText etDesignerCompany;
    EditText etProductionDesc;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new DesignerAuthenticationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DesignerAuthenticationPresenter newP() {
        return new DesignerAuthenticationPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // Must follow the base inflate, because the binding resolves the EditTexts from this view;
        // the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_designer_authentication;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four EditText fields, so no form method may run after this point; a second
        // unbind on the same binder throws.
        unbinder.unbind();
    }

    /**
     * Only a non-null result counts as success: it shows the server message, returns RESULT_OK
     * with an empty Intent and finishes the activity; a null result leaves the form open with no
     * feedback.
     */
    public void createDesigner(NullBean result) {
        if (result != null) {
            ToastUtil.showLongToast(result.getMessage());
            getActivity().setResult(Activity.RESULT_OK,new Intent());
            getActivity().finish();
        }
    }

    public void commitCreateDesigner() {
        String designName = etDesignerName.getText().toString().trim();
        String mobile = etDesignerContacts.getText().toString().trim();
        String companyName = etDesignerCompany.getText().toString().trim();
        String project = etProductionDesc.getText().toString().trim();

        // Each trimmed value must be non-empty, so whitespace-only input counts as missing; if any
        // one is missing, no request is sent and a toast asks for the full form.
        if (!TextUtils.isEmpty(designName) && !TextUtils.isEmpty(mobile)
        && !TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(project)) {
            int id = UserInfoManager.getUser().getData().getId();
            String token = UserInfoManager.getUser().getData().getToken();

            getP().createDesigner(token, id, designName, mobile, companyName, project);
        } else {
            ToastUtil.showLongToast("请完善全部信息");
        }
    }

    public void getUserData(UserBean userBean) {
        // Prefills only when the response carries data; otherwise the fields keep whatever text
        // they already hold.
        if (userBean.getData() != null) {
            etDesignerName.setText(userBean.getData().getDesignName());
            etDesignerContacts.setText(userBean.getData().getMobile());
            etDesignerCompany.setText(userBean.getData().getCompanyName());
            etProductionDesc.setText(userBean.getData().getProject());
        }

    }
}
