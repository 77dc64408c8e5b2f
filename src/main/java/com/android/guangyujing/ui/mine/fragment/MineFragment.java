/*
 * Profile screen that shows either the signed-in user's own profile or another member's profile,
 * chosen by the launching activity's "Activity" extra. initData sets up the header and a
 * three-page non-swipeable pager of works, collections and downloads. onResume asks MinePresenter
 * for profile data each time the screen becomes visible. The presenter's answers come back through
 * getUserData, follow and applyStatus, which fill the views and keep the isfollow and applyStatus
 * state that the header button click later reads. Collections and downloads are loaded only the
 * first time their tab is tapped.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.guangyujing.ActivityCollector;
import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.mine.activity.AuthenticationActivity;
import com.android.guangyujing.ui.mine.activity.MyAttentionActivity;
import com.android.guangyujing.ui.mine.activity.MyFansActivity;
import com.android.guangyujing.ui.mine.activity.UserDataActivity;
import com.android.guangyujing.ui.mine.adapter.ViewPagerAdapter;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.ui.mine.presenter.MinePresenter;
import com.android.guangyujing.util.ToastUtil;
import com.android.guangyujing.widget.CircleImageView;
import com.android.guangyujing.widget.NoScrollViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MineFragment extends BaseFragment<MinePresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_my_data)
    ImageView ivMyData;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.iv_user_type)
    ImageView ivUserType;
    @BindView(R.id.tv_user_desc)
    TextView tvUserDesc;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.tv_fan_num)
    TextView tvFanNum;
    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_works)
    TextView tvWorks;
    @BindView(R.id.line_works)
    View lineWorks;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.line_collection)
    View lineCollection;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.line_download)
    View lineDownload;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    private ViewPagerAdapter vpAdapter;

    private String accessToken;
    private int id;
    /**
     * Request codes used for startActivityForResult; only RESULT_USERDATA is checked in
     * onActivityResult.
     */
    private static final int RESULT_USERDATA = 100;
    private static final int RESULT_AUTHENTICATION = 200;
    //是否发起请求的标志，1发起请求，其他不发起请求
    private int work_flag = 2;
    /**
     * Both start at 1, so the first tap on the tab triggers its load and raises the flag to 2, and
     * later taps only switch pages.
     */
    private int colection_flag = 1;
    private int downlaod_flag = 1;

    /**
     * 1 means another member's profile and 0 means the user's own; onResume tests for 0, while
     * initData and the click handlers test for 1.
     */
    private int flag;
    /**
     * Follow state of the viewed member as the last getUserData reported it, and toggled by
     * follow: 1 followed, 0 not.
     */
    private int isfollow;
    /**
     * -1 by default; applyStatus() sets it to 1019 when the server reports "ALREADY_APPLY", and
     * the authentication button then shows an info dialog instead of the notice.
     */
    private int applyStatus = -1;

    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        flag = getActivity().getIntent().getIntExtra("Activity", 0);
        if (UserInfoManager.getUser() != null) {
            accessToken = UserInfoManager.getUser().getData().getToken();
        }
        if (flag == 1) {
            ivBack.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            ivMyData.setVisibility(View.INVISIBLE);
            tvAuthentication.setText("+关注");
            // The viewed member's id comes from the intent; 0 if the extra is absent.
            id = getActivity().getIntent().getIntExtra("OtherAppmemberId", 0);
            vpAdapter = new ViewPagerAdapter(getChildFragmentManager(), id, 1);
        } else {
            ivBack.setVisibility(View.INVISIBLE);
            ivMyData.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            tvAuthentication.setText("成为认证设计师/企业");
            if (UserInfoManager.getUser() != null) {
                // Own id from the stored user; it stays 0 when no user is stored.
                id = UserInfoManager.getUser().getData().getId();
            }
            vpAdapter = new ViewPagerAdapter(getChildFragmentManager(), id, 0);
        }
        vpContent.setAdapter(vpAdapter);
        vpContent.setNoScroll(true);
        // A limit of 3 with only three pages keeps all three child fragments alive, so their
        // loaded lists survive tab switches.
        vpContent.setOffscreenPageLimit(3);
        // Starts with the works tab highlighted, which matches page 0 shown next.
        setMineTabClick(tvWorks, tvCollection, tvDownload, lineWorks, lineCollection, lineDownload);
        vpContent.setCurrentItem(0, false);
    }

    @Override
    public MinePresenter newP() {
        return new MinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.iv_back, R.id.iv_my_data, R.id.ll_fan, R.id.ll_attention, R.id.tv_authentication, R.id.tv_works, R.id.tv_collection, R.id.tv_download, R.id.ll_title, R.id.civ_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.civ_header:
                // The avatar opens profile editing only on the user's own profile.
                if (flag == 1) {
                    return;
                }
                startActivityForResult(new Intent(getActivity(), UserDataActivity.class), RESULT_USERDATA);
                break;
            case R.id.iv_my_data:
                startActivityForResult(new Intent(getActivity(), UserDataActivity.class), RESULT_USERDATA);
                break;
            case R.id.ll_attention:
                Intent intentAttention = new Intent(getActivity(), MyAttentionActivity.class);
                intentAttention.putExtra("appmemberId", id);
                startActivity(intentAttention);
                break;
            case R.id.ll_fan:
                Intent intent = new Intent(getActivity(), MyFansActivity.class);
                intent.putExtra("appmemberId", id);
                startActivity(intent);
                break;
            case R.id.tv_authentication:
                if (flag == 1) {
                    // The last argument is 1 to follow and 0 to unfollow, picked from the current
                    // isfollow; the stored user is read directly here without a null check.
                    if (isfollow == 0) {
                        getP().follow(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), id, 1);
                    } else {
                        getP().follow(UserInfoManager.getUser().getData().getToken(), UserInfoManager.getUser().getData().getId(), id, 0);
                    }
                } else {
                    // On the user's own profile the same button starts authentication, or only
                    // informs when an application was already reported.
                    if (applyStatus == 1019) {
                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_apply_status, null);
                        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(view1 -> alertDialog.dismiss());
                        alertDialog.setView(dialogView);
                        alertDialog.show();
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_authentication_notice, null);
                        TextView tvNoAllow = dialogView.findViewById(R.id.tv_no_allow);
                        TextView tvAllow = dialogView.findViewById(R.id.tv_allow);
                        tvAllow.setOnClickListener(view1 -> {
                            startActivityForResult(new Intent(getActivity(), AuthenticationActivity.class), RESULT_AUTHENTICATION);
                            alertDialog.dismiss();
                        });
                        tvNoAllow.setOnClickListener(view1 -> alertDialog.dismiss());
                        alertDialog.setView(dialogView);
                        alertDialog.show();
                    }
                }
                break;
            case R.id.tv_works:
                setMineTabClick(tvWorks, tvCollection, tvDownload, lineWorks, lineCollection, lineDownload);
                vpContent.setCurrentItem(0, false);
                if (work_flag == 1) {
                    ((MineWorksFragment) vpAdapter.getItem(0)).getWorkInfo();
                    work_flag++;
                }
                break;
            case R.id.tv_collection:
                setMineTabClick(tvCollection, tvWorks, tvDownload, lineCollection, lineWorks, lineDownload);
                vpContent.setCurrentItem(1, false);
                // The adapter's page 1 is cast to MineCollectionsFragment, so the adapter's page
                // order has to match these casts.
                if (colection_flag == 1) {
                    ((MineCollectionsFragment) vpAdapter.getItem(1)).getCollectionInfo();
                    colection_flag++;
                }
                break;
            case R.id.tv_download:
                setMineTabClick(tvDownload, tvWorks, tvCollection, lineDownload, lineWorks, lineCollection);
                vpContent.setCurrentItem(2, false);
                // Page 2 is cast to MineDownloadsFragment, whose getDownloadInfo clears the list
                // and loads page 1.
                if (downlaod_flag == 1) {
                    ((MineDownloadsFragment) vpAdapter.getItem(2)).getDownloadInfo();
                    downlaod_flag++;
                }
                break;
            default:
                break;
        }
    }

    //设置点击tab后的颜色状态
    public void setMineTabClick(TextView tv1, TextView tv2, TextView tv3, View view1, View view2, View view3) {
        // The first text and line passed in are shown as selected, and the other two are grey and
        // hidden.
        tv1.setTextColor(getResources().getColor(R.color.white_color));
        tv2.setTextColor(getResources().getColor(R.color.gray_text));
        tv3.setTextColor(getResources().getColor(R.color.gray_text));
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
    }

    public void getUserData(UserBean bean) {
        // Status 9000 clears the stored user, finishes all tracked activities and opens login
        // instead of showing the data.
        if (bean.getStatus() == 9000) {
            UserInfoManager.delectUserInfo();
            ActivityCollector.finishAll();
            LoginActivity.toLoginActivity(context);
            ToastUtil.showShortToast("验证信息已过期，请重新登录");
        } else {
            if (bean.getData() != null) {
                // Avatar, email and description are replaced only when the new value is non-empty,
                // so earlier text stays otherwise.
                if (!TextUtils.isEmpty(bean.getData().getMainHead())) {
                    Glide.with(context)
                            .load(bean.getData().getMainHead())
                            .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                            .into(civHeader);
                }
                tvUserName.setText(bean.getData().getName());
                tvUserName.setText(bean.getData().getName());
                if (!TextUtils.isEmpty(bean.getData().getEmail())) {
                    tvUserEmail.setText("邮箱：" + bean.getData().getEmail());
                }
                if (!TextUtils.isEmpty(bean.getData().getContent())) {
                    tvUserDesc.setText(bean.getData().getContent());
                }
                tvFanNum.setText(bean.getData().getFansNum() + "");
                tvAttentionNum.setText(bean.getData().getFollowNum() + "");
                // The company badge wins over the designer badge; on the user's own profile either
                // badge hides the authentication button.
                if (bean.getData().getIsCompany() == 1) {
                    ivUserType.setVisibility(View.VISIBLE);
                    ivUserType.setImageResource(R.mipmap.mg_icon_qiye);
                    if (flag == 0) {
                        //隐藏认证
                        tvAuthentication.setVisibility(View.GONE);
                    }
                } else if (bean.getData().getIsDesign() == 1) {
                    ivUserType.setVisibility(View.VISIBLE);
                    ivUserType.setImageResource(R.mipmap.mg_icon_design);
                    if (flag == 0) {
                        //隐藏认证
                        tvAuthentication.setVisibility(View.GONE);
                    }
                } else {
                    ivUserType.setVisibility(View.INVISIBLE);
                }
                // Only another member's profile turns the button into a follow toggle, and its
                // label is synced with the server's follow state.
                if (flag == 1) {
                    //1表示已关注，0表示未关注
                    isfollow = bean.getData().getIsFollow();
                    if (isfollow == 1) {
                        tvAuthentication.setText("已关注");
                    } else {
                        tvAuthentication.setText("+关注");
                    }
                }

            }
        }
    }

    /**
     * On success the fan count is changed by parsing the shown text, e.g. "12" becomes "13" after
     * following, so tvFanNum must hold the integer set by getUserData.
     */
    public void follow(NullBean bean) {
        if (bean.getStatus() == 0) {
            if (isfollow == 0) {
                isfollow = 1;
                tvFanNum.setText((Integer.valueOf(tvFanNum.getText().toString().trim()) + 1) + "");
                ToastUtil.showShortToast("关注成功");
                tvAuthentication.setText("已关注");
            } else {
                isfollow = 0;
                tvFanNum.setText((Integer.valueOf(tvFanNum.getText().toString().trim()) - 1) + "");
                ToastUtil.showShortToast("取消关注");
                tvAuthentication.setText("+关注");
            }
        } else {
            ToastUtil.showShortToast("未知错误");
        }
    }

    public void applyStatus(NullBean bean) {
        // A non-zero status leaves the previous applyStatus unchanged.
        if (bean.getStatus() == 0) {
            if (bean.getData().equals("ALREADY_APPLY")) {
                applyStatus = 1019;
            } else {
                applyStatus = -1;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When profile editing returns OK with the exit flag set, the user is sent to the login
        // screen.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_USERDATA) {
            if (data.getBooleanExtra("exit", false)) {
                LoginActivity.toLoginActivity(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume so the profile stays current; the user's own profile also refreshes
        // the authentication status.
        if (flag == 0) {
            //是本人时用本人的id，更新个人信息
            getP().getUserData(accessToken, id, id);
            getP().getApplyStatus(accessToken, id);
        } else {
            //用被访问的人的id和本人的登录id获取信息
            getP().getUserData(accessToken, id, UserInfoManager.getUser().getData().getId());
        }
    }

    /**
     * Refreshes the profile with the same id in both positions, the form onResume uses for the
     * user's own profile.
     */
    public void getMineInfo(){
        getP().getUserData(accessToken, id, id);
    }
}
