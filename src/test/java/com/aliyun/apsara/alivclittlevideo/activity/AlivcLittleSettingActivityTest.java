/*
 * Robolectric check of the settings screen. After the version icon has its drawable, the test
 * reads the SDK and app version texts from the decor view and checks that tapping back finishes
 * the activity.
 */
package com.aliyun.apsara.alivclittlevideo.activity;

import android.widget.ImageView;

import com.android.guangyujing.AppCase;
import com.android.guangyujing.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AlivcLittleSettingActivityTest extends AppCase {

    @Test
    public void showsVersionsAndCloses() {
        AlivcLittleSettingActivity activity = Robolectric.buildActivity(AlivcLittleSettingActivity.class).setup().get();
        ImageView icon = activity.findViewById(R.id.iv_version_info_icon);
        // The icon's drawable is set after setup returns, so the texts are checked only once the
        // icon has it.
        waitFor(() -> icon.getDrawable() != null);
        assertEquals("包含短视频版本号【3.8.0】 \n 播放器版本号【stand-in 1.0】", text(activity.getWindow().getDecorView(), R.id.tv_sdk_version));
        assertEquals("版本号：1.0", text(activity.getWindow().getDecorView(), R.id.tv_mine_id));
        // click idles the main looper for 100 ms after the tap, so finish() has run before
        // isFinishing is checked.
        click(activity, R.id.fl_setting_back);
        assertTrue(activity.isFinishing());
    }
}
