package com.android.guangyujing.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.mine.adapter.FollowAdapter;
import com.android.guangyujing.ui.mine.bean.FollowBean;
import com.android.guangyujing.ui.mine.presenter.MyFansPresenter;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.util.ToastUtil;

/**
 * Lists the followers of the member passed as "appmemberId", 10 per page. Tapping a row toggles
 * whether that follower is followed back.
 */
public class MyFansActivity extends BaseActivity<MyFansPresenter> {
    ImageView ivToolbarBack;
    LinearLayout llToolbarLeft;
    TextView tvToolbarTitle;
    TextView tvToolbarRightMsg;
    ImageView ivToolbarsRightIcon;
    LinearLayout llToolbarRight;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    XRecyclerContentLayout xrlContent;
    TextView tvHint;


    private int id;
    private FollowAdapter followAdapter;
    private String accessToken;
    /**
     * Holds the row whose follow request was last sent, or -1 when none is pending. Any reply or
     * failure clears it; the reply itself names the row to update.
     */
    private int followIndex = -1;
    private int pageNum = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));
        // A missing extra gives 0, and that value is compared with the signed-in user's id below.
        id = getIntent().getIntExtra("appmemberId",0);
        accessToken = UserInfoManager.getUser().getData().getToken();
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("我的粉丝");
        xrlContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets true only when the list being shown belongs to the signed-in user.
        if(id == UserInfoManager.getUser().getData().getId()){
            followAdapter = new FollowAdapter(this,true);
        } else {
            followAdapter = new FollowAdapter(this,false);
        }
        followAdapter.setRecItemClick(new RecyclerItemCallback<FollowBean.DataBean.ListBean, FollowAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, FollowBean.DataBean.ListBean model, int tag, FollowAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // While followIndex still holds this position, repeated taps on it send nothing. A
                // tap on another row overwrites followIndex; each request carries its own row.
                if(followIndex != position){
                    followIndex = position;
                    // The request asks for the opposite state: 0 sends 1, and any other value
                    // sends 0.
                    if(model.getIsFollow() == 0) {
                        getP().follow(accessToken,id,model.getId(),1,model);
                    } else {
                        getP().follow(accessToken,id,model.getId(),0,model);
                    }
                }
            }
        });
        xrlContent.getRecyclerView().setAdapter(followAdapter);
        xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and empties the adapter first, so the response
                // replaces the list.
                xrlContent.refreshState(true);
                pageNum = 1;
                followAdapter.clearData();
                getP().getFollowMe(accessToken,id,pageNum,10);
            }

            @Override
            public void onLoadMore(int loadCount) {
                // pageNum advances before the request because getFollowMe passes it to setPage as
                // the page just loaded; getFollowMeFailed steps it back.
                pageNum++;
                getP().getFollowMe(accessToken,id,pageNum,10);
            }
        });
        xrlContent.getRecyclerView().useDefLoadMoreView();
        getP().getFollowMe(accessToken,id,1,10);
    }

    @Override
    public MyFansPresenter newP() {
        return new MyFansPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    public void getFollowMe(FollowBean bean){
        xrlContent.refreshState(false);
        if(bean.getData() != null){
            xrlContent.getRecyclerView().setPage(pageNum, bean.getData().getPages());
        }
        if(bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() != 0){
            xrlContent.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            if(followAdapter.AddData(bean.getData().getList())){
                followAdapter.notifyDataSetChanged();
            }
        }
        // This is checked after appending, so the hint shows only when the whole list is empty.
        if(followAdapter.getDataSource().size() == 0){
            xrlContent.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
        }
    }

    public void getFollowMeFailed(){
        xrlContent.refreshState(false);
        xrlContent.getRecyclerView().loadMoreCompleted();
        if (pageNum > 1) pageNum--;
    }

    /**
     * On status 0 the row stays in the list and only its isFollow flag flips. Any other status
     * leaves the row unchanged. Either way the row can be tapped again.
     */
    public void follow(NullBean bean, FollowBean.DataBean.ListBean row){
        followIndex = -1;
        if(bean.getStatus() == 0){
            Intent intent = new Intent("com.android.guangyujing.UpdateIndexListReceiver");
            intent.putExtra("action",1);
            intent.putExtra("designId", row.getId());
            intent.putExtra("videoId","");
            // Flips the flag locally to match the request instead of reloading; a row a refresh
            // has since replaced is no longer shown. The broadcast type reports the new state: 2
            // after following, 1 after unfollowing.
            if(row.getIsFollow() == 0){
                row.setIsFollow(1);
                intent.putExtra("type",2);
            } else {
                row.setIsFollow(0);
                intent.putExtra("type",1);
            }
            followAdapter.notifyDataSetChanged();
            ToastUtil.showLongToast(bean.getMessage());
            sendBroadcast(intent);
        }
    }

    public void followFailed(){
        followIndex = -1;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
        }
    }
}
