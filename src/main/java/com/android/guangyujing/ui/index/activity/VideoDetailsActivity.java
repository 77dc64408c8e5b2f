/*
 * Shows one video's detail page. initData reads the id, vedioId and thumbnail that
 * toVideoDetailsActivity put in the intent, shows a loading dialog and asks VideoDetailsPresenter
 * for the details. getVideoDetails then fills the views, caches the owner id, flags and tab texts
 * that later clicks rely on, and loads the first tab into frame_content. Follow, collect and
 * download clicks check login and those cached fields, then call the presenter. The public
 * handlers (follow, getCollect, identityVerificationOk, linkClick, emailClick, downOk) take the
 * results, flip the local flags and update the UI. Downloads whose isDownload is 0 must pass an
 * identity dialog first.
 */
package com.android.guangyujing.ui.index.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.index.bean.DownloadBean;
import com.android.guangyujing.ui.index.bean.VideoDetailsBean;
import com.android.guangyujing.ui.index.fragment.DesignConceptFragment;
import com.android.guangyujing.ui.index.fragment.ProductEquipmentFragment;
import com.android.guangyujing.ui.index.presenter.VideoDetailsPresenter;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.util.AndroidDownloadManager;
import com.android.guangyujing.util.AndroidDownloadManagerListener;
import com.android.guangyujing.util.FileUtil;
import com.android.guangyujing.util.ShareUtils;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.TimeUtil;
import com.android.guangyujing.util.ToastUtil;
import com.android.guangyujing.widget.CircleImageView;
import com.android.guangyujing.widget.NoScrollWebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class VideoDetailsActivity extends BaseActivity<VideoDetailsPresenter> implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.civ_user_image)
    CircleImageView civUserImage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.shiping)
    JzvdStd shiping;
    @BindView(R.id.tv_design_concept)
    TextView tvDesignConcept;
    @BindView(R.id.line_design)
    View lineDesign;
    @BindView(R.id.rl_design_concept)
    RelativeLayout rlDesignConcept;
    @BindView(R.id.tv_product_equipment)
    TextView tvProductEquipment;
    @BindView(R.id.line_product)
    View lineProduct;
    @BindView(R.id.rl_product_equipment)
    RelativeLayout rlProductEquipment;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.web_view_desc)
    NoScrollWebView webViewDesc;
    @BindView(R.id.tv_down_email)
    TextView tvDownEmail;
    @BindView(R.id.tv_down_link)
    TextView tvDownLink;
    @BindView(R.id.nsl_video_details)
    ScrollView nslVideoDetails;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Numeric id taken from the intent, -1 when the extra is absent; it goes to getVideoDetails
     * and, as a string, to identityVerification.
     */
    int id;
    /**
     * Never null after initData: an absent or empty extra becomes "", and the collect click
     * rejects that value.
     */
    String vedioId;
    /**
     * 0 when nobody is logged in, so the details request is then made for an anonymous viewer.
     */
    int MyId;
    /**
     * "0" when the video belongs to a designer (nonzero vedioType) and "1" otherwise; it stays
     * null until details arrive, which is why the collect click checks dataBean before calling
     * equals on it.
     */
    String isAdmin;
    String imageThumb;
    /**
     * Owner id used as the follow and collect target; it stays -1 until getVideoDetails sets it.
     */
    int vedioAppmemberId = -1;
    int isFollow = 0;          //关注字段  0为未关注
    int isCollection = 0;   //收藏字段  0为未收藏
    int isDownload = 0;     //是否需要身份审核才能下载  0为需要
    int sourceId = -1;       //素材或文件ID
    String ppt;
    /**
     * Null until a non-null details result arrives; the share and collect clicks test it before
     * use.
     */
    VideoDetailsBean.DataBean dataBean;
    String topicName;
    /**
     * The tab texts are copied out of dataBean so that tab clicks can rebuild their fragments from
     * these fields.
     */
    String designLanguage;
    String realizationTechniques;
    String useScenarios;
    String designConcept;
    String productEquipment;
    /**
     * Held as a field because the submit listener of the most recent identity dialog reads it;
     * every customClick call replaces it.
     */
    EditText etCode;

    /**
     * Share sheet dialog, recreated by every Shape call; onClick and downLoadVideo dismiss
     * whichever one was built last.
     */
    private Dialog dialog;
    private TextView weixin, weixinfriend, weibo, dowmload;
    private TextView cancel;
    /**
     * Main-thread handler used only to delay closing the loading dialog.
     */
    private Handler handler;
    private ProgressDialog progressDialog;
    boolean flag = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
        // Created before the request is sent, because both result callbacks post to it.
        handler = new Handler();
        id = getIntent().getIntExtra("id", -1);
        imageThumb = getIntent().getStringExtra("imageThumb");
        // TextUtils.isEmpty treats null and "" alike, so either case is stored as "".
        if (TextUtils.isEmpty(getIntent().getStringExtra("vedioId"))){
            vedioId = "";
        }else {
            vedioId = getIntent().getStringExtra("vedioId");
        }
        // A null user means logged out, so the viewer id falls back to 0.
        if (UserInfoManager.getUser() != null) {
            MyId = UserInfoManager.getUser().getData().getId();
        } else {
            MyId = 0;
        }

        //设置WebView属性，能够执行Javascript脚本
        webViewDesc.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webViewDesc.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        // Mixed-content mode lets http resources load inside the description; the setter exists
        // only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The dialog is shown before the request and closed one second after either
        // getVideoDetails or getVideoDetailsFailed runs.
        showProgressDialog();
        getP().getVideoDetails(id, MyId,vedioId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_particular;
    }

    @Override
    public VideoDetailsPresenter newP() {
        return new VideoDetailsPresenter();
    }

    /**
     * Static launcher that writes the three extras initData reads back; a null or empty vedioId
     * leaves collecting disabled on the page.
     */
    public static void toVideoDetailsActivity(Activity activity, int id,String vedioId,String imageThumb) {
        Router.newIntent(activity).to(VideoDetailsActivity.class).putInt("id", id).putString("vedioId", vedioId).putString("imageThumb", imageThumb).launch();
    }

    /**
     * Result callback for the details request. A null dataBean leaves every view and cached field
     * untouched but still closes the loading dialog.
     */
    public void getVideoDetails(VideoDetailsBean.DataBean dataBean) {
        if (dataBean != null) {
            this.dataBean = dataBean;
            sourceId = dataBean.getSourceId();
            isDownload = dataBean.getIsDownload();
            ppt = dataBean.getPpt();
            // vedioType chooses the owner. For example, vedioType 2 with designId 57 makes 57 the
            // follow and collect target with isAdmin "0"; vedioType 0 uses getUserId with isAdmin
            // "1".
            if (dataBean.getVedioType() != 0) {
                isAdmin = "0";
                vedioAppmemberId = dataBean.getDesignId();
            } else {
                isAdmin = "1";
                vedioAppmemberId = dataBean.getUserId();
            }

            isCollection = dataBean.getIsColletion();
            isFollow = dataBean.getIsFollow();
            // Only the value 1 counts as followed; any other value shows the follow prompt.
            tvAttention.setText(isFollow == 1 ? "已关注" : "+关注");
            if (dataBean.getIsColletion() == 1) {
                setDrawableLeft(tvCollectNum, R.mipmap.cjxq_icon_collect_s);
            } else {
                setDrawableLeft(tvCollectNum, R.mipmap.cjxq_icon_collect_n);
            }

            // The player thumbnail comes from the intent extra, not from dataBean, so it shows the
            // image the caller passed in.
            Glide.with(this).load(imageThumb)
                    .apply(new RequestOptions().centerCrop())
                    .into(shiping.thumbImageView);
            // An empty URL sets the player up with a null source, so there is nothing to play.
            if (!TextUtils.isEmpty(dataBean.getVedioUrl())) {
                shiping.setUp(
                        dataBean.getVedioUrl(), "");
            } else {
                shiping.setUp(
                        null, "");
            }


            // When the avatar fails to load, the launcher icon is shown instead.
            Glide.with(context)
                    .load(dataBean.getDesignPicture())
                    .apply(new RequestOptions()
                            .error(R.mipmap.ic_launcher))
                    .into(civUserImage);
            tvUserName.setText(dataBean.getDesignName());
            // The counts are turned into strings first, because TextView.setText(int) would read a
            // bare int as a resource id; getCollect later parses this same text back into a
            // number.
            tvCollectNum.setText("" + dataBean.getColletionNum());
            tvCommentNum.setText("" + dataBean.getCommentNum());
            topicName = dataBean.getTopicName();
            designLanguage = dataBean.getDesignLanguage();
            realizationTechniques = dataBean.getRealizationTechniques();
            useScenarios = dataBean.getUseScenarios();
            // The first tab is loaded here, matching the tab highlight reset at the end of this
            // block.
            addFragment(DesignConceptFragment.newInstance(topicName, designLanguage, realizationTechniques, useScenarios));
            //加载简介
            webViewDesc.loadDataWithBaseURL(null, "<style>* {font-size:16px;" +
                    "line-height:25px;}p {color:#FFFFFF;}</style>" + getHtmlData(dataBean.getBriefIntroduction()), "text/html", "utf-8", null);

            designConcept = dataBean.getDesignConcept();
            productEquipment = dataBean.getProductEquipment();
            tvDesignConcept.setTextColor(getResources().getColor(R.color.white));
            lineDesign.setVisibility(View.VISIBLE);
            tvProductEquipment.setTextColor(getResources().getColor(R.color.gray_text));
            lineProduct.setVisibility(View.INVISIBLE);
        }
        // Runs whether or not dataBean was null, so the loading dialog always closes about 1000 ms
        // after the result.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        },1000);
    }

    /**
     * On failure, dataBean stays null, so later share and collect clicks do nothing; only the
     * loading dialog is closed, after the same delay.
     */
    public void getVideoDetailsFailed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        },1000);

    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_attention, R.id.tv_collect_num, R.id.tv_comment_num
            , R.id.rl_design_concept, R.id.rl_product_equipment, R.id.tv_down_email, R.id.tv_down_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing waits for details, because onClick reads dataBean without checking it.
                if (dataBean != null) {
                    Shape();
                }
                break;
            // Each tab click replaces frame_content with a new fragment built from the cached
            // strings and moves the white text and underline to that tab.
            case R.id.rl_design_concept:
                tvDesignConcept.setTextColor(getResources().getColor(R.color.white));
                lineDesign.setVisibility(View.VISIBLE);
                tvProductEquipment.setTextColor(getResources().getColor(R.color.gray_text));
                lineProduct.setVisibility(View.INVISIBLE);
                addFragment(DesignConceptFragment.newInstance(topicName, designLanguage, realizationTechniques, useScenarios));
                break;
            case R.id.rl_product_equipment:
                tvProductEquipment.setTextColor(getResources().getColor(R.color.white));
                lineProduct.setVisibility(View.VISIBLE);
                tvDesignConcept.setTextColor(getResources().getColor(R.color.gray_text));
                lineDesign.setVisibility(View.INVISIBLE);
                addFragment(ProductEquipmentFragment.newInstance(productEquipment, ppt));
                break;
            case R.id.tv_attention:
                if (UserInfoManager.getUser() == null) {
                    LoginActivity.toLoginActivity(context);
                    return;
                }
                // The action is 1 to follow or 0 to unfollow, based on the local flag; the flag
                // itself changes only later, in follow(), after the server succeeds.
                if (isFollow == 0) {
                    getP().follow(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), vedioAppmemberId, 1);
                } else {
                    getP().follow(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), vedioAppmemberId, 0);
                }
                break;
            case R.id.tv_collect_num:
                // vedioId is checked before login, so a missing id shows its toast even to
                // logged-out users.
                if (TextUtils.isEmpty(vedioId)) {
                    ToastUtil.showShortToast("该视频链接地址异常，无法收藏");
                    return;
                }
                if (UserInfoManager.getUser() == null) {
                    LoginActivity.toLoginActivity(context);
                    return;
                }
                if (dataBean == null) {
                    return;
                }
                // Only designer-owned videos (isAdmin "0") whose owner id equals the current
                // user's id are blocked; user-owned videos skip this check.
                if (isAdmin.equals("0") && vedioAppmemberId == UserInfoManager.getUser().getData().getId()) {
                    ToastUtil.showShortToast("无法收藏自己的作品");
                    return;
                }
                if (isCollection == 0) {
                    getP().getCollect(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), vedioId, vedioAppmemberId, 1, isAdmin);
                } else {
                    getP().getCollect(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), vedioId, vedioAppmemberId, 0, isAdmin);
                }
                break;
            case R.id.tv_comment_num:
                if (UserInfoManager.getUser() == null) {
                    LoginActivity.toLoginActivity(context);
                    return;
                }
                // For logged-in users this click does nothing beyond the login check.
                break;
            case R.id.tv_down_email:
                if (UserInfoManager.getUser() == null) {
                    LoginActivity.toLoginActivity(context);
                    return;
                }
                // -1 is sourceId's value before details arrive.
                if (sourceId == -1) {
                    ToastUtil.showShortToast("该素材无法下载");
                    return;
                }
                // When isDownload is 0, an identity check comes first with sourceType 0 (email);
                // otherwise openDownload is called directly. The link case below uses 1 in both
                // branches.
                if (isDownload == 0) {
                    customClick(0);
                } else {
                    getP().openDownload(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), sourceId + "", 0);
                }
                break;
            case R.id.tv_down_link:
                if (UserInfoManager.getUser() == null) {
                    LoginActivity.toLoginActivity(context);
                    return;
                }
                if (sourceId == -1) {
                    ToastUtil.showShortToast("该素材无法下载");
                    return;
                }
                if (isDownload == 0) {
                    customClick(1);
                } else {
                    getP().openDownload(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), sourceId + "", 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * replace keeps at most one fragment in frame_content; commit is asynchronous, so the swap
     * happens after this method returns.
     */
    public void addFragment(Fragment Fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_content, Fragment);
        transaction.commit();
    }

    /**
     * On status 0 the flag is toggled from its current value, which assumes it still matches the
     * request that was sent; any other status leaves the flag alone and shows a generic error.
     */
    public void follow(NullBean nullBean) {
        if (nullBean.getStatus() == 0) {
            if (isFollow == 0) {
                isFollow = 1;
                ToastUtil.showShortToast("关注成功");
                tvAttention.setText("已关注");
            } else {
                isFollow = 0;
                ToastUtil.showShortToast("取消关注");
                tvAttention.setText("+关注");
            }
        } else {
            ToastUtil.showShortToast("未知错误");
        }
    }

    /**
     * On success, the counter is recomputed from the text on screen: for example, "12" becomes
     * "13" when collecting and "11" when uncollecting.
     */
    public void getCollect(NullBean nullBean) {
        if (nullBean.getStatus() == 0) {
            if (isCollection == 0) {
                isCollection = 1;
                ToastUtil.showShortToast("收藏成功");
                tvCollectNum.setText((Integer.parseInt(tvCollectNum.getText().toString().trim()) + 1) + "");
                setDrawableLeft(tvCollectNum, R.mipmap.cjxq_icon_collect_s);
            } else {
                isCollection = 0;
                ToastUtil.showShortToast("取消收藏");
                tvCollectNum.setText((Integer.parseInt(tvCollectNum.getText().toString().trim()) - 1) + "");
                setDrawableLeft(tvCollectNum, R.mipmap.cjxq_icon_collect_n);
            }
        } else {
            ToastUtil.showShortToast("未知错误");
        }
        // The result intent is set on every call, even a failed one, so the caller receives the
        // latest isColletion value when this page finishes.
        Intent intent = new Intent();
        intent.putExtra("isColletion", isCollection == 1 ? true : false);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * sourceType is 0 for email and 1 for link; it is carried through identityVerification so
     * identityVerificationOk can resume the same kind of download.
     */
    public void customClick(int sourceType) {
        //下载前身份验证
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View v = View.inflate(context, R.layout.dialog_project_identification, null);
        dialog.setView(v);
        // The dialog cannot be cancelled, so only the back or submit buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        EditText nameEt = v.findViewById(R.id.et_name);
        EditText phoneEt = v.findViewById(R.id.et_phone);
        etCode = v.findViewById(R.id.et_code);
        EditText reasonEt = v.findViewById(R.id.et_project_desc);
        TextView registerDaojishi = v.findViewById(R.id.registerDaojishi);
        TextView registerCodeHintTv = v.findViewById(R.id.registerCodeHintTv);
        LinearLayout llCode = v.findViewById(R.id.ll_code);
        llCode.setOnClickListener(view -> {
            // Only an 11-character phone number starts the countdown on llCode and requests a
            // verification code.
            if (!phoneEt.getText().toString().isEmpty() && phoneEt.getText().toString().length() == 11) {
                TimeUtil.doStartCountDown(llCode, registerDaojishi, registerCodeHintTv);
                getP().getCode(phoneEt.getText().toString().trim());
            } else {
                ToastUtil.showLongToast("请输入正确的手机号码");
            }
        });
        TextView back = v.findViewById(R.id.tv_back_dialog);
        TextView submit = v.findViewById(R.id.tv_submit_dialog);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone and code are validated; name and reason may be empty. The dialog
                // closes as soon as the request is sent, before any result.
                if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
                    ToastUtil.showLongToast("请输入手机号");
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showLongToast("请输入验证码");
                } else {
                    // getUser is used without a null check here because customClick is reached
                    // only after the login checks in onViewClicked.
                    getP().identityVerification(UserInfoManager.getUser().getData().getToken(), phoneEt.getText().toString().trim(),
                            etCode.getText().toString().trim(), reasonEt.getText().toString().trim(),
                            nameEt.getText().toString().trim(), sourceType, id + "");
                    dialog.dismiss();
                }
            }
        });
        back.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Reads only the first entry of the result; an empty data list makes get(0) throw. The dialog
     * shows the link and its code, offers copying, and on submit reports a link download.
     */
    public void linkClick(DownloadBean dataBean) {
        //链接下载
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View v = View.inflate(context, R.layout.dialog_link_download, null);
        dialog.setView(v);
        dialog.show();
        TextView link = v.findViewById(R.id.tv_link);
        TextView code = v.findViewById(R.id.tv_code);
        link.setText(dataBean.getData().get(0).getSourceLink());
        code.setText("验证码：" + dataBean.getData().get(0).getSourceCode());
        TextView back = v.findViewById(R.id.tv_back_dialog);
        TextView submit = v.findViewById(R.id.tv_submit_dialog);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // linkDown is sent with type 1 and the code shown in the dialog, then the dialog
                // closes without waiting for the result.
                getP().linkDown(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(),
                        sourceId + "", 1, dataBean.getData().get(0).getSourceCode());
                dialog.dismiss();
            }
        });
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dataBean.getData().get(0).getSourceLink());
                ToastUtil.showShortToast("链接复制成功");
            }
        });
        back.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Asks for an address and sends an email download of type 0; the address is sent as typed,
     * with no format check.
     */
    public void emailClick() {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View v = View.inflate(context, R.layout.dialog_email_download, null);
        dialog.setView(v);
        dialog.show();
        EditText email = v.findViewById(R.id.et_email);
        TextView back = v.findViewById(R.id.tv_back_dialog);
        TextView submit = v.findViewById(R.id.tv_submit_dialog);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getP().emailDown(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(),
                        sourceId + "", email.getText().toString().trim(), 0, "");
                dialog.dismiss();
            }
        });
        back.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Only status 0 continues to openDownload with the sourceType chosen before verification; any
     * other status ends the flow silently.
     */
    public void identityVerificationOk(NullBean nullBean, int sourceType) {
        if (nullBean.getStatus() == 0) {
            getP().openDownload(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), sourceId + "", sourceType);
        }
    }

    /**
     * Shows the server's message, whatever the status.
     */
    public void getCode(NullBean nullBean) {
        if (nullBean != null) {
            ToastUtil.showShortToast(nullBean.getMessage());
        }
    }

    public void downOk(NullBean nullBean) {
        if (nullBean != null) {
            ToastUtil.showShortToast(nullBean.getMessage());
        }
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
     * drawable's minimum size before use.
     */
    private void setDrawableLeft(TextView textView, int drawableId) {
        Drawable drawableLeft = context.getResources().getDrawable(drawableId);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }


    /**
     * Builds a fresh bottom share sheet each time; every button routes to onClick, and the new
     * dialog overwrites the dialog field.
     */
    private void Shape() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        weixin = view.findViewById(R.id.tv_wechat);
        weixin.setOnClickListener(this);
        weixinfriend = view.findViewById(R.id.tv_life);
        weixinfriend.setOnClickListener(this);
        weibo = view.findViewById(R.id.tv_weibo);
        weibo.setOnClickListener(this);
        dowmload = view.findViewById(R.id.tv_download);
        dowmload.setOnClickListener(this);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        dialog = new Dialog(context, R.style.style_dialog);

        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // The sheet is anchored to the bottom, its padding removed, and its width stretched to the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * dataBean is non-null here because Shape is opened only after details exist. An empty video
     * URL is replaced by a fixed site link, and the HTML description is turned into plain text
     * through Html.fromHtml.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat:
                ShareUtils.getInstance().shareWechat(context, !TextUtils.isEmpty(dataBean.getVedioUrl())?dataBean.getVedioUrl():"http://www.share-site.example",
                        dataBean.getTopicName(), dataBean.getMainPic(), !TextUtils.isEmpty(dataBean.getBriefIntroduction())?Html.fromHtml(dataBean.getBriefIntroduction()).toString():"", umShareListener);
                dialog.dismiss();
                break;
            case R.id.tv_life:
                ShareUtils.getInstance().shareWechatCircle(context, !TextUtils.isEmpty(dataBean.getVedioUrl())?dataBean.getVedioUrl():"http://www.share-site.example",
                        dataBean.getTopicName(), dataBean.getMainPic(), !TextUtils.isEmpty(dataBean.getBriefIntroduction())?Html.fromHtml(dataBean.getBriefIntroduction()).toString():"", umShareListener);
                dialog.dismiss();
                break;
            case R.id.tv_weibo:
                ShareUtils.getInstance().shareWeb(context, !TextUtils.isEmpty(dataBean.getVedioUrl())?dataBean.getVedioUrl():"http://www.share-site.example",
                        dataBean.getTopicName(), !TextUtils.isEmpty(dataBean.getBriefIntroduction())?Html.fromHtml(dataBean.getBriefIntroduction()).toString():"",
                        dataBean.getMainPic(), R.mipmap.ic_launcher, SHARE_MEDIA.SINA);
                dialog.dismiss();
                break;
            // An empty video URL leaves the sheet open and does nothing; otherwise downLoadVideo
            // dismisses it.
            case R.id.tv_download:
                if (!TextUtils.isEmpty(dataBean.getVedioUrl())) {
                    downLoadVideo(dataBean.getVedioUrl());
                }
                break;
            case R.id.cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    //下载视频
    private void downLoadVideo(String url) {
        // The share sheet is closed before the progress message appears, so the two do not stack.
        dialog.dismiss();
        showDialog("视频下载中");
        // The download is started on a new thread; the listener hides the progress message and
        // resets flag on both success and failure.
        new Thread(() -> new AndroidDownloadManager(context, url).setListener(new AndroidDownloadManagerListener() {
            @Override
            public void onPrepare() {
                Log.d("downloadVideo", "onPrepare");

            }

            @Override
            public void onSuccess(String path) {
                dissDialog();
                ToastUtil.showShortToast("视频已保存到相册" + path);
                // The downloaded file at the reported path is passed to FileUtil.saveVideo.
                FileUtil.saveVideo(context, new File(path));
                flag = true;
                Log.d("downloadVideo", "onSuccess >>>>" + path);
            }

            @Override
            public void onFailed(Throwable e) {
                dissDialog();
                ToastUtil.showShortToast("视频下载失败，请重新下载！");
                Log.e("downloadVideo", "onFailed", e);
                flag = true;
            }
        }).download()).start();
    }


    /**
     * Shows one toast per share outcome, with the platform name in front; the start event is
     * ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast(platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(platform + " 分享取消了");
        }
    };

    /**
     * Wraps a body fragment in a full page whose viewport matches the device width, disables
     * scaling, scales images to the full width and removes default margins.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Created lazily once and reused; its spinner cannot be dismissed by touching outside.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载数据...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
    }

    /**
     * The null check keeps this safe if it runs before showProgressDialog has ever created the
     * dialog.
     */
    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this page is visible, both normal and fullscreen playback stay portrait; onPause
        // restores landscape fullscreen for the rest of the app.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when it consumed the press, for example by leaving
        // fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the page leaves the foreground.
        Jzvd.goOnPlayOnPause();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

}
