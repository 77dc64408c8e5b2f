/*
 * Shows a two-level tab tree: top categories sit in one horizontal list, the chosen category's
 * child nodes sit in a second list, and each child has its own list page in a pager. The tree
 * arrives through getSquareTree. changeTopTab then rebuilds bottomTitles and fragments from the
 * chosen category, and bottom-tab clicks and pager swipes keep each other in step. Search and
 * batch download act on the list page now shown. The app bar's collapse state decides whether the
 * search bar and top tabs or the batch download button are visible, and isBatchDownLoadState keeps
 * that button hidden while a batch selection is open.
 */
package com.android.guangyujing.ui.square.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.square.adapter.SquareBottomTabAdapter;
import com.android.guangyujing.ui.square.adapter.SquareTopTabAdapter;
import com.android.guangyujing.ui.square.adapter.SquareVpFragmentAdapter;
import com.android.guangyujing.ui.square.bean.SquareTreeBean;
import com.android.guangyujing.ui.square.listener.AppBarStateChangeListener;
import com.android.guangyujing.ui.square.presenter.SquarePresenter;
import com.android.guangyujing.util.ToastUtil;
import com.android.guangyujing.widget.NoScrollViewPager;

import java.util.ArrayList;

public class SquareFragment extends BaseFragment<SquarePresenter> {
    /**
     * These view fields are package-visible so SquareFragment_ViewBinding can assign them from the
     * layout and set them back to null on unbind.
     */
    LinearLayout llSearch;
    RecyclerView rvTopTabs;
    View line;
    RecyclerView rvBottomTabs;
    AppBarLayout appBarLayout;
    TextView tvBatchDownload;
    NoScrollViewPager vpContent;
    EditText etSearch;
    TextView tvHint;
    ProgressBar pbHint;
    RelativeLayout rlHint;
    private SquareTopTabAdapter mSquareTopTabAdapter;//顶部tab适配器
    private SquareBottomTabAdapter mSquareBottomTabAdapter;//底部tab适配器


    private ArrayList<String> topTitles = new ArrayList<>();//顶部tab列表
    private ArrayList<String> bottomTitles = new ArrayList<>();//底部tab列表

    /**
     * changeTopTab rebuilds this list together with bottomTitles, so entry i of each belongs to
     * pager page i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//与底部tab对应的fragment集合

    private SquareVpFragmentAdapter squareVpFragmentAdapter;

    /**
     * Holds the last tree that loaded; changeTopTab does nothing while it is null.
     */
    private SquareTreeBean squareTreeBean;

    /**
     * True between showBatchDownLoadViewBegin and showBatchDownLoadViewEnd; the collapse handler
     * reads it so the batch download button stays hidden during a selection.
     */
    private boolean isBatchDownLoadState=false;
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        SquareFragment fragment = new SquareFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled, and false is returned in every case, so the
                // editor event is never marked as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = etSearch.getText().toString().trim();

                    if (!TextUtils.isEmpty(keyWord)) {

                        // The keyword goes to the page now shown, and with no pages loaded it is
                        // dropped. The cast holds because changeTopTab adds only
                        // SquareListFragment instances.
                        if (fragments.size() != 0)
                            ((SquareListFragment) fragments.get(vpContent.getCurrentItem())).getSquareInfoListBytopicName(keyWord);
                    } else {
                        ToastUtil.showShortToast("请输入关键字");
                    }
                    // The field is cleared and the keyboard toggled after every search action,
                    // including an empty one.
                    etSearch.setText(null);
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }

                return false;
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded and intermediate states show the search controls and hide the button.
                // Collapsed uses INVISIBLE, which keeps the controls' space, and shows the button
                // unless a batch selection is open.
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        llSearch.setVisibility(View.VISIBLE);
                        rvTopTabs.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvBatchDownload.setVisibility(View.GONE);

                        break;
                    case COLLAPSED:
                        //折叠状态

                        llSearch.setVisibility(View.INVISIBLE);
                        rvTopTabs.setVisibility(View.INVISIBLE);
                        line.setVisibility(View.INVISIBLE);
                        if (isBatchDownLoadState) {
                            tvBatchDownload.setVisibility(View.GONE);
                        }else {
                            tvBatchDownload.setVisibility(View.VISIBLE);
                        }

                        break;
                    default:
                        tvBatchDownload.setVisibility(View.GONE);
                        rvTopTabs.setVisibility(View.VISIBLE);
                        llSearch.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        //中间状态
                        break;
                }
            }

        });


        // Each RecyclerView gets its own layout manager, because one instance cannot be attached
        // to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSquareTopTabAdapter = new SquareTopTabAdapter(context);
        rvTopTabs.setLayoutManager(layoutManager);
        rvTopTabs.setAdapter(mSquareTopTabAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        //设置方向
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSquareBottomTabAdapter = new SquareBottomTabAdapter(context);
        rvBottomTabs.setLayoutManager(layoutManager1);
        rvBottomTabs.setAdapter(mSquareBottomTabAdapter);

        // The adapter shares the fragments list that changeTopTab refills, and changeTopTab also
        // passes the list in again through setFragments.
        squareVpFragmentAdapter = new SquareVpFragmentAdapter(getChildFragmentManager(), fragments);
        vpContent.setAdapter(squareVpFragmentAdapter);


        mSquareTopTabAdapter.setRecItemClick(new RecyclerItemCallback<String, SquareTopTabAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, SquareTopTabAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // Tapping a top tab highlights it, resets the bottom highlight to the first tab
                // and rebuilds the pages. Tapping top tab 2, for example, runs changeTopTab(2),
                // which loads that category's nodes and shows page 0.
                mSquareTopTabAdapter.clearSelection(position);
                mSquareTopTabAdapter.notifyDataSetChanged();
                mSquareBottomTabAdapter.clearSelection(0);//默认点击顶部tab，底部tab显示第一个
                mSquareBottomTabAdapter.notifyDataSetChanged();
                changeTopTab(position);

            }
        });
        mSquareBottomTabAdapter.setRecItemClick(new RecyclerItemCallback<String, SquareBottomTabAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, SquareBottomTabAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The highlight is set at once, and changeVp then scrolls the pager to the
                // matching page.
                mSquareBottomTabAdapter.clearSelection(position);
                mSquareBottomTabAdapter.notifyDataSetChanged();
                changeVp(position);

            }
        });
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This mirrors swipes back onto the bottom tabs and scrolls that list so the
                // chosen tab is visible. A tab click also arrives here, and it sets the same
                // selection again.
                mSquareBottomTabAdapter.clearSelection(position);
                mSquareBottomTabAdapter.notifyDataSetChanged();

                rvBottomTabs.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //数据加载失败点击事件
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On retry the tree is requested again, and the progress bar replaces the retry
                // text until getSquareTree or getSquareTreeInfoFailed changes the panel.
                getP().getSquareTree();
                pbHint.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    public SquarePresenter newP() {
        return new SquarePresenter();
    }

    /**
     * P 获取 Square 体系数据
     */
    public void getSquareInfo() {
        // This sends the same request as the retry button but leaves the hint panel as it is.
        getP().getSquareTree();
    }



    public void getSquareTree(SquareTreeBean treeBean) {
        // A null bean or null data shows the retry panel and a toast. Otherwise the tree is
        // stored, each category's text becomes a top tab, category 0 is opened and the panel is
        // hidden.
        if (treeBean != null && treeBean.getData() != null) {
            squareTreeBean=treeBean;
            //下面两个展示数据可以封装为方法
            for (int i = 0; i < squareTreeBean.getData().size(); i++) {
                topTitles.add(squareTreeBean.getData().get(i).getText());
            }
            mSquareTopTabAdapter.setData(topTitles);
            changeTopTab(0);
            rlHint.setVisibility(View.GONE);
        } else {
            rlHint.setVisibility(View.VISIBLE);
            pbHint.setVisibility(View.INVISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast("数据加载失败");
        }
    }

    public void getSquareTreeInfoFailed() {
        // Shows the retry text without the spinner, the same as the null-data branch of
        // getSquareTree but with no toast.
        rlHint.setVisibility(View.VISIBLE);
        pbHint.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.VISIBLE);
    }

    /**
     * 改变顶部tab的状态 底部tab数据也要刷新
     *
     * @param index
     */
    private void changeTopTab(int index) {
        // Every child node of the chosen category gives one bottom title and one
        // SquareListFragment, whose type is the node's href parsed as an int. For example, nodes
        // with hrefs "3" and "7" give two tabs and pages for types 3 and 7. Index must be within
        // getData(), and each href must be a decimal integer or parseInt throws
        // NumberFormatException.
        if (squareTreeBean!=null){
            // Both lists are cleared before the refill so their positions stay paired.
            fragments.clear();
            bottomTitles.clear();
            for (int i=0;i<squareTreeBean.getData().get(index).getNodes().size();i++){

                bottomTitles.add(squareTreeBean.getData().get(index).getNodes().get(i).getText());
                int type=Integer.parseInt(squareTreeBean.getData().get(index).getNodes().get(i).getHref());
                //添加底部Fragment 需要把type 传给下一界面
                fragments.add(SquareListFragment.newInstance(type));
            }
            mSquareBottomTabAdapter.setData(bottomTitles);

            squareVpFragmentAdapter.setFragments(fragments);
            vpContent.setCurrentItem(0);//每次点击顶部Tab时显示第一个

        }

    }

    /**
     * 改变Vp
     *
     * @param index
     */
    private void changeVp(int index) {

        // Out-of-range positions are ignored, such as -1 or fragments.size().
        if (index >= 0 && index < fragments.size()) {
            vpContent.setCurrentItem(index, true);
        }

    }


    public void onViewClicked(View view) {
        // Runs on a batch download button click. A logged-in user gets the current page's batch
        // view, and anyone else is sent to the login screen.
        if (UserInfoManager.getUser() != null) {
            //实现批量下载
            int StId=vpContent.getCurrentItem();
            XLog.d("CurrentItem","位置" + StId);
            // With no pages (the tree failed to load) there is no list to pick from.
            if (fragments.size() != 0)
                ((SquareListFragment) fragments.get(StId)).showBatchDownLoadView();
        } else {
            //跳到登陆界面进行登陆
            LoginActivity.toLoginActivity(context);
        }
    }


    /**
     * Hiding the app bar and locking pager swipes keeps the selection on one page until
     * showBatchDownLoadViewEnd.
     */
    public void showBatchDownLoadViewBegin() {
        isBatchDownLoadState=true;
        tvBatchDownload.setVisibility(View.GONE);//隐藏批量下载按钮
        appBarLayout.setVisibility(View.GONE);//隐藏搜索框等
        vpContent.setNoScroll(true);//禁止滑动

    }

    public void showBatchDownLoadViewEnd() {
        isBatchDownLoadState=false;
        // The button is made visible here whatever the app bar's collapse state is.
        tvBatchDownload.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
        vpContent.setNoScroll(false);//恢复滑动
    }
}
