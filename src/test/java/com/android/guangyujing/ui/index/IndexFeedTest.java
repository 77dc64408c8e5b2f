/*
 * Drives MainActivity's home feed on top of the MineCase fixture. Each test builds the activity
 * against the test server, scrolls the RecyclerView to pages, taps their controls, and then checks
 * both the views and the rows in server.store. The static helpers at the bottom find the
 * RecyclerView inside the XRecyclerContentLayout, read the IndexVideoAdapter's data, and scroll
 * until a given position is the first child. They also imitate gestures and keyboard actions, and
 * each one idles the main looper so that posted work runs before the assertions. page also waits
 * until the adapter has loaded the requested position, so most tests go through it first.
 */
package com.android.guangyujing.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.VideoView;

import com.android.guangyujing.MainActivity;
import com.android.guangyujing.R;
import com.android.guangyujing.ui.index.activity.VideoDetailsActivity;
import com.android.guangyujing.ui.index.adapter.IndexVideoAdapter;
import com.android.guangyujing.ui.index.bean.IndexBean;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.mine.MineCase;
import com.android.guangyujing.ui.mine.activity.MyAttentionActivity;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed (首页), from MainActivity's first tab; pages: v1002 (随拍, member 1), v1001 (情景, member 1), v1003 (情景, member 2). */
public class IndexFeedTest extends MineCase {

    @Test
    public void browsesTheFeedWithRetryLoadMoreAndRefresh() throws Exception {
        // While the server fails, the first load must end on the retry hint with the progress bar
        // hidden.
        server.failing = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pb_hint).getVisibility());

        // Once the failure is cleared, tapping the hint reloads the feed. The hint pane goes away
        // and the first batch holds ten works.
        server.failing = false;
        tap(main.findViewById(R.id.tv_hint));
        View page = page(main, 0);
        assertEquals(View.GONE, main.findViewById(R.id.rl_hint).getVisibility());
        assertEquals(10, data(main).size());
        assertEquals("林设计", text(page, R.id.tv_design_name));
        assertEquals("#随拍", text(page, R.id.tv_tag));
        assertTrue(((VideoView) page.findViewById(R.id.video_view)).isPlaying());

        // Scrolling to the tenth item, the last one loaded, asks for the next page, and the test
        // expects four more rows, 14 in all.
        page(main, 9);
        waitFor(() -> data(main).size() == 14);
        // Deleting v1002 and then pulling checks that a refresh replaces the list rather than
        // appending to it. The list goes back to ten rows, now starting with v1001.
        server.store.delete("works", work -> work.get("vedioId").getAsString().equals("v1002"));
        page(main, 0);
        pull(main);
        waitFor(() -> data(main).size() == 10 && data(main).get(0).getVedioId().equals("v1001"));
    }

    @Test
    public void searchesTheFeed() {
        MainActivity main = open();
        // A key made only of a space is refused with a toast, and no results are awaited.
        search(main, " ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // One match replaces the feed, and the search box is emptied afterwards.
        search(main, "光影");
        waitFor(() -> data(main).size() == 1);
        assertEquals("光影工作室", text(page(main, 0), R.id.tv_design_name));
        assertEquals("", ((EditText) main.findViewById(R.id.et_search)).getText().toString());
        // A search with no match only shows a toast and leaves the earlier single result in place.
        search(main, "没有这个作品");
        waitForToast("未能查询到更多");
        assertEquals(1, data(main).size());

        // the next page of a search is searched too
        search(main, "光与镜精选");
        // This key fills a whole page of ten. Scrolling to row 9 loads more results for the same
        // key, and exactly one further match, row 10, must come back.
        waitFor(() -> data(main).size() == 10);
        page(main, 9);
        waitFor(() -> data(main).size() > 10);
        assertEquals(11, data(main).size());
        assertEquals("光与镜精选", data(main).get(10).getDesignName());
    }

    @Test
    public void collectsByTheCountButtonAndByADoubleTap() {
        // Member 3 is not the author of v1002, so the count button toggles a collect row in the
        // store between 1 and 0.
        login(3);
        MainActivity main = open();
        View page = page(main, 0);
        tap(page.findViewById(R.id.tv_like_num));
        waitForToast("收藏成功");
        assertEquals("1", text(page, R.id.tv_like_num));
        assertEquals(1, collects(3, "v1002"));
        // Waits for the first request's dialog to close before the second tap, so the uncollect is
        // sent only after the collect has finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(page.findViewById(R.id.tv_like_num));
        waitForToast("取消收藏");
        assertEquals("0", text(page, R.id.tv_like_num));
        assertEquals(0, collects(3, "v1002"));

        // After the uncollect, a double tap on the like overlay collects again. Both the bean's
        // isColletion flag and the store row follow.
        doubleTap(page);
        waitForToast("收藏成功");
        assertEquals(1, data(main).get(0).getIsColletion());
        assertEquals(1, collects(3, "v1002"));
    }

    @Test
    public void ownWorksAreNotFollowedOpenedOrCollectedByADoubleTap() {
        // Member 1 wrote v1002. The follow button is hidden, the avatar starts nothing, and a
        // double tap raises no dialog at all.
        login(1);
        MainActivity main = open();
        View page = page(main, 0);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_attention).getVisibility());
        tap(page.findViewById(R.id.civ_header));
        assertNull(shadowOf(main).getNextStartedActivity());
        doubleTap(page);
        assertNull(ShadowDialog.getLatestDialog());

        // A failing collect request still closes its dialog and leaves both the count and the
        // store at 0.
        server.failing = true;
        tap(page.findViewById(R.id.tv_like_num));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", text(page, R.id.tv_like_num));
        assertEquals(0, collects(1, "v1002"));
    }

    @Test
    public void followsAndUnfollowsTheAuthor() {
        login(3);
        MainActivity main = open();
        View page = page(main, 0);
        // Member 3 starts out following member 1, so the button first reads as followed.
        assertEquals("已关注", text(page, R.id.tv_attention));
        tap(page.findViewById(R.id.tv_attention));
        waitForToast("取消关注");
        assertEquals("+关注", text(page, R.id.tv_attention));
        // Unfollowing from page 0 also updates data row 1, v1001, which has the same author.
        assertEquals(0, data(main).get(1).getIsFollow());
        assertEquals(0, follows(3, 1));
        tap(page.findViewById(R.id.tv_attention));
        waitForToast("关注成功");
        assertEquals("已关注", text(page, R.id.tv_attention));
        assertEquals(1, follows(3, 1));
    }

    @Test
    public void opensTheAuthorsProfile() {
        login(3);
        MainActivity main = open();
        // Page 2's avatar starts nothing, while page 0's opens UserActivity with the author id 1
        // in the "Activity" extra.
        tap(page(main, 2).findViewById(R.id.civ_header));
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(page(main, 0).findViewById(R.id.civ_header));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("Activity", 0));
        // Robolectric records started activities without launching them, so the profile is built
        // from the captured intent and waited on until the author's name shows.
        UserActivity user = Robolectric.buildActivity(UserActivity.class, profile).setup().get();
        waitFor(() -> text(user.getWindow().getDecorView(), R.id.tv_user_name).equals("林设计"));
    }

    @Test
    public void commentsAndRepliesToACommentAndToAReply() throws Exception {
        login(3);
        MainActivity main = open();
        View page = page(main, 2);
        tap(page.findViewById(R.id.tv_comment_num));
        ExpandableListView list = (ExpandableListView) dialog(R.id.lv_comment);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The sheet's count and the page's counter are checked separately, because they differ: 3
        // in the sheet against 5 on the page after the same new comment.
        assertEquals("2条评论", text(list.getRootView(), R.id.tv_comment_num));
        assertEquals("光影工作室: ", text(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), R.id.reply_item_user));

        EditText input = (EditText) dialog(R.id.et_comment);
        send(input, " ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The text contains % and +, which the request encoding must carry through. The store
        // keeps the content URL-encoded, so it is decoded as UTF-8 before comparing. The new
        // comment is expected as href 5.
        send(input, "100% 好看+1");
        waitForToast("评论成功");
        assertEquals("3条评论", text(list.getRootView(), R.id.tv_comment_num));
        assertEquals("5", text(page, R.id.tv_comment_num));
        assertEquals("100% 好看+1", text(list.getExpandableListAdapter().getGroupView(2, true, null, list), R.id.comment_item_content));
        assertEquals("100% 好看+1", URLDecoder.decode(comment(5).get("content").getAsString(), "UTF-8"));

        // Group 1 is member 3's own comment and is refused with a toast. Clicking group 0 makes
        // the next send a reply to member 1, which the input's hint shows.
        click(list, ExpandableListView.getPackedPositionForGroup(1));
        assertEquals("不能回复自己的评论", ShadowToast.getTextOfLatestToast());
        click(list, ExpandableListView.getPackedPositionForGroup(0));
        assertEquals("回复林设计:", input.getHint().toString());
        send(input, "同感");
        waitForToast("回复成功");
        // A reply to group 0 stores parentId 1, the href of that top comment.
        assertEquals(1, comment(6).get("parentId").getAsInt());

        // Replying to child 0 stores the reply's href, 2, as parentId and the top comment's href,
        // 1, as rootId. Child 1 is member 3's own reply "同感", so clicking it is refused.
        click(list, ExpandableListView.getPackedPositionForChild(0, 0));
        assertEquals("回复光影工作室:", input.getHint().toString());
        send(input, "学习了");
        waitFor(() -> comment(7) != null);
        assertEquals(2, comment(7).get("parentId").getAsInt());
        assertEquals(1, comment(7).get("rootId").getAsInt());
        click(list, ExpandableListView.getPackedPositionForChild(0, 1));
        assertEquals("不能回复自己的评论", ShadowToast.getTextOfLatestToast());

        // a reply chosen in a closed sheet is not sent from the next one
        click(list, ExpandableListView.getPackedPositionForGroup(0));
        // The close button is tapped while a reply target is set, and the sheet is then opened
        // again. parentId 0 on comment 8 marks it as a top-level comment.
        tap(dialog(R.id.iv_close_dialog));
        tap(page.findViewById(R.id.tv_comment_num));
        send((EditText) dialog(R.id.et_comment), "再看一遍");
        waitFor(() -> comment(8) != null);
        assertEquals(0, comment(8).get("parentId").getAsInt());

        // Waiting for comment 8's success toast before the server fails keeps it apart from the
        // later failure toast.
        waitForToast("评论成功");
        server.failing = true;
        send((EditText) dialog(R.id.et_comment), "还没发出去");
        waitForToast("评论失败");
    }

    @Test
    public void sharesThePageWhoseButtonWasTapped() {
        login(3);
        MainActivity main = open();
        // Sharing from page 2, v1003, so the text must carry that work's title and video URL
        // rather than page 0's.
        tap(page(main, 2).findViewById(R.id.iv_share));
        tap(dialog(R.id.tv_wechat));
        waitForToast("WEIXIN 分享成功啦");
        // The sheet has closed after the share, so tv_wechat can no longer be found.
        assertNull(dialog(R.id.tv_wechat));
        // The share starts a chooser, and the text sits in the intent wrapped under EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("商业空间照明\n" + ApiServer.BASE + "files/video.mp4", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadsTheVideoAndClosesTheDialogWhenItFails() {
        login(3);
        // v1003's URL is changed to a file the download is expected to fail on, so page 2 fails
        // while page 0, v1002, succeeds.
        server.store.find("works", "vedioId", "v1003").addProperty("vedioUrl", ApiServer.BASE + "files/missing.mp4");
        MainActivity main = open();
        download(main, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("视频已保存到相册"));
        // The toast puts the saved path right after its fixed prefix. That file must be non-empty
        // and must have been passed to the media scanner.
        String path = ShadowToast.getTextOfLatestToast().substring("视频已保存到相册".length());
        assertTrue(new File(path).length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        download(main, 2);
        waitForToast("视频下载失败，请重新下载！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void opensTheDetailsAndGetsTheCollectStateBack() {
        login(3);
        MainActivity main = open();
        VideoDetailsActivity details = details(main);
        assertEquals("v1001", details.getIntent().getStringExtra("vedioId"));
        tap(details.findViewById(R.id.tv_collect_num));
        waitForToast("收藏成功");
        // Robolectric does not deliver results between activities by itself. The details' result
        // intent is therefore fed to MainActivity by hand, with the details' own intent as the
        // request.
        shadowOf(main).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // v1001 had 2 collects, so the returned collect state must raise page 1's count to 3.
        waitFor(() -> text(page(main, 1), R.id.tv_like_num).equals("3"));
        assertEquals(1, data(main).get(1).getIsColletion());

        // uncollected and collected again there: the count stays
        VideoDetailsActivity again = details(main);
        tap(again.findViewById(R.id.tv_collect_num));
        waitForToast("取消收藏");
        tap(again.findViewById(R.id.tv_collect_num));
        waitForToast("收藏成功");
        shadowOf(main).receiveResult(again.getIntent(), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertEquals("3", text(page(main, 1), R.id.tv_like_num));

        // a 随拍 page bound to a row that showed a 情景 one opens nothing
        shadowOf(main).clearNextStartedActivities();
        // onCreateViewHolder and onBindViewHolder are called directly. This lets one holder be
        // rebound in a chosen order, outside the list's own recycling.
        IndexVideoAdapter adapter = (IndexVideoAdapter) list(main).getAdapter();
        IndexVideoAdapter.ViewHolder holder = adapter.onCreateViewHolder(list(main), 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        tap(holder.itemView.findViewById(R.id.ll_content));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUnfollowInTheProfilesListReachesTheFeed() {
        login(3);
        MainActivity main = open();
        assertEquals("已关注", text(page(main, 0), R.id.tv_attention));
        // Opens the follow list for member 3 as a separate screen. The unfollow made there must
        // reach the feed that is still open.
        MyAttentionActivity attention = Robolectric.buildActivity(MyAttentionActivity.class, new Intent().putExtra("appmemberId", 3)).setup().get();
        tap(row(list(attention.getWindow().getDecorView(), R.id.xrlContent), 0, 1).findViewById(R.id.tv_action));
        waitForToast("取消关注");
        waitFor(() -> text(page(main, 0), R.id.tv_attention).equals("+关注"));
        assertEquals(0, data(main).get(1).getIsFollow());
    }

    @Test
    public void loggedOutTapsOpenTheLogin() {
        MainActivity main = open();
        View page = page(main, 0);
        // Logged out, each control starts LoginActivity. getNextStartedActivity removes the intent
        // it returns, so each assertion sees only the start caused by its own tap.
        for (int id : new int[]{R.id.tv_like_num, R.id.tv_attention, R.id.civ_header, R.id.tv_comment, R.id.iv_share}) {
            tap(page.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        doubleTap(page);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the details from the text of a 情景 page also requires a login.
        tap(page(main, 1).findViewById(R.id.ll_content));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the feed and waits until its first page is showing, so every test starts from loaded
     * data.
     */
    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, 0);
        return main;
    }

    /** The details of the 情景 page v1001, opened from its text. */
    private static VideoDetailsActivity details(MainActivity main) {
        tap(page(main, 1).findViewById(R.id.ll_content));
        // The details are started for a result, so the intent is taken from the for-result queue.
        // The wait on the author's name means the details request has answered.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_user_name).equals("林设计"));
        return details;
    }

    /**
     * Counts collect rows for one member and one work. The tests expect 0 or 1.
     */
    private int collects(int member, String vedioId) {
        return server.store.rows("collects", r -> r.get("memberId").getAsInt() == member && r.get("vedioId").getAsString().equals(vedioId)).size();
    }

    private int follows(int member, int target) {
        return server.store.rows("follows", r -> r.get("memberId").getAsInt() == member && r.get("targetId").getAsInt() == target).size();
    }

    /**
     * Returns null until a comment with that href has been stored, which is why callers poll it.
     */
    private JsonObject comment(int href) {
        return server.store.find("comments", "href", href);
    }

    static RecyclerView list(MainActivity main) {
        return ((XRecyclerContentLayout) main.findViewById(R.id.xrlContent)).getRecyclerView();
    }

    static List<IndexBean.DataBean.ListBean> data(MainActivity main) {
        return ((IndexVideoAdapter) list(main).getAdapter()).getDataSource();
    }

    /** The feed's page at a position, scrolled to. */
    static View page(MainActivity main, int position) {
        // Waits for the adapter to reach the position, scrolls to it, and then waits until that
        // position is the first attached child. That child is returned as the page.
        RecyclerView list = list(main);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) == position);
        return list.getChildAt(0);
    }

    /** What a pull on the feed ends in (the spinner's animation, which would call it, doesn't run here). */
    static void pull(MainActivity main) throws Exception {
        // No refresh animation runs here, so the listener is read from SwipeRefreshLayout's
        // private mListener field by reflection and called directly. This breaks if the support
        // library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(((XRecyclerContentLayout) main.findViewById(R.id.xrlContent)).getSwipeRefreshLayout())).onRefresh();
    }

    static void doubleTap(View page) {
        View like = page.findViewById(R.id.lv_like);
        for (int i = 0; i < 2; i++) {
            // Two DOWN/UP pairs at the same point, with zero event times, count as a double tap.
            // Idling 500 ms of looper time afterwards runs any handlers that were posted with a
            // delay.
            like.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            like.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void search(MainActivity main, String key) {
        EditText search = main.findViewById(R.id.et_search);
        search.setText(key);
        // Sets the text and fires the keyboard's search action on the field, then idles so the
        // search request is sent.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
    }

    static void send(EditText input, String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(getMainLooper()).idle();
    }

    static void click(ExpandableListView list, long packedPosition) {
        // performItemClick expects a flat list index, so the packed group or child position is
        // converted first. The clicked view is passed as null and the id as 0.
        list.performItemClick(null, list.getFlatListPosition(packedPosition), 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Downloading is reached through the share sheet of the page at that position.
     */
    static void download(MainActivity main, int position) {
        tap(page(main, position).findViewById(R.id.iv_share));
        tap(dialog(R.id.tv_download));
    }
}
