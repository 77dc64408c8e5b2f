package com.android.guangyujing.ui.index;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.android.guangyujing.MainActivity;
import com.android.guangyujing.R;
import com.android.guangyujing.ui.index.adapter.IndexVideoAdapter;
import com.android.guangyujing.ui.index.bean.IndexBean;
import com.android.guangyujing.ui.mine.MineCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IndexFeedTest extends MineCase {

    @Test
    public void browsesTheFeedWithRetryLoadMoreAndRefresh() throws Exception {
        for (int i = 4; i <= 12; i++) {
            JsonObject work = server.store.find("works", "id", 2).deepCopy();
            work.addProperty("vedioId", "v20" + i);
            work.addProperty("createTime", "2019-01-" + (10 + i) + " 08:00:00");
            server.store.insert("works", work);
        }
        server.failing = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pb_hint).getVisibility());

        server.failing = false;
        tap(main.findViewById(R.id.tv_hint));
        View page = page(main, 0);
        assertEquals(View.GONE, main.findViewById(R.id.rl_hint).getVisibility());
        assertEquals(10, data(main).size());
        assertEquals("林设计", text(page, R.id.tv_design_name));
        assertEquals("#随拍", text(page, R.id.tv_tag));
        assertTrue(((VideoView) page.findViewById(R.id.video_view)).isPlaying());

        page(main, 9);
        await(() -> data(main).size() == 12);
        server.store.delete("works", work -> work.get("vedioId").getAsString().equals("v1002"));
        page(main, 0);
        pull(main);
        await(() -> data(main).size() == 10 && data(main).get(0).getVedioId().equals("v1001"));
    }

    static RecyclerView list(MainActivity main) {
        return ((XRecyclerContentLayout) main.findViewById(R.id.xrlContent)).getRecyclerView();
    }

    static List<IndexBean.DataBean.ListBean> data(MainActivity main) {
        return ((IndexVideoAdapter) list(main).getAdapter()).getDataSource();
    }

    /** What a pull on the feed ends in (the spinner's animation, which would call it, doesn't run here). */
    static void pull(MainActivity main) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(((XRecyclerContentLayout) main.findViewById(R.id.xrlContent)).getSwipeRefreshLayout())).onRefresh();
    }

    /** The feed's page at a position, scrolled to. */
    static View page(MainActivity main, int position) {
        RecyclerView list = list(main);
        await(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) == position);
        return list.getChildAt(0);
    }
}
