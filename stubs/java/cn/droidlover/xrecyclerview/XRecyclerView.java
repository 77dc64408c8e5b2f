/*
 * Replacement of the XRecyclerView library (not served by any registry): a RecyclerView that
 * asks its listener for the next page once the last item shows and more pages are left.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    private OnRefreshAndLoadMoreListener listener;
    private int currentPage;
    private int totalPage;
    private boolean loadingMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
    }

    public void loadMoreCompleted() {
        loadingMore = false;
    }

    /**
     * The load-more indicator is the refresh spinner of the enclosing layout.
     */
    public void useDefLoadMoreView() {
    }

    public void setRefreshEnabled(boolean enabled) {
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setEnabled(enabled);
        }
    }

    void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void checkLoadMore() {
        if (listener == null || loadingMore || currentPage >= totalPage || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count > 0 && lastVisiblePosition() >= count - 1) {
            loadingMore = true;
            listener.onLoadMore(currentPage + 1);
        }
    }

    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        if (layoutManager instanceof android.support.v7.widget.LinearLayoutManager) {
            return ((android.support.v7.widget.LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }
}
