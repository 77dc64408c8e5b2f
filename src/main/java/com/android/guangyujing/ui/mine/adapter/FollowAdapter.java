/*
 * Shows a list of users in a RecyclerView, with a Glide-loaded avatar, a name and an action label
 * in each row, and opens UserActivity for the tapped user. The isMine flag set at construction
 * decides whether the action label is shown and clickable. Taps on that label go to the item-click
 * callback held by SimpleRecAdapter. AddData and delectLastItem change the data list that binding
 * reads.
 */
package com.android.guangyujing.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.android.guangyujing.R;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.android.guangyujing.ui.mine.bean.FollowBean;
import com.android.guangyujing.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FollowAdapter extends SimpleRecAdapter<FollowBean.DataBean.ListBean,FollowAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch below.
     */
    private boolean isMine;

    public FollowAdapter(Context context,boolean isMine) {
        super(context);
        this.isMine = isMine;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,  final int position) {

        // If the avatar URL fails to load, the launcher icon is shown in its place.
        Glide.with(context).load(data.get(position).getMainHead())
                .apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(holder.civUserImage);

        holder.tvUserName.setText(data.get(position).getName());

        if (isMine){
            // An isFollow of 0 shows 回粉 (follow back); any other value shows 已关注 (following).
            if (data.get(position).getIsFollow() == 0){
                holder.tvAction.setText("回粉");
            } else {
                holder.tvAction.setText("已关注");
            }

            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick() != null){
                        // position is the index captured when this row was last bound; the
                        // callback receives it together with that item, the int 0 and the holder.
                        getRecItemClick().onItemClick(position,data.get(position),0,holder);
                    }
                }
            });
        } else {
            holder.tvAction.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserActivity.class);
                // The started screen gets an Activity extra of 1 and the user's id under the key
                // OtherAppmemberId.
                intent.putExtra("Activity",1);
                intent.putExtra("OtherAppmemberId",data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends to the backing list but sends no change notification itself, so the caller must
     * notify before the new rows appear.
     */
    public boolean AddData(List<FollowBean.DataBean.ListBean> list){
        return data.addAll(list);
    }

    public void delectLastItem(){
        // Needs at least one item, since an empty list gives index -1; after removing, it redraws
        // every row.
        data.remove(getItemCount() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_info;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civ_user_image)
        CircleImageView civUserImage;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_action)
        TextView tvAction;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
