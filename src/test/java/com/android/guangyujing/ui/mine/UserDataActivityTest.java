/*
 * Exercises UserDataActivity, the profile editor, against the test server: loading member 1's
 * data, rejecting bad phone and e-mail input, saving with and without a new avatar, binding a new
 * phone through GetCodeActivity, opening the policy pages and logging out. open() logs in and
 * waits until the name field is filled, so every test starts from loaded data. The avatar tests
 * share takePhoto() and savesANewAvatar(). The first stages a camera capture that writes a PNG to
 * the screen's output Uri; the second saves and compares mainHead with its earlier value. Results
 * between screens are handed over explicitly with receiveResult or callOnActivityResult.
 */
package com.android.guangyujing.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.TextView;

import com.android.guangyujing.R;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.login.activity.AgreementActivity;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.mine.activity.GetCodeActivity;
import com.android.guangyujing.ui.mine.activity.UserDataActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserDataActivityTest extends MineCase {

    /**
     * Loading is asynchronous, so the wait on the name field lets callers read any field right
     * after this returns.
     */
    private UserDataActivity open() {
        login(1);
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.et_person_name).equals("林设计"));
        return activity;
    }

    /**
     * Sets the text directly, without key events; the TextView cast also covers EditText fields
     * and tv_person_phone.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loadsChecksPhoneAndEmailAndSaves() {
        UserDataActivity activity = open();
        assertEquals("13800000001", text(activity.getWindow().getDecorView(), R.id.tv_person_phone));
        assertEquals("lin@example.com", text(activity.getWindow().getDecorView(), R.id.et_person_email));
        assertEquals("灯光设计师", text(activity.getWindow().getDecorView(), R.id.et_person_desc));

        // A seven-digit phone fails first. Then a valid phone with an address lacking a top-level
        // domain fails on the e-mail, and the screen stays open.
        type(activity, R.id.tv_person_phone, "1380000");
        tap(activity.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast("请输入有效的手机号码");
        type(activity, R.id.tv_person_phone, "13800000001");
        type(activity, R.id.et_person_email, "lin@example");
        tap(activity.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast("邮箱无效");
        assertFalse(activity.isFinishing());

        // mainHead is read before saving so the end of the test can show that a save without a new
        // picture keeps the avatar.
        String avatar = member(1).get("mainHead").getAsString();
        type(activity, R.id.et_person_name, "林设计师");
        type(activity, R.id.et_person_email, "lin.new@example.com");
        // With server.failing set, the save shows the server error and the progress dialog is
        // dismissed, keeping the edits for the second save. That save finishes with RESULT_OK and
        // writes the name and e-mail to the store.
        server.failing = true;
        tap(activity.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast(SERVER_ERROR);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.failing = false;
        tap(activity.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast("保存成功");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("林设计师", member(1).get("name").getAsString());
        assertEquals("lin.new@example.com", member(1).get("email").getAsString());
        assertEquals(avatar, member(1).get("mainHead").getAsString());
    }

    @Test
    public void newAvatarFromTheGalleryIsCompressedAndUploaded() throws Exception {
        UserDataActivity activity = open();
        String avatar = member(1).get("mainHead").getAsString();
        tap(activity.findViewById(R.id.civ_person_image));
        // pickFromGallery hands the screen a gallery result; the first save then fails, and the
        // retry inside savesANewAvatar must still upload the picked image.
        pickFromGallery(activity);
        server.failing = true;
        tap(activity.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast(SERVER_ERROR);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.failing = false;
        savesANewAvatar(activity, avatar);
    }

    /** Saves, and checks that the profile now has another avatar, uploaded and compressed. */
    private void savesANewAvatar(UserDataActivity activity, String avatar) throws Exception {
        // A changed mainHead alone does not show what was uploaded, so the new value is also
        // passed to assertUploadedJpeg.
        tap(activity.findViewById(R.id.tv_toolbar_right_msg));
        waitForToast("保存成功");
        String uploaded = member(1).get("mainHead").getAsString();
        assertFalse(uploaded.equals(avatar));
        assertUploadedJpeg(uploaded);
    }

    /** Chooses 拍照 in the photo sheet; a camera app writes a real PNG where the screen asked. */
    private static ShadowActivity.IntentForResult takePhoto(UserDataActivity activity) throws Exception {
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Camera permission is granted, and a camera activity is registered for
        // ACTION_IMAGE_CAPTURE with the DEFAULT category, so the screen finds both the permission
        // and an app to handle the capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        tap(activity.findViewById(R.id.civ_person_image));
        tap(popup(R.id.photo_roll1));
        // The capture intent carries the screen's chosen Uri in EXTRA_OUTPUT; writing the PNG
        // through the content resolver plays the camera app's part.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream png = ApiServer.class.getResourceAsStream("media/avatar.png");
             OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            out.write(readAll(png));
        }
        // The whole IntentForResult is returned because callers deliver the result in two ways: by
        // matching intent on the same screen, or by request code after recreation.
        return capture;
    }

    @Test
    public void newAvatarFromTheCameraIsReadThroughTheFileProviderAndUploaded() throws Exception {
        UserDataActivity activity = open();
        String avatar = member(1).get("mainHead").getAsString();
        Intent capture = takePhoto(activity).intent;
        // receiveResult matches the capture intent to the pending request, so no data intent is
        // needed; the photo is read from the Uri the screen chose.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        savesANewAvatar(activity, avatar);
    }

    @Test
    public void theCameraPhotoArrivesAfterTheScreenWasRecreatedWhileTheCameraWasOpen() throws Exception {
        login(1);
        ActivityController<UserDataActivity> controller = Robolectric.buildActivity(UserDataActivity.class).setup();
        String avatar = member(1).get("mainHead").getAsString();
        // Only the request code is kept, because the recreated instance is reached through
        // callOnActivityResult by code. The save below then shows that the new instance still
        // finds the photo written before recreation.
        int requestCode = takePhoto(controller.get()).requestCode;
        // The recreated screen loads the profile again, so the name wait is repeated before the
        // result arrives.
        UserDataActivity activity = controller.recreate().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.et_person_name).equals("林设计"));
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        savesANewAvatar(activity, avatar);
    }

    @Test
    public void bindsANewPhoneThroughGetCode() {
        UserDataActivity activity = open();
        tap(activity.findViewById(R.id.ll_phone));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Tapping the phone row starts GetCodeActivity for result under request code 2; that
        // intent then builds the screen, titled 绑定手机.
        assertEquals(2, request.requestCode);
        GetCodeActivity getCode = Robolectric.buildActivity(GetCodeActivity.class, request.intent).setup().get();
        assertEquals("绑定手机", text(getCode.getWindow().getDecorView(), R.id.tv_toolbar_title));

        // A seven-digit number is refused before any code is sent; an eleven-digit one sends a
        // code, which is read back from the store's codes table.
        type(getCode, R.id.et_phone, "1390000");
        tap(getCode.findViewById(R.id.codeBtn));
        waitForToast("请输入正确的手机号码");
        type(getCode, R.id.et_phone, "13900000009");
        tap(getCode.findViewById(R.id.codeBtn));
        waitForToast("验证码已发送");
        String code = server.store.find("codes", "mobile", "13900000009").get("code").getAsString();

        // A code with an extra leading x is refused and the screen stays. With server.failing, the
        // correct code still fails: the wait for the dialog to close comes before the toast check,
        // and the toast carries the HTTP 500 message.
        type(getCode, R.id.et_code, "x" + code);
        tap(getCode.findViewById(R.id.phoneLoginBtn));
        waitForToast("验证码错误");
        assertFalse(getCode.isFinishing());
        server.failing = true;
        type(getCode, R.id.et_code, code);
        tap(getCode.findViewById(R.id.phoneLoginBtn));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
        assertFalse(getCode.isFinishing());
        server.failing = false;
        // The code is typed again before each attempt; only this third one, with the server
        // healthy, binds the number, finishes the screen and updates the member's mobile.
        type(getCode, R.id.et_code, code);
        tap(getCode.findViewById(R.id.phoneLoginBtn));
        waitForToast("绑定成功");
        assertTrue(getCode.isFinishing());
        assertEquals("13900000009", member(1).get("mobile").getAsString());

        // GetCodeActivity's result intent is handed back to UserDataActivity under the original
        // request, which is how the new number reaches tv_person_phone.
        Intent result = shadowOf(getCode).getResultIntent();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("13900000009", text(activity.getWindow().getDecorView(), R.id.tv_person_phone));
    }

    @Test
    public void opensThePrivacyPolicyAndTheAgreementAndLogsOut() {
        UserDataActivity activity = open();
        // The first agreement row holds both texts; each link row must open AgreementActivity with
        // its title and the matching field as content.
        JsonObject agreement = server.store.table("agreement").get(0).getAsJsonObject();
        String[][] links = {{"隐私政策", "privacyPolicy"}, {"用户协议", "userAgreement"}};
        int[] rows = {R.id.ll_privacy_policy, R.id.ll_user_agreement};
        for (int i = 0; i < rows.length; i++) {
            int row = rows[i];
            Intent[] opened = new Intent[1];
            // The texts load asynchronously, so the row is tapped again until a started intent
            // carries non-null content; intents taken earlier by getNextStartedActivity are
            // dropped.
            waitFor(() -> {
                tap(activity.findViewById(row));
                opened[0] = shadowOf(activity).getNextStartedActivity();
                return opened[0].getStringExtra("content") != null;
            });
            assertEquals(AgreementActivity.class.getName(), opened[0].getComponent().getClassName());
            assertEquals(links[i][0], opened[0].getStringExtra("title"));
            assertEquals(agreement.get(links[i][1]).getAsString(), opened[0].getStringExtra("content"));
        }

        // Logging out clears the stored user, finishes the screen and opens LoginActivity with
        // exit set to true.
        tap(activity.findViewById(R.id.btn_exitlogin));
        assertNull(UserInfoManager.getUser());
        assertTrue(activity.isFinishing());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("exit", false));
    }
}
