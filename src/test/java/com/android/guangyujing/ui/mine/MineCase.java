/*
 * Shared helpers for the profile-area tests, built on AppCase. They reach the 我的 tab and its child
 * pages, find list rows, the latest dialog and the latest popup, and drive the gallery pick and
 * the upload check. Dialogs and popups are found through Robolectric's record of the latest one,
 * so a helper only sees what the screen showed last.
 */
package com.android.guangyujing.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.android.guangyujing.AppCase;
import com.android.guangyujing.MainActivity;
import com.android.guangyujing.R;
import com.android.guangyujing.ui.mine.fragment.MineFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import apiserver.ApiServer;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the profile area's tests share: a logged-in seed member, a clock that moves on while
 * waiting (the screens close their dialogs 500 ms after a reply), rows, dialogs and the gallery.
 */
public abstract class MineCase extends AppCase {

    /** The 我的 tab of a fresh MainActivity. */
    protected static MineFragment mineTab(MainActivity main) {
        // The tap both selects page 3 and brings up MineFragment, which is then found among the
        // activity's fragments by type.
        tap(main.findViewById(R.id.tv_tab_mine));
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(3, pager.getCurrentItem());
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    /** One of the profile's pages: works, collections or downloads. */
    protected static <T extends Fragment> T page(Fragment mine, Class<T> type) {
        // Optional.get throws when no page of that type has been attached yet.
        return type.cast(mine.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    protected static RecyclerView list(View root, int id) {
        // The id names an XRecyclerContentLayout; the RecyclerView is inside it.
        return ((XRecyclerContentLayout) root.findViewById(id)).getRecyclerView();
    }

    /** The view of a list's row, once the list has that many rows laid out. */
    protected static View row(RecyclerView list, int position, int count) {
        // Both conditions are needed: the adapter can report the count before layout has bound a
        // holder at that position.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no latest dialog or it has been dismissed, which lets tests
        // assert that a dialog closed.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    protected static View popup(int id) {
        // A popup must have been shown first.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** Chooses 从相册选择 in the photo sheet and answers the gallery with a real PNG. */
    protected static void pickFromGallery(Activity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(popup(R.id.photo_roll2));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The PNG resource is read fully into memory, so the screen can still read the URI's
        // stream after try-with-resources closes the resource.
        try (InputStream png = ApiServer.class.getResourceAsStream("media/avatar.png")) {
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(readAll(png)));
        }
        // receiveResult delivers the pick to the activity, and idling the main looper runs the
        // work it posted, so the photo is in place when this returns.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(getMainLooper()).idle();
    }

    /** Checks that a URL the upload answered serves a compressed (JPEG) image. */
    protected static void assertUploadedJpeg(String url) throws Exception {
        // Only files served under BASE plus files/ are accepted.
        assertTrue(url, url.startsWith(ApiServer.BASE + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            byte[] bytes = readAll(in);
            // 0xFF 0xD8 opens every JPEG, so the PNG that was picked arrived as JPEG; the mask
            // turns each signed byte into 0–255 before comparing.
            assertEquals(0xFF, bytes[0] & 0xFF);
            assertEquals(0xD8, bytes[1] & 0xFF);
        }
    }

    protected static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies until read returns no more bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
