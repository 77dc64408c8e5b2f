/*
 * Covers the 我的 profile pages: the logged-in member's own tab, another member's UserActivity with
 * its follow button, logout on an expired token, and designer and company certification in
 * AuthenticationActivity. Tests log in a seed member with login(n), drive the screens, and check
 * both the views and the follows and applications rows in server.store. When a photo was picked,
 * certification uploads it first and stores its URL as mainPic. A failed request leaves the form
 * open so it can be sent again.
 */
package com.android.guangyujing.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.guangyujing.MainActivity;
import com.android.guangyujing.R;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.mine.activity.AuthenticationActivity;
import com.android.guangyujing.ui.mine.activity.MyAttentionActivity;
import com.android.guangyujing.ui.mine.activity.MyFansActivity;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.android.guangyujing.ui.mine.activity.UserDataActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineProfileTest extends MineCase {

    @Test
    public void ownProfileShowsTheMemberAndOpensItsScreens() {
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main).getView();
        // The profile fills in after its request returns, so the test waits for the name before
        // reading the other fields.
        waitFor(() -> text(mine, R.id.tv_user_name).equals("林设计"));
        assertEquals("邮箱：lin@example.com", text(mine, R.id.tv_user_email));
        assertEquals("灯光设计师", text(mine, R.id.tv_user_desc));
        // Member 1 has two fans and follows one member.
        assertEquals("2", text(mine, R.id.tv_fan_num));
        assertEquals("1", text(mine, R.id.tv_attention_num));
        // a designer: badge shown, no certification button
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_user_type).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_authentication).getVisibility());
        // The back arrow is hidden on one's own tab, unlike on UserActivity.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_back).getVisibility());

        tap(mine.findViewById(R.id.iv_my_data));
        assertEquals(UserDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(mine.findViewById(R.id.ll_attention));
        Intent attention = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAttentionActivity.class.getName(), attention.getComponent().getClassName());
        // The attention list is opened for the logged-in member, id 1.
        assertEquals(1, attention.getIntExtra("appmemberId", 0));
        tap(mine.findViewById(R.id.ll_fan));
        assertEquals(MyFansActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherMembersProfileFollowsAndUnfollows() {
        login(3);
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, new Intent()
                .putExtra("Activity", 1).putExtra("OtherAppmemberId", 1)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_user_name).equals("林设计"));
        // On another member's profile the data button is hidden, and tv_authentication becomes the
        // follow button, reading 已关注 because member 3 already follows member 1.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_my_data).getVisibility());
        assertEquals("已关注", text(root, R.id.tv_authentication));
        assertEquals("2", text(root, R.id.tv_fan_num));

        tap(root.findViewById(R.id.tv_authentication));
        waitForToast("取消关注");
        assertEquals("+关注", text(root, R.id.tv_authentication));
        // The fan count on screen drops by one, 2 to 1, and member 3's follows row is gone.
        assertEquals("1", text(root, R.id.tv_fan_num));
        assertTrue(server.store.rows("follows", r -> r.get("memberId").getAsInt() == 3).isEmpty());

        tap(root.findViewById(R.id.tv_authentication));
        waitForToast("关注成功");
        assertEquals("已关注", text(root, R.id.tv_authentication));
        // Following again restores the label and raises the count back to 2.
        assertEquals("2", text(root, R.id.tv_fan_num));

        tap(root.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStaleLoginLogsOut() {
        login(1);
        // Blanking the member's token in the store makes the token the app holds no longer valid
        // for the next request.
        member(1).addProperty("token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("验证信息已过期，请重新登录");
        // Clearing the cached user, finishing MainActivity and starting LoginActivity all follow
        // from that one toast.
        assertNull(UserInfoManager.getUser());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certificationAsDesignerThenItsStatus() {
        login(3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View mine = mineTab(main).getView();
        waitFor(() -> text(mine, R.id.tv_user_name).equals("小王"));
        // Member 3 is not certified, so the button offers to apply.
        assertEquals("成为认证设计师/企业", text(mine, R.id.tv_authentication));

        tap(mine.findViewById(R.id.tv_authentication));
        // Confirming the dialog starts AuthenticationActivity, which is built here from the
        // started intent.
        tap(dialog(R.id.tv_allow));
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The designer form is the one shown first.
        waitFor(() -> auth.findViewById(R.id.et_designer_name) != null);
        // An empty submit is refused before any request is sent.
        tap(auth.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast("请完善全部信息");
        int[] fields = {R.id.et_designer_name, R.id.et_designer_contacts, R.id.et_designer_company, R.id.et_production_desc};
        String[] values = {"王设计", "13800000003", "小王照明", "社区公园照明"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) auth.findViewById(fields[i])).setText(values[i]);
        }
        tap(auth.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast("申请已提交，请等待审核");
        assertTrue(auth.isFinishing());
        // The screen reports RESULT_OK to the profile that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        JsonObject application = server.store.find("applications", "memberId", 3);
        assertEquals("designer", application.get("type").getAsString());
        assertEquals("王设计", application.get("designName").getAsString());
        assertEquals("社区公园照明", application.get("project").getAsString());

        // back on the profile, the pending application shows the waiting notice instead
        controller.pause().resume();
        waitFor(() -> {
            // The tap is repeated inside waitFor because the reload arrives asynchronously; until
            // then, a tap can still open the apply dialog, which has no tv_ok.
            tap(mine.findViewById(R.id.tv_authentication));
            return dialog(R.id.tv_ok) != null;
        });
        tap(dialog(R.id.tv_ok));
        // tv_ok dismisses the notice.
        assertNull(dialog(R.id.tv_ok));
    }

    @Test
    public void certificationAsCompanyUploadsTheGalleryPhoto() throws Exception {
        login(3);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // tv_company switches the screen to the company form.
        tap(auth.findViewById(R.id.tv_company));
        waitFor(() -> auth.findViewById(R.id.et_company_name) != null);
        int[] fields = {R.id.et_company_name, R.id.et_contacts_name, R.id.et_contacts_way, R.id.et_main_business};
        String[] values = {"小王照明有限公司", "王先生", "13800000003", "景观照明"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) auth.findViewById(fields[i])).setText(values[i]);
        }
        // rl_paizh opens the photo sheet that pickFromGallery answers.
        tap(auth.findViewById(R.id.rl_paizh));
        pickFromGallery(auth);
        // Once a photo is picked, it replaces the hint.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.iv_photo).getVisibility());
        assertEquals(View.GONE, auth.findViewById(R.id.tv_hint).getVisibility());

        tap(auth.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast("申请已提交，请等待审核");
        assertTrue(auth.isFinishing());
        List<JsonObject> applications = server.store.rows("applications", r -> r.get("memberId").getAsInt() == 3);
        assertEquals(1, applications.size());
        assertEquals("company", applications.get(0).get("type").getAsString());
        assertEquals("王先生", applications.get(0).get("userName").getAsString());
        // mainPic holds the URL the upload returned, which must serve a JPEG.
        assertUploadedJpeg(applications.get(0).get("mainPic").getAsString());
    }

    @Test
    public void certificationThatCannotBeSentSaysSoAndStaysOpen() throws Exception {
        login(3);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        waitFor(() -> auth.findViewById(R.id.et_designer_name) != null);
        int[] designer = {R.id.et_designer_name, R.id.et_designer_contacts, R.id.et_designer_company, R.id.et_production_desc};
        // The same text in every field is enough to pass the completeness check.
        for (int field : designer) {
            ((EditText) auth.findViewById(field)).setText("王设计");
        }
        server.failing = true;
        tap(auth.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast(SERVER_ERROR);

        tap(auth.findViewById(R.id.tv_company));
        waitFor(() -> auth.findViewById(R.id.et_company_name) != null);
        int[] company = {R.id.et_company_name, R.id.et_contacts_name, R.id.et_contacts_way, R.id.et_main_business};
        for (int field : company) {
            ((EditText) auth.findViewById(field)).setText("小王照明");
        }
        // The reset means the wait can only be satisfied by the company submit's own error toast.
        ShadowToast.reset();
        tap(auth.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast(SERVER_ERROR);

        // with a photo the upload goes first, and it is the upload that fails
        tap(auth.findViewById(R.id.rl_paizh));
        pickFromGallery(auth);
        ShadowToast.reset();
        tap(auth.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast(SERVER_ERROR);
        // The screen stays open, and no application was stored.
        assertFalse(auth.isFinishing());
        assertTrue(server.store.rows("applications", r -> r.get("memberId").getAsInt() == 3).isEmpty());

        server.failing = false;
        // Sending the same form again, photo included, succeeds once the server works.
        tap(auth.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast("申请已提交，请等待审核");
        assertTrue(auth.isFinishing());
    }
}
