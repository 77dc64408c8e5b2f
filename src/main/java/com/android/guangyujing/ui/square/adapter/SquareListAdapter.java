/*
 * Shows a list of work items, each row with a picture, a type tag, a title, the author's avatar
 * and name, and a collect count and icon. In batch download mode every row shows a selection mark.
 * The selection is kept in selectItems as row positions: each toggle tells the ChangeSelectNum
 * listener +1 or -1, and getVid turns the selection into an id string. Clicks on the avatar, the
 * name, the collect icon and the row are passed to listeners the caller sets; while a listener is
 * null its click does nothing. The selection is emptied whenever the data is replaced or batch
 * mode is switched.
 */
package com.android.guangyujing.ui.square.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.android.guangyujing.R;
import com.android.guangyujing.ui.square.bean.SquareListInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SquareListAdapter extends SimpleRecAdapter<SquareListInfo.DataBean.ListBean, SquareListAdapter.ViewHolder> {

    /**
     * Holds adapter positions, not item ids; each selected position appears once, in the order the
     * rows were selected.
     */
    private ArrayList<Integer> selectItems = new ArrayList<>();

    /*点击数量改变*/
    private ChangeSelectNum changeSelectNum;
    /*头像和姓名点击*/
    private TouxAndNameListener touxAndNameListener;
    /*点击收藏*/
    private CollectListener collectListener;

    public SquareListAdapter(Context context) {
        super(context);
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

        // Each item carries its own batch flag, and setIsBatchDownloadstatus sets it the same on
        // every item.
        if (data.get(position).isBatchDownloadstatus()) {
            holder.tvSelectNum.setVisibility(View.VISIBLE);
            // The mark comes from selectItems rather than from the holder, so a recycled holder
            // shows the right state for its new row.
            holder.tvSelectNum.setText(selectItems.contains(position) ? "√" : null);
            holder.tvSelectNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectItems is the selection state, whichever holder shows the row. An
                    // unselected row: select it, count +1 and add the position. Otherwise unselect
                    // it, count -1 and remove the position.
                    if (!selectItems.contains(position)) {
                        if (changeSelectNum != null)
                            changeSelectNum.changeNum(1);
                        holder.tvSelectNum.setText("√");
                        selectItems.add(position);
                    } else {
                        holder.tvSelectNum.setText(null);
                        if (changeSelectNum != null)
                            changeSelectNum.changeNum(-1);
                        // The cast makes ArrayList call remove(Object), which deletes the value
                        // equal to position; remove(int) would delete the entry at that index
                        // instead.
                        selectItems.remove((Integer) position);
                    }
                }
            });
        } else {
            // INVISIBLE keeps the mark's space, so rows have the same layout in both modes;
            // clearing the text stops a recycled holder from showing an old check mark.
            holder.tvSelectNum.setVisibility(View.INVISIBLE);
            holder.tvSelectNum.setText("");
        }

        // Only the value 1 shows the collected icon; every other value shows the uncollected one.
        if (data.get(position).getIsColletion() == 1) {
            holder.ivWorkCollectIcon.setImageResource(R.mipmap.cjxq_icon_collect_s);
        } else {
            holder.ivWorkCollectIcon.setImageResource(R.mipmap.cjxq_icon_collect_n);
        }

        // If the picture fails to load, the launcher icon is shown in its place.
        Glide.with(context)
                .load(data.get(position).getMainPic())
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(holder.ivWorkPhoto);//作品图片

        // A label of 0 gives "#随拍"; any other value gives "#情景".
        if (data.get(position).getVedioLabel() == 0) {
            holder.tvWorkType.setText("#随拍");
        } else{
            holder.tvWorkType.setText("#情景");
        }

        holder.tvWorkTitle.setText(data.get(position).getTopicName());

        Glide.with(context)
                .load(data.get(position).getDesignPicture())
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(holder.ivUserToux);//用户头像
        // A type of 1 shows the user's name; any other type shows the designer's name.
        if (data.get(position).getVedioType() == 1){
            holder.ivUserName.setText(data.get(position).getUserName());//用户姓名
        }else {
            holder.ivUserName.setText(data.get(position).getDesignName());//设计者姓名
        }
        //头像和姓名点击
        holder.ivUserToux.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (touxAndNameListener != null) touxAndNameListener.onTouxAndNameClick(position);
            }
        });
        holder.ivUserName.setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View view) {
                if (touxAndNameListener != null) touxAndNameListener.onTouxAndNameClick(position);
            }
        });
        //点击收藏
        holder.ivWorkCollectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's count and icon views are passed along so the listener can update
                // this row directly after a collect change.
                if (collectListener!=null)collectListener.onCollect(position, holder.tvWorkCollectNum,
                        holder.ivWorkCollectIcon);
            }
        });

        // Adding "" turns the count into a String before it reaches setText.
        holder.tvWorkCollectNum.setText(data.get(position).getColletionNum()+"");//收藏数
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // The listener gets the position, its item, the tag 0 and the holder.
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivWorkPhoto;//作品图片
        TextView tvSelectNum;//选择标记
        TextView tvWorkType;//作品类型
        TextView tvWorkTitle;//作品标题
        TextView tvWorkTime;//作品时间
        ImageView ivUserToux;//用户头像
        TextView ivUserName;//用户姓名
        TextView tvWorkCollectNum;//收藏数量
        ImageView ivWorkCollectIcon;//收藏icon
        RelativeLayout rlWorkInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_work;
    }

    @Override
    public void setData(List<SquareListInfo.DataBean.ListBean> list) {
        // Old positions would point into the new list, so the selection is dropped after the data
        // is swapped.
        super.setData(list);
        selectItems.clear();//清除之前选择的数据
    }

    /*获取所有选择的下标*/
    public ArrayList<Integer> getSelectItems() {
        // Returns the adapter's own list, so changes made through it change the selection.
        return selectItems;
    }

    /*选择数量改变*/
    public interface ChangeSelectNum {
        /**
         * Called with 1 when a row is selected and -1 when it is unselected, so the caller can
         * keep a running count.
         */
        void changeNum(int num);//加一减一
    }

    public void setChangeSelectNum(ChangeSelectNum changeSelectNum) {
        this.changeSelectNum = changeSelectNum;
    }

    /*头像和姓名点击*/
    public interface TouxAndNameListener {
        void onTouxAndNameClick(int position);
    }

    public void setTouxAndNameListener(TouxAndNameListener touxAndNameListener) {
        this.touxAndNameListener = touxAndNameListener;
    }
    /*收藏点击*/
    public interface CollectListener {
        void onCollect(int position, TextView tvCollectionNum, ImageView ivCollectionIcon);
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    /**
     * Switches every item's mode, empties the selection and redraws all rows. The count listener
     * is not called here, so the caller must reset its own count.
     */
    public void setIsBatchDownloadstatus(boolean isBatchDownloadstatus) {
        for (int i=0;i<data.size();i++){
            data.get(i).setBatchDownloadstatus(isBatchDownloadstatus);
        }
        selectItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of the selected items with a trailing comma. For example, ids 5 and 8 give
     * "5,8,". No selection gives "".
     */
    public String getVid() {
        StringBuilder list = new StringBuilder();
        for (int i=0;i<selectItems.size();i++){
            // Ids come in selection order: selecting row 3 and then row 1 puts row 3's id first.
            list.append(data.get(selectItems.get(i)).getId()+",");
        }
        return list.toString();
    }
}
