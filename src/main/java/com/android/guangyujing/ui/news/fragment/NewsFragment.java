/*
 * Builds the news screen from a search box, a horizontal tab strip and a ViewPager of per-category
 * list pages. getNewsTree receives the category tree and fills titles and fragments in the same
 * order, so tab index and page index line up. Tab clicks move the pager, pager swipes move the tab
 * highlight, and a search is sent to the page currently shown. The hint area shows a spinner or a
 * retry prompt around loading.
 */
package com.android.guangyujing.ui.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.ui.news.adapter.TabAdapter;
import com.android.guangyujing.ui.news.bean.NewsTreeBean;
import com.android.guangyujing.ui.news.presenter.NewsPresenter;
import com.android.guangyujing.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment<NewsPresenter> {


    LinearLayout llSearch;
    ViewPager vpContent;
    RecyclerView rlTabs;

    EditText etSearch;
    TextView tvHint;
    ProgressBar pbHint;
    RelativeLayout rlHint;
    /**
     * Parallel to fragments: entry i is the tab label for page i, and both lists only grow.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter mTabAdapter;
    Unbinder unbinder;

    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        Fragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Only the IME search action is handled, and returning false leaves the editor's default
        // handling in place. Blank input shows a toast instead of running a search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String topicName = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(topicName)) {
                    // With no pages yet the search is dropped. Otherwise the current pager index
                    // picks the page, and every entry added to fragments is a NewsListFragment.
                    if (fragments.size() != 0) {
                        NewsListFragment newsListFragment = (NewsListFragment) fragments.get(vpContent.getCurrentItem());
                        newsListFragment.getNewsListBytopicName(topicName);
                    }
                } else {
                    ToastUtil.showShortToast("请输入关键字");
                }
                // The box is cleared and the keyboard toggled whether or not a search ran.
                etSearch.setText(null);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return false;
        });


        mTabAdapter = new TabAdapter(context);
        mTabAdapter.setRecItemClick(new RecyclerItemCallback<String, TabAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, TabAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Highlights the tapped tab, then jumps the pager without animation. Because
                // changeTab checks bounds, a click before any pages exist only moves the
                // highlight.
                mTabAdapter.clearSelection(position);
                changeTab(position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlTabs.setAdapter(mTabAdapter);
        rlTabs.setLayoutManager(layoutManager);


        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the strip in step with swipes: the highlight follows the page, and the
                // strip scrolls so the selected tab stays in view.
                mTabAdapter.clearSelection(position);
                mTabAdapter.notifyDataSetChanged();
                rlTabs.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry: asks the presenter for the tree again and swaps the prompt for the
                // spinner.
                getP().getNewsTree();
                pbHint.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.INVISIBLE);
            }
        });
    }


    private void changeTab(int position) {
        // Ignores a tab index that has no matching page, for example any click while fragments is
        // still empty.
        if (position >= 0 && position < fragments.size()) {
            vpContent.setCurrentItem(position, false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public NewsPresenter newP() {
        return new NewsPresenter();
    }


    public void getNewsTree(NewsTreeBean newsTreeBean) {
        if (newsTreeBean != null) {
            // Each tree node becomes one tab label and one list page. Its href must be a decimal
            // integer, because Integer.parseInt throws NumberFormatException otherwise; "12", for
            // example, gives category 12.
            for (int i = 0; i < newsTreeBean.getData().size(); i++) {
                titles.add(newsTreeBean.getData().get(i).getText());
                fragments.add(NewsListFragment.newInstance(Integer.parseInt(newsTreeBean.getData().get(i).getHref())));
            }
            mTabAdapter.setData(titles);
            XFragmentAdapter adapter = new XFragmentAdapter(getChildFragmentManager(), fragments, null);
            vpContent.setAdapter(adapter);
            // Keeps every page alive off screen, so switching tabs does not rebuild a page and
            // lose its loaded list.
            vpContent.setOffscreenPageLimit(fragments.size());
            rlHint.setVisibility(View.GONE);

        } else {
            // A null result shows the retry prompt with the spinner hidden, plus a toast.
            rlHint.setVisibility(View.VISIBLE);
            pbHint.setVisibility(View.INVISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast("数据加载失败");
        }
    }

    public void getNewsTreeInfoFailed() {
        rlHint.setVisibility(View.VISIBLE);
        pbHint.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView so that the inflated view exists; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, since the fragment can outlive its view.
        unbinder.unbind();
    }


    public void getNewsInfo() {
        getP().getNewsTree();
    }
}
