/*
 * Lists download records in a RecyclerView, one row per item showing its description, creation
 * time and delivery method, plus a link when the download type is not 0. A long press on the link
 * opens a dialog whose confirm button copies the link to the clipboard. The delete icon reports
 * its row to a DelectListener set from outside. activity_type, fixed at construction, hides that
 * icon when it is 1. delectLastItem trims the data list that binding reads.
 */
package com.android.guangyujing.ui.mine.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.android.guangyujing.R;
import com.android.guangyujing.ui.mine.bean.DownloadListBean;
import com.android.guangyujing.util.ToastUtil;

public class MineDownloadAdapter extends SimpleRecAdapter<DownloadListBean.DataBean.ListBean,MineDownloadAdapter.ViewHolder> {

    private DelectListener delectListener;
    /**
     * Given once in the constructor; a value of 1 makes every row's delete icon invisible.
     */
    private int activity_type;

    public MineDownloadAdapter(Context context,int activity_type) {
        super(context);
        this.activity_type = activity_type;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        holder.tvFileName.setText(data.get(position).getProjectIntroduce());
        holder.tvDownTime.setText(data.get(position).getCreateTime());

        // Type 0 hides both the link and code views; any other type shows the link text.
        if (data.get(position).getDownloadType() == 0){
            holder.tvDownLink.setVisibility(View.GONE);
            holder.tvDownCode.setVisibility(View.GONE);
        } else {
            holder.tvDownLink.setVisibility(View.VISIBLE);
            holder.tvDownLink.setText(data.get(position).getDownloadLink());
        }

        // Only type 1 is labelled 链接下载 (link download); every other value, 0 included, reads 邮箱下载
        // (email download).
        if (data.get(position).getDownloadType() == 1){
            holder.tvDownWay.setText("链接下载");
        } else {
            holder.tvDownWay.setText("邮箱下载");
        }

        holder.tvDownLink.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A fresh dialog is built on each long press; returning true consumes the press so
                // no click follows it.
                final AlertDialog dialog = new AlertDialog.Builder(context).create();
                View view = View.inflate(context,R.layout.dialog_copy_link,null);
                dialog.setView(view);
                dialog.show();

                TextView tvLink = view.findViewById(R.id.tv_link);
                tvLink.setText("链接：" + data.get(position).getDownloadLink());
                TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clipboard receives the bare link, without the 链接： (link:) prefix
                        // shown in the dialog.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(data.get(position).getDownloadLink());
                        // Confirms with a short toast reading 链接复制成功 (link copied), then closes
                        // the dialog.
                        ToastUtil.showShortToast("链接复制成功");
                        dialog.dismiss();
                    }
                });
                return true;
            }
        });


        holder.ivDelectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delectListener != null){
                    // Passes the position captured at bind time together with that row's item; if
                    // no listener is set, the tap is ignored.
                    delectListener.onDelect(position,data.get(position));
                }
            }
        });

        // INVISIBLE rather than GONE keeps the icon's space in the row layout.
        if (activity_type == 1){
            holder.ivDelectFile.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public DelectListener getDelectListener() {
        return delectListener;
    }

    public void setDelectListener(DelectListener delectListener) {
        this.delectListener = delectListener;
    }

    public void delectLastItem(){
        // Needs at least one item, since an empty list gives index -1; removes the last item and
        // redraws every row.
        data.remove(getItemCount() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_down;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_folder)
        ImageView ivFolder;
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_down_time)
        TextView tvDownTime;
        @BindView(R.id.tv_down_way)
        TextView tvDownWay;
        @BindView(R.id.iv_delect_file)
        ImageView ivDelectFile;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_down_link)
        TextView tvDownLink;
        @BindView(R.id.tv_down_code)
        TextView tvDownCode;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * 回调
     */
    public interface DelectListener {
        /**
         * Receives the tapped row's index and its item when a delete icon is tapped.
         */
        void onDelect(int pos, DownloadListBean.DataBean.ListBean item);
    }
}
