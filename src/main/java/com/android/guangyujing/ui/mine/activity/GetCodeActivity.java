/*
 * Lets the logged-in user bind a mobile number. It requests a verification code for the typed
 * number, then sends the number and code, with the stored user's token and id, to
 * GetCodePresenter. setUserDataPhone and setUserDataPhoneFailed take the outcome, and both close
 * the progress dialog opened before the request. On status 0 the number goes back to the caller as
 * the "phone" extra with RESULT_OK, and the activity finishes.
 */
package com.android.guangyujing.ui.mine.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.ui.mine.presenter.GetCodePresenter;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.TimeUtil;
import com.android.guangyujing.util.ToastUtil;

public class GetCodeActivity extends BaseActivity<GetCodePresenter> {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_msg)
    TextView tvToolbarRightMsg;
    @BindView(R.id.iv_toolbars_right_icon)
    ImageView ivToolbarsRightIcon;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.code_btn)
    LinearLayout codeBtn;
    @BindView(R.id.daojishi)
    TextView daojishi;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.phone_ll)
    LinearLayout phonell;
    @BindView(R.id.phone_login_btn)
    LinearLayout phoneLoginBtn;
    /**
     * Created on first show and then reused, so repeated submits do not stack dialogs.
     */
    private ProgressDialog progressDialog;
    /**
     * Set on each submit tap and read later in setUserDataPhone, so it holds the number from the
     * latest submit.
     */
    private String mobile;
    private String code;
    /**
     * Created in initData. setUserDataPhone posts to it, so that callback must not run before
     * initData.
     */
    private Handler handler;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
        handler=new Handler();

        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvToolbarTitle.setText("绑定手机");

        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*获取验证码，并验证数据*/
                if (etPhone.getText().toString().isEmpty()
                        || etPhone.getText().toString().length() != 11) {
                    ToastUtil.showLongToast("请输入正确的手机号码");
                } else {
                    /*按钮进行倒计时*/
                    TimeUtil.doStartCountDown(codeBtn, daojishi, tvCode);
                    /*获取验证码*/
                    getP().getCode(etPhone.getText().toString().trim());
                }
            }
        });

        phoneLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobile = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();

                // Both values are trimmed before this check, so whitespace-only input counts as
                // empty. The number's length is not checked again here.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请填写好手机号码和验证码");
                    return;
                }

                showProgressDialog();
                // Token and id are read from the stored user at tap time, so this screen expects a
                // logged-in user.
                getP().setUserDataPhone(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), mobile, code);
            }
        });
    }

    public void setUserDataPhone(UserBean userBean) {
        // The result is handled after a 500 ms delay, so the dialog stays up at least that long
        // after the reply. The toast shows the server message whatever the status.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
                ToastUtil.showShortToast(userBean.getMessage());
                // Any non-zero status leaves the screen open with the dialog closed, so the user
                // can try again.
                if (userBean.getStatus() == 0) {
                    Intent intent = new Intent();
                    // The number that was sent, not the field, which may have been edited since.
                    intent.putExtra("phone", mobile);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, 500);
    }

    public void setUserDataPhoneFailed() {
        // Only the dialog is closed here; no toast or result is set.
        closeProgressDialog();
    }

    @Override
    public GetCodePresenter newP() {
        return new GetCodePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void showProgressDialog(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在执行...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
    }

    private void closeProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_code;
    }
}
