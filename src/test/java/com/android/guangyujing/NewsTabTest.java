/*
 * Drives the news tab inside MainActivity against the ApiServer's seed data, reaching into the
 * NewsFragment's views, its child fragments and their RecyclerViews. openNews builds the activity,
 * switches to the tab and finds the fragment. The helpers then find views, category pages by the
 * tag the fragment pager adapter gives them, and rows once they are laid out, waiting each time
 * through AppCase.waitFor. The tests cover tab switching, paging, pulling to refresh, search,
 * opening an article and retrying after a failure, setting server.failing to force errors.
 */
package com.android.guangyujing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.guangyujing.ui.news.activity.NewContentActivity;
import com.android.guangyujing.ui.news.fragment.NewsFragment;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 资讯 tab, from MainActivity, against the API replacement's seed: 行业动态 (12 items) and
 * 设计案例 (3 items).
 */
public class NewsTabTest extends AppCase {

    /**
     * Set by openNews, which every test calls first.
     */
    private MainActivity activity;
    private NewsFragment news;

    /** Opens the 资讯 tab; with waitForTabs, until its categories have arrived. */
    private void openNews(boolean waitForTabs) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.tv_tab_news);
        // The manager holds the fragments of all main tabs; the loop keeps the NewsFragment among
        // them.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment) {
                news = (NewsFragment) fragment;
            }
        }
        if (waitForTabs) {
            // The seed has two categories, so two tab rows mean the category call has answered.
            waitFor(() -> tabs().getAdapter().getItemCount() == 2);
        }
    }

    private View view(int id) {
        // Searches only the NewsFragment's view tree, not the whole activity.
        return news.getView().findViewById(id);
    }

    private RecyclerView tabs() {
        return (RecyclerView) view(R.id.rl_tabs);
    }

    private ViewPager pager() {
        return (ViewPager) view(R.id.vp_content);
    }

    private XRecyclerContentLayout page(int i) {
        // This is the tag the support FragmentPagerAdapter gives page i of the pager with id
        // vp_content. A page not yet created gives null, and the next line then throws.
        Fragment page = news.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i);
        return page.getView().findViewById(R.id.xrlContent);
    }

    /** Category page i's list, once it shows n rows. */
    private XRecyclerView list(int i, int n) {
        XRecyclerView list = page(i).getRecyclerView();
        // Returns only once the adapter holds n items, so list(0, 10) also waits for the
        // category's first page to load.
        waitFor(() -> list.getAdapter().getItemCount() == n);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes RecyclerView lay the row out, since an off-screen position has no
        // view holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoriesAreTabsThatSwitchPages() {
        openNews(true);
        // The hint overlay is gone once the categories have loaded.
        assertEquals(View.GONE, view(R.id.rl_hint).getVisibility());
        assertEquals("行业动态", text(row(tabs(), 0), R.id.tv_type));
        assertEquals("设计案例", text(row(tabs(), 1), R.id.tv_type));
        assertEquals(2, pager().getAdapter().getCount());
        // The first page of category 0 holds 10 of its 12 items.
        assertEquals("2026照明行业年度趋势报告发布", text(row(list(0, 10), 0), R.id.tv_title));

        row(tabs(), 1).performClick();
        // idle runs the click's posted work without moving the clock, so the pager and tab styling
        // have updated.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pager().getCurrentItem());
        // The selected tab's label turns white and the other tab's underline goes invisible.
        assertEquals(Color.WHITE, ((TextView) row(tabs(), 1).findViewById(R.id.tv_type)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, row(tabs(), 0).findViewById(R.id.line).getVisibility());
        assertEquals("滨江步道景观照明设计", text(row(list(1, 3), 0), R.id.tv_title));

        // Turning the pager directly must move the underline as well, so the tabs follow the pager
        // as well as driving it.
        pager().setCurrentItem(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(tabs(), 0).findViewById(R.id.line).getVisibility());
        assertEquals(View.INVISIBLE, row(tabs(), 1).findViewById(R.id.line).getVisibility());
    }

    @Test
    public void listRefreshesAndLoadsMorePages() {
        openNews(true);
        XRecyclerView list = list(0, 10);
        // A failed load-more leaves that page to the next scroll.
        server.failing = true;
        // Reaching row 9 of 10 triggers a load-more, which fails while the flag is up.
        list.scrollToPosition(9);
        // One wall-clock second lets the failed request come back and be handled before the server
        // recovers.
        long failed = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > failed);
        server.failing = false;
        // Scrolling back to the top first makes the next scroll to row 9 a fresh arrival at the
        // end.
        row(list, 0);
        list.scrollToPosition(9);
        // Page 2 brings the remaining 2 of 12 items.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("光环境设计竞赛获奖名单公布", text(row(list, 11), R.id.tv_title));

        // A pull reloads page 1 in place of the list, with what arrived meanwhile on top; a
        // failed pull stops the spinner and leaves the next pull free to load.
        server.store.table("news").add(JsonParser.parseString("{\"id\": 16, \"informationHead\": \"新品发布\", "
                + "\"seeNum\": 0, \"informationtypeId\": 1, \"createTime\": \"2026-12-01 08:00:00\", \"delStatus\": 0}"));
        // Back at the top, where a pull starts; item 16 is now in the store but not on screen.
        row(list, 0);
        server.failing = true;
        pull(0);
        // The failed refresh must stop the spinner and keep all 12 rows.
        waitFor(() -> !page(0).getSwipeRefreshLayout().isRefreshing());
        assertEquals(12, list.getAdapter().getItemCount());
        server.failing = false;
        pull(0);
        // A successful pull replaces the list with page 1 alone: 10 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("新品发布", text(row(list, 0), R.id.tv_title));
        assertFalse(page(0).getSwipeRefreshLayout().isRefreshing());
    }

    private void pull(int i) {
        SwipeRefreshLayout layout = page(i).getSwipeRefreshLayout();
        // setRefreshing(true) shows the spinner without calling the listener. The listener is
        // therefore read from SwipeRefreshLayout's private mListener field and called as a user's
        // pull would call it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    @Test
    public void searchFiltersTheCurrentCategory() {
        openNews(true);
        row(tabs(), 1).performClick();
        // Category 1 is showing with its three seed items before the search.
        list(1, 3);
        EditText search = (EditText) view(R.id.et_search);
        search.setText("照明");
        // The search runs on the editor's search action, as the keyboard's search key sends it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two of category 1's three titles contain 照明.
        XRecyclerView list = list(1, 2);
        assertEquals("滨江步道景观照明设计", text(row(list, 0), R.id.tv_title));
        assertEquals("古建筑夜景照明案例分享", text(row(list, 1), R.id.tv_title));
        // The field is emptied after a search runs.
        assertEquals("", search.getText().toString());
        // Category 0's list is untouched, because search applies only to the page in view.
        assertEquals(10, page(0).getRecyclerView().getAdapter().getItemCount());

        // Spaces alone count as no keyword: a toast asks for one and the current results stay.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入关键字");
        assertEquals(2, list.getAdapter().getItemCount());

        // More results than a page: load-more goes on with the search; a pull brings back the
        // whole category, and load-more then goes on with that.
        for (int i = 6; i <= 8; i++) {
            // Adds items 16 to 18 to type 1, the first tab's category, each titled with 照明, which
            // brings that category to 15 items.
            server.store.table("news").add(JsonParser.parseString("{\"id\": " + (10 + i) + ", \"informationHead\": \"照明快讯"
                    + i + "\", \"seeNum\": 0, \"informationtypeId\": 1, \"createTime\": \"2026-11-0" + i + " 08:00:00\", \"delStatus\": 0}"));
        }
        // Back to the first category, where the search now matches more than one page.
        row(tabs(), 0).performClick();
        shadowOf(getMainLooper()).idle();
        search.setText("照明");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page of search results holds ten matching rows.
        XRecyclerView first = list(0, 10);
        first.scrollToPosition(9);
        // Load-more brings the eleventh match, so the keyword stays in force past page 1.
        waitFor(() -> first.getAdapter().getItemCount() == 11);
        for (int i = 0; i < 11; i++) {
            // Every row of both pages holds the keyword.
            String title = text(row(first, i), R.id.tv_title);
            assertTrue(title, title.contains("照明"));
        }
        pull(0);
        // The pull drops the search and reloads page 1 of the whole category.
        waitFor(() -> first.getAdapter().getItemCount() == 10);
        first.scrollToPosition(9);
        // Load-more after the pull pages through all 15 items of the category rather than the
        // search.
        waitFor(() -> first.getAdapter().getItemCount() == 15);
        // Row 11 has a title without 照明, which shows the keyword is no longer applied.
        assertEquals("光环境设计竞赛获奖名单公布", text(row(first, 11), R.id.tv_title));
    }

    @Test
    public void articleCountsItsViewInTheList() {
        openNews(true);
        XRecyclerView list = list(0, 10);
        // Seed item 1 starts with ten views.
        assertEquals("浏览 10", text(row(list, 0), R.id.tv_see_num));
        row(list, 0).performClick();
        // The tap starts NewContentActivity with the item's id as the "id" extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("id", 0));

        // Robolectric records the started intent without launching it, so the article activity is
        // built here from that intent.
        NewContentActivity article = Robolectric.buildActivity(NewContentActivity.class, opened).setup().get();
        View root = article.getWindow().getDecorView();
        // Waits until the detail call has filled in the view count.
        waitFor(() -> text(root, R.id.tv_see_num).length() > 0);
        assertEquals("2026照明行业年度趋势报告发布", text(root, R.id.tv_title));
        // Opening the article counts one more view, from 10 to 11.
        assertEquals("浏览 11", text(root, R.id.tv_see_num));
        assertEquals("行业动态", text(root, R.id.tv_news_type));
        assertEquals("2026-11-28 09:30:00", text(root, R.id.tv_time));
        assertTrue(text(root, R.id.tv_body).contains("本文介绍"));
        // The body shows the HTML as rendered text, without raw tags.
        assertFalse(text(root, R.id.tv_body).contains("<p>"));
        click(article, R.id.iv_back);
        ShadowActivity result = shadowOf(article);
        assertTrue(article.isFinishing());
        // Back sets RESULT_OK, which the list uses to update its row.
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Results aren't routed between activities here, so the article's result is handed to
        // MainActivity by hand.
        shadowOf(activity).receiveResult(opened, result.getResultCode(), result.getResultIntent());
        shadowOf(getMainLooper()).idle();
        // The list row now shows the count of 11 as well.
        assertEquals("浏览 11", text(row(list, 0), R.id.tv_see_num));

        // An item that is gone: its message, and no result for the list.
        NewContentActivity missing = Robolectric.buildActivity(NewContentActivity.class,
                new Intent().putExtra("id", 99)).setup().get();
        // Id 99 isn't in the store, so the screen shows its not-found message.
        waitForToast("该资讯不存在");
        // A missing item leaves the result cancelled, so the list has nothing to update.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(missing).getResultCode());
    }

    @Test
    public void retryAfterAFailedLoad() {
        // The server fails from the start, so the category call fails when the tab opens.
        server.failing = true;
        // Doesn't wait for tabs, which never arrive while the server fails.
        openNews(false);
        waitFor(() -> view(R.id.tv_hint).getVisibility() == View.VISIBLE);
        // In the error state the hint text shows and its progress bar is hidden.
        assertEquals(View.INVISIBLE, view(R.id.pb_hint).getVisibility());
        server.failing = false;
        // Tapping the hint retries, and the progress bar shows at once, before the answer arrives.
        view(R.id.tv_hint).performClick();
        assertEquals(View.VISIBLE, view(R.id.pb_hint).getVisibility());
        waitFor(() -> tabs().getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, view(R.id.rl_hint).getVisibility());
        // After the retry, the second category's page loads its three items.
        list(1, 3);
    }
}
