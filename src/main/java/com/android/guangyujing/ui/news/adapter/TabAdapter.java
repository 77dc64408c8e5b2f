/*
 * Shows a horizontal strip of string tabs with one marked as selected. selectedPosition is the
 * only shared state: clearSelection sets it and redraws every row. onBindViewHolder then colours
 * the matching row white with its line shown, and every other row blue with its line hidden. A
 * click on a row is passed to the registered item callback, if there is one.
 */
package com.android.guangyujing.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.android.guangyujing.R;

public class TabAdapter extends SimpleRecAdapter<String, TabAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first tab shows as selected before any click.
     */
    private int selectedPosition=0;
    public TabAdapter(Context cxt) {
        super(cxt);
    }

    public void clearSelection(int position) {
          selectedPosition=position;
        notifyDataSetChanged();
    }



    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String s = data.get(position);
        holder.tvType.setText(s);
        if (selectedPosition == position) {
            holder.tvType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.tvType.setTextColor(Color.parseColor("#5A76C3"));
            holder.line.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                // position is the value captured when the row was bound; the callback receives it
                // along with the row's label and tag 0.
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tab;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvType;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

    }


}
