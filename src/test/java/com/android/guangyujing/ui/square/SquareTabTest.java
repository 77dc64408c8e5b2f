/*
 * Drives the 广场 tab of MainActivity: category and sub-category strips that rebuild a ViewPager of
 * work lists, refresh and load-more, search, collecting, opening details and author profiles, and
 * batch download with phone verification. openSquare() sets the shared fields main and square that
 * every view helper reads, so it, or the direct assignment in retryAfterAFailedLoad, must run
 * before any helper. Batch tests chain enterBatchMode, tick and verify, then inspect the dialog
 * and the store's verifications and downloads tables. Logged-out, logged-in and failing-server
 * cases are set up with login(...) and server.failing before the activity is built.
 */
package com.android.guangyujing.ui.square;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.guangyujing.MainActivity;
import com.android.guangyujing.R;
import com.android.guangyujing.ui.index.activity.VideoDetailsActivity;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.mine.MineCase;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.android.guangyujing.ui.square.fragment.SquareFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 广场 tab, from MainActivity, against the API replacement's seed: 室外照明 (城市夜景 with 12
 * works, 景观照明 with none) and 室内照明 (商业空间, 家居照明 with one work each).
 */
public class SquareTabTest extends MineCase {

    /**
     * Both fields are set per test by openSquare or retryAfterAFailedLoad; the helpers below
     * dereference them without checks.
     */
    private MainActivity main;
    private SquareFragment square;

    /** Opens the 广场 tab and waits for the first list. */
    private RecyclerView openSquare() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_square));
        square = (SquareFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SquareFragment).findFirst().get();
        // The pager fills asynchronously, so the wait needs both a page in the adapter and a view
        // on the current page's fragment.
        waitFor(() -> pager().getAdapter().getCount() > 0 && pageView() != null);
        RecyclerView list = list();
        // Called for what it checks about the first page of ten before the list is returned.
        row(list, 0, 10);
        return list;
    }

    private View view(int id) {
        return square.getView().findViewById(id);
    }

    private ViewPager pager() {
        return (ViewPager) view(R.id.vp_content);
    }

    /** The list of the page on show. */
    private RecyclerView list() {
        return list(pageView(), R.id.xrl_content);
    }

    /**
     * Takes the fragment for the current pager position from the adapter and returns its view,
     * which stays null until that fragment has created one.
     */
    private View pageView() {
        ViewPager pager = pager();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Text of the tv_type label in one row of a tab strip: rv_top_tabs for categories,
     * rv_bottom_tabs for sub-categories.
     */
    private String tab(int strip, int position, int count) {
        return text(row((RecyclerView) view(strip), position, count), R.id.tv_type);
    }

    private View decor(int id) {
        return main.getWindow().getDecorView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Returns the mipmap resource the collect icon's drawable was created from, which tells the
     * collected and uncollected states apart.
     */
    private static int icon(View card) {
        return shadowOf(((ImageView) card.findViewById(R.id.iv_work_collect_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Collapses the app bar, which shows 批量下载, and taps it. */
    private void enterBatchMode() {
        ((AppBarLayout) view(R.id.app_bar_layout)).setExpanded(false, false);
        // 批量下载 only appears once the bar is collapsed, and the search box becomes invisible at the
        // same time.
        waitFor(() -> view(R.id.tv_batch_download).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, view(R.id.ll_search).getVisibility());
        tap(view(R.id.tv_batch_download));
    }

    /** Ticks rows in batch mode. */
    private static void tick(RecyclerView list, int... positions) {
        // Each tap on tv_select_num toggles the row, so ticking the same position twice unticks
        // it.
        for (int position : positions) {
            tap(row(list, position, 10).findViewById(R.id.tv_select_num));
        }
    }

    /** 批量下载 on the bar: checks the phone with its SMS code and waits for the download dialog. */
    private Dialog verify(int count) {
        // The bar shows the ticked count over 10. The flow then fails once on a seven-digit phone,
        // requests a code for an eleven-digit one, fills in the code from the store and a name,
        // and returns the download dialog once it states the batch size.
        assertEquals(count + "/10", text(decor(R.id.tv_num)));
        tap(decor(R.id.tv_sure));
        ((EditText) dialog(R.id.et_phone)).setText("1380000");
        tap(dialog(R.id.ll_code));
        waitForToast("请输入正确的手机号码");
        ((EditText) dialog(R.id.et_phone)).setText("13800000003");
        tap(dialog(R.id.ll_code));
        waitFor(() -> server.store.find("codes", "mobile", "13800000003") != null);
        ((EditText) dialog(R.id.et_code)).setText(server.store.find("codes", "mobile", "13800000003").get("code").getAsString());
        ((EditText) dialog(R.id.et_name)).setText("小王");
        tap(dialog(R.id.tv_submit_dialog));
        waitFor(() -> dialog(R.id.tv_email_download_num) != null);
        assertEquals("批量下载：" + count, text(dialog(R.id.tv_email_download_num)));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Batch mode counts as left when the bar's counter is gone from the window and both the app
     * bar and 批量下载 are visible again.
     */
    private void assertBatchModeLeft() {
        assertNull(decor(R.id.tv_num));
        assertEquals(View.VISIBLE, view(R.id.app_bar_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_batch_download).getVisibility());
    }

    @Test
    public void categoriesAndSubCategoriesSwitchThePages() {
        RecyclerView list = openSquare();
        // A loaded tab hides the hint area.
        assertEquals(View.GONE, view(R.id.rl_hint).getVisibility());
        assertEquals("室外照明", tab(R.id.rv_top_tabs, 0, 2));
        assertEquals("室内照明", tab(R.id.rv_top_tabs, 1, 2));
        assertEquals("城市夜景", tab(R.id.rv_bottom_tabs, 0, 2));
        assertEquals("景观照明", tab(R.id.rv_bottom_tabs, 1, 2));
        View card = row(list, 0, 10);
        assertEquals("城市夜景照明", text(card, R.id.tv_work_title));
        assertEquals("#情景", text(card, R.id.tv_work_type));
        assertEquals("林设计", text(card, R.id.iv_user_name));
        // The second row is a platform work, shown under the platform's name rather than a
        // member's.
        assertEquals("光与镜精选", text(row(list, 1, 10), R.id.iv_user_name));

        // Choosing 景观照明 moves the pager to page 1, whose list is empty, and gives the chosen tab
        // white text.
        tap(row((RecyclerView) view(R.id.rv_bottom_tabs), 1, 2));
        assertEquals(1, pager().getCurrentItem());
        assertEquals(0, list().getAdapter().getItemCount());
        TextView on = row((RecyclerView) view(R.id.rv_bottom_tabs), 1, 2).findViewById(R.id.tv_type);
        assertEquals(Color.WHITE, on.getCurrentTextColor());

        // Another category: its sub-categories, and new pages in place of the old ones.
        tap(row((RecyclerView) view(R.id.rv_top_tabs), 1, 2));
        assertEquals("商业空间", tab(R.id.rv_bottom_tabs, 0, 2));
        assertEquals("家居照明", tab(R.id.rv_bottom_tabs, 1, 2));
        // The pager returns to page 0, and a child fragment count of 2 shows the old category's
        // pages were removed, not kept beside the new ones.
        assertEquals(0, pager().getCurrentItem());
        assertEquals("商业空间照明", text(row(list(), 0, 1), R.id.tv_work_title));
        assertEquals(2, square.getChildFragmentManager().getFragments().size());
        // Page 1 holds a casual shot; the selected sub-category shows its underline while the
        // other hides it.
        pager().setCurrentItem(1);
        assertEquals("#随拍", text(row(list(), 0, 1), R.id.tv_work_type));
        assertEquals(View.VISIBLE, row((RecyclerView) view(R.id.rv_bottom_tabs), 1, 2).findViewById(R.id.line).getVisibility());
        assertEquals(View.INVISIBLE, row((RecyclerView) view(R.id.rv_bottom_tabs), 0, 2).findViewById(R.id.line).getVisibility());
    }

    @Test
    public void retryAfterAFailedLoad() {
        // The server fails from the start, so the first category request errors and the tab shows
        // tv_hint with its progress bar hidden.
        login(3);
        server.failing = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_square));
        // Index 2 relies on the fragment manager listing SquareFragment third.
        square = (SquareFragment) main.getSupportFragmentManager().getFragments().get(2);
        waitFor(() -> view(R.id.tv_hint).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, view(R.id.pb_hint).getVisibility());
        // Without pages, 批量下载 has no list to pick from.
        enterBatchMode();
        assertNull(decor(R.id.tv_num));
        server.failing = false;
        // Tapping the hint retries with the server healthy; the pages then load and the hint area
        // is gone.
        tap(view(R.id.tv_hint));
        waitFor(() -> pager().getAdapter().getCount() > 0 && pageView() != null);
        row(list(), 0, 10);
        assertEquals(View.GONE, view(R.id.rl_hint).getVisibility());
    }

    @Test
    public void listRefreshesAndLoadsMore() {
        RecyclerView list = openSquare();
        // 城市夜景 has 12 works and pages hold ten: scrolling to row 9 loads the last two, giving 12
        // rows.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        assertEquals("地铁站出入口照明", text(row(list, 11, 12), R.id.tv_work_title));

        // A copy of work 4 with a newer createTime and a new topicName is inserted; the refresh
        // must put it at the top of a fresh first page of ten.
        JsonObject work = server.store.find("works", "id", 4).deepCopy();
        work.addProperty("topicName", "新作品");
        work.addProperty("createTime", "2020-01-01 08:00:00");
        server.store.insert("works", work);
        list.scrollToPosition(0);
        SwipeRefreshLayout layout = ((XRecyclerContentLayout) pageView().findViewById(R.id.xrl_content)).getSwipeRefreshLayout();
        // setRefreshing(true) only shows the spinner; the listener, fetched by reflection, is
        // called so the list actually reloads, and the spinner must clear afterwards.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        assertEquals("新作品", text(row(list, 0, 10), R.id.tv_work_title));
        waitFor(() -> !layout.isRefreshing());
    }

    @Test
    public void searchesTheCurrentSubCategory() {
        RecyclerView list = openSquare();
        EditText search = (EditText) view(R.id.et_search);
        // In 城市夜景, six titles contain 照明, none of them 商业空间照明, which belongs to another category;
        // the field is cleared once the search runs.
        search.setText("照明");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(list, 5, 6);
        for (int i = 0; i < 6; i++) {
            String title = text(row(list, i, 6), R.id.tv_work_title);
            assertTrue(title, title.contains("照明") && !title.equals("商业空间照明"));
        }
        assertEquals("", search.getText().toString());
        // A blank keyword is refused with a toast and the six results stay.
        search.setText(" ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入关键字");
        assertEquals(6, list.getAdapter().getItemCount());

        // More results than a page: load-more goes on with the search; a pull brings back the
        // whole sub-category, and load-more then goes on with that.
        for (int i = 1; i <= 5; i++) {
            JsonObject work = server.store.find("works", "id", 4).deepCopy();
            work.addProperty("topicName", "新作品照明" + i);
            work.addProperty("createTime", "2019-01-0" + i + " 08:00:00");
            server.store.insert("works", work);
        }
        // The five inserted copies bring the matches to 11: a first page of ten, then load-more
        // adds one, all still matching the keyword.
        search.setText("照明");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(list, 0, 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        for (int i = 0; i < 11; i++) {
            list.scrollToPosition(i);
            String title = text(row(list, i, 11), R.id.tv_work_title);
            assertTrue(title, title.contains("照明"));
        }
        list.scrollToPosition(0);
        SwipeRefreshLayout layout = ((XRecyclerContentLayout) pageView().findViewById(R.id.xrl_content)).getSwipeRefreshLayout();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        row(list, 0, 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 17);
    }

    @Test
    public void opensTheDetailsAndReloadsAfterACollectThere() {
        login(3);
        RecyclerView list = openSquare();
        // Tapping the first card starts VideoDetailsActivity for result with id 1 and vedioId
        // v1001.
        tap(row(list, 0, 10));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("id", 0));
        assertEquals("v1001", started.intent.getStringExtra("vedioId"));

        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, started.intent).setup().get();
        // The details screen loads its own count. Collecting there sets RESULT_OK, and handing
        // that result back to main reloads the list, so the card shows 3 and the collected icon.
        waitFor(() -> "2".equals(text(details.getWindow().getDecorView(), R.id.tv_collect_num)));
        tap(details.findViewById(R.id.tv_collect_num));
        waitForToast("收藏成功");
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "3".equals(text(row(list, 0, 10), R.id.tv_work_collect_num)));
        assertEquals(R.mipmap.cjxq_icon_collect_s, icon(row(list, 0, 10)));
    }

    @Test
    public void opensTheAuthorsProfile() {
        login(3);
        RecyclerView list = openSquare();
        // The avatar on a member's work opens UserActivity in mode 1 for that member, id 1.
        tap(row(list, 0, 10).findViewById(R.id.iv_user_toux));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("Activity", 0));
        assertEquals(1, intent.getIntExtra("OtherAppmemberId", 0));
        // A platform work has no member's profile.
        tap(row(list, 1, 10).findViewById(R.id.iv_user_name));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void collectsAndUncollects() {
        login(3);
        RecyclerView list = openSquare();
        View card = row(list, 0, 10);
        // The card starts uncollected. One tap collects: the count goes from 2 to 3, the icon
        // switches to the selected mipmap and a collects row appears for member 3. The next tap
        // undoes all three.
        assertEquals(R.mipmap.cjxq_icon_collect_n, icon(card));
        tap(card.findViewById(R.id.iv_work_collect_icon));
        waitForToast("收藏成功");
        assertEquals("3", text(card, R.id.tv_work_collect_num));
        assertEquals(R.mipmap.cjxq_icon_collect_s, icon(card));
        assertEquals(3, server.store.find("collects", "vedioId", "v1001").get("memberId").getAsInt());
        tap(card.findViewById(R.id.iv_work_collect_icon));
        waitForToast("取消收藏");
        assertEquals("2", text(card, R.id.tv_work_collect_num));
        assertNull(server.store.find("collects", "vedioId", "v1001"));
    }

    @Test
    public void batchDownloadByEmail() {
        login(3);
        RecyclerView list = openSquare();
        enterBatchMode();
        // Rows 0 and 1 hold works 1 and 4, which is why workIds reads 1,4, with a trailing comma.
        tick(list, 0, 1);
        Dialog download = verify(2);
        // Only the ticked works are verified.
        assertEquals("1,4,", server.store.find("verifications", "memberId", 3).get("workIds").getAsString());
        ((EditText) dialog(R.id.et_email_download)).setText("w@example");
        // An address without a top-level domain is refused before sending. A valid one creates one
        // downloads row per ticked work, closes the dialog and leaves batch mode.
        tap(download.findViewById(R.id.tv_confirm));
        waitForToast("请检查邮箱是否输入有误");
        ((EditText) dialog(R.id.et_email_download)).setText("wang@example.com");
        tap(download.findViewById(R.id.tv_confirm));
        waitForToast("素材已发送至邮箱wang@example.com");
        assertEquals(2, server.store.rows("downloads", row -> row.get("memberId").getAsInt() == 3
                && row.get("email").getAsString().equals("wang@example.com")).size());
        assertFalse(download.isShowing());
        assertBatchModeLeft();
    }

    @Test
    public void batchDownloadByLink() {
        login(3);
        RecyclerView list = openSquare();
        enterBatchMode();
        // The link list holds two sources, each code shown with a 验证码： prefix.
        tick(list, 1, 0);
        Dialog download = verify(2);
        tap(download.findViewById(R.id.ll_link));
        RecyclerView links = download.findViewById(R.id.rv_link);
        View link = row(links, 0, 2);
        assertEquals("https://pan.example.com/s/2bund", text(link, R.id.tv_link_address));
        assertEquals("验证码：b3m9", text(link, R.id.tv_link_code));
        assertEquals("验证码：x7k2", text(row(links, 1, 2), R.id.tv_link_code));

        // A long click on an address shows the bare link in a dialog, and confirming copies it to
        // the clipboard.
        link.findViewById(R.id.tv_link_address).performLongClick();
        assertEquals("https://pan.example.com/s/2bund", text(dialog(R.id.tv_link)));
        tap(dialog(R.id.tv_confirm));
        waitForToast("链接复制成功");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pan.example.com/s/2bund", clipboard.getText().toString());

        // The codes go out without their display prefix, in the order of the sources.
        tap(download.findViewById(R.id.tv_confirm));
        waitForToast("已加入下载列表");
        // There is one downloads row per source, the first matching the first listed link.
        List<JsonObject> rows = server.store.rows("downloads", row -> row.get("memberId").getAsInt() == 3);
        assertEquals(2, rows.size());
        assertEquals("https://pan.example.com/s/2bund", rows.get(0).get("downloadLink").getAsString());
        assertBatchModeLeft();
    }

    @Test
    public void batchTicksFollowTheWorksAndCancelKeepsOrLeaves() {
        login(3);
        RecyclerView list = openSquare();
        enterBatchMode();
        // Confirming with nothing ticked only shows a toast.
        tap(decor(R.id.tv_sure));
        waitForToast("暂未选择");
        tick(list, 0);
        // Scrolled far, the rows reuse views: only ticked works show a tick.
        list.scrollToPosition(9);
        // Rows 6 to 9 may reuse the view of a ticked row, yet must show an empty mark.
        for (int i = 6; i < 10; i++) {
            assertEquals("", text(row(list, i, 10), R.id.tv_select_num));
        }
        tick(list, 9);
        list.scrollToPosition(0);
        assertEquals("√", text(row(list, 0, 10), R.id.tv_select_num));
        // Ticking row 0 again unticks it, so only row 9, work 12, remains: the bar shows 1/10 and
        // workIds reads 12,.
        tick(list, 0);

        // The download dialog's 取消 keeps batch mode; the bar's 取消 leaves it.
        Dialog download = verify(1);
        assertEquals("12,", server.store.find("verifications", "memberId", 3).get("workIds").getAsString());
        tap(download.findViewById(R.id.tv_cancel));
        assertFalse(download.isShowing());
        assertEquals("1/10", text(decor(R.id.tv_num)));
        // Leaving batch mode hides the select mark on every row again.
        tap(decor(R.id.tv_cancel));
        assertBatchModeLeft();
        assertEquals(View.INVISIBLE, row(list, 0, 10).findViewById(R.id.tv_select_num).getVisibility());
    }

    @Test
    public void loggedOutTapsOpenLogin() {
        RecyclerView list = openSquare();
        View card = row(list, 0, 10);
        // Without a login, the avatar, the name and the collect icon each start LoginActivity.
        // Entering batch mode does too, and then no bottom bar opens.
        for (int id : new int[]{R.id.iv_user_toux, R.id.iv_user_name, R.id.iv_work_collect_icon}) {
            tap(card.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        enterBatchMode();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(decor(R.id.tv_num));
    }
}
