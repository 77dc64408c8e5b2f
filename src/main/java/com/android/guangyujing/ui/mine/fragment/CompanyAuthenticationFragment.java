/*
 * Lets the user fill in company details and attach a photo, then submits them through
 * CompanyAuthenticationPresenter. Tapping the photo area opens a bottom popup that starts the
 * camera or a gallery pick, and onActivityResult previews the image and compresses a copy into
 * newFile. commitCompanySave checks that all four text fields are filled, then either asks the
 * presenter to upload newFile or, when there is none, saves at once with the current image_url.
 * setImage takes the uploaded image's address and runs the same save with the values
 * commitCompanySave stored, so it relies on commitCompanySave having run first. getUserData
 * prefills the form and image_url from a user record, and companySave reports the result and
 * closes the host activity.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.log.XLog;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.ui.mine.presenter.CompanyAuthenticationPresenter;
import com.android.guangyujing.util.CompressHelper;
import com.android.guangyujing.util.FileUtil;
import com.android.guangyujing.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

/**
 * View fields are package-private so the binding class can fill them and null them on unbind.
 */
public class CompanyAuthenticationFragment extends BaseFragment<CompanyAuthenticationPresenter> implements View.OnClickListener {
    TextView tvCompanyName;
    EditText etCompanyName;
    TextView tvContactsName;
    EditText etContactsName;
    EditText etContactsWay;
    EditText etMainBusiness;
    ImageView ivHint;
    TextView tvHint;
    RelativeLayout rlPaizh;
    ImageView ivPhoto;
    Unbinder unbinder;

    /**
     * A new popup is created on each showPopupWindow call, and onClick dismisses whichever one was
     * shown last.
     */
    private PopupWindow mPopWindow;

    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        CompanyAuthenticationFragment fragment = new CompanyAuthenticationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_authentication;
    }

    @Override
    public CompanyAuthenticationPresenter newP() {
        return new CompanyAuthenticationPresenter();
    }

    private void showPopupWindow() {
        WindowManager wm = context.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        //获取自定义布局文件的对象
        View view = LayoutInflater.from(context).inflate(R.layout.photo_xuanze, null);
        // 声明一个弹出框
        mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 为弹出框设定自定义的布局
        mPopWindow.setContentView(view);
        // 根据手机屏幕的分辨率为弹出框设定宽度
        mPopWindow.setWidth(width);
        //为弹出框设定自定义的样式

        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Every option row calls back into this fragment's onClick, which tells them apart by view
        // id.
        LinearLayout roll1 = view.findViewById(R.id.photo_roll1);//down  menu1
        LinearLayout roll2 = view.findViewById(R.id.photo_roll2);//down menu2
        LinearLayout roll3 = view.findViewById(R.id.photo_roll3);//down menu3

        roll3.setOnClickListener(this);
        roll1.setOnClickListener(this);
        roll2.setOnClickListener(this);

        // A newly inflated activity_user_data view is passed as the parent for placing the popup
        // at the bottom edge with no offset.
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_user_data, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to half alpha while the popup is up; the dismiss listener restores
        // full alpha, and it also runs when onClick dismisses the popup.
        setBackgroundAlpha(0.5f);
        mPopWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);

        });
    }

    /**
     * bgAlpha goes from 0.0 to 1.0 and applies to the whole host window.
     */
    public void setBackgroundAlpha(float bgAlpha) { //0.0-1.0
        // Reads the window attributes, changes alpha and writes them back; the new alpha takes
        // effect only through setAttributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Each branch that launches a picker also dismisses the popup, which runs the dismiss
        // listener and restores the window alpha.
        switch (v.getId()) {
            case R.id.photo_roll1:
                takePicture(context);
                mPopWindow.dismiss();
                break;
            case R.id.photo_roll2:
                fromAlbum(context);
                mPopWindow.dismiss();
                break;
            case R.id.photo_roll3:
                mPopWindow.dismiss();
                break;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The camera's target URI, set by takePicture and read back in onActivityResult for request
     * code 4, where the image is taken from this field rather than from the result intent.
     */
    private Uri uri;

    public void fromAlbum(Activity mContext) {
        // Without the storage permission it only requests it, with request code 0, and returns, so
        // the user has to pick the option again after granting it.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Launched from the fragment, so the result returns to this fragment's onActivityResult
        // under request code 1, the gallery branch.
        startActivityForResult(intent, 1);
    }

    /**
     * Returns null when the permission is missing; otherwise it returns the URI of the file from
     * FileUtil.createImageFile that the camera is asked to write into.
     */
    public Uri takePicture(Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return null;
        }
        File file = FileUtil.createImageFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(CompanyAuthenticationFragment.this.context,
                    "com.android.guangyujing.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // resolveActivity gives null when no app can handle the capture intent; then nothing
        // launches, but uri is still set and returned.
        if (imageCaptureIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivityForResult(imageCaptureIntent, 4);
        }
        return uri;
    }

    private Uri outputFileUri;
    private File oldFile;
    private File newFile;

    /**
     * Both request codes show a preview and then copy and compress the image into newFile. On
     * IOException newFile is cleared and the error is toasted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the preview, oldFile and newFile as they
        // were.
        if (resultCode==Activity.RESULT_OK&&requestCode==1){
            // For a gallery pick, the image URI comes from the result intent.
            outputFileUri = data.getData();
            XLog.d("121212", outputFileUri.toString());
            ivPhoto.setVisibility(View.VISIBLE);
            ivHint.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            Glide.with(context)
                    .load(outputFileUri)
                    .into(ivPhoto);
            try {
                // The URI is turned into a File by getTempFile and then compressed; only newFile
                // is used later, by commitCompanySave.
                oldFile = FileUtil.getTempFile(context, data.getData());
                newFile = CompressHelper.getDefault(context).compressToFile(oldFile);
            } catch (IOException e) {
                e.printStackTrace();
                newFile = null;
                ToastUtil.showShortToast(e.getMessage());
            }
        } else if (resultCode==Activity.RESULT_OK&&requestCode==4){

            // The camera wrote to the URI stored by takePicture, so that field is the source for
            // the preview and for compression.
            XLog.d("121212", uri.toString());
            Glide.with(context)
                    .load(uri)
                    .into(ivPhoto);
            ivPhoto.setVisibility(View.VISIBLE);
            ivHint.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            try {
                oldFile = FileUtil.getTempFile(context, uri);
                newFile = CompressHelper.getDefault(context).compressToFile(oldFile);
            } catch (IOException e) {
                e.printStackTrace();
                newFile = null;
                ToastUtil.showShortToast(e.getMessage());
            }
        }

    }

    /**
     * A null result is ignored and the screen stays open; otherwise its message is shown and the
     * host activity is finished.
     */
    public void companySave(NullBean nullBean) {
        if (nullBean != null) {
            ToastUtil.showLongToast(nullBean.getMessage());
            getActivity().finish();
        }

    }

    /**
     * Form values kept between commitCompanySave and setImage, because after an upload the save
     * runs in a later callback.
     */
    String image_url;
    String companyName;
    String contactsName;
    String contactsWay;
    String mainBusiness;

    public void commitCompanySave() {
        companyName = etCompanyName.getText().toString().trim();
        contactsName = etContactsName.getText().toString().trim();
        contactsWay = etContactsWay.getText().toString().trim();
        mainBusiness = etMainBusiness.getText().toString().trim();
        // All four trimmed fields must be non-empty, so input of only spaces counts as empty. A
        // photo is not required: without newFile, image_url holds the value from getUserData or
        // stays null.
        if (!TextUtils.isEmpty(companyName) &&
                !TextUtils.isEmpty(contactsName) &&
                !TextUtils.isEmpty(contactsWay) &&
                !TextUtils.isEmpty(mainBusiness)) {
            // The user id and token are read from the cached user and are used only by the direct
            // save below.
            int id = UserInfoManager.getUser().getData().getId();
            String token = UserInfoManager.getUser().getData().getToken();
            // With a new photo only the upload is requested here; the save itself happens in
            // setImage, using the stored form values.
            if (newFile != null) {
                getP().Upload(newFile);
            } else {
                getP().companySave(token, companyName, image_url, contactsName, contactsWay, mainBusiness,
                        id);
            }
        } else {
            ToastUtil.showLongToast("请完善全部信息");
        }

    }

    /**
     * Fills the form only when getData is non-null, putting the user name into the contacts field
     * and leaving etMainBusiness untouched. The stored photo falls back to ic_launcher if it fails
     * to load.
     */
    public void getUserData(UserBean userBean) {
        if (userBean.getData() != null) {
            image_url = userBean.getData().getMainPic();
            etCompanyName.setText(userBean.getData().getCompanyName());
            etContactsName.setText(userBean.getData().getUserName());
            etContactsWay.setText(userBean.getData().getMobile());
            ivPhoto.setVisibility(View.VISIBLE);
            ivHint.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            Glide.with(context)
                    .load(image_url)
                    .apply(new RequestOptions()
                            .error(R.mipmap.ic_launcher))
                    .into(ivPhoto);
        }
    }

    /**
     * Takes the image address from nullBean.getData, then saves with the form values captured by
     * the last commitCompanySave call; before any such call those values are null.
     */
    public void setImage(NullBean nullBean) {
        image_url = nullBean.getData();
        int id = UserInfoManager.getUser().getData().getId();
        String token = UserInfoManager.getUser().getData().getToken();
        getP().companySave(token, companyName, image_url, contactsName, contactsWay, mainBusiness, id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the view, and the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so view fields must not be used after this until onCreateView
        // binds them again.
        unbinder.unbind();
    }

    /**
     * Called by the binding's click listener on rl_paizh.
     */
    public void onViewClicked() {
        showPopupWindow();
    }
}
