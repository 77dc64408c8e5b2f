/*
 * Screen for submitting authentication as either a designer or a company, switching between two
 * form fragments in one container. initData shows the title and a submit text in the toolbar and
 * loads DesignerAuthenticationFragment first. The designer and company controls swap the form and
 * which of the two icons shows the selected image. The submit text looks up whichever fragment
 * fills the container and asks it to submit itself, so the activity holds no form data of its own.
 */
package com.android.guangyujing.ui.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.ui.mine.fragment.CompanyAuthenticationFragment;
import com.android.guangyujing.ui.mine.fragment.DesignerAuthenticationFragment;
import com.android.guangyujing.ui.mine.presenter.AuthenticationPresenter;
import com.android.guangyujing.util.StatusBarHelper;

public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter> {
    ImageView ivToolbarBack;
    LinearLayout llToolbarLeft;
    TextView tvToolbarTitle;
    TextView tvToolbarRightMsg;
    ImageView ivToolbarsRightIcon;
    LinearLayout llToolbarRight;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    ImageView ivDesigner;
    TextView tvDesigner;
    ImageView ivCompany;
    TextView tvCompany;
    FrameLayout flExchangeFragment;
    /**
     * Not kept up to date as fragments change; it is refreshed from the fragment manager on each
     * submit press.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarRightMsg.setVisibility(View.VISIBLE);

        tvToolbarTitle.setText("认证");
        tvToolbarRightMsg.setText("提交");

        // fragmentManager must be set before replaceFragment runs, because that method begins its
        // transaction on it.
        fragmentManager = getSupportFragmentManager();
        DesignerAuthenticationFragment designerFragment = new DesignerAuthenticationFragment();
        replaceFragment(designerFragment);
    }

    @Override
    public AuthenticationPresenter newP() {
        return new AuthenticationPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_toolbar_right_msg:
                // Looking the fragment up by container id gives the one now shown, since replace
                // leaves a single fragment in fl_exchange_fragment.
                currentFragment = fragmentManager.findFragmentById(R.id.fl_exchange_fragment);//通过id获取当前的framgement
                if (currentFragment != null) {
                    if (currentFragment instanceof DesignerAuthenticationFragment) { /*判断当前显示哪个Fragment*/
                        DesignerAuthenticationFragment designerFragment = (DesignerAuthenticationFragment) currentFragment;
                        designerFragment.commitCreateDesigner();
                    } else {
                        // Any fragment that is not the designer form is cast to the company one.
                        // In this class, replaceFragment is only called with these two types.
                        CompanyAuthenticationFragment companyFragment = (CompanyAuthenticationFragment) currentFragment;
                        companyFragment.commitCompanySave();
                    }
                }
                break;
            case R.id.iv_designer:
            case R.id.tv_designer:
                // A fresh fragment replaces the current one, so entries in the previous form are
                // not carried over, even when the same side is tapped again.
                ivDesigner.setImageResource(R.mipmap.xiaz_rd_s);
                ivCompany.setImageResource(R.mipmap.xiaz_rd_n);
                DesignerAuthenticationFragment designerFragment = new DesignerAuthenticationFragment();
                replaceFragment(designerFragment);
                break;
            case R.id.iv_company:
            case R.id.tv_company:
                ivCompany.setImageResource(R.mipmap.xiaz_rd_s);
                ivDesigner.setImageResource(R.mipmap.xiaz_rd_n);
                CompanyAuthenticationFragment companyFragment = new CompanyAuthenticationFragment();
                replaceFragment(companyFragment);
                break;
        }
    }

    /*动态加载Fragment*/
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_exchange_fragment, fragment);
        // commit is not immediate; the replace is applied later on the main thread, so
        // findFragmentById right after this call can still return the old fragment.
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }
}
