/*
 * Lets the signed-in user view and edit their profile. initData reads the stored token and id and
 * asks the presenter for the profile and the agreement texts, which come back through getUserData
 * and getAgreement. A new avatar comes from the camera (request 4) or from an image picker
 * (request 1), is previewed at once and compressed into newFile; the phone number comes back from
 * GetCodeActivity (request 2). Saving checks phone and email, then either uploads newFile first,
 * with setHeadURL continuing to the profile update, or sends the update directly; that update's
 * callback closes the dialog and finishes on status 0.
 */
package com.android.guangyujing.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.guangyujing.ActivityCollector;
import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.activity.AgreementActivity;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.login.bean.AgreementBean;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.ui.mine.presenter.UserDataPresenter;
import com.android.guangyujing.util.CompressHelper;
import com.android.guangyujing.util.FileUtil;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.ToastUtil;
import com.android.guangyujing.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

/**
 * <p>desc:个人资料
 * <p>
 */
public class UserDataActivity extends BaseActivity<UserDataPresenter> implements View.OnClickListener {

    Toolbar toolbar;
    LinearLayout llToolbarLeft;
    TextView tvToolbarTitle;
    LinearLayout llToolbarRight;
    TextView tvToolbarRightMsg;
    ImageView ivToolbarsRightIcon;
    AppBarLayout appBarLayout;
    TextView tvChangePersonImage;
    CircleImageView civPersonImage;
    TextView tvPersonPhone;
    LinearLayout llPhone;
    EditText etPersonName;
    EditText etPersonEmail;
    EditText etPersonDesc;
    Button btnExitlogin;
    ImageView ivToolbarBack;
    ImageView ivDataArrow1;
    ImageView ivDataArrow2;
    ImageView ivDataArrow3;
    /**
     * Created in initData; used to delay the save callback's close-and-finish step by 500 ms.
     */
    private Handler handler;
    /**
     * The photo-source popup; a new instance is built on each tap of the avatar.
     */
    private PopupWindow mPopWindow;
    /**
     * Uncompressed temporary copy of the chosen or captured image, which is the source for
     * newFile.
     */
    private File oldFile;
    /**
     * <p>desc:用户ID
     * <p>
     */
    private int id;
    /**
     * <p>desc:用户授权token
     * <p>
     */
    private String accessToken;
    /**
     * <p>desc:用户昵称
     * <p>
     */
    private String name;
    /**
     * <p>desc:用户电话号码
     * <p>
     */
    private String mobile;
    /**
     * <p>desc:用户介绍
     * <p>
     */
    private String content;
    /**
     * <p>desc:用户邮箱
     * <p>
     */
    private String email;
    /**
     * <p>desc:用户头像
     * <p>
     */
    private String mainHead;

    /**
     * <p>desc:压缩后的图片文件
     * <p>
     */
    private File newFile;
    /**
     * <p>desc:用户拍照的uri
     * <p>
     */
    Uri uri;
    private ProgressDialog progressDialog;
    /**
     * Content address returned by the image picker; it is used for the preview and the log line
     * only.
     */
    private Uri outputFileUri;
    /**
     * 包含接口是否已请求标识
     */
    private boolean isRequest = false;
    /**
     * Agreement texts filled in by getAgreement. They stay null until that callback arrives, or if
     * it passes null, and are forwarded as they are to AgreementActivity.
     */
    String userAgreement;
    String privacyPolicy;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
        // A camera photo's uri outlives the activity being recreated while the camera is open.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
        }
        // The agreement request is sent before the login check below, so it goes out even when the
        // session has expired.
        getP().getAgreement();
        handler = new Handler();

        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("个人资料");
        tvToolbarRightMsg.setVisibility(View.VISIBLE);
        tvToolbarRightMsg.setText("保存");
        etPersonEmail.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // With no stored user data, the stored session is deleted, every activity held by
        // ActivityCollector is finished and the login screen opens. The early return also skips
        // wiring the phone row.
        if (UserInfoManager.getUser().getData() == null) {
            UserInfoManager.delectUserInfo();
            ActivityCollector.finishAll();
            LoginActivity.toLoginActivity(context);
            ToastUtil.showShortToast("验证信息已过期，请重新登录");
            return;
        } else {
            id = UserInfoManager.getUser().getData().getId();
            accessToken = UserInfoManager.getUser().getData().getToken();
            // The same id fills two arguments; the profile comes back through getUserData.
            getP().getUserData(accessToken, id, id);
        }
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDataActivity.this, GetCodeActivity.class);
                // Request code 2: onActivityResult puts the returned "phone" extra into the phone
                // text view.
                startActivityForResult(intent, 2);
            }
        });

    }

    @Override
    public UserDataPresenter newP() {
        return new UserDataPresenter();
    }

    /**
     * Dispatches taps by view id; an id with no case here is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_person_image:
                showPopupWindow();
                break;
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_toolbar_right_msg:
                //点击保存向服务器提交数据修改用户资料
                name = etPersonName.getText().toString().trim();
                // The phone is read from a text view, filled by the profile load or by
                // GetCodeActivity, not from an edit field.
                mobile = tvPersonPhone.getText().toString().trim();
                content = etPersonDesc.getText().toString().trim();
                email = etPersonEmail.getText().toString().trim();
                // Only the length is checked: a 10-character value is rejected, and any
                // 11-character value passes.
                if (mobile.isEmpty() || mobile.length() != 11) {
                    ToastUtil.showShortToast("请输入有效的手机号码");
                    return;
                }
                // The pattern needs a local part that starts with a letter or digit, an @, one or
                // more labels each ending in a dot, and a final run of at least two letters. Each
                // label is letters and digits with at most one hyphenated segment, so "my-site."
                // passes and "my-big-site." fails. An empty email also fails.
                String regEx = "^[a-z0-9A-Z]+[-|a-z0-9A-Z._]*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                if (!email.matches(regEx) || (email.length() <= 0)) {
                    ToastUtil.showShortToast("邮箱无效");
                    return;
                }
                // The dialog closes in setUserData's delayed callback, or in setUserDataFailed.
                showProgressDialog();
                // newFile is set only in onActivityResult after a compression. A compression that
                // throws leaves newFile as it was, so the save may go out without a new avatar.
                if (newFile != null) {
                    getP().Upload(newFile);
                } else {
                    // mainHead is assigned only in setHeadURL, so here it holds the address from
                    // an earlier upload on this screen, or null if there was none.
                    getP().setUserData(accessToken, id, name, mobile, content, email, mainHead);
                }
                break;
            case R.id.btn_exitlogin:
                //退出登录
                UserInfoManager.delectUserInfo();
                ActivityCollector.finishAll();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("exit", true);
                startActivity(intent);
                break;
            case R.id.ll_privacy_policy:
                //隐私政策
                Intent toPrivacyPolicy = new Intent(context, AgreementActivity.class);
                toPrivacyPolicy.putExtra("content", privacyPolicy);
                toPrivacyPolicy.putExtra("title", "隐私政策");
                startActivity(toPrivacyPolicy);
                break;
            case R.id.ll_user_agreement:
                //用户协议
                Intent toUserAgreementt = new Intent(context, AgreementActivity.class);
                toUserAgreementt.putExtra("content", userAgreement);
                toUserAgreementt.putExtra("title", "用户协议");
                startActivity(toUserAgreementt);
                break;
        }
    }

    private void showPopupWindow() {
        Display disp = getWindowManager().getDefaultDisplay();
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.photo_xuanze, null);
        mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);// 设置弹出窗口视图
        // The width is widened to the full display width; the height stays wrap-content.
        mPopWindow.setWidth(disp.getWidth());
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        LinearLayout photo_roll1 = view.findViewById(R.id.photo_roll1);
        LinearLayout photo_roll2 = view.findViewById(R.id.photo_roll2);
        LinearLayout photo_roll3 = view.findViewById(R.id.photo_roll3);

        photo_roll3.setOnClickListener(this);
        photo_roll1.setOnClickListener(this);
        photo_roll2.setOnClickListener(this);

        // 窗口的根视图
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_user_data, null);
        // 设置弹窗showAtLocation(View parent, int gravity, int x, int y)
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        //设置窗口背景透明度
        setBackgroundAlpha(0.5f);

        mPopWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * 设置窗口背景透明度
     */

    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 dims everything behind the popup,
        // and 1 restores it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // photo_roll1 opens the camera (takePicture), photo_roll2 opens the image picker
            // (fromAlbum), and photo_roll3 only closes the popup.
            case R.id.photo_roll1:
                takePicture(context);
                // The popup is dismissed even when takePicture only made a permission request.
                mPopWindow.dismiss();
                break;
            case R.id.photo_roll2:
                fromAlbum(context);
                mPopWindow.dismiss();
                break;
            case R.id.photo_roll3:
                mPopWindow.dismiss();
                break;
            default:
                break;
        }
    }

    public void fromAlbum(Activity activity) {
        // Without WRITE_EXTERNAL_STORAGE, this call only requests the permission with code 0 and
        // opens no picker.
        int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            //检查到没有这个权限，申请
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            //有这个权限就打开图片选择
            Intent ic = new Intent(Intent.ACTION_GET_CONTENT);
            ic.setType("image/*");
            // Request code 1; onActivityResult handles the picked image.
            activity.startActivityForResult(ic, 1);
        }
    }

    public Uri takePicture(Activity activity) {
        int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (check != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
            // When the camera permission is missing, this returns null, starts nothing and leaves
            // the uri field unchanged.
            return null;
        }
        // The camera app writes the photo into this file, whose address is kept in uri for request
        // code 4.
        File file = FileUtil.createImageFile();
        //为这个文件生成一个uri

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.android.guangyujing.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // If no app can take pictures, nothing is launched, but the address is still stored and
        // returned.
        if (i.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(i, 4);
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK with code 1, 4 or 2 is ignored, so a cancelled camera or
        // picker leaves the avatar preview and newFile unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            outputFileUri = data.getData();
            Log.d("UserDataActivity", outputFileUri.toString());
            Glide.with(this).load(outputFileUri).into(civPersonImage);
            try {
                // The picked image is copied to a temp file and then compressed. On IOException
                // the stack trace is printed and newFile keeps its previous value, although the
                // preview already shows the new image.
                oldFile = FileUtil.getTempFile(this, data.getData());
                newFile = CompressHelper.getDefault(context).compressToFile(oldFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            // uri is the address set by takePicture, or the one restored from saved state if the
            // activity was recreated while the camera was open.
            Log.d("UserDataActivity", uri.toString());
            Glide.with(this).load(uri).into(civPersonImage);
            try {
                oldFile = FileUtil.getTempFile(this, uri);
                newFile = CompressHelper.getDefault(context).compressToFile(oldFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            tvPersonPhone.setText(data.getStringExtra("phone"));
        }
    }

    /**
     * <p>desc:修改用户资料回调方法
     * <p>
     */
    public void setUserData(final UserBean userBean) {
        // Closing the dialog and checking the status both wait 500 ms. Only status 0 shows the
        // message, sets RESULT_OK and closes the screen; any other status just removes the dialog
        // and leaves the form open.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
                if (userBean.getStatus() == 0) {
                    ToastUtil.showShortToast(userBean.getMessage());
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }
        }, 500);
    }

    public void setUserDataFailed() {
        // Closes the dialog that the save tap opened; the form keeps what was typed.
        closeProgressDialog();
    }

    /**
     * <p>desc:获取用户资料回调方法
     * <p>
     */
    public void getUserData(UserBean userBean) {
        // The form is filled only when data is present. The avatar and phone are replaced only by
        // non-empty server values, so an empty phone from the server does not clear the one on
        // screen.
        if (userBean.getData() != null) {
            if (!TextUtils.isEmpty(userBean.getData().getMainHead())) {
                Glide.with(context).load(userBean.getData().getMainHead())
                        .apply(new RequestOptions()
                                .error(R.mipmap.ic_launcher)).into(civPersonImage);
            }
            etPersonName.setText(userBean.getData().getName());
            if (!TextUtils.isEmpty(userBean.getData().getMobile())) {
                tvPersonPhone.setText(userBean.getData().getMobile());
            }
            etPersonEmail.setText(userBean.getData().getEmail());
            etPersonDesc.setText(userBean.getData().getContent());
        } else if (userBean.getStatus() == 9000) {
            UserInfoManager.delectUserInfo();
            ActivityCollector.finishAll();
            LoginActivity.toLoginActivity(context);
        }
        isRequest = false;
    }

    /**
     * <p>desc:获取用户资料异常回调方法
     * <p>
     */
    public void getUserDataFailed() {
        isRequest = false;
    }


    /**
     * <p>desc:上传图片接口回调
     * <p>
     */
    public void setHeadURL(NullBean nullBean) {
        // The upload returns the new avatar address in data. It is stored so later saves reuse it,
        // and the update is sent with the values read at the save tap.
        mainHead = nullBean.getData();
        getP().setUserData(accessToken, id, name, mobile, content, email, mainHead);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that, if the activity is recreated while the camera is open, it still knows
        // where the photo was written.
        outState.putParcelable("uri", uri);
    }

    private void showProgressDialog() {
        // The dialog is built once and reused on later saves.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在执行...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
    }

    private void closeProgressDialog() {
        // Does nothing if showProgressDialog has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * <p>desc:获取服务条约
     * <p>
     */
    public void getAgreement(AgreementBean.DataBean agreement) {
        // A null agreement leaves both texts as they were.
        if (agreement != null) {
            userAgreement = agreement.getUserAgreement();
            privacyPolicy = agreement.getPrivacyPolicy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data;
    }
}
