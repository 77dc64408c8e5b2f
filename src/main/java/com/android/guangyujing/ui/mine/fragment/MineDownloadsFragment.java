/*
 * Shows one member's downloads as a paged pull-to-refresh list and lets the user delete entries
 * from it. MineDownloadsPresenter does the requests and reports back through getDownloadList,
 * getDownloadListFailed, deleteSourceDownload and deleteSourceDownloadFailed, which update the
 * adapter and the refresh state. pageNum and isRefresh are shared by the refresh/load-more
 * listener, getDownloadInfo and those callbacks. isRefresh blocks a second page-1 request until a
 * response, a failure or onResume clears it. A delete runs in this order: the adapter reports the
 * row, a confirm dialog opens, a progress dialog shows during the request, and the callback
 * removes the row and closes the progress dialog.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.mine.adapter.MineDownloadAdapter;
import com.android.guangyujing.ui.mine.bean.DownloadListBean;
import com.android.guangyujing.ui.mine.presenter.MineDownloadsPresenter;

public class MineDownloadsFragment extends BaseFragment<MineDownloadsPresenter> {

    Unbinder unbinder;

    /**
     * One-based page index; load-more raises it before requesting and a failed request lowers it
     * again.
     */
    private int pageNum = 1;
    private String accessToken;
    /**
     * True while a page-1 request is pending; onRefresh and getDownloadInfo return early while it
     * is set.
     */
    private boolean isRefresh;
    private int id;
    private int activity_type;
    private MineDownloadAdapter mineDownloadAdapter;

    private Handler handler;
    /**
     * Row index saved by onDelect and read only when the delete response arrives, so a second
     * delete started before that response replaces it.
     */
    private int pos_del;
    /**
     * One inflated dialog body reused across confirm dialogs instead of inflating a new one on
     * each delete.
     */
    private View dialogView;
    private ProgressDialog progressDialog;

    @BindView(R.id.xrl_content)
    XRecyclerContentLayout xrlContent;

    /**
     * initData reads both keys straight from getArguments(), so instances need to be built here
     * for those values to exist.
     */
    public static MineDownloadsFragment newInstance(int id, int activityType) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("activity_type", activityType);
        MineDownloadsFragment fragment = new MineDownloadsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        handler = new Handler();
        id = getArguments().getInt("id");
        activity_type = getArguments().getInt("activity_type");

        // With no stored user the token stays null and list requests are still sent with it.
        if (UserInfoManager.getUser() != null) {
            accessToken = UserInfoManager.getUser().getData().getToken();
        }
        mineDownloadAdapter = new MineDownloadAdapter(context, activity_type);
        xrlContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        xrlContent.getRecyclerView().setAdapter(mineDownloadAdapter);
        xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Ignores pull-to-refresh while an earlier page-1 request has not answered yet.
                if (isRefresh) {
                    return;
                }
                pageNum = 1;
                getP().getDownloadList(accessToken, pageNum, 10, id);
                isRefresh = true;
            }

            @Override
            public void onLoadMore(int page) {
                // The page is raised before the request, so after page 1 the first load-more asks
                // for page 2.
                pageNum++;
                getP().getDownloadList(accessToken, pageNum, 10, id);
            }
        });
        xrlContent.getRecyclerView().useDefLoadMoreView();

        mineDownloadAdapter.setDelectListener(new MineDownloadAdapter.DelectListener() {
            @Override
            public void onDelect(int pos, DownloadListBean.DataBean.ListBean bean) {
                pos_del = pos;
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                // A View can have only one parent, so a body still attached to an earlier dialog
                // is detached and replaced with a fresh inflation.
                if (dialogView == null) {
                    dialogView = View.inflate(context, R.layout.dialog_delect_hint, null);
                } else if (dialogView.getParent() != null) {
                    ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                    dialogView = View.inflate(context, R.layout.dialog_delect_hint, null);
                }
                dialog.setView(dialogView);
                dialog.show();
                // The buttons are looked up on dialogView, which is re-bound each time, so each
                // dialog's listeners capture that dialog and that row's bean.
                TextView tvDesc = dialogView.findViewById(R.id.tv_delect_hint);
                tvDesc.setText("确认删除该下载吗？");
                TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showProgressDialog();
                        // The server delete uses the item's own id, while pos_del only locates the
                        // row to remove locally.
                        getP().deleteSourceDownload(accessToken, bean.getId());
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_downloads;
    }

    @Override
    public MineDownloadsPresenter newP() {
        return new MineDownloadsPresenter();
    }

    public void getDownloadList(DownloadListBean bean) {
        if (bean.getData() != null) {
            // Reports the current page and the server's total page count to the recycler view.
            xrlContent.getRecyclerView().setPage(pageNum, bean.getData().getPages());
        }
        if (bean.getData() != null && bean.getData().getList() != null) {
            // Page 1 replaces the adapter contents; any later page is appended to them.
            if (pageNum == 1) {
                mineDownloadAdapter.setData(bean.getData().getList());
            } else {
                mineDownloadAdapter.addData(bean.getData().getList());
            }
        }
        // Clears the spinner and the guard even when the response had no data, so refresh works
        // again.
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    public void getDownloadListFailed() {
        // Rolls back the page that failed so the next load-more asks for it again, e.g. a failed
        // page 3 leaves pageNum at 2 and the retry asks for 3.
        if (pageNum > 1) pageNum--;
        xrlContent.getRecyclerView().loadMoreCompleted();
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    public void deleteSourceDownload(NullBean bean) {
        if (bean.getStatus() == 0) {
            // The last row is removed with delectLastItem and any other row with removeElement; a
            // non-zero status removes nothing.
            if (pos_del == mineDownloadAdapter.getItemCount() - 1) {
                mineDownloadAdapter.delectLastItem();
            } else {
                mineDownloadAdapter.removeElement(pos_del);
            }
        }
        // The progress dialog closes 500 ms later whether or not the delete succeeded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        }, 500);
    }


    public void deleteSourceDownloadFailed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定到butterknife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xrlContent != null) {
            xrlContent.refreshState(false);
            isRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * First load called by MineFragment when the download tab opens: it clears the list and asks
     * for page 1 with the refresh spinner shown.
     */
    public void getDownloadInfo() {
        if (isRefresh) {
            return;
        }
        if (UserInfoManager.getUser() != null) {
            pageNum = 1;
            mineDownloadAdapter.clearData();
            getP().getDownloadList(accessToken, pageNum, 10, id);
            xrlContent.refreshState(true);
        }
        // Set even when no user is stored and nothing was requested, which leaves pull-to-refresh
        // blocked until onResume clears it.
        isRefresh = true;
    }

    private void showProgressDialog() {
        // Built once on first use and reused for every later delete.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在执行...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
    }

    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
