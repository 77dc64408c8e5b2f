/*
 * Replacement of the XRecyclerView library (not served by any registry): an item click callback.
 */
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {

    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
