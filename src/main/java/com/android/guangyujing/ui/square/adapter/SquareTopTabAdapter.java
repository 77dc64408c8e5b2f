/*
 * Shows a row of tab labels taken from a list of strings. The label at selectedPosition is drawn
 * white with its underline shown, and every other label is drawn in #5A76C3 with its underline
 * hidden but its space kept. Clicks go only to the item click listener. The adapter never changes
 * the selection itself, so the caller sets it through clearSelection.
 */
package com.android.guangyujing.ui.square.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.android.guangyujing.R;

public class SquareTopTabAdapter extends SimpleRecAdapter<String, SquareTopTabAdapter.ViewHolder> {

    private int selectedPosition = 0;//默认都选中第一个

    public SquareTopTabAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the new index; the rows keep their old colours until the caller notifies the
     * adapter, for example with notifyDataSetChanged.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvType.setText(data.get(position));
        if (selectedPosition == position) {//选中
            holder.tvType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.line.setVisibility(View.VISIBLE);
        } else {//未选中
            holder.tvType.setTextColor(Color.parseColor("#5A76C3"));
            holder.line.setVisibility(View.INVISIBLE);
        }
        // The lambda keeps the position from bind time and passes it with the tag 0.
        holder.itemView.setOnClickListener(view -> {
            if (getRecItemClick() != null) {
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
