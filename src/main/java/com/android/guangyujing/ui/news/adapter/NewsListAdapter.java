/*
 * SimpleRecAdapter supplies data, context and the item callback; newViewHolder wraps each
 * item_news_list row in a ViewHolder that looks up its four views once, and onBindViewHolder fills
 * them from the item at that position.
 */
package com.android.guangyujing.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.android.guangyujing.R;
import com.android.guangyujing.ui.news.bean.NewsListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * One row per news item: picture, title, time and view count; a tap goes to the item callback.
 */
public class NewsListAdapter extends SimpleRecAdapter<NewsListBean.DataBean.ListBean, NewsListAdapter.ViewHolder> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts data directly, so data must be non-null whenever the list asks.
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsListBean.DataBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getInformationHead());
        holder.tvTime.setText(item.getCreateTime());
        // The count goes through the news_see_num string, the same format the detail page uses.
        holder.tvSeeNum.setText(context.getString(R.string.news_see_num, item.getSeeNum()));
        // Glide loads the picture into the row and shows the launcher icon if loading fails.
        Glide.with(context)
                .load(item.getInformationPircture())
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(holder.ivPicture);
        // The listener keeps the position from this bind and reads data at that position when
        // tapped; with no callback set the tap does nothing, and the third argument is always 0.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPicture;
        TextView tvTitle;
        TextView tvTime;
        TextView tvSeeNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSeeNum = itemView.findViewById(R.id.tv_see_num);
        }
    }
}
