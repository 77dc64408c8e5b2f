/*
 * Drives the works, collections and downloads pages inside MineFragment under Robolectric. Each
 * test logs in a seeded member and builds MainActivity or UserActivity, then checks both the rows
 * on screen and the rows left in server.store afterwards. Row taps are read back as intents
 * through shadowOf, and confirmations go through dialog(...) lookups before the store is queried.
 * Toggling server.failing between calls stages a failed request and its retry in one test, so the
 * order of set, act and reset matters.
 */
package com.android.guangyujing.ui.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.guangyujing.MainActivity;
import com.android.guangyujing.R;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.index.activity.VideoDetailsActivity;
import com.android.guangyujing.ui.mine.activity.SuiPaiDetailsActivity;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.android.guangyujing.ui.mine.fragment.MineCollectionsFragment;
import com.android.guangyujing.ui.mine.fragment.MineDownloadsFragment;
import com.android.guangyujing.ui.mine.fragment.MineFragment;
import com.android.guangyujing.ui.mine.fragment.MineWorksFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabsTest extends MineCase {

    @Test
    public void ownWorksOpenByLabelAndDelete() {
        // Member 1 owns two works: a casual shot listed first and a regular work second.
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mineTab(main);
        RecyclerView works = list(page(mine, MineWorksFragment.class).getView(), R.id.xrl_content);
        // Row 0 is the casual shot; since it is the viewer's own work, its collect icon is hidden
        // while its delete icon stays usable.
        View shot = row(works, 0, 2);
        assertEquals("#随拍", text(shot, R.id.tv_work_type));
        assertEquals("工作室的傍晚", text(shot, R.id.tv_work_title));
        assertEquals("2019-05-21", text(shot, R.id.tv_work_time));
        assertEquals(View.INVISIBLE, shot.findViewById(R.id.iv_work_collect_icon).getVisibility());

        // The label decides the screen: the #随拍 row opens SuiPaiDetailsActivity and the other row
        // opens VideoDetailsActivity, each with its own vedioId extra.
        tap(shot);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SuiPaiDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v1002", opened.getStringExtra("vedioId"));
        tap(row(works, 1, 2));
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v1001", opened.getStringExtra("vedioId"));

        // Deleting asks for confirmation first; once confirmed, the list shrinks from two rows to
        // one, the former row 1 moves to row 0, and the work is gone from the store.
        tap(shot.findViewById(R.id.iv_del));
        assertEquals("确认删除该作品吗？", text(dialog(R.id.tv_delect_hint), R.id.tv_delect_hint));
        tap(dialog(R.id.tv_confirm));
        assertEquals("城市夜景照明", text(row(works, 0, 1), R.id.tv_work_title));
        assertNull(server.store.find("works", "vedioId", "v1002"));
    }

    @Test
    public void aFailedLoadMoreOfTheWorksIsAskedForAgainOnTheNextScroll() {
        // Member 4 has eleven works, so the first page holds ten and one is left for load-more.
        login(4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView works = list(page(mineTab(main), MineWorksFragment.class).getView(), R.id.xrl_content);
        // Called for what it checks about the first page of ten; the returned row is not used.
        row(works, 0, 10);
        // The failure is switched on only after the first page has arrived, so only the load-more
        // request fails.
        server.failing = true;
        works.scrollToPosition(9);
        waitForToast(SERVER_ERROR);
        server.failing = false;
        // Scrolling back up and down again triggers load-more a second time; the count reaching 11
        // shows that the failed page was requested again rather than skipped.
        works.scrollToPosition(0);
        row(works, 0, 10);
        works.scrollToPosition(9);
        waitFor(() -> works.getAdapter().getItemCount() == 11);
    }

    @Test
    public void anotherMembersWorkCollectsAndUncollects() {
        // Member 3 views member 1's profile: the Activity extra 1 and OtherAppmemberId 1 make
        // UserActivity's MineFragment show another member's works.
        login(3);
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, new Intent()
                .putExtra("Activity", 1).putExtra("OtherAppmemberId", 1)).setup().get();
        MineFragment mine = (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_user);
        RecyclerView works = list(page(mine, MineWorksFragment.class).getView(), R.id.xrl_content);
        View work = row(works, 1, 2);
        assertEquals("城市夜景照明", text(work, R.id.tv_work_title));
        // On someone else's work the delete icon is hidden and the collect count is shown,
        // starting at 2.
        assertEquals(View.INVISIBLE, work.findViewById(R.id.iv_del).getVisibility());
        assertEquals("2", text(work, R.id.tv_work_collect_num));

        // Each tap toggles. The first collects: 2 becomes 3 and one collects row appears for
        // member 3 and v1001. The second uncollects: back to 2, and the work's colletionNum in the
        // store is 2 again.
        tap(work.findViewById(R.id.iv_work_collect_icon));
        waitForToast("收藏成功");
        assertEquals("3", text(work, R.id.tv_work_collect_num));
        assertEquals(1, server.store.rows("collects", r -> r.get("memberId").getAsInt() == 3
                && r.get("vedioId").getAsString().equals("v1001")).size());

        tap(work.findViewById(R.id.iv_work_collect_icon));
        waitForToast("取消收藏");
        assertEquals("2", text(work, R.id.tv_work_collect_num));
        assertEquals(2, server.store.find("works", "vedioId", "v1001").get("colletionNum").getAsInt());
    }

    @Test
    public void collectionsListAndUncollect() {
        // Member 1 has one collected work, v1003.
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mineTab(main);
        // The tv_collection tab moves the pager to MineCollectionsFragment before its list is
        // looked up.
        tap(mine.getView().findViewById(R.id.tv_collection));
        RecyclerView collections = list(page(mine, MineCollectionsFragment.class).getView(), R.id.xrl_content);
        View work = row(collections, 0, 1);
        assertEquals("商业空间照明", text(work, R.id.tv_work_title));
        assertEquals("光影工作室", text(work, R.id.iv_user_name));

        // Unlike on the works page, uncollecting here asks for confirmation. Once confirmed, the
        // adapter is empty, member 1 has no collects rows and v1003's colletionNum ends at 1.
        tap(work.findViewById(R.id.iv_work_collect_icon));
        assertEquals("确认取消收藏该作品吗？", text(dialog(R.id.tv_delect_hint), R.id.tv_delect_hint));
        tap(dialog(R.id.tv_confirm));
        waitForToast("取消收藏");
        assertEquals(0, collections.getAdapter().getItemCount());
        assertTrue(server.store.rows("collects", r -> r.get("memberId").getAsInt() == 1).isEmpty());
        assertEquals(1, server.store.find("works", "vedioId", "v1003").get("colletionNum").getAsInt());
    }

    @Test
    public void recordedDownloadsListCopyAndDelete() {
        // The two sourceDownload calls record downloads straight through the API before the screen
        // is built, so the list's first request already returns both.
        login(2);
        // member 2 is verified for downloads: one source by link, then by e-mail
        HttpRequest.getApiService().sourceDownload("token-2", 2, "1", "", 1, "x7k2").blockingFirst();
        HttpRequest.getApiService().sourceDownload("token-2", 2, "1", "studio@example.com", 0, "").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mineTab(main);
        tap(mine.getView().findViewById(R.id.tv_download));
        RecyclerView downloads = list(page(mine, MineDownloadsFragment.class).getView(), R.id.xrl_content);
        // The later request, by e-mail, is listed first, so rows come newest first; an e-mail row
        // hides its link field.
        View byMail = row(downloads, 0, 2);
        View byLink = row(downloads, 1, 2);
        assertEquals("邮箱下载", text(byMail, R.id.tv_down_way));
        assertEquals(View.GONE, byMail.findViewById(R.id.tv_down_link).getVisibility());
        assertEquals("链接下载", text(byLink, R.id.tv_down_way));
        assertEquals("城市夜景照明 设计文件", text(byLink, R.id.tv_file_name));

        // A long click on the link shows it in a dialog with a 链接： prefix, while confirming copies
        // the bare link to the clipboard.
        byLink.findViewById(R.id.tv_down_link).performLongClick();
        assertEquals("链接：https://pan.example.com/s/1nightscape", text(dialog(R.id.tv_link), R.id.tv_link));
        tap(dialog(R.id.tv_confirm));
        waitForToast("链接复制成功");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pan.example.com/s/1nightscape", clipboard.getText().toString());

        // Deleting the e-mail row with confirmation leaves the link row at position 0 and a single
        // downloads row for member 2 in the store.
        tap(byMail.findViewById(R.id.iv_delect_file));
        tap(dialog(R.id.tv_confirm));
        assertEquals("链接下载", text(row(downloads, 0, 1), R.id.tv_down_way));
        assertEquals(1, server.store.rows("downloads", r -> r.get("memberId").getAsInt() == 2).size());
    }
}
