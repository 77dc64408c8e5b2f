/*
 * Shows a list of works or collected items in item_user_work rows, with activity_type and
 * fragment_type choosing which row controls are visible. onBindViewHolder first sets the
 * visibility of the avatar, name, time, collect count, collect icon and delete button. It then
 * fills images through Glide and texts from the item at that position. Taps on the collect icon
 * and delete button go to listeners the host registers, a tap on the avatar opens UserActivity for
 * some items, and a row tap goes to the base class's item click callback. The item list is the
 * data field inherited from SimpleRecAdapter, which delectLastItem also changes.
 */
package com.android.guangyujing.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.android.guangyujing.R;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.android.guangyujing.ui.mine.bean.WorkAndCollectionListBean;
import com.android.guangyujing.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MineWorksAndCollectionsAdapter extends SimpleRecAdapter<WorkAndCollectionListBean.DataBean.ListBean, MineWorksAndCollectionsAdapter.ViewHolder> {
    /**
     * Only zero and nonzero are told apart; every nonzero value takes the same branch in
     * onBindViewHolder.
     */
    private int activity_type;
    private int fragment_type;
    private CollectListener collectListener;
    private DelectListener delectListener;

    /**
     * Both type values are fixed for the adapter's lifetime, since no setter changes them.
     */
    public MineWorksAndCollectionsAdapter(Context context, int activity_type, int fragment_type) {
        super(context);
        this.activity_type = activity_type;
        this.fragment_type = fragment_type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_work;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the inherited data list directly, so that list must not be null when the
        // RecyclerView queries it.
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each of the four branches sets the visibility of all six controls, so a recycled holder
        // never keeps visibility left over from another row.
        if (activity_type == 0) {
            // With activity_type 0 and fragment_type 0 only the time and delete button show. With
            // any other fragment_type the author, name and collect count show, and the icon is
            // fixed to cjxq_icon_collect_s.
            if (fragment_type == 0) {

                holder.ivUserToux.setVisibility(View.INVISIBLE);
                holder.ivUserName.setVisibility(View.INVISIBLE);
                holder.tvWorkTime.setVisibility(View.VISIBLE);
                holder.tvWorkCollectNum.setVisibility(View.INVISIBLE);
                holder.ivWorkCollectIcon.setVisibility(View.INVISIBLE);
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                holder.ivUserToux.setVisibility(View.VISIBLE);
                holder.ivUserName.setVisibility(View.VISIBLE);
                holder.tvWorkTime.setVisibility(View.INVISIBLE);
                holder.tvWorkCollectNum.setVisibility(View.VISIBLE);
                holder.ivWorkCollectIcon.setVisibility(View.VISIBLE);
                holder.ivWorkCollectIcon.setImageResource(R.mipmap.cjxq_icon_collect_s);
                holder.ivDel.setVisibility(View.INVISIBLE);

            }
        } else {
            // For any nonzero activity_type the delete button is hidden whatever fragment_type is.
            holder.ivDel.setVisibility(View.INVISIBLE);
            if (fragment_type == 0) {
                holder.ivUserToux.setVisibility(View.INVISIBLE);
                holder.ivUserName.setVisibility(View.INVISIBLE);
                holder.tvWorkTime.setVisibility(View.VISIBLE);
                holder.tvWorkCollectNum.setVisibility(View.VISIBLE);
                holder.ivWorkCollectIcon.setVisibility(View.VISIBLE);
                // Only getIsColletion equal to 1 picks cjxq_icon_collect_s; 0 or any other value
                // shows cjxq_icon_collect_n.
                if (data.get(position).getIsColletion()==1) {
                    holder.ivWorkCollectIcon.setImageResource(R.mipmap.cjxq_icon_collect_s);
                } else {
                    holder.ivWorkCollectIcon.setImageResource(R.mipmap.cjxq_icon_collect_n);
                }
            } else {
                holder.ivUserToux.setVisibility(View.VISIBLE);
                holder.ivUserName.setVisibility(View.VISIBLE);
                holder.tvWorkTime.setVisibility(View.INVISIBLE);
                holder.tvWorkCollectNum.setVisibility(View.INVISIBLE);
                holder.ivWorkCollectIcon.setVisibility(View.INVISIBLE);

            }
        }

        // If loading fails, the error option shows ic_launcher instead. Both image loads run
        // whether or not the avatar is visible.
        Glide.with(context)
                .load(data.get(position).getMainPic())
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher))
                .into(holder.ivWorkPhoto);

        Glide.with(context)
                .load(data.get(position).getDesignPicture())
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher))
                .into(holder.ivUserToux);
        holder.ivUserName.setText(data.get(position).getDesignName());
        // Keeps the first ten characters of createTime. A shorter string makes substring throw,
        // and a null createTime throws as well.
        holder.tvWorkTime.setText(data.get(position).getCreateTime().substring(0, 10));
        // A vedioLabel of 0 gets the first tag and every other value gets the second.
        if (data.get(position).getVedioLabel() == 0) {
            holder.tvWorkType.setText("#随拍");
        } else {
            holder.tvWorkType.setText("#情景");
        }
        holder.tvWorkTitle.setText(data.get(position).getTopicName());

        // Appending "" turns the count into a String; an int passed to setText would be read as a
        // string resource id instead.
        holder.tvWorkCollectNum.setText(data.get(position).getColletionNum()+"");

        // Click listeners are set again on every bind and capture this bind's position and holder.
        // The host receives the count text and icon so it can update them in place after a
        // collect.
        holder.ivWorkCollectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    collectListener.onCollect(position, holder.tvWorkCollectNum, holder.ivWorkCollectIcon);
                }
            }
        });
        // Taps do nothing until setDelectListener has been called; the listener is attached even
        // when the button is invisible.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delectListener != null) {
                    delectListener.onDelect(position);
                }
            }
        });

        holder.ivUserToux.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items whose vedioType is 1 open UserActivity, with extra Activity set to 1
                // and the item's designId passed as OtherAppmemberId; other items ignore the
                // avatar tap.
                if (data.get(position).getVedioType() == 1) {
                    Intent intent = new Intent(context, UserActivity.class);
                    intent.putExtra("Activity", 1);
                    intent.putExtra("OtherAppmemberId", data.get(position).getDesignId());
                    context.startActivity(intent);
                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes tag 0 together with the item and the holder to the callback registered on
                // the base class.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            }
        });
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public interface CollectListener {
        void onCollect(int position, TextView tvCollectionNum, ImageView ivCollect);
    }

    public void setDelectListener(DelectListener delectListener) {
        this.delectListener = delectListener;
    }

    public interface DelectListener {
        void onDelect(int position);

    }

    /**
     * Removes the item at index size minus one and redraws all rows. With an empty list the index
     * is -1 and remove throws.
     */
    public void delectLastItem() {
        data.remove(getItemCount()-1);
        notifyDataSetChanged();
    }

    /**
     * Its fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivWorkPhoto;
        TextView tvWorkType;
        TextView tvWorkTitle;
        TextView tvWorkTime;
        CircleImageView ivUserToux;
        TextView ivUserName;
        ImageView ivDel;
        TextView tvWorkCollectNum;
        ImageView ivWorkCollectIcon;
        RelativeLayout rlWorkInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
