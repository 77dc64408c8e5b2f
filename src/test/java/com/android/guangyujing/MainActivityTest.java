/*
 * Checks that MainActivity's pager has four pages and that the bottom tabs set its page: the
 * square tab shows page 2 and the news tab page 1, with the first tab labelled 首页.
 */
package com.android.guangyujing;

import com.android.guangyujing.widget.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppCase {

    @Test
    public void tabsTurnThePages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("首页", text(activity.getWindow().getDecorView(), R.id.tv_tab_index));
        click(activity, R.id.tv_tab_square);
        assertEquals(2, pager.getCurrentItem());
        click(activity, R.id.tv_tab_news);
        assertEquals(1, pager.getCurrentItem());
    }
}
