/*
 * The main screen puts four tab fragments into a pager that does not swipe and switches pages only
 * through the tab views. Selecting the mine tab while logged out opens login instead of switching.
 * The news and square tabs fetch their content the first time they are selected, which two flags
 * track.
 */
package com.android.guangyujing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;

import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.index.fragment.IndexFragment;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.news.fragment.NewsFragment;
import com.android.guangyujing.ui.mine.fragment.MineFragment;
import com.android.guangyujing.ui.square.fragment.SquareFragment;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: four tabs, 首页 / 资讯 / 广场 / 我的, each a page of a pager that doesn't swipe.
 */
public class MainActivity extends BaseActivity<BasePresenter> {

    /**
     * The order matches the fragments list built in initData, and selectTab uses one index into
     * both.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_index, R.id.tv_tab_news, R.id.tv_tab_square, R.id.tv_tab_mine};

    private NoScrollViewPager vpContent;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Set on the first visit to the tab, so its fetch runs once per activity.
     */
    private boolean newsShown;
    private boolean squareShown;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        fragments.add(IndexFragment.newInstance());
        fragments.add(NewsFragment.newInstance());
        fragments.add(SquareFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        vpContent = findViewById(R.id.vp_content);
        vpContent.setNoScroll(true);
        // A limit of size minus one, here 3, keeps all four pages in memory once created.
        vpContent.setOffscreenPageLimit(fragments.size() - 1);
        // Null titles, so every page title is an empty string.
        vpContent.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments, null));
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int position = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(position));
        }
        // Runs last because it needs the pager adapter and the tab views set above.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Returns before switching, so the pager and the tab highlight stay on the previous tab.
        if (TAB_IDS[position] == R.id.tv_tab_mine && !UserInfoManager.isLogin()) {
            LoginActivity.toLoginActivity(this);
            return;
        }
        vpContent.setCurrentItem(position, false);
        if (position == 1 && !newsShown) {
            newsShown = true;
            ((NewsFragment) fragments.get(1)).getNewsInfo();
        }
        if (position == 2 && !squareShown) {
            squareShown = true;
            ((SquareFragment) fragments.get(2)).getSquareInfo();
        }
        // Only the tab at position is selected; e.g. position 2 selects the square tab and clears
        // the other three.
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setSelected(i == position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter newP() {
        return null;
    }
}
