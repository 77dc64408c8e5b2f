/*
 * Replacement of the XRecyclerView library (not served by any registry): a pull-to-refresh
 * SwipeRefreshLayout around an XRecyclerView, built in code.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XRecyclerContentLayout extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new XRecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(recyclerView::refresh);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void refreshState(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
