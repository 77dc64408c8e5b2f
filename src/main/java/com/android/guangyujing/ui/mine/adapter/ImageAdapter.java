/*
 * Drives a grid of up to nine picked image paths followed by an add cell. While fewer than nine
 * paths are held, getCount reports one cell more than the number of paths, and the extra last cell
 * shows the add placeholder. For each position, getView shows either a Glide-loaded picture or
 * that placeholder. Taps go to the SetClickItem listener: clickItemDel for a picture cell and
 * clickItemADdd for the add cell. setDate swaps in a new path list and redraws the grid.
 */
package com.android.guangyujing.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.guangyujing.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so until setDate is called the grid shows only the add cell.
     */
    private ArrayList<String> mSelected = new ArrayList<>();
    private SetClickItem setClickItem;

    public ImageAdapter(Context c) {
        context = c;
        mInflater = LayoutInflater.from(c);
    }

    /**
     * With 3 paths this returns 4 (three pictures plus the add cell); with exactly 9 it returns 9,
     * so the add cell disappears once the grid is full.
     */
    @Override
    public int getCount() {
        if (mSelected.size() == 9) {
            return mSelected.size();
        }
        if (mSelected.size() < 9) {
            return mSelected.size() + 1;
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below mSelected.size() map to a path; the add cell has no entry here.
        return mSelected.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {


        // A new cell is inflated, and its child views cached in the tag, only when there is no
        // recycled view to reuse.
        final ImageAdapterHoldView holderView;
        if (view == null) {
            holderView = new ImageAdapterHoldView();
            view = mInflater.inflate(R.layout.item_image, null);

            holderView.hideImagell = view.findViewById(R.id.hideImagell);
            holderView.itemImage = view.findViewById(R.id.itemImage);
            holderView.imageView = view.findViewById(R.id.imageView);
            holderView.iamgeTv = view.findViewById(R.id.iamgeTv);
            view.setTag(holderView);
        } else {
            holderView = (ImageAdapterHoldView) view.getTag();
        }
        // A position inside the list is a picture cell; the position just past the end is the add
        // cell.
        if (mSelected.size() > position) {
            holderView.imageView.setVisibility(View.VISIBLE);
            holderView.hideImagell.setVisibility(View.GONE);
            Glide.with(context).load(mSelected.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the same path is loaded again, with the launcher icon as
                            // its error image, once this callback has returned (Glide forbids
                            // starting a load inside it). Returning false leaves Glide's own failure
                            // handling in place.
                            holderView.imageView.post(() -> Glide.with(context).load(mSelected.get(position))
                                    .apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(holderView.imageView));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holderView.imageView);
            holderView.iamgeTv.setVisibility(View.GONE);
            // A tap anywhere on the cell, not just on the image, is reported through clickItemDel
            // with this position.
            holderView.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (setClickItem != null) {
                        setClickItem.clickItemDel(position);
                    }
                }
            });
        } else {
            // Both branches set visibility and the listener explicitly, because a recycled view
            // may have been the other kind of cell.
            holderView.imageView.setVisibility(View.GONE);
            holderView.hideImagell.setVisibility(View.VISIBLE);
            holderView.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setClickItem != null) {
                        setClickItem.clickItemADdd(position);
                    }
                }
            });
        }
        return view;
    }

    /**
     * If this is never called, or is called with null, taps on cells do nothing.
     */
    public void OnSetClickItem(SetClickItem setClickItem) {
        this.setClickItem = setClickItem;
    }

    public void setDate(ArrayList<String> mSelected) {
        // The caller's list is kept by reference, so later changes the caller makes to it show
        // after the next notify.
        this.mSelected = mSelected;
        notifyDataSetChanged();
    }

    public interface SetClickItem {
        void clickItemADdd(int position);

        void clickItemDel(int position);
    }

    /**
     * Caches the four child views of a cell so reuse skips the findViewById lookups.
     */
    class ImageAdapterHoldView {
        private ImageView imageView;
        private LinearLayout itemImage;
        private TextView iamgeTv;
        private LinearLayout hideImagell;
    }
}
