/*
 * Shows a paged news list for one category. initData wires the recycler, its refresh and load-more
 * listeners and its item clicks, then loads page 1. Results come back through getNewsList, which
 * uses pageNum to choose between replacing and appending rows, or through getNewsListFailed. Both
 * of them release the refresh lock. Tapping an item opens its detail screen for a result, and the
 * view count it returns is written back into the tapped row.
 */
package com.android.guangyujing.ui.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.ui.news.activity.NewContentActivity;
import com.android.guangyujing.ui.news.adapter.NewsListAdapter;
import com.android.guangyujing.ui.news.bean.NewsListBean;
import com.android.guangyujing.ui.news.presenter.NewsListPresenter;

/**
 * One category's paged news list. href is the category id sent with every request. pageNum is the
 * last page requested (stepped back when a load-more fails), topicName the search that load-more
 * goes on with, and isRefresh blocks overlapping pull-to-refresh requests.
 */
public class NewsListFragment extends BaseFragment<NewsListPresenter> {

    /**
     * -1 means no category was passed in, and initData then skips the first load.
     */
    private int href = -1;
    XRecyclerContentLayout xrlContent;
    private int pageNum = 1;
    NewsListAdapter mNewsListAdapter;
    private boolean isRefresh;
    /**
     * Index of the last tapped row, used to find the item to update when the detail screen
     * returns.
     */
    private int click_pos=-1;
    private String topicName = "";
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    private static final int RESULT_NEW = 300;

    public static Fragment newInstance(int href) {
        Bundle bundle = new Bundle();
        bundle.putInt("href", href);
        Fragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        href = getArguments().getInt("href");
        xrlContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mNewsListAdapter = new NewsListAdapter(context);
        xrlContent.getRecyclerView().setAdapter(mNewsListAdapter);
        xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                //正在刷新时不重复请求
                if (isRefresh) {
                    return;
                }
                // A refresh always drops any search and asks for page 1 of the whole category with
                // an empty query. It then blocks further refreshes until a result, a failure or
                // onResume releases the lock.
                pageNum = 1;
                topicName = "";
                getP().getNewsList("",pageNum, href);
                isRefresh = true;
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more goes on with whatever query is stored. For example, after a search for
                // "abc" on page 1, the next scroll requests page 2 for "abc".
                pageNum++;
                getP().getNewsList(topicName,pageNum, href);
            }
        });
        xrlContent.getRecyclerView().useDefLoadMoreView();
        mNewsListAdapter.setRecItemClick(new RecyclerItemCallback<NewsListBean.DataBean.ListBean, NewsListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, NewsListBean.DataBean.ListBean model, int tag, NewsListAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                click_pos=position;
                Intent intent = new Intent(context, NewContentActivity.class);
                intent.putExtra("id", model.getId());
                startActivityForResult(intent,RESULT_NEW);
            }
        });
        // Only a real category triggers the first request. The list is emptied and the refresh
        // spinner shown before page 1 is requested.
        if (href != -1) {
            pageNum = 1;
            mNewsListAdapter.clearData();
            xrlContent.refreshState(true);
            getP().getNewsList("",pageNum, href);
        }
        // Set even when no request was sent, so a pull-to-refresh is ignored until onResume or a
        // result clears it.
        isRefresh = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }


    @Override
    public NewsListPresenter newP() {
        return new NewsListPresenter();
    }

    public void getNewsList(NewsListBean.DataBean bean) {
        // Passes the current page and bean.getPages() to the recycler's paging so it knows whether
        // more pages remain.
        xrlContent.getRecyclerView().setPage(pageNum, bean.getPages());
        if (bean.getList() != null) {
            // Page 1 replaces the rows and later pages append. A null list leaves the rows as they
            // are but still ends the refresh.
            if (pageNum == 1) {
                mNewsListAdapter.setData(bean.getList());
            } else {
                mNewsListAdapter.addData(bean.getList());
            }
        }
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    public void getNewsListFailed() {
        // A failed load-more steps back, so the next scroll asks for the same page again.
        if (pageNum > 1) pageNum--;
        xrlContent.getRecyclerView().loadMoreCompleted();
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    /**
     * Restarts at page 1 within this category. The query is kept for load-more; a refresh drops
     * it and reloads the whole category.
     */
    public void getNewsListBytopicName(String topicName) {
        this.topicName = topicName;
        pageNum = 1;
        mNewsListAdapter.clearData();
        xrlContent.refreshState(true);
        getP().getNewsList(topicName,pageNum, href);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_NEW) {
            // -1 is the default when the extra is absent, and in that case the row is left
            // unchanged.
            int seeNum = data.getIntExtra("seeNum", -1);
            XLog.d("onActivityResult", seeNum + "");
            if (seeNum != -1) {
                // Writes the new count into the tapped row's item in the adapter's data, then
                // redraws the list.
                mNewsListAdapter.getDataSource().get(click_pos).setSeeNum(seeNum);
                mNewsListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while xrlContent is null; otherwise any showing spinner is stopped and the
        // refresh lock released.
        if(xrlContent!=null){
            xrlContent.refreshState(false);
            isRefresh = false;
        }
    }

}
