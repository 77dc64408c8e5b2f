/*
 * Shows comments as the groups of an expandable list and each comment's replies as its children.
 * Both come from one list that setCommentBeanList replaces and the add methods extend, each
 * followed by notifyDataSetChanged. Reply rows map child positions to list indexes in reverse, and
 * addTheReplyData inserts at index 0, so a newly added reply shows as the last child. Comment and
 * reply text is URL-decoded as UTF-8 before display.
 */
package com.android.guangyujing.ui.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.guangyujing.R;
import com.android.guangyujing.ui.index.bean.CommentBean;
import com.android.guangyujing.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Starts empty so the counts are zero before any data arrives; setCommentBeanList swaps in the
     * caller's own list object.
     */
    private List<CommentBean.DataBean.ListBean> commentBeanList = new ArrayList<>();
    private static final String TAG = "CommentExpandAdapter";

    public CommentExpandAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment whose replies list is null has no children, so it shows no reply rows.
        if (commentBeanList.get(groupPosition).getReplys() == null) {
            return 0;
        }
        return commentBeanList.get(groupPosition).getReplys().size() > 0 ? commentBeanList.get(groupPosition).getReplys().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getReplys().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child ids into one long value, keeping child ids
        // distinct across groups.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder mGroupHolder;
        // A fresh row is inflated only when there is no recycled view; its holder rides on the
        // tag, so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            mGroupHolder = new GroupHolder(convertView);
            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }
        // If the avatar fails to load, the launcher icon is shown instead.
        Glide.with(context).load(commentBeanList.get(groupPosition).getContentappmemberPic())
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher)
                        .centerCrop())
                .into(mGroupHolder.logo);
        mGroupHolder.tv_name.setText(commentBeanList.get(groupPosition).getContentappmemberName());
        mGroupHolder.tv_time.setText(commentBeanList.get(groupPosition).getContentTime());
        // URLDecoder turns %XX escapes into UTF-8 bytes and plus signs into spaces, so stored text
        // "a%20b+c" shows as "a b c".
        try {
            mGroupHolder.tv_content.setText(URLDecoder.decode(commentBeanList.get(groupPosition).getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder mChildHolder;
        // size is needed for the reversed index below; a comment with a null replies list reports
        // zero children, so no reply row is requested for it.
        int size = commentBeanList.get(groupPosition).getReplys().size();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply_layout, parent, false);
            mChildHolder = new ChildHolder(convertView);
            convertView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildHolder) convertView.getTag();
        }

        // replies are shown in reverse order
        List<CommentBean.DataBean.ListBean.ReplysBean> list = commentBeanList.get(groupPosition).getReplys();
        // With three replies, childPosition 0 reads index 2 and childPosition 2 reads index 0.
        String contentappmemberName = list.get((size - 1) - childPosition).getContentappmemberName();
        // The name is cleared explicitly when empty, since a recycled row would otherwise keep the
        // previous reply's name.
        if (!TextUtils.isEmpty(contentappmemberName)) {
            mChildHolder.tv_name.setText(contentappmemberName + ": ");
        } else {
            mChildHolder.tv_name.setText("");
        }
        try {
            mChildHolder.tv_content.setText(URLDecoder.decode(commentBeanList.get(groupPosition).getReplys().get((size - 1) - childPosition).getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void addTheCommentData(CommentBean.DataBean.ListBean addCommentData) {
        if (addCommentData == null) throw new IllegalArgumentException("评论数据为空!");
        commentBeanList.add(addCommentData);
        notifyDataSetChanged();
    }

    public void addTheReplyData(CommentBean.DataBean.ListBean.ReplysBean replyData, int groupPosition) {
        if (replyData == null) throw new IllegalArgumentException("回复数据为空!");
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + replyData.toString());
        // With no replies list yet, a new one is made holding only this reply; otherwise the reply
        // goes to index 0, which the reversed mapping shows last.
        if (commentBeanList.get(groupPosition) == null || commentBeanList.get(groupPosition).getReplys() == null) {
            List<CommentBean.DataBean.ListBean.ReplysBean> cacheRelpyList = new ArrayList<>();
            cacheRelpyList.add(0, replyData);
            commentBeanList.get(groupPosition).setReplys(cacheRelpyList);
        } else {
            commentBeanList.get(groupPosition).getReplys().add(0, replyData);
        }
        notifyDataSetChanged();
    }

    public void setCommentBeanList(List<CommentBean.DataBean.ListBean> dataList) {
        commentBeanList = dataList;
        notifyDataSetChanged();
    }

    // 评论
    private class GroupHolder {
        /**
         * Holder for one comment row's avatar, name, time and content views.
         */
        private CircleImageView logo;
        private TextView tv_name, tv_time, tv_content;

        public GroupHolder(View convertView) {
            logo = convertView.findViewById(R.id.comment_item_logo);
            tv_content = convertView.findViewById(R.id.comment_item_content);
            tv_name = convertView.findViewById(R.id.comment_item_userName);
            tv_time = convertView.findViewById(R.id.comment_item_time);
        }
    }

    // 回复
    private class ChildHolder {
        /**
         * Holder for one reply row's name and content views.
         */
        private TextView tv_name, tv_content;

        public ChildHolder(View convertView) {
            tv_name = convertView.findViewById(R.id.reply_item_user);
            tv_content = convertView.findViewById(R.id.reply_item_content);
        }
    }
}
