/*
 * Exercises VideoDetailsActivity against the test server's works, follows, collects, downloads and
 * codes tables, on the AppCase fixture. open(id) calls the screen's static starter from a bare
 * Activity and builds the details from the intent it recorded. open(Intent) waits until dataBean
 * is set, so each test starts with the details loaded. Tests then click controls and inspect
 * toasts, dialogs, WebView HTML, the fragment in frame_content, and the store. Tests that act as a
 * member call login first, because logged out every such control redirects to LoginActivity.
 */
package com.android.guangyujing.ui.index.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.guangyujing.AppCase;
import com.android.guangyujing.R;
import com.android.guangyujing.ui.index.fragment.DesignConceptFragment;
import com.android.guangyujing.ui.index.fragment.ProductEquipmentFragment;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailsActivityTest extends AppCase {

    @Test
    public void showsTheWorksDetails() {
        // The store row read up front supplies the expected URL, brief, topic and design-language
        // texts.
        JsonObject work = server.store.find("works", "id", 1);
        VideoDetailsActivity activity = open(1);
        assertEquals("林设计", text(activity, R.id.tv_user_name));
        assertEquals("2", text(activity, R.id.tv_collect_num));
        assertEquals(work.get("vedioUrl").getAsString(), activity.shiping.jzDataSource.getCurrentUrl());
        // The WebView is filled through loadDataWithBaseURL, so the shadow's last loaded data is
        // the HTML the brief must appear in.
        assertTrue(html(activity.findViewById(R.id.webView_desc)).contains(work.get("briefIntroduction").getAsString()));
        // The design tab is selected at start: its underline shows and the product underline is
        // invisible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_design).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.line_product).getVisibility());
        View concept = ((DesignConceptFragment) tab(activity)).getView();
        assertEquals(work.get("topicName").getAsString(), text(concept, R.id.tv_topicName));
        assertTrue(html(concept.findViewById(R.id.webView_designLanguage)).contains(work.get("designLanguage").getAsString()));
    }

    @Test
    public void productEquipmentTabShowsThePptImage() {
        VideoDetailsActivity activity = open(1);
        // Switching tabs replaces the fragment in frame_content. The PPT image loads
        // asynchronously, so hasImage is polled.
        click(activity, R.id.rl_product_equipment);
        View product = ((ProductEquipmentFragment) tab(activity)).getView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_product).getVisibility());
        assertTrue(html(product.findViewById(R.id.webView_content)).contains("LED 洗墙灯"));
        SubsamplingScaleImageView ppt = product.findViewById(R.id.iv_ppt);
        assertEquals(View.VISIBLE, ppt.getVisibility());
        waitFor(ppt::hasImage);
        click(activity, R.id.rl_design_concept);
        assertTrue(tab(activity) instanceof DesignConceptFragment);
    }

    @Test
    public void followsAndUnfollowsTheAuthorFromTheStateOfTheDetails() {
        login(3);
        VideoDetailsActivity activity = open(1);
        // Member 3 follows work 1's author, member 1, and has no other follow, as the zero count
        // after unfollowing shows.
        assertEquals("已关注", text(activity, R.id.tv_attention));
        click(activity, R.id.tv_attention);
        waitForToast("取消关注");
        assertEquals("+关注", text(activity, R.id.tv_attention));
        assertEquals(0, server.store.rows("follows", r -> r.get("memberId").getAsInt() == 3).size());
        click(activity, R.id.tv_attention);
        waitForToast("关注成功");
        assertEquals("已关注", text(activity, R.id.tv_attention));
        assertEquals(1, server.store.rows("follows", r -> r.get("memberId").getAsInt() == 3 && r.get("targetId").getAsInt() == 1).size());
    }

    @Test
    public void followsAndUnfollowsTheOwnerOfAPlatformWork() {
        login(3);
        // Work 4's owner is followed as target 4, starting from not followed.
        VideoDetailsActivity activity = open(4);
        assertEquals("+关注", text(activity, R.id.tv_attention));
        click(activity, R.id.tv_attention);
        waitForToast("关注成功");
        assertEquals("已关注", text(activity, R.id.tv_attention));
        assertEquals(1, server.store.rows("follows", r -> r.get("memberId").getAsInt() == 3 && r.get("targetId").getAsInt() == 4).size());
        click(activity, R.id.tv_attention);
        waitForToast("取消关注");
        assertEquals("+关注", text(activity, R.id.tv_attention));
    }

    @Test
    public void collectsAndUncollectsAndHandsTheResultBack() {
        login(3);
        Intent intent = new Intent().putExtra("id", 1).putExtra("vedioId", "v1001").putExtra("imageThumb", "");
        // The intent is built by hand rather than through the starter and goes to open(Intent),
        // which sets its class.
        VideoDetailsActivity activity = open(intent);
        click(activity, R.id.tv_collect_num);
        waitForToast("收藏成功");
        assertEquals("3", text(activity, R.id.tv_collect_num));
        // Collecting raises colletionNum in the store from 2 to 3. It also sets RESULT_OK with
        // isColletion true, which the feed reads back.
        assertEquals(3, server.store.find("works", "id", 1).get("colletionNum").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isColletion", false));
        click(activity, R.id.tv_collect_num);
        waitForToast("取消收藏");
        assertEquals("2", text(activity, R.id.tv_collect_num));
        // The extra's default is true here, so reading false proves the uncollect replaced the
        // result.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isColletion", true));
        assertEquals(0, server.store.rows("collects", r -> r.get("vedioId").getAsString().equals("v1001")).size());

        // As member 1, the owner of work 1, the collect is refused on the spot with a toast.
        login(1);
        click(open(1), R.id.tv_collect_num);
        assertEquals("无法收藏自己的作品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectAndShareWaitForTheDetails() {
        login(3);
        server.failing = true;
        Intent intent = new Intent().putExtra("id", 1).putExtra("vedioId", "v1001").putExtra("imageThumb", "");
        // Built without waiting for dataBean, because the details load is made to fail. Only the
        // loading dialog is waited on.
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.failing = false;
        // Although the server answers again, the details never loaded. Collect therefore writes no
        // row and share opens no sheet.
        click(activity, R.id.tv_collect_num);
        click(activity, R.id.iv_share);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        assertEquals(0, server.store.rows("collects", r -> r.get("vedioId").getAsString().equals("v1001")).size());
    }

    @Test
    public void sharesToWechatMomentsAndWeibo() {
        JsonObject work = server.store.find("works", "id", 1);
        VideoDetailsActivity activity = open(1);
        // Each row pairs a button's id name with the toast it should give. Weibo expects no toast,
        // which is why ShadowToast.reset runs before each round.
        String[][] shares = {{"tv_wechat", "WEIXIN 分享成功啦"}, {"tv_life", "WEIXIN_CIRCLE 分享成功啦"}, {"tv_weibo", null}};
        for (String[] share : shares) {
            ShadowToast.reset();
            Dialog sheet = shareSheet(activity);
            // The id is looked up from its name at run time with getIdentifier.
            sheet.findViewById(activity.getResources().getIdentifier(share[0], "id", activity.getPackageName())).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text.contains(work.get("topicName").getAsString()) && text.contains(work.get("vedioUrl").getAsString()));
            assertEquals(share[1], ShadowToast.getTextOfLatestToast());
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void downloadsTheVideoOrClosesTheProgressOnFailure() throws Exception {
        VideoDetailsActivity activity = open(1);
        shareSheet(activity).findViewById(R.id.tv_download).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith cannot throw while the
        // test waits.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频已保存到相册"));
        File file = new File(ShadowToast.getTextOfLatestToast().substring("视频已保存到相册".length()));
        // The saved file must match, byte for byte, the video kept in the server's media folder.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/apiserver/media/video.mp4").toPath()), Files.readAllBytes(file.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Work 3's URL is changed so its download fails. The progress dialog must still close.
        server.store.find("works", "id", 3).addProperty("vedioUrl", ApiServer.BASE + "files/missing.mp4");
        activity = open(3);
        shareSheet(activity).findViewById(R.id.tv_download).performClick();
        waitForToast("视频下载失败，请重新下载！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadsTheSourceByEmailAfterTheIdentityCheck() {
        login(3);
        // Work 3's source cannot be downloaded, so the email request is refused at once with a
        // toast.
        click(open(3), R.id.tv_down_email);
        assertEquals("该素材无法下载", ShadowToast.getTextOfLatestToast());

        VideoDetailsActivity activity = open(1);
        click(activity, R.id.tv_down_email);
        // Member 3 has not passed the identity check yet, so the first email request opens the
        // check dialog.
        Dialog check = ShadowDialog.getLatestDialog();
        check.findViewById(R.id.tv_submit_dialog).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A short number fails the format check before any code is sent. The well-formed number
        // gets a code, which the test reads from the codes table.
        type(check, R.id.et_phone, "1380000");
        check.findViewById(R.id.ll_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_phone, "13800000003");
        check.findViewById(R.id.ll_code).performClick();
        waitForToast("验证码已发送");
        // Sending a code leaves the code field empty, so it has to be typed.
        assertEquals("", text(check.getWindow().getDecorView(), R.id.et_code));
        type(check, R.id.et_code, server.store.find("codes", "mobile", "13800000003").get("code").getAsString());
        type(check, R.id.et_name, "小王");
        type(check, R.id.et_project_desc, "办公室照明");
        check.findViewById(R.id.tv_submit_dialog).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_email) != null);
        Dialog email = ShadowDialog.getLatestDialog();
        // An address without a domain is refused, and no downloads row is written.
        type(email, R.id.et_email, "wang@");
        email.findViewById(R.id.tv_submit_dialog).performClick();
        waitForToast("请检查邮箱是否输入有误");
        assertEquals(0, server.store.table("downloads").size());

        // Once the check has passed, reopening work 1 brings up the email dialog directly.
        activity = open(1);
        click(activity, R.id.tv_down_email);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_email) != null);
        email = ShadowDialog.getLatestDialog();
        type(email, R.id.et_email, "wang@example.com");
        email.findViewById(R.id.tv_submit_dialog).performClick();
        waitForToast("素材已发送至邮箱wang@example.com");
        JsonObject download = server.store.find("downloads", "memberId", 3);
        // An email download is stored with downloadType 0 and the work's project introduction.
        assertEquals(0, download.get("downloadType").getAsInt());
        assertEquals("城市夜景照明 设计文件", download.get("projectIntroduce").getAsString());
    }

    @Test
    public void downloadsTheSourceByLinkAndCopiesTheLink() {
        // Member 2 downloads by link. Tapping the link copies it to the clipboard, and confirming
        // stores a downloads row of type 1 with that link.
        login(2);
        VideoDetailsActivity activity = open(1);
        click(activity, R.id.tv_down_link);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_link) != null);
        Dialog link = ShadowDialog.getLatestDialog();
        View view = link.getWindow().getDecorView();
        assertEquals("https://pan.example.com/s/1nightscape", text(view, R.id.tv_link));
        assertEquals("验证码：x7k2", text(view, R.id.tv_code));
        link.findViewById(R.id.tv_link).performClick();
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pan.example.com/s/1nightscape", clipboard.getText().toString());
        link.findViewById(R.id.tv_submit_dialog).performClick();
        waitForToast("已加入下载列表");
        JsonObject download = server.store.find("downloads", "memberId", 2);
        assertEquals(1, download.get("downloadType").getAsInt());
        assertEquals("https://pan.example.com/s/1nightscape", download.get("downloadLink").getAsString());
    }

    @Test
    public void loggedOutTapsOpenLogin() {
        VideoDetailsActivity activity = open(1);
        // Logged out, each control starts LoginActivity. getNextStartedActivity removes the
        // recorded intent, so each check covers one click only.
        for (int id : new int[]{R.id.tv_attention, R.id.tv_collect_num, R.id.tv_comment_num, R.id.tv_down_email, R.id.tv_down_link}) {
            click(activity, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The details of a work, opened through the screen's own starter. */
    private VideoDetailsActivity open(int id) {
        // The starter gets vedioId and mainPic from the store row, and the intent it records on
        // the bare Activity is then opened.
        JsonObject work = server.store.find("works", "id", id);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailsActivity.toVideoDetailsActivity(from, id, work.get("vedioId").getAsString(), work.get("mainPic").getAsString());
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static VideoDetailsActivity open(Intent intent) {
        // setClass points the intent at the details class, and the wait on dataBean means the
        // details request has answered.
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)).setup().get();
        waitFor(() -> activity.dataBean != null);
        return activity;
    }

    private static Fragment tab(VideoDetailsActivity activity) {
        // The tab that is showing is whichever fragment sits in frame_content.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private static Dialog shareSheet(VideoDetailsActivity activity) {
        // The share button's sheet becomes the latest dialog, which the callers then search for
        // buttons.
        click(activity, R.id.iv_share);
        return ShadowDialog.getLatestDialog();
    }

    private static String html(View webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
