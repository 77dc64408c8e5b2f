/*
 * Shows one member's works in a two-column staggered grid. The grid has pull-to-refresh and paging
 * in steps of ten items, and each item can be collected, uncollected or deleted. initData reads
 * the arguments, wires the adapter callbacks and the list listeners, then calls getWorkInfo to
 * load page 1. Requests go through the presenter, and its results come back through the public
 * handlers getAppmenberWorkList, getCollect and delWork and their failure counterparts. Those
 * handlers depend on state saved when the request was made: pageNum, isRefresh, pos_collect with
 * the captured item views, and pos_del. Only one collect or delete should be pending at a time.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.android.guangyujing.ui.mine.presenter.MineWorksPresenter;
import com.android.guangyujing.util.ToastUtil;

/**
 * 我的作品
 */
public class MineWorksFragment extends BaseFragment<MineWorksPresenter> {

    /**
     * Position of the item whose delete is pending; delWork reads it once the server answers.
     */
    private int pos_del;
    XRecyclerContentLayout xrlContent;
    private int id;    //用户ID
    private int activity_type;//页面类型
    private int fragment_type; //fragment的类型

    private MineWorksAndCollectionsAdapter mineWorksAndCollectionsAdapter;
    private String accessToken;
    /**
     * One-based page index of the most recent list request; the response handler uses it to choose
     * between replacing and appending items.
     */
    private int pageNum = 1;
    /**
     * True while a refresh or initial load is in flight; it makes onRefresh and getWorkInfo return
     * without sending another request.
     */
    private boolean isRefresh;
    private View dialogView;
    /**
     * Direction of the pending collect toggle: true when asking to collect, false when asking to
     * uncollect. getCollect uses it to choose how to update the item.
     */
    private boolean isCollect;
    private int pos_collect;
    private Handler handler;
    private ProgressDialog progressDialog;
    /**
     * These two views are captured from the adapter callback so that getCollect can update that
     * one cell without rebinding the list.
     */
    private TextView tvCollectionNum;
    private ImageView ivCollectionIcon;


    /**
     * Arguments travel in the fragment's Bundle, so they are still there if the system recreates
     * the fragment. fragment_type is stored but is not read back in this class.
     */
    public static MineWorksFragment newInstance(int id, int activity_type, int fragment_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("activity_type", activity_type);
        bundle.putInt("fragment_type", fragment_type);
        MineWorksFragment fragment = new MineWorksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_works;
    }

    @Override
    public MineWorksPresenter newP() {
        return new MineWorksPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Used only to close the progress dialog 500 ms after a delete finishes.
        handler = new Handler();
        //获取传递过来的参数，来显示当前的界面

        id = getArguments().getInt("id");
        activity_type = getArguments().getInt("activity_type");
        // accessToken stays null when no user is logged in; the list requests still pass it as
        // given.
        if (UserInfoManager.getUser() != null) {
            accessToken = UserInfoManager.getUser().getData().getToken();
        }
        mineWorksAndCollectionsAdapter = new MineWorksAndCollectionsAdapter(context, activity_type, 0);
        //添加收藏的点击事件监听
        mineWorksAndCollectionsAdapter.setCollectListener(new MineWorksAndCollectionsAdapter.CollectListener() {
            @Override
            public void onCollect(int position, TextView tvCollectionNum, ImageView ivCollectionIcon) {
                // The response arrives later in getCollect, so the position and the cell's views
                // are stored here for it to use.
                pos_collect = position;
                MineWorksFragment.this.tvCollectionNum = tvCollectionNum;
                MineWorksFragment.this.ivCollectionIcon = ivCollectionIcon;
                //收藏 收藏状态,1：收藏，0：未收藏
                int vedioAppmemberId = 0;
                // The value sent as vedioAppmemberId is the item's user id when vedioType is 0, and
                // its design id otherwise; it is not a 1/0 state.
                if (mineWorksAndCollectionsAdapter.getDataSource().get(position).getVedioType() == 0) {
                    vedioAppmemberId = mineWorksAndCollectionsAdapter.getDataSource().get(position).getUserId();
                } else {
                    vedioAppmemberId = mineWorksAndCollectionsAdapter.getDataSource().get(position).getDesignId();
                }


                // The requested state is the opposite of the current flag. For example, an item
                // with isColletion 0 sends 1 and sets isCollect true. The last argument is "1"
                // when vedioType is 0 and "0" for any other type.
                if (mineWorksAndCollectionsAdapter.getDataSource().get(position).getIsColletion() == 0) {
                    isCollect = true;
                    getP().getCollect(accessToken, UserInfoManager.getUser().getData().getId(), mineWorksAndCollectionsAdapter.getDataSource().get(position).getVedioId(), vedioAppmemberId, 1, mineWorksAndCollectionsAdapter.getDataSource().get(position).getVedioType() == 0 ? "1" : "0");
                } else {
                    isCollect = false;
                    getP().getCollect(accessToken, UserInfoManager.getUser().getData().getId(), mineWorksAndCollectionsAdapter.getDataSource().get(position).getVedioId(), vedioAppmemberId, 0, mineWorksAndCollectionsAdapter.getDataSource().get(position).getVedioType() == 0 ? "1" : "0");


                }
            }

        });


        //添加删除的点击事件监听
        mineWorksAndCollectionsAdapter.setDelectListener(new MineWorksAndCollectionsAdapter.DelectListener() {
            @Override
            public void onDelect(int position) {
                //删除按钮
                pos_del = position;
                // A new dialog is built for each delete, but the content view may be reused
                // between them.
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                if (dialogView == null) {
                    dialogView = View.inflate(context, R.layout.dialog_delect_hint, null);
                } else {
                    // A view can have only one parent. If the earlier dialog still holds it, it is
                    // detached from there and a fresh view is inflated for the new dialog.
                    if (dialogView.getParent() != null) {
                        ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                        dialogView = View.inflate(context, R.layout.dialog_delect_hint, null);
                    }
                }
                dialog.setView(dialogView);
                dialog.show();
                TextView tvDelectHint = dialogView.findViewById(R.id.tv_delect_hint);
                tvDelectHint.setText("确认删除该作品吗？");
                TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The spinner stays up until delWork or delWorkFailed closes it after
                        // their 500 ms delay.
                        showProgressDialog();
                        //删除作品
                        getP().delWork(UserInfoManager.getUser().getData().getToken(), mineWorksAndCollectionsAdapter.getDataSource().get(position).getVedioId());
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        });


        // Two columns that scroll vertically, with item heights that can differ.
        xrlContent.getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        xrlContent.getRecyclerView().setAdapter(mineWorksAndCollectionsAdapter);
        xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh that starts while another load is still running is ignored. Otherwise
                // the list goes back to page 1, and the response replaces the adapter's data.
                if (isRefresh) return;
                pageNum = 1;
                //获取作品列表
                getP().getAppmemberWorkList(accessToken, pageNum, 10, id, UserInfoManager.getUser().getData().getId());
                isRefresh = true;
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is advanced before the request. If the request fails,
                // getAppmenberWorkListFailed steps it back so the same page is asked for again.
                pageNum++;
                //获取作品列表
                getP().getAppmemberWorkList(accessToken, pageNum, 10, id, UserInfoManager.getUser().getData().getId());

            }
        });
        xrlContent.getRecyclerView().useDefLoadMoreView();
        //添加点击事件
        mineWorksAndCollectionsAdapter.setRecItemClick(new RecyclerItemCallback<WorkAndCollectionListBean.DataBean.ListBean, MineWorksAndCollectionsAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, WorkAndCollectionListBean.DataBean.ListBean model, int tag, MineWorksAndCollectionsAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Items labelled 1 open the video detail screen; any other label opens the other
                // detail screen with the item's design and media fields.
                if (model.getVedioLabel() == 1) {   //视频
                    VideoDetailsActivity.toVideoDetailsActivity(context, model.getId(), model.getVedioId(), model.getMainPic());
                } else {
                    SuiPaiDetailsActivity.toSuiPaiDetailsActivity(context, model.getId(), model.getDesignName(), model.getDesignPicture(),
                            model.getBriefIntroduction(), model.getMainPic(), model.getVedioId(), model.getVedioUrl());

                }
            }
        });


        getWorkInfo();
    }


    /**
     * Success handler for a list request; pageNum must still match the page that was requested.
     */
    public void getAppmenberWorkList(WorkAndCollectionListBean bean) {
        // A status of 9000 ends handling here, with the list, paging and refresh flag left as they
        // are.
        if (bean.getStatus() == 9000) return;

        if (bean.getData() != null) {
            // Gives the list the current page and the total page count, which it uses to decide
            // whether more can be loaded.
            xrlContent.getRecyclerView().setPage(pageNum, bean.getData().getPages());
        }
        if (bean.getData() != null && bean.getData().getList() != null) {
            // Page 1 replaces the contents and later pages append. For example, a refresh with
            // pageNum 1 calls setData, and the next load-more with pageNum 2 calls addData.
            if (pageNum == 1) {
                mineWorksAndCollectionsAdapter.setData(bean.getData().getList());
            } else {
                mineWorksAndCollectionsAdapter.addData(bean.getData().getList());

            }
        }
        xrlContent.refreshState(false);
        isRefresh = false;

    }

    public void getAppmenberWorkListFailed() {
        // Example: if a load of page 3 fails, pageNum drops back to 2, so the next load-more asks
        // for page 3 again. Page 1 is never decremented.
        if (pageNum > 1) pageNum--;
        xrlContent.getRecyclerView().loadMoreCompleted();
        xrlContent.refreshState(false);
        isRefresh = false;

    }


    /**
     * Only status 0 changes anything. The model's flag and count are updated, along with the
     * captured views. For example, collecting an item with count 5 sets the flag to 1 and shows 6,
     * and uncollecting it from 6 shows 5 again.
     */
    public void getCollect(NullBean bean) {
        if (bean.getStatus() == 0) {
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


    /**
     * On status 0 the item at pos_del is removed. With 4 items and pos_del 3 it is the last one,
     * so delectLastItem is used; any earlier position goes through removeElement.
     */
    public void delWork(NullBean bean) {
        if (bean.getStatus() == 0) {
            //如果是最后一个item
            if (pos_del == mineWorksAndCollectionsAdapter.getItemCount() - 1) {
                mineWorksAndCollectionsAdapter.delectLastItem();
            } else {
                //如果不是最后一个
                mineWorksAndCollectionsAdapter.removeElement(pos_del);
            }

        }
        // The dialog is closed after 500 ms whatever the status, so the spinner never stays up
        // after an answer arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        }, 500);
    }

    public void delWorkFailed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        }, 500);
    }

    /**
     * The list may not exist yet when this runs, hence the null check. On return to the screen any
     * refresh indicator is hidden and the in-flight flag is cleared, so refreshes are accepted
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (xrlContent != null) {
            xrlContent.refreshState(false);
            isRefresh = false;
        }
    }

    /**
     * Starts a fresh load from page 1, unless one is already running. The list is cleared and the
     * refresh indicator shown only when a user is logged in. The flag is set at the end and blocks
     * onRefresh until a response handler or onResume clears it.
     */
    public void getWorkInfo() {
        if (isRefresh)
            return;
        if (UserInfoManager.getUser() != null) {
            pageNum = 1;
            mineWorksAndCollectionsAdapter.clearData();
            getP().getAppmemberWorkList(accessToken, pageNum, 10, id, UserInfoManager.getUser().getData().getId());
            xrlContent.refreshState(true);
        }
        isRefresh = true;
    }

    /**
     * Created once and reused for later deletes. Touching outside the dialog does not close it, so
     * only the delete handlers dismiss it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在执行...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog.show();
    }

    /**
     * The dialog is null if no delete has shown it yet, so the check avoids dismissing a dialog
     * that was never created.
     */
    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
