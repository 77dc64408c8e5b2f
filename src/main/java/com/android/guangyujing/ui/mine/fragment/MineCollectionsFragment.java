/*
 * Shows a user's collected videos as a paged two-column grid and, when activity_type is 0, lets
 * items be removed from it. List pages are requested from the presenter, which answers through
 * getCollectionVideoList or getCollectionVideoListFailed. pageNum and isRefresh are shared between
 * request and answer: the reply uses pageNum to decide between replacing and appending, and
 * isRefresh drops duplicate first-page requests. Removal goes confirm dialog, then a remembered
 * position in pos_collect, a progress dialog and the presenter call; getCollect then broadcasts
 * the change, drops the row and closes the progress dialog after a delay.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.index.activity.VideoDetailsActivity;
import com.android.guangyujing.ui.mine.activity.SuiPaiDetailsActivity;
import com.android.guangyujing.ui.mine.adapter.MineWorksAndCollectionsAdapter;
import com.android.guangyujing.ui.mine.bean.WorkAndCollectionListBean;
import com.android.guangyujing.ui.mine.presenter.MineCollectionsPresenter;
import com.android.guangyujing.util.ToastUtil;

public class MineCollectionsFragment extends BaseFragment<MineCollectionsPresenter> {

    Unbinder unbinder;
    @BindView(R.id.xrl_content)
    XRecyclerContentLayout xrlContent;

    /**
     * Page of the request in flight; 1 means the reply replaces the list, higher values append.
     */
    private int pageNum = 1;
    private int id;

    /**
     * 0 turns on the remove-from-collection dialog and the removal branch of getCollect.
     */
    private int activity_type;

    private MineWorksAndCollectionsAdapter mineWorksAndCollectionsAdapter;

    private Handler handler;
    private ProgressDialog progressDialog;
    /**
     * Position captured when the dialog opens; getCollect reads it after the server replies, so it
     * must still point at the same row then.
     */
    private int pos_collect;
    /**
     * One dialog layout reused across dialogs, re-inflated when still attached to an earlier one.
     */
    private View dialogView;
    private boolean isCollect;
    private TextView tvCollectionNum;
    private ImageView ivCollectionIcon;
    private int fragment_type;
    private String accessToken;
    /**
     * True from sending a first-page request until its reply, failure or onResume; while set,
     * refresh requests are ignored.
     */
    private boolean isRefresh;

    public static MineCollectionsFragment newInstance(int id,int activity_type,int fragment_type) {
        Bundle args = new Bundle();
        args.putInt("id",id);
        args.putInt("activity_type",activity_type);
        args.putInt("fragment_type", fragment_type);
        MineCollectionsFragment fragment = new MineCollectionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        handler = new Handler();

        // Sent as the last argument of every list request.
        id = getArguments().getInt("id");
        activity_type = getArguments().getInt("activity_type");

        // Only read when a user is cached; without one accessToken stays null.
        if (UserInfoManager.getUser() != null) {
            accessToken = UserInfoManager.getUser().getData().getToken();
        }

        mineWorksAndCollectionsAdapter = new MineWorksAndCollectionsAdapter(context, activity_type, 1);
        mineWorksAndCollectionsAdapter.setCollectListener(new MineWorksAndCollectionsAdapter.CollectListener() {
            @Override
            public void onCollect(final int position, TextView tvCollectionNum, ImageView ivCollectionIcon) {
                pos_collect = position;
                // 取消收藏
                if (activity_type == 0) {
                    int vedioAppmemberId;
                    String isAdmin;
                    // vedioType 1 sends the row's designId with isAdmin "0"; any other type sends
                    // its userId with "1". For example, a type-2 row with userId 57 sends 57 and
                    // "1".
                    if (mineWorksAndCollectionsAdapter.getDataSource().get(position).getVedioType() == 1) {
                        vedioAppmemberId = mineWorksAndCollectionsAdapter.getDataSource().get(position).getDesignId();
                        isAdmin = "0";
                    } else {
                        vedioAppmemberId = mineWorksAndCollectionsAdapter.getDataSource().get(position).getUserId();
                        isAdmin = "1";
                    }


                    final AlertDialog dialog = new AlertDialog.Builder(context).create();
                    // A view can have only one parent, so a dialogView still held by an earlier
                    // dialog is detached and replaced by a fresh inflate before setView.
                    if (dialogView == null) {
                        dialogView = View.inflate(context, R.layout.dialog_delect_hint, null);
                    } else {
                        if (dialogView.getParent() != null) {
                            ((ViewGroup)dialogView.getParent()).removeView(dialogView);
                            dialogView = View.inflate(context, R.layout.dialog_delect_hint, null);
                        }
                    }
                    dialog.setView(dialogView);
                    dialog.show();

                    // Text and listeners are bound on whichever dialogView is current, which is
                    // the one just passed to setView.
                    TextView tvDelectHint = dialogView.findViewById(R.id.tv_delect_hint);
                    tvDelectHint.setText("确认取消收藏该作品吗？");

                    // Final copies so the click listener below can capture the values chosen
                    // above.
                    final int finalVedioAppmemberId = vedioAppmemberId;
                    final String finalIsAdmin = isAdmin;
                    TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            showProgressDialog();
                            // The video id is read from the adapter at click time, at the same
                            // position stored in pos_collect.
                            getP().getCollect(accessToken, UserInfoManager.getUser().getData().getId(),
                                    mineWorksAndCollectionsAdapter.getDataSource().get(position).getVedioId(),
                                    finalVedioAppmemberId,0, finalIsAdmin);
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            }
        });

        // Two columns laid out vertically, each item keeping its own height.
        xrlContent.getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        xrlContent.getRecyclerView().setAdapter(mineWorksAndCollectionsAdapter);

        xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is ignored while a first-page request is outstanding.
                if (isRefresh) return;

                pageNum = 1;
                getP().getCollectionVideoList(accessToken, pageNum, 10, id);
                isRefresh = true;
            }

            @Override
            public void onLoadMore(int page) {
                // Advanced before the request so the reply appends; on failure it is stepped back,
                // e.g. a failed page 3 leaves pageNum at 2 so the next load-more asks for 3 again.
                pageNum++;
                getP().getCollectionVideoList(accessToken, pageNum, 10, id);
            }
        });
        xrlContent.getRecyclerView().useDefLoadMoreView();

        mineWorksAndCollectionsAdapter.setRecItemClick(new RecyclerItemCallback<WorkAndCollectionListBean.DataBean.ListBean, MineWorksAndCollectionsAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, WorkAndCollectionListBean.DataBean.ListBean model, int tag, MineWorksAndCollectionsAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // vedioLabel 1 opens the video detail screen; any other value opens the SuiPai
                // detail screen with the row's designer and media fields.
                if (model.getVedioLabel() == 1) {
                    VideoDetailsActivity.toVideoDetailsActivity(context, model.getId(), model.getVedioId(), model.getMainPic());
                } else {
                    SuiPaiDetailsActivity.toSuiPaiDetailsActivity(context, model.getId(),
                            model.getDesignName(), model.getDesignPicture(),model.getBriefIntroduction(),
                            model.getMainPic(), model.getVedioId(), model.getVedioUrl());
                }
            }
        });
    }

    @Override
    public MineCollectionsPresenter newP() {
        return new MineCollectionsPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_collections;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Passes the current page and the response's total page count to the list; a reply without
     * data skips this and the list update.
     */
    public void getCollectionVideoList(WorkAndCollectionListBean listBeans) {
        if (listBeans.getData() != null)
            xrlContent.getRecyclerView().setPage(pageNum, listBeans.getData().getPages());
        if (listBeans.getData() != null)
            if (listBeans.getData().getList() != null) {
                // Page 1 replaces the adapter contents, any later page appends.
                if (pageNum == 1) {
                    mineWorksAndCollectionsAdapter.setData(listBeans.getData().getList());
                } else {
                    mineWorksAndCollectionsAdapter.addData(listBeans.getData().getList());
                }
            }

        // Runs even for an empty reply, so the spinner stops and refresh is re-enabled.
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    public void getCollectionVideoListFailed() {
        // Page 1 never drops below 1; later pages are stepped back so the failed page is requested
        // again.
        if (pageNum > 1) pageNum--;
        xrlContent.getRecyclerView().loadMoreCompleted();
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    public void getCollect(NullBean dataBean) {
        // Only status 0 is handled; any other status changes nothing and leaves the progress
        // dialog open.
        if (dataBean.getStatus() == 0) {

            if (activity_type == 0) {
                Intent intent = new Intent("com.android.guangyujing.UpdateIndexListReceiver");
                intent.putExtra("action",2);
                intent.putExtra("type",1);
                intent.putExtra("designId",0);

                // The video id is read before the row is removed below, since removal shifts the
                // positions.
                intent.putExtra("videoId",mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).getVedioId());
                context.sendBroadcast(intent);

                // The last row goes through delectLastItem, any other through removeElement.
                if (pos_collect == mineWorksAndCollectionsAdapter.getItemCount() - 1) {
                    mineWorksAndCollectionsAdapter.delectLastItem();
                } else {
                    mineWorksAndCollectionsAdapter.removeElement(pos_collect);
                }

                // Dismisses the progress dialog and shows the toast 500 ms later instead of at
                // once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        closeProgressDialog();
                        ToastUtil.showShortToast("取消收藏");
                    }
                }, 500);
            } else {
                if (dataBean.getStatus() == 0) {
                    if (isCollect) {
                        mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).setIsColletion(1);
                        mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).setColletionNum(mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).getColletionNum() + 1);

                        tvCollectionNum.setText(mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).getColletionNum() + "");
                        ivCollectionIcon.setImageResource(R.mipmap.cjxq_icon_collect_s);

                        ToastUtil.showShortToast("收藏成功");
                    } else {
                        mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).setIsColletion(0);
                        mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).setColletionNum(mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).getColletionNum() - 1);

                        tvCollectionNum.setText(mineWorksAndCollectionsAdapter.getDataSource().get(pos_collect).getColletionNum() + "");
                        ivCollectionIcon.setImageResource(R.mipmap.cjxq_icon_collect_n);

                        ToastUtil.showShortToast("取消收藏");
                    }
                }
            }
        }
    }

    public void getCollectFailed() {
        // Closes the progress dialog after the same 500 ms delay as on success, with no toast.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                closeProgressDialog();
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped when the view is not bound; otherwise clears a stale spinner and re-enables
        // refresh.
        if (xrlContent != null) {
            xrlContent.refreshState(false);
            isRefresh = false;
        }
    }

    /**
     * Reloads from page 1, clearing the adapter and showing the spinner; ignored while a
     * first-page request is outstanding.
     */
    public void getCollectionInfo() {

        if (isRefresh) return;

        if (UserInfoManager.getUser() != null) {
            pageNum = 1;
            mineWorksAndCollectionsAdapter.clearData();
            getP().getCollectionVideoList(accessToken, pageNum, 10, id);
            xrlContent.refreshState(true);
        }

        // Set even when no user is cached, in which case nothing was requested.
        isRefresh = true;
    }

    // 展示ProgressDialog
    private void showProgressDialog() {
        // Created once and reused, so repeated removals do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在执行...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
    }

    // 关闭ProgressDialog
    private void closeProgressDialog() {
        // close can run before any show has created the dialog.
        if (progressDialog !=null) {
            progressDialog.dismiss();
        }
    }
}
