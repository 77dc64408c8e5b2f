/*
 * Shows a two-column staggered list of square items for one href category, with pull-to-refresh,
 * load-more paging and filtering by topic name. Each list request goes to the presenter with
 * pageNum, topicName, href and the logged-in user's id (0 for a guest), and getSquareInfoList or
 * getSquareInfoListFailed then clears the isRefresh guard. Batch download mode removes the refresh
 * and load-more listener and the item click, and lays top and bottom bars over the activity
 * window. Confirming a selection opens an identity dialog, and identityVerificationOk then opens
 * the email-or-link download dialog. A collect tap stores the tapped position and that row's views
 * in fields, so getCollect can update the row when the response arrives.
 */
package com.android.guangyujing.ui.square.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.index.activity.VideoDetailsActivity;
import com.android.guangyujing.ui.index.bean.DownloadBean;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.android.guangyujing.ui.square.adapter.LinkListAdapter;
import com.android.guangyujing.ui.square.adapter.SquareListAdapter;
import com.android.guangyujing.ui.square.bean.LinkItemBean;
import com.android.guangyujing.ui.square.bean.SquareListInfo;
import com.android.guangyujing.ui.square.presenter.SquareListPresenter;
import com.android.guangyujing.util.DisplayHelper;
import com.android.guangyujing.util.TimeUtil;
import com.android.guangyujing.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter ties the fragment to SquareListPresenter, which newP creates and every
 * handler reaches through getP().
 */
public class SquareListFragment extends BaseFragment<SquareListPresenter> {


    /**
     * Wraps the recycler view and its swipe refresh layout, which are turned off and on around
     * batch download mode; initData uses it at once, while onResume checks it for null first.
     */
    XRecyclerContentLayout xrlContent;

    SquareListAdapter mSquareListAdapter;

    LinkListAdapter linkListAdapter;

    /**
     * One-based page index sent with each list request; reset to 1 by refresh, reload and topic
     * search, raised by load-more and lowered again by a failed load-more.
     */
    private int pageNum = 1;

    // The search that load-more goes on with; a refresh or reload drops it.
    private String topicName = "";

    /**
     * Set in showBatchDownLoadView by casting getParentFragment(), so this fragment must sit
     * inside a SquareFragment; the cancel and confirm handlers use it to end batch mode.
     */
    SquareFragment parentFragment;

    //下载模式（邮箱还是链接）
    int downloadMode;

    /**
     * This and the next two builders hold comma-joined values, each followed by a comma; e.g.
     * selected items with source ids 7 and 9 give "7,9,".
     */
    StringBuilder vediosId;
    StringBuilder sourceIds;
    StringBuilder codes;


    //编辑页面xml文件
    View batchDownloadTop;
    /**
     * The bars are kept in fields because the cancel and confirm handlers must remove these same
     * view instances from decorView.
     */
    View batchDownLoadBottom;
    /**
     * Counter in the bottom bar, shown as selected/total, e.g. "3/20".
     */
    TextView tv_selectNum;

    //下载页面xml文件
    View dialogView;
    /**
     * Kept as a field because the download dialog's confirm handler reads the email from it.
     */
    EditText et_email_download;

    //选中的数量
    private int selectNum = 0;

    /**
     * True from the moment a first-page request is sent until a result or failure arrives;
     * onRefresh and onActivityResult return early while it is set, and onResume also clears it.
     */
    private boolean isRefresh;

    /**
     * The window's decor view, cast to FrameLayout so that FrameLayout.LayoutParams gravity can
     * pin the bars to the top and bottom of the screen.
     */
    FrameLayout decorView;

    /**
     * One list object shared with linkListAdapter; linkClick clears it and refills it in place on
     * each link response.
     */
    ArrayList<LinkItemBean> linkList = new ArrayList<>();

    /**
     * Kept so the item click can be attached again after batch mode removes it from the adapter.
     */
    RecyclerItemCallback recyclerItemCallback;

    /**
     * The adapter's data source, captured when batch mode begins; its size is the total shown in
     * the selected/total counter.
     */
    List<SquareListInfo.DataBean.ListBean> list;

    /**
     * Category read from the arguments, -1 when absent, and sent with every list request.
     */
    private int href = -1;

    /**
     * True while batch download mode is active; onLoadMore then returns without changing pageNum.
     */
    private boolean isDownLoadStatus;

    /**
     * Stored so it can be detached when batch mode starts and attached again on cancel or confirm.
     */
    private XRecyclerView.OnRefreshAndLoadMoreListener refreshAndLoadMoreListener;

    /**
     * Puts href into the argument bundle, which initData reads back, so fragments made here always
     * have arguments.
     */
    public static Fragment newInstance(int href) {
        Bundle args = new Bundle();
        args.putInt("href", href);
        SquareListFragment fragment = new SquareListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_square_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or given arguments some other way.
        href = getArguments().getInt("href", -1);
        xrlContent.getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mSquareListAdapter = new SquareListAdapter(context);
        // The list starts in normal mode, with item clicks opening details instead of selecting
        // items.
        mSquareListAdapter.setIsBatchDownloadstatus(false);
        xrlContent.getRecyclerView().setAdapter(mSquareListAdapter);

        refreshAndLoadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull while a first-page load is still running is ignored, so two page-1
                // requests never run at the same time.
                if (isRefresh) {
                    return;
                }
                pageNum = 1;
                topicName = "";
                // A guest is sent user id 0; a logged-in user is sent their own id.
                if (UserInfoManager.getUser() != null) {
                    getP().getSquareInfoList("", pageNum, href, UserInfoManager.getUser().getData().getId());
                } else {
                    getP().getSquareInfoList("", pageNum, href, 0);
                }

                isRefresh = true;
            }

            @Override
            public void onLoadMore(int page) {
                if(isDownLoadStatus){
                    return;
                }
                // The page is raised before the request goes out, and getSquareInfoListFailed
                // lowers it again if that request fails.
                pageNum++;
                if (UserInfoManager.getUser() != null) {
                    getP().getSquareInfoList(topicName, pageNum, href, UserInfoManager.getUser().getData().getId());
                } else {
                    getP().getSquareInfoList(topicName, pageNum, href, 0);
                }
            }
        };
        xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(refreshAndLoadMoreListener);
        xrlContent.getRecyclerView().loadMoreCompleted();


        // Opens VideoDetailsActivity with the item's id, video id and main picture for the tapped
        // row.
        recyclerItemCallback = new RecyclerItemCallback<SquareListInfo.DataBean.ListBean, SquareListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, SquareListInfo.DataBean.ListBean model, int tag, SquareListAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Intent i = new Intent(getActivity(), VideoDetailsActivity.class);
                i.putExtra("id", model.getId());
                i.putExtra("vedioId", model.getVedioId());
                i.putExtra("imageThumb", model.getMainPic());
                // Request code 102 matches the check in onActivityResult, which reloads page 1
                // when the details screen returns RESULT_OK.
                startActivityForResult(i, 102);
            }
        };
        mSquareListAdapter.setRecItemClick(recyclerItemCallback);

        //点击头像和姓名，跳转对应的设计师
        mSquareListAdapter.setTouxAndNameListener(new SquareListAdapter.TouxAndNameListener() {
            @Override
            public void onTouxAndNameClick(int pos) {
                // Guests are sent to login; for a logged-in user only items with vedioType 1 open
                // a profile, using designId, and other types do nothing.
                if (UserInfoManager.getUser() != null) {
                    if (mSquareListAdapter.getDataSource().get(pos).getVedioType() == 1) {
                        Intent intent = new Intent(context, UserActivity.class);
                        intent.putExtra("Activity", 1);
                        intent.putExtra("OtherAppmemberId", mSquareListAdapter.getDataSource().get(pos).getDesignId());
                        context.startActivity(intent);
                    }
                } else {
                    LoginActivity.toLoginActivity(context);
                }
            }
        });
        mSquareListAdapter.setCollectListener(new SquareListAdapter.CollectListener() {
            @Override
            public void onCollect(int pos, TextView tvCollectionNum, ImageView ivCollectionIcon) {
                if (UserInfoManager.getUser() != null) {
                    // The position and the row's views are stored so getCollect can update that
                    // row when the response arrives; only the latest tap is kept.
                    pos_collect = pos;
                    iv_collectionIcon = ivCollectionIcon;
                    tv_collectionNum = tvCollectionNum;
                    int memberId;
                    String type;
                    // vedioType 1 uses designId with type "0"; any other type uses userId with
                    // type "1".
                    if (mSquareListAdapter.getDataSource().get(pos).getVedioType() == 1) {
                        memberId = mSquareListAdapter.getDataSource().get(pos).getDesignId();
                        type = "0";
                    } else {
                        memberId = mSquareListAdapter.getDataSource().get(pos).getUserId();
                        type = "1";
                    }
                    //收藏
                    if (mSquareListAdapter.getDataSource().get(pos).getIsColletion() == 0) {
                        isCollect = true;
                        // The fifth argument is 1 to collect an item not yet collected, and 0 to
                        // uncollect one; isCollect records which, so getCollect knows which way to
                        // update.
                        getP().getCollect(
                                UserInfoManager.getUser().getData().getToken(),
                                UserInfoManager.getUser().getData().getId(),
                                mSquareListAdapter.getDataSource().get(pos).getVedioId(),
                                memberId,
                                1,
                                type
                        );
                    }
                    //取消收藏
                    else {
                        isCollect = false;
                        getP().getCollect(
                                UserInfoManager.getUser().getData().getToken(),
                                UserInfoManager.getUser().getData().getId(),
                                mSquareListAdapter.getDataSource().get(pos).getVedioId(),
                                memberId,
                                0,
                                type
                        );
                    }
                } else {
                    LoginActivity.toLoginActivity(context);
                }
            }
        });

        // The first load shows the spinner, asks for page 1 with an empty topic and sets
        // isRefresh, so a pull during this load is ignored.
        xrlContent.refreshState(true);
        if (UserInfoManager.getUser() != null) {
            getP().getSquareInfoList("", pageNum, href, UserInfoManager.getUser().getData().getId());
        } else {
            getP().getSquareInfoList("", pageNum, href, 0);
        }
        isRefresh = true;
    }

    @Override
    public SquareListPresenter newP() {
        return new SquareListPresenter();
    }

    //获取列表数据
    public void getSquareInfoList(SquareListInfo.DataBean model) {
        // Gives the recycler view the current page and the server's page count, e.g. page 2 of 5.
        xrlContent.getRecyclerView().setPage(pageNum, model.getPages());
        // A null or empty list leaves the adapter as it is, even on page 1; otherwise page 1
        // replaces the data and any later page, e.g. page 3, is appended.
        if (model.getList() != null && model.getList().size() != 0) {
            if (pageNum == 1) {
                mSquareListAdapter.setData(model.getList());
            } else {
                mSquareListAdapter.addData(model.getList());
            }
        }
        // The spinner stops and the guard clears whether or not any rows arrived.
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    /**
     * On a failed request pageNum steps back only above 1, e.g. a failure on page 3 leaves 2 and a
     * failure on page 1 stays at 1; the load indicators are then ended and the guard cleared.
     */
    public void getSquareInfoListFailed() {
        // A failed load-more steps back, so the next scroll asks for the same page again.
        if (pageNum > 1) pageNum--;
        xrlContent.getRecyclerView().loadMoreCompleted();
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    //批量下载点击
    public void showBatchDownLoadView() {
        isDownLoadStatus = true;

        // With no listener, neither a pull nor reaching the end of the list can start a load while
        // items are being picked.
        xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(null);

        // The count starts from zero each time batch mode starts.
        selectNum = 0;
        //取出当前适配器数据源
        list = mSquareListAdapter.getDataSource();

        XLog.d("mSquareListAdapter", "list" + list.size()+",href"+href);

        parentFragment = (SquareFragment) getParentFragment();
        parentFragment.showBatchDownLoadViewBegin();


        //记得任务完成后，把点击事件加回来
        mSquareListAdapter.setRecItemClick(null);
        mSquareListAdapter.setIsBatchDownloadstatus(true);
        // Each change the adapter reports is added to selectNum as a delta; tv_selectNum is null
        // on the first batch until the bottom bar is inflated below, hence the check.
        mSquareListAdapter.setChangeSelectNum(changeNum -> {
            selectNum += changeNum;
            if (tv_selectNum != null) {
                tv_selectNum.setText(selectNum + "/" + list.size() + "");
            }
        });
        //适配器可以点击，刷新和加载都不行
        xrlContent.getSwipeRefreshLayout().setEnabled(false);
        xrlContent.getRecyclerView().setRefreshEnabled(false);
        //加载编辑页面
        decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        batchDownloadTop = context.getLayoutInflater().inflate(R.layout.view_batch_download_top, null);
        batchDownLoadBottom = context.getLayoutInflater().inflate(R.layout.view_batch_download_bottom, null);
        // The top bar is 70dp high and pinned to the top, the bottom bar is 50dp high and pinned
        // to the bottom, and both span the full width over the window content.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.dp2px(context, 70));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.dp2px(context, 50));
        layoutParams1.gravity = Gravity.TOP;
        layoutParams2.gravity = Gravity.BOTTOM;
        batchDownloadTop.setLayoutParams(layoutParams1);
        batchDownLoadBottom.setLayoutParams(layoutParams2);
        decorView.addView(batchDownloadTop);
        decorView.addView(batchDownLoadBottom);

        tv_selectNum = batchDownLoadBottom.findViewById(R.id.tv_num);
        // Starts at zero against the number of rows loaded so far, e.g. "0/20".
        tv_selectNum.setText("0" + "/" + list.size() + "");


        //点击取消按钮
        batchDownloadTop.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSquareListAdapter.setIsBatchDownloadstatus(false);

                mSquareListAdapter.setRecItemClick(recyclerItemCallback);

                //适配器可点击，刷新和加载都可以
                xrlContent.getSwipeRefreshLayout().setEnabled(true);
                xrlContent.getRecyclerView().setRefreshEnabled(true);
                parentFragment.showBatchDownLoadViewEnd();
                decorView.removeView(batchDownloadTop);
                decorView.removeView(batchDownLoadBottom);
                isDownLoadStatus = false;
                xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(refreshAndLoadMoreListener);
            }
        });

        //点击确定按钮
        batchDownLoadBottom.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("vId", mSquareListAdapter.getVid());

                // With nothing selected a toast is shown and no dialog opens.
                if (mSquareListAdapter.getSelectItems().size() == 0) {
                    ToastUtil.showShortToast("暂未选择");
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                // Not cancelable, so only the back and submit buttons close the dialog.
                dialog.setCancelable(false);
                View dialogContent = View.inflate(context, R.layout.dialog_project_identification, null);
                dialog.setView(dialogContent);
                dialog.show();

                EditText etName = dialogContent.findViewById(R.id.et_name);
                EditText etPhone = dialogContent.findViewById(R.id.et_phone);
                EditText etCode = dialogContent.findViewById(R.id.et_code);
                EditText etProject = dialogContent.findViewById(R.id.et_project_desc);
                TextView registerDaojishi = dialogContent.findViewById(R.id.registerDaojishi);
                TextView registerCodeHintTv = dialogContent.findViewById(R.id.registerCodeHintTv);
                LinearLayout llCode = dialogContent.findViewById(R.id.ll_code);
                llCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 判断手机号是否合法
                        if (etPhone.getText().toString().isEmpty() || etPhone.getText().toString().length() != 11) {
                            ToastUtil.showLongToast("请输入正确的手机号码");
                            return;
                        }
                        TimeUtil.doStartCountDown(llCode, registerDaojishi, registerCodeHintTv);
                        getP().getCode(etPhone.getText().toString().trim());
                    }
                });
                TextView tvBackDialog = dialogContent.findViewById(R.id.tv_back_dialog);
                TextView tvSubmitDialog = dialogContent.findViewById(R.id.tv_submit_dialog);
                // Phone and code are required, while project description and name may be empty;
                // the dialog closes right after the request is sent, and identityVerificationOk
                // takes the result.
                tvSubmitDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                            ToastUtil.showLongToast("请输入手机号");
                            return;
                        }
                        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                            ToastUtil.showLongToast("请输入验证码");
                            return;
                        }
                        // getUser() is used here without a null check, so batch download assumes a
                        // logged-in user.
                        getP().identityVerification(
                                UserInfoManager.getUser().getData().getToken(),
                                etPhone.getText().toString().trim(),
                                etCode.getText().toString().trim(),
                                etProject.getText().toString().trim(),
                                etName.getText().toString().trim(),
                                mSquareListAdapter.getVid()
                        );
                        dialog.dismiss();
                    }
                });
                tvBackDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    public void identityVerificationOk(NullBean model) {
        // Only status 0 goes on to the download dialog; any other status leaves the screen as it
        // is.
        if (model.getStatus() == 0) {
            //发起下载，默认邮箱 0，链接 1
            downloadMode = 0;
            vediosId = new StringBuilder();
            sourceIds = new StringBuilder();

            // Selected items are positions into the adapter's data source, so both builders read
            // the rows at those positions.
            for (int i = 0; i < mSquareListAdapter.getSelectItems().size(); i++) {
                vediosId.append(mSquareListAdapter.getDataSource().get(mSquareListAdapter.getSelectItems().get(i)).getVedioId() + ",");
            }
            for (int i = 0; i < mSquareListAdapter.getSelectItems().size(); i++) {
                sourceIds.append(mSquareListAdapter.getDataSource().get(mSquareListAdapter.getSelectItems().get(i)).getSourceId() + ",");
            }
            Log.d("vediosId", vediosId.toString());
            Log.d("sourceIds", sourceIds.toString());


            if (mSquareListAdapter.getSelectItems().size() == 0) {
                ToastUtil.showShortToast("暂未选择");
                return;
            }
            // A view can have only one parent, so a view still held by an earlier dialog is
            // detached and replaced by a fresh inflation before the new dialog takes it.
            if (dialogView == null) {
                dialogView = View.inflate(context, R.layout.dialog_batch_download, null);
            } else {
                if (dialogView.getParent() != null) {
                    ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                    dialogView = View.inflate(context, R.layout.dialog_batch_download, null);
                }
            }
            LinearLayout ll_email_view = dialogView.findViewById(R.id.ll_email_view);
            LinearLayout ll_link_view = dialogView.findViewById(R.id.ll_link_view);
            ImageView iv_email = dialogView.findViewById(R.id.iv_email);
            ImageView iv_link = dialogView.findViewById(R.id.iv_link);
            et_email_download = dialogView.findViewById(R.id.et_email_download);
            TextView emailDownloadNum = dialogView.findViewById(R.id.tv_email_download_num);
            TextView linkDownloadNum = dialogView.findViewById(R.id.tv_link_download_num);
            RecyclerView rvLink = dialogView.findViewById(R.id.rv_link);
            rvLink.setLayoutManager(new LinearLayoutManager(context));

            // A new adapter is bound to the shared linkList each time the dialog opens; linkClick
            // fills that list later.
            linkListAdapter = new LinkListAdapter(context, linkList);
            rvLink.setAdapter(linkListAdapter);
            emailDownloadNum.setText("批量下载：" + mSquareListAdapter.getSelectItems().size());
            linkDownloadNum.setText("批量下载：" + mSquareListAdapter.getSelectItems().size());
            // Choosing email shows the email panel, sets mode 0 and calls openDownload with mode 0
            // for the selected source ids.
            dialogView.findViewById(R.id.ll_email).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_email_view.setVisibility(View.VISIBLE);
                    ll_link_view.setVisibility(View.GONE);
                    iv_email.setImageResource(R.mipmap.xiaz_rd_s);
                    iv_link.setImageResource(R.mipmap.xiaz_rd_n);
                    downloadMode = 0;
                    //下载
                    getP().openDownload(
                            UserInfoManager.getUser().getData().getToken(),
                            UserInfoManager.getUser().getData().getId(),
                            sourceIds.toString(),
                            downloadMode
                    );
                }
            });
            // Choosing link shows the link panel and calls openDownload with mode 1; linkClick
            // fills the link list.
            dialogView.findViewById(R.id.ll_link).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_link_view.setVisibility(View.VISIBLE);
                    ll_email_view.setVisibility(View.GONE);
                    iv_link.setImageResource(R.mipmap.xiaz_rd_s);
                    iv_email.setImageResource(R.mipmap.xiaz_rd_n);
                    downloadMode = 1;
                    getP().openDownload(
                            UserInfoManager.getUser().getData().getToken(),
                            UserInfoManager.getUser().getData().getId(),
                            sourceIds.toString(),
                            downloadMode
                    );
                }
            });
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setCancelable(false);
            dialog.setView(dialogView);
            dialog.show();
            TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
            TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
            // Confirm sends by the chosen mode: mode 0 checks the email and calls emailDown, mode
            // 1 collects the shown codes and calls linkDown.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadMode == 0) {
                        String email = et_email_download.getText().toString().trim();
                        if (TextUtils.isEmpty(email) || !email.matches("^[a-z0-9A-Z]+[-|a-z0-9A-Z._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$")) {
                            ToastUtil.showShortToast("请检查邮箱是否输入有误");
                            // A bad email returns before the cleanup below, so the dialog and
                            // batch mode both stay open.
                            return;
                        }
                        getP().emailDown(
                                UserInfoManager.getUser().getData().getToken(),
                                UserInfoManager.getUser().getData().getId(),
                                sourceIds.toString(),
                                et_email_download.getText().toString().trim(),
                                0

                        );
                        dialog.dismiss();
                    } else {
                        codes = new StringBuilder();
                        // Codes are comma-joined with a trailing comma, without the "验证码："
                        // display prefix added in linkClick.
                        for (int i = 0; i < linkListAdapter.getItemCount(); i++) {
                            // E.g. two links with codes 12 and 34 give "12,34,".
                            codes.append(linkListAdapter.getData().get(i).getLinkCode().replace("验证码：", "") + ",");
                        }
                        XLog.d("codes",codes.toString());
                        getP().linkDown(
                                UserInfoManager.getUser().getData().getToken(),
                                UserInfoManager.getUser().getData().getId(),
                                sourceIds.toString(),
                                1,
                                codes.toString()
                        );
                        dialog.dismiss();
                    }
                    // The same steps as the top bar's cancel handler, ending batch mode once a
                    // download request has been sent.
                    mSquareListAdapter.setIsBatchDownloadstatus(false);
                    mSquareListAdapter.setRecItemClick(recyclerItemCallback);
                    //适配器可点击，刷新和加载都可以
                    xrlContent.getSwipeRefreshLayout().setEnabled(true);
                    xrlContent.getRecyclerView().setRefreshEnabled(true);
                    parentFragment.showBatchDownLoadViewEnd();
                    decorView.removeView(batchDownloadTop);
                    decorView.removeView(batchDownLoadBottom);

                    xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(refreshAndLoadMoreListener);
                    isDownLoadStatus = false;
                }
            });
            // Only closes the dialog; batch mode and its bars stay, so the user can confirm again.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        }
    }

    public void emailClick() {

    }

    /**
     * Null or empty data returns early and keeps the old links; otherwise the list is rebuilt with
     * one item for each entry. linkListAdapter must already exist, which only
     * identityVerificationOk sets up.
     */
    public void linkClick(DownloadBean model) {
        if(model.getData()==null||model.getData().size()==0){
            return;
        }
        linkList.clear();
        for (int i = 0; i < model.getData().size(); i++) {
            LinkItemBean linkItemBean = new LinkItemBean();
            linkItemBean.setLinkAddress(model.getData().get(i).getSourceLink());
            // The display prefix is taken off again when linkDown sends the codes.
            linkItemBean.setLinkCode("验证码：" + model.getData().get(i).getSourceCode());
            linkList.add(linkItemBean);
        }
        linkListAdapter.setData(linkList);
    }

    int pos_collect;
    boolean isCollect;
    ImageView iv_collectionIcon;
    TextView tv_collectionNum;

    /**
     * On status 0 the stored row's model and its views are updated directly, without notifying the
     * adapter; e.g. a count of 5 becomes 6 on collect and 4 on uncollect. Any other status changes
     * nothing.
     */
    public void getCollect(NullBean model) {
        if (model.getStatus() == 0) {
            //收藏
            if (isCollect) {
                mSquareListAdapter.getDataSource().get(pos_collect).setIsColletion(1);
                mSquareListAdapter.getDataSource().get(pos_collect).setColletionNum(mSquareListAdapter.getDataSource().get(pos_collect).getColletionNum() + 1);
                tv_collectionNum.setText(mSquareListAdapter.getDataSource().get(pos_collect).getColletionNum() + "");
                iv_collectionIcon.setImageResource(R.mipmap.cjxq_icon_collect_s);
                ToastUtil.showShortToast("收藏成功");
            } else {
                mSquareListAdapter.getDataSource().get(pos_collect).setIsColletion(0);
                mSquareListAdapter.getDataSource().get(pos_collect).setColletionNum(mSquareListAdapter.getDataSource().get(pos_collect).getColletionNum() - 1);
                tv_collectionNum.setText(mSquareListAdapter.getDataSource().get(pos_collect).getColletionNum() + "");
                iv_collectionIcon.setImageResource(R.mipmap.cjxq_icon_collect_n);
                ToastUtil.showShortToast("取消收藏");
            }
        }
    }

    /**
     * Shows the server's message as a toast whenever a response object is present.
     */
    public void downOk(NullBean model) {
        if (model != null) {
            ToastUtil.showShortToast(model.getMessage());
        }
    }


    /**
     * Starts a new search: page 1, the adapter cleared and the spinner shown, and the topic kept
     * so load-more pages go on with it.
     */
    public void getSquareInfoListBytopicName(String topicName) {
        this.topicName = topicName;
        pageNum = 1;
        mSquareListAdapter.clearData();
        xrlContent.refreshState(true);
        if (UserInfoManager.getUser() != null) {
            getP().getSquareInfoList(topicName, pageNum, href, UserInfoManager.getUser().getData().getId());
        } else {
            getP().getSquareInfoList(topicName, pageNum, href, 0);
        }
    }

    /**
     * Reloads page 1 after the details screen returns RESULT_OK for request 102, only for a
     * logged-in user and only when no first-page load is running; the topic filter is dropped and
     * the list cleared first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if (requestCode == 102) {
                if (UserInfoManager.getUser() != null) {
                    if (isRefresh) {
                        return;
                    }
                    pageNum = 1;
                    topicName = "";
                    mSquareListAdapter.clearData();
                    xrlContent.refreshState(true);
                    getP().getSquareInfoList("", pageNum, href, UserInfoManager.getUser().getData().getId());
                    isRefresh = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume stops the spinner and clears the guard once the content view exists.
        if (xrlContent != null) {
            xrlContent.refreshState(false);
            isRefresh = false;
        }
    }
}
