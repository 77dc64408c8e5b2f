/*
 * Holds items in one list, which every mutator changes in place before calling
 * notifyDataSetChanged. Subclasses supply the item layout and the holder type, and
 * onCreateViewHolder inflates one into the other. The click callback is only stored here;
 * subclasses read it through getRecItemClick.
 */
package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

/**
 * A RecyclerView adapter over a list of items, with one item layout and a click callback.
 */
public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    protected Context context;
    /**
     * Never reassigned: setData and addData copy elements into it, so getDataSource returns the
     * live backing list.
     */
    protected List<T> data = new ArrayList<>();
    private RecyclerItemCallback<T, F> recItemClick;

    public SimpleRecAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract F newViewHolder(View itemView);

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the view itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list empties the adapter rather than failing.
     */
    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return data;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public void removeElement(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> recItemClick) {
        this.recItemClick = recItemClick;
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return recItemClick;
    }
}
