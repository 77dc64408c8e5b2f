/*
 * Lists link items, each row showing an address and a code. Long-pressing the address opens a
 * dialog that shows the address again; its confirm button copies the address to the system
 * clipboard, shows a toast and closes the dialog. setData swaps in a new list and redraws every
 * row, and getData returns the list the adapter is reading.
 */
package com.android.guangyujing.ui.square.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.guangyujing.R;
import com.android.guangyujing.ui.square.bean.LinkItemBean;
import com.android.guangyujing.util.ToastUtil;

import java.util.List;

public class LinkListAdapter extends RecyclerView.Adapter<LinkListAdapter.ViewHolder> {

    private Context context;
    private List<LinkItemBean> list;

    public LinkListAdapter(Context context, List<LinkItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LinkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item layout's root are not applied to
        // the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_link_down, null);
        LinkListAdapter.ViewHolder holder = new LinkListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LinkListAdapter.ViewHolder holder, final int position) {
        holder.tv_link_address.setText(list.get(position).getLinkAddress());
        holder.tv_link_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new dialog is built on every long press; it is shown first and its content is
                // filled in afterwards, which still works because the views belong to the inflated
                // layout set on it.
                final AlertDialog dialog = new AlertDialog.Builder(context).create();
                View inflate1 = View.inflate(context, R.layout.dialog_copy_link, null);
                dialog.setView(inflate1);
                dialog.show();
                TextView link = inflate1.findViewById(R.id.tv_link);
                // position is the one captured at bind time, so the dialog and the copy both read
                // that index of the current list.
                link.setText(list.get(position).getLinkAddress());
                TextView confirm = inflate1.findViewById(R.id.tv_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拿到剪切板管理器
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪切板里。
                        cm.setText(list.get(position).getLinkAddress());
                        ToastUtil.showShortToast("链接复制成功");
                        dialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        holder.tv_link_code.setText(list.get(position).getLinkCode());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_link_address;
        TextView tv_link_code;

        public ViewHolder(View inflate) {
            super(inflate);
            tv_link_address = inflate.findViewById(R.id.tv_link_address);
            tv_link_code = inflate.findViewById(R.id.tv_link_code);
        }
    }

    /**
     * 刷新数据
     */
    public void setData(List<LinkItemBean> list) {
        // The given list is kept as is, not copied, so later changes to it show up on the next
        // bind.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LinkItemBean> getData() {
        return list;
    }
}
