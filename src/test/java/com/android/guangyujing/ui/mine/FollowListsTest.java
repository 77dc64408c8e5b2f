/*
 * Exercises the follow and fan lists of the profile area. MyAttentionActivity and MyFansActivity
 * load rows for the appmemberId extra, and each row's tv_action button follows or unfollows
 * through the server. Tests check the outcome both in the rows on screen and in the follows table,
 * and they edit that table directly with setFollowing to set up races the screens must handle.
 * Reads and writes of server.store are synchronized on the store because requests change it while
 * the test is running.
 */
package com.android.guangyujing.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.guangyujing.R;
import com.android.guangyujing.ui.mine.activity.MyAttentionActivity;
import com.android.guangyujing.ui.mine.activity.MyFansActivity;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowListsTest extends MineCase {

    @Test
    public void myAttentionOpensAProfileAndUnfollows() {
        login(1);
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class,
                new Intent().putExtra("appmemberId", 1)).setup().get();
        assertEquals("我的关注", text(activity.getWindow().getDecorView(), R.id.tv_toolbar_title));
        RecyclerView list = list(activity.getWindow().getDecorView(), R.id.xrlContent);
        // Member 1 follows one member; row() waits until the list holds exactly that one row.
        View studio = row(list, 0, 1);
        assertEquals("光影工作室", text(studio, R.id.tv_user_name));
        assertEquals("已关注", text(studio, R.id.tv_action));

        tap(studio);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        // The row opens UserActivity with the followed member's id, 2, as OtherAppmemberId.
        assertEquals(1, profile.getIntExtra("Activity", 0));
        assertEquals(2, profile.getIntExtra("OtherAppmemberId", 0));

        // Unfollowing from this list removes the row instead of relabelling it, and deletes member
        // 1's only follows row.
        tap(studio.findViewById(R.id.tv_action));
        waitForToast("取消关注");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(server.store.rows("follows", r -> r.get("memberId").getAsInt() == 1).isEmpty());
    }

    @Test
    public void myFansFollowBackAndAnotherMembersFansHaveNoButton() {
        login(1);
        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class,
                new Intent().putExtra("appmemberId", 1)).setup().get();
        RecyclerView list = list(activity.getWindow().getDecorView(), R.id.xrlContent);
        // Member 1 has two fans: the first is already followed back, the second is not.
        assertEquals("已关注", text(row(list, 0, 2), R.id.tv_action));
        View fan = row(list, 1, 2);
        assertEquals("小王", text(fan, R.id.tv_user_name));
        assertEquals("回粉", text(fan, R.id.tv_action));

        tap(fan.findViewById(R.id.tv_action));
        waitForToast("关注成功");
        waitFor(() -> text(row(list, 1, 2), R.id.tv_action).equals("已关注"));
        // Exactly one follows row for 1→3 exists, so following back added no duplicate.
        assertEquals(1, server.store.rows("follows", r -> r.get("memberId").getAsInt() == 1
                && r.get("targetId").getAsInt() == 3).size());

        MyFansActivity others = Robolectric.buildActivity(MyFansActivity.class,
                new Intent().putExtra("appmemberId", 2)).setup().get();
        // On another member's fan list, the action button is gone instead of labelled.
        View othersFan = row(list(others.getWindow().getDecorView(), R.id.xrlContent), 0, 1);
        assertEquals("林设计", text(othersFan, R.id.tv_user_name));
        assertEquals(View.GONE, othersFan.findViewById(R.id.tv_action).getVisibility());
    }

    @Test
    public void myFansRepliesChangeTheRowTheyWereSentForAndLeaveItTappable() throws Exception {
        login(1);
        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class,
                new Intent().putExtra("appmemberId", 1)).setup().get();
        RecyclerView list = list(activity.getWindow().getDecorView(), R.id.xrlContent);
        // 光影工作室 unfollowed and 小王 followed back, both tapped before either reply
        View studio = row(list, 0, 2).findViewById(R.id.tv_action);
        // Both taps go out before either reply, the second row first, so each reply must update
        // the row it was sent for, not the one tapped last.
        row(list, 1, 2).findViewById(R.id.tv_action).performClick();
        studio.performClick();
        waitFor(() -> text(row(list, 0, 2), R.id.tv_action).equals("回粉")
                && text(row(list, 1, 2), R.id.tv_action).equals("已关注"));
        assertTrue(following(1, 3));
        assertFalse(following(1, 2));

        // refused (followed meanwhile elsewhere), then a network failure: the row still answers
        setFollowing(1, 2, true);
        tap(row(list, 0, 2).findViewById(R.id.tv_action));
        // There is no event to wait on here, so the test waits out a fixed 500 ms of wall time for
        // the refused reply, then checks that the label did not change.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("回粉", text(row(list, 0, 2), R.id.tv_action));
        setFollowing(1, 2, false);
        server.failing = true;
        tap(row(list, 0, 2).findViewById(R.id.tv_action));
        // String.valueOf turns a missing toast into "null", so the check is safe before any toast
        // appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500"));
        server.failing = false;
        // After the failure, the same row can be tapped again, and this time the follow succeeds.
        tap(row(list, 0, 2).findViewById(R.id.tv_action));
        waitForToast("关注成功");
        waitFor(() -> text(row(list, 0, 2), R.id.tv_action).equals("已关注"));
        assertTrue(following(1, 2));

        // a pull to refresh while the unfollow of 小王 is under way
        row(list, 1, 2).findViewById(R.id.tv_action).performClick();
        // Spins until the server has removed the follow, then sleeps 100 ms more, so the refresh
        // starts while the reply is still on its way to the screen.
        while (following(1, 3)) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        SwipeRefreshLayout pull = ((XRecyclerContentLayout) activity.findViewById(R.id.xrlContent)).getSwipeRefreshLayout();
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        waitForToast("取消关注");
        // After the refresh and the late reply, row 1 shows 回粉 and row 0 keeps 已关注, so neither one
        // overwrote the other.
        waitFor(() -> text(row(list, 1, 2), R.id.tv_action).equals("回粉"));
        assertEquals("已关注", text(row(list, 0, 2), R.id.tv_action));
    }

    @Test
    public void myAttentionRowsTappedBeforeTheRepliesAreBothDropped() {
        login(1);
        // A second follow gives member 1 two rows to tap.
        setFollowing(1, 3, true);
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class,
                new Intent().putExtra("appmemberId", 1)).setup().get();
        RecyclerView list = list(activity.getWindow().getDecorView(), R.id.xrlContent);
        View first = row(list, 0, 2).findViewById(R.id.tv_action);
        View second = row(list, 1, 2).findViewById(R.id.tv_action);
        // Both unfollows go out before either reply; both rows must leave the list and both
        // follows rows must be deleted, whichever reply is handled first.
        first.performClick();
        second.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(following(1, 2));
        assertFalse(following(1, 3));
    }

    private boolean following(int member, int target) {
        // Locks the store so the rows are not read while a request is changing them.
        synchronized (server.store) {
            return !server.store.rows("follows", r -> r.get("memberId").getAsInt() == member
                    && r.get("targetId").getAsInt() == target).isEmpty();
        }
    }

    private void setFollowing(int member, int target, boolean follows) {
        // Bypasses the app. With follows false, it deletes every row matching the pair.
        synchronized (server.store) {
            if (follows) {
                JsonObject row = new JsonObject();
                row.addProperty("memberId", member);
                row.addProperty("targetId", target);
                server.store.insert("follows", row);
            } else {
                server.store.delete("follows", r -> r.get("memberId").getAsInt() == member
                        && r.get("targetId").getAsInt() == target);
            }
        }
    }
}
