/*
 * Checks SuiPaiDetailsActivity from the intent its static starter builds through to the play and
 * pause toggle. A plain Activity calls toSuiPaiDetailsActivity with a seeded work's fields, and
 * the intent it starts builds the real screen. settle() lets a second pass on the main looper, so
 * fades and playback state are done before alpha and isPlaying are read.
 */
package com.android.guangyujing.ui.mine.activity;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

import com.android.guangyujing.AppCase;
import com.android.guangyujing.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SuiPaiDetailsActivityTest extends AppCase {

    @Test
    public void showsTheCasualShotAndPlaysAndPauses() {
        // The seeded work with vedioLabel 0 supplies every argument, so each shown value can be
        // compared with its store field.
        JsonObject work = server.store.find("works", "vedioLabel", 0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SuiPaiDetailsActivity.toSuiPaiDetailsActivity(from, work.get("id").getAsInt(), work.get("designName").getAsString(),
                work.get("designPicture").getAsString(), work.get("briefIntroduction").getAsString(), work.get("mainPic").getAsString(),
                work.get("vedioId").getAsString(), work.get("vedioUrl").getAsString());
        SuiPaiDetailsActivity activity = Robolectric.buildActivity(SuiPaiDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("随拍详情", text(root, R.id.tv_toolbar_title));
        assertEquals(work.get("designName").getAsString(), text(root, R.id.tv_design_name));
        assertEquals(work.get("briefIntroduction").getAsString(), text(root, R.id.tv_context));
        // The introduction is shown as plain text: no tag-like sequence may remain in tv_context.
        assertFalse(text(root, R.id.tv_context).matches(".*<[^>]+>.*"));
        // The follow and share controls are hidden on this screen.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_attention).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_share).getVisibility());

        VideoView video = activity.findViewById(R.id.video_view);
        View play = activity.findViewById(R.id.img_play);
        assertEquals(work.get("vedioUrl").getAsString(), shadowOf(video).getVideoURIString());
        assertFalse(video.isPlaying());
        // Before any tap the video is stopped and the play button is fully opaque. Each tap on
        // img_play flips both: playing fades the button to alpha 0, pausing brings it back to 1.
        settle();
        assertEquals(1f, play.getAlpha(), 0f);

        click(activity, R.id.img_play);
        settle();
        assertTrue(video.isPlaying());
        assertEquals(0f, play.getAlpha(), 0f);

        click(activity, R.id.img_play);
        settle();
        assertFalse(video.isPlaying());
        assertEquals(1f, play.getAlpha(), 0f);
    }

    /**
     * idleFor moves the paused main looper's clock one second ahead and runs the posted work and
     * animations due in that time.
     */
    private static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
