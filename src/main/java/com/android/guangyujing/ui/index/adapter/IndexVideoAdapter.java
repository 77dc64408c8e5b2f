/*
 * Feeds a RecyclerView of video posts. Each row shows the designer's avatar and name, a cover
 * image, like and comment counts, a tag and a text blurb, and its video URI is loaded into the
 * row's video view. onBindViewHolder reads every value from the item at the bound position. It
 * wires the row's tappable views to optional callbacks registered through the setters, passing the
 * position, the item or the target view so the host can update that row. A double-tap detector on
 * the like view shares one Handler and one tap counter across all rows, and the Handler exists
 * only once setDoubleClickListener has run.
 */
package com.android.guangyujing.ui.index.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.android.guangyujing.R;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.index.bean.IndexBean;
import com.android.guangyujing.widget.CircleImageView;
import com.android.guangyujing.widget.FullScreenVideoView;
import com.android.guangyujing.widget.like.LikeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The data list and context used throughout are inherited from SimpleRecAdapter. Rows are inflated
 * from item_view_pager and wrapped by newViewHolder.
 */
public class IndexVideoAdapter extends SimpleRecAdapter<IndexBean.DataBean.ListBean, IndexVideoAdapter.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_view_pager;
    }

    public IndexVideoAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public IndexVideoAdapter.ViewHolder newViewHolder(View itemView) {
        return new IndexVideoAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Most settings below are written in both branches (text, drawable, visibility, listener)
     * because holders are reused. A value left over from an earlier item would otherwise show on
     * this one.
     */
    @Override
    public void onBindViewHolder(final IndexVideoAdapter.ViewHolder holder, final int position) {
        // Glide shows the launcher icon when the avatar or the cover fails to load.
        Glide.with(context).load(data.get(position).getDesignPicture()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(holder.civHeader);
        Glide.with(context).load(data.get(position).getMainPic()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(holder.imgThumb);
        // Appending an empty string turns the count into text. A bare int passed to setText would
        // instead be looked up as a string resource id.
        holder.tvLikeNum.setText(data.get(position).getColletionNum() + "");
        holder.tvCommentNum.setText(data.get(position).getCommentNum() + "");
        //设计师名称
        holder.tvDesignName.setText(data.get(position).getDesignName());
        //设计师金句
        if (data.get(position).getBriefIntroduction() != null) {
            String s = null;
            try {
                // The blurb is URL-decoded as UTF-8 and then rendered with Html.fromHtml, so
                // markup in it shows as styled text.
                s = URLDecoder.decode(data.get(position).getBriefIntroduction(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.tvContext.setText(Html.fromHtml(s));
        } else {
            holder.tvContext.setText("");
        }
        //0:随拍，1：情景
        if (data.get(position).getVedioLabel() == 0) {
            holder.tvTag.setText("#"+"随拍");
        }else{
            holder.tvTag.setText("#"+"情景");
        }

        // An isColletion value of 1 puts the collect_s icon above the like count; any other value
        // puts the collect_n icon there.
        if (data.get(position).getIsColletion() == 1) {
            setDrawableTop(holder.tvLikeNum, R.mipmap.home_icon_collect_s);
        }else{
            setDrawableTop(holder.tvLikeNum, R.mipmap.home_icon_collect_n);
        }

        if (data.get(position).getIsFollow() == 1) {
            holder.tvAttention.setText("已关注");
        }else{
            holder.tvAttention.setText("+关注");
        }


        // A null or empty URL clears the video a recycled view held.
        if (!TextUtils.isEmpty(data.get(position).getVedioUrl())) {
            holder.videoView.setVideoURI(Uri.parse(data.get(position).getVedioUrl()));
        } else {
            holder.videoView.setVideoURI(null);
        }
        // The follow button is hidden, keeping its space, for label 1 posts and for posts whose
        // designer id equals the stored user's id. When no user is stored, the id check is skipped
        // and only the label decides.
        if (data.get(position).getVedioLabel() == 1 || (UserInfoManager.getUser()!=null&& data.get(position).getDesignId() == UserInfoManager.getUser().getData().getId())) {
            holder.tvAttention.setVisibility(View.INVISIBLE);
        }else {
            holder.tvAttention.setVisibility(View.VISIBLE);
        }
        // Label 0 removes the details text from the layout entirely; every other label shows it.
        if (data.get(position).getVedioLabel() == 0) {
            holder.tvDetails.setVisibility(View.GONE);
        }else {
            holder.tvDetails.setVisibility(View.VISIBLE);
        }
        // Only non-zero labels make the content area open the detail callback, which receives the
        // item's id, video id and cover URL.
        if (data.get(position).getVedioLabel() != 0) {
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (onDetail != null) {
                            onDetail.onDetail(position,data.get(position).getId(),data.get(position).getVedioId(),data.get(position).getMainPic());
                        }
                    }
            });
        } else {
            // A recycled row may still hold the detail listener from an earlier item, so the
            // listener is removed first. Clickable is reset after that because setting any click
            // listener, even null, makes a view clickable again.
            holder.llContent.setOnClickListener(null);
            holder.llContent.setClickable(false);
        }
        // Each listener captures the position as it was when this row was bound. It does nothing
        // if its callback was never registered.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   if (onComment != null) {
                       onComment.onComment(data.get(position),position,holder.tvCommentNum);
                   }
            }
        });
        // Tapping the count opens comments just like the comment button, and the count view is
        // handed over so the host can change it.
        holder.tvCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onComment != null) {
                    onComment.onComment(data.get(position),position,holder.tvCommentNum);
                }
            }
        });
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShare != null) {
                    onShare.onShare(position);
                }
            }
        });
        holder.tvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollect != null) {
                    onCollect.onCollect(position,holder.tvLikeNum);
                }
            }
        });
        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAttention != null) {
                    onAttention.onAttention(position,data.get(position),holder.tvAttention);
                }
            }
        });
        holder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (civHeaderListener != null) {
                    civHeaderListener.onHeaderClick(position);
                }
            }
        });
        // Each ACTION_DOWN increments the shared counter and posts a check timeout ms (400) later.
        // Whichever check runs first decides the outcome.
        holder.lvLike.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //每次点击时，对clickCount进行自增
                    clickCount++;
                    // Example: taps at 0 and 150 ms raise clickCount to 2 and post checks for 400
                    // and 550 ms. At 400 ms the first check sees 2, fires doubleClick, removes the
                    // 550 ms check and resets the count to 0. A lone tap reaches its check with
                    // clickCount 1 and is only reset.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The removal below clears every pending message on the shared
                            // handler, including checks posted from other rows. One window
                            // therefore counts taps from anywhere in the list.
                            if (clickCount >= 2) {
                                //如果在延迟之后，clickCount>=2，表示双击事件发生了
                                myClickCallBack.doubleClick(position,holder.tvLikeNum);
                            }
                            //在延迟之后进行清空，表示下次操作
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
                // Returning false leaves the touch unconsumed, so the LikeView still receives it.
                return false;
            }
        });
    }

    /**
     * Every callback is optional; a null one turns the matching tap into a no-op.
     */
    private CivHeaderListener civHeaderListener;
    private CommentListener onComment;
    private ShareListener onShare;
    private VideoListener onDetail;
    private CollectListener onCollect;
    private AttentionListener onAttention;


    public void setCivHeaderListener(CivHeaderListener civHeaderListener) {
        this.civHeaderListener = civHeaderListener;
    }


    public void setOnCommentListener(CommentListener listener) {
        this.onComment = listener;
    }


    public void setOnShareListener(ShareListener listener) {
        this.onShare = listener;
    }

    public void setOnDetailListener(VideoListener listener) {
        this.onDetail = listener;
    }

    public void setOnCollectListener(CollectListener listener) {
        this.onCollect = listener;
    }
    public void setOnAttentionListener(AttentionListener listener) {
        this.onAttention = listener;
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_view)
        FullScreenVideoView videoView;
        @BindView(R.id.img_thumb)
        ImageView imgThumb;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.tv_design_name)
        TextView tvDesignName;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.tv_context)
        TextView tvContext;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.img_play)
        ImageView imgPlay;

        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.lv_like)
        LikeView lvLike;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView at construction, so they are ready before
            // the first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CommentListener {
        void onComment(IndexBean.DataBean.ListBean pojo,int position,TextView tvCommentNum);
    }


    public interface ShareListener {
        void onShare(int position);
    }

    public interface VideoListener {
        void onDetail(int position,int id,String videoId,String mainPic);
    }

    public interface CollectListener {
        void onCollect(int position, TextView tvLikeNum);
    }
    public interface AttentionListener {
        void onAttention(int position, IndexBean.DataBean.ListBean pojo, TextView tvAttention);
    }

    public interface CivHeaderListener {
        void onHeaderClick(int position);
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are first set to
     * its minimum size. The other three sides are cleared.
     */
    private void setDrawableTop(TextView tv, int resourceId) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }



    /**
     * 双击监听
     */
    private DoubleClickListener myClickCallBack;
    /**
     * Created in setDoubleClickListener on the calling thread's Looper. It is null until then, and
     * the tap detector posts to it without a check.
     */
    private Handler handler;
    /**
     * Counts taps in the current window and is shared by every row.
     */
    private int clickCount = 0;
    /**
     * Length of the double-tap window in milliseconds.
     */
    private static int timeout = 400;

    /**
     * Must be called before the like view is touched, because it also creates the handler the tap
     * detector posts to. Calling it again replaces that handler.
     */
    public void setDoubleClickListener(DoubleClickListener myClickCallBack ) {
        this.myClickCallBack = myClickCallBack;
        handler = new Handler();
    }

    public interface DoubleClickListener {
        void doubleClick(int position,TextView tvLikeNum);
    }
}
