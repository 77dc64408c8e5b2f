/*
 * Shows a vertically paged feed of videos and galleries that plays the page in view, and lets a
 * logged-in user search, comment and reply, collect, follow, share and download. Requests go out
 * through the presenter from getP(). Results arrive in public methods such as getIndexList,
 * getCollect, getComment, follow and reFreshComment, which read the target position, text view and
 * direction the fragment stored before each request. isRefresh marks a list fetch in flight, and
 * pageNum decides whether results replace or extend the list. A broadcast receiver, registered in
 * initData and removed in onDestroy, keeps follow and collection state in step, and the visibility
 * and pause hooks stop playback.
 */
package com.android.guangyujing.ui.index.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseFragment;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.spCache.UserInfoManager;
import com.android.guangyujing.ui.index.activity.VideoDetailsActivity;
import com.android.guangyujing.ui.index.adapter.CommentExpandAdapter;
import com.android.guangyujing.ui.index.adapter.IndexVideoAdapter;
import com.android.guangyujing.ui.index.bean.CommentBean;
import com.android.guangyujing.ui.index.bean.IndexBean;
import com.android.guangyujing.ui.index.presenter.IndexPresenter;
import com.android.guangyujing.ui.login.activity.LoginActivity;
import com.android.guangyujing.ui.mine.activity.UserActivity;
import com.android.guangyujing.util.AndroidDownloadManager;
import com.android.guangyujing.util.AndroidDownloadManagerListener;
import com.android.guangyujing.util.FileUtil;
import com.android.guangyujing.util.ShareUtils;
import com.android.guangyujing.util.ToastUtil;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Inflates fragment_index and relies on BaseFragment for context, getP() and the bound views used
 * here. It also handles clicks on the share sheet's buttons.
 */
public class IndexFragment extends BaseFragment<IndexPresenter> implements View.OnClickListener {

    /**
     * Holds the paged RecyclerView. Its refreshState shows or hides the pull indicator, and its
     * RecyclerView tracks the page count for load-more.
     */
    @BindView(R.id.xrl_content)
    XRecyclerContentLayout xrlContent;
    @BindView(R.id.pb_hint)
    ProgressBar pbHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * rlHint, with pbHint and tvHint, covers the feed when it is empty or a fetch failed; tapping
     * tvHint retries from page one.
     */
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    @BindView(R.id.et_search)
    EditText etSearch;
    private ViewPagerLayoutManager mLayoutManager;
    private IndexVideoAdapter mAdapter;
    private static final String TAG = "ViewPagerActivity";
    /**
     * Record which list item a pending collect, follow or details request targets, so its callback
     * or result updates that entry even after the user has paged on.
     */
    private int pos_collect, pos_follow, pos_detail;
    /**
     * Views captured from the tapped page or the open comment sheet; the matching success callback
     * rewrites them in place.
     */
    private TextView tvFollow, tvCommemtNum, tvCollectNum;
    private CommentExpandAdapter adapter;
    private ExpandableListView expandableListView;
    private RelativeLayout rl_comment_hint;
    private ProgressBar pb_comment_hint;
    private TextView tv_comment_hint;
    private EditText etComment;
    /**
     * pageNum 1 means the next result replaces the list. reply_id and group_pos hold the current
     * reply target, and current_index holds the selected page, or the one whose share was tapped.
     */
    private int pageNum = 1, id, group_pos, child_pos, reply_id, current_index;
    private IntentFilter intentFilter;
    private UpdateIndexListReceiver updateIndexListReceiver;
    /**
     * isComment picks comment or reply for the next send. isfollow and isCollect remember the
     * requested direction for the callbacks. isRefresh is set while a list fetch is in flight and
     * blocks refresh, load-more and retry until getIndexList or getIndexListFailed clears it.
     */
    private boolean isComment = true, isfollow, isCollect, isRefresh, isLoadMore;
    private String accessToken;
    /**
     * The key of the last search sent, which load-more keeps; refresh and retry clear it.
     */
    private String searchKey = "";
    /**
     * Posts the delayed hint and dialog changes in the comment and collect callbacks.
     */
    private Handler handler;
    private ProgressDialog progressDialog;
    private TextView weibo; //微博
    private TextView weixin; // 微信
    private TextView weixinfriend; //微信朋友圈
    private TextView dowmload; // 下载
    private TextView cancel; //取消
    private Dialog dialog;
    /**
     * Starts true and is cleared only when the fragment is reported visible; playVideo acts only
     * while it is false.
     */
    private boolean isHidden = true;
    /**
     * Request code for the details screen, checked in onActivityResult.
     */
    private static final int RESULT_COLLECT = 400;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers the list-update receiver, reads the user id and token, and wires the search box
     * and the paging list, then fetches page one of the unfiltered feed. The receiver registered
     * here is removed in onDestroy, so the two calls must stay paired.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        handler = new Handler();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.guangyujing.UpdateIndexListReceiver");
        updateIndexListReceiver = new UpdateIndexListReceiver();
        context.registerReceiver(updateIndexListReceiver, intentFilter);

        // A logged-out user gets id 0 and a null token. Both are read once here and then passed
        // with the list, collect, follow and comment requests.
        if (UserInfoManager.getUser() != null) {
            id = UserInfoManager.getUser().getData().getId();
            accessToken = UserInfoManager.getUser().getData().getToken();
        } else {
            id = 0;
            accessToken = null;
        }

        // On the search action, a non-empty key starts a fresh page-one query that load-more will
        // reuse. The box is cleared and the keyboard toggled either way, and returning false
        // leaves the action to default handling as well.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    // Shows the pull indicator while the search runs.
                    xrlContent.refreshState(true);
                    pageNum = 1;
                    searchKey = key;
                    getP().getIndexList(key, pageNum, 10, id);
                    isRefresh = true;
                } else {
                    ToastUtil.showShortToast("请输入关键字");
                }
                etSearch.setText(null);
                //隐藏软键盘
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return false;
        });

        // The vertical ViewPagerLayoutManager shows one item per screen and reports page selection
        // and release through the listener set in initListener.
        mLayoutManager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        mAdapter = new IndexVideoAdapter(context);
        xrlContent.getRecyclerView().setLayoutManager(mLayoutManager);
        xrlContent.getRecyclerView().setAdapter(mAdapter);

        //下拉刷新、上拉加载更多
        xrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Ignored while a fetch is in flight. A pull always drops any search key and
                // reloads the full feed from page one.
                if (isRefresh) return;
                pageNum = 1;
                searchKey = "";
                getP().getIndexList("", pageNum, 10, id);
                isRefresh = true;
            }

            @Override
            public void onLoadMore(int page) {
                // Advances the page and reuses searchKey, so a searched list keeps paging through
                // the same query. If this request fails, getIndexListFailed steps pageNum back.
                if (isRefresh) return;
                pageNum++;
                getP().getIndexList(searchKey, pageNum, 10, id);
                isRefresh = true;
            }
        });
        xrlContent.getRecyclerView().useDefLoadMoreView();

        initListener();
        // Initial unfiltered load with 10 items per page; isRefresh blocks pull and load-more
        // until it returns.
        getP().getIndexList("", pageNum, 10, id);
        isRefresh = true;
    }

    /**
     * Attaches the retry, paging and adapter callbacks. Each adapter action sends a logged-out
     * user to the login screen. All except the header tap and follow first refuse items without a
     * vedioId.
     */
    private void initListener() {

        // Retry from the empty or error hint: the spinner replaces the text, and page one reloads
        // without a search key.
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRefresh) return;
                pbHint.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.INVISIBLE);
                pageNum = 1;
                searchKey = "";
                getP().getIndexList("", pageNum, 10, id);
                isRefresh = true;
            }
        });


        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            // Plays the first page once the layout is ready, unless the fragment is hidden.
            @Override
            public void onInitComplete() {
                //自动播放第一个视频
                if (!isHidden)
                    playVideo(0);
            }

            // Stops the page leaving the screen. Moving forward, the outgoing page is the first
            // attached child (index 0); moving back, it is the second (index 1). Nothing is
            // released for an empty list, at the first item, or at the last item or one past it.
            // With 10 items, positions 0, 9 and 10 return early.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                int index;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                if (mAdapter.getItemCount() == 0) return;
                if (position == 0) return;
                if (position == mAdapter.getItemCount() - 1) return;
                if (position == mAdapter.getItemCount()) return;
                releaseVideo(index);
            }

            // Records the page for sharing and, while visible, restarts playback on the first
            // attached child.
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                current_index = position;
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                if (!isHidden)
                    playVideo(0);
            }
        });

        // Opens the designer's profile only for videos whose designId is not the current user's
        // id; galleries and the user's own items do nothing.
        mAdapter.setCivHeaderListener(new IndexVideoAdapter.CivHeaderListener() {
            @Override
            public void onHeaderClick(int index) {
                if (UserInfoManager.getUser() != null) {
                    if (mAdapter.getDataSource().get(index).getVedioLabel() == 0) {  //0：视频   1：图集
                        if (mAdapter.getDataSource().get(index).getDesignId() != UserInfoManager.getUser().getData().getId()) {
                            Intent intent = new Intent(context, UserActivity.class);
                            intent.putExtra("Activity", 1);
                            intent.putExtra("OtherAppmemberId", mAdapter.getDataSource().get(index).getDesignId());
                            context.startActivity(intent);
                        }
                    }
                } else {
                    LoginActivity.toLoginActivity(context);
                }
            }
        });

        mAdapter.setOnCommentListener(new IndexVideoAdapter.CommentListener() {
            @Override
            public void onComment(IndexBean.DataBean.ListBean bean, int index, TextView textView) {
                if (UserInfoManager.getUser() != null) {
                    if (TextUtils.isEmpty(mAdapter.getDataSource().get(index).getVedioId())) {
                        ToastUtil.showShortToast("该视频链接地址异常，无法评论");
                        return;
                    }
                    Comment(bean, index, textView);
                } else {
                    LoginActivity.toLoginActivity(context);
                }
            }
        });

        // Stores the tapped item for onClick and opens the share sheet; Shape builds a new dialog
        // on each call.
        mAdapter.setOnShareListener(index -> {
            if (UserInfoManager.getUser() != null) {
                if (TextUtils.isEmpty(mAdapter.getDataSource().get(index).getVedioId())) {
                    ToastUtil.showShortToast("该视频链接地址异常，无法分享");
                    return;
                }
                current_index = index;
                Shape();
            } else {
                LoginActivity.toLoginActivity(context);
            }
        });

        // Collect toggles on the item's isColletion: 0 sends flag 1 and sets isCollect, anything
        // else sends flag 0. The position and count view are stored for getCollect, which changes
        // the item only when the request reports status 0.
        mAdapter.setOnCollectListener((pos, textView) -> {
            if (UserInfoManager.getUser() != null) {
                if (TextUtils.isEmpty(mAdapter.getDataSource().get(pos).getVedioId())) {
                    ToastUtil.showShortToast("该视频链接地址异常，无法收藏");
                    return;
                }
                pos_collect = pos;
                tvCollectNum = textView;
                String isAdmin;
                int vedioAppmemberId;
                // A vedioType of 0 sends the item's userId with isAdmin "1". Any other value sends
                // designId with isAdmin "0".
                if (mAdapter.getDataSource().get(pos).getVedioType() == 0) {
                    vedioAppmemberId = mAdapter.getDataSource().get(pos).getUserId();
                    isAdmin = String.valueOf(1);
                } else {
                    vedioAppmemberId = mAdapter.getDataSource().get(pos).getDesignId();
                    isAdmin = String.valueOf(0);
                }

                if (mAdapter.getDataSource().get(pos).getIsColletion() == 0) {  //0:未收藏  1:已收藏
                    isCollect = true;
                    collect(mAdapter.getDataSource().get(pos).getVedioId(), vedioAppmemberId, 1, isAdmin);
                } else {
                    isCollect = false;
                    collect(mAdapter.getDataSource().get(pos).getVedioId(), vedioAppmemberId, 0, isAdmin);
                }
            } else {
                LoginActivity.toLoginActivity(context);
            }
        });

        // Uses the same toggle as the collect button, but returns before storing any state when
        // the item's designId equals the current user's id.
        mAdapter.setDoubleClickListener(new IndexVideoAdapter.DoubleClickListener() {
            @Override
            public void doubleClick(int position, TextView tvCollect) {
                String isAdmin;
                int vedioAppmemberId;
                if (UserInfoManager.getUser() != null) {
                    if (TextUtils.isEmpty(mAdapter.getDataSource().get(position).getVedioId())) {
                        ToastUtil.showShortToast("该视频链接地址异常，无法收藏");
                        return;
                    }
                    if (mAdapter.getDataSource().get(position).getDesignId() == UserInfoManager.getUser().getData().getId()) {
                        return; //自己不能给自己收藏
                    }
                    pos_collect = position;
                    tvCollectNum = tvCollect;
                    if (mAdapter.getDataSource().get(position).getVedioType() == 0) {
                        vedioAppmemberId = mAdapter.getDataSource().get(position).getUserId();
                        isAdmin = String.valueOf(1);
                    } else {
                        vedioAppmemberId = mAdapter.getDataSource().get(position).getDesignId();
                        isAdmin = String.valueOf(0);
                    }
                    if (mAdapter.getDataSource().get(position).getIsColletion() == 0) {  //0:未收藏  1:已收藏
                        isCollect = true;
                        collect(mAdapter.getDataSource().get(position).getVedioId(), vedioAppmemberId, 1, isAdmin);
                    } else {
                        isCollect = false;
                        collect(mAdapter.getDataSource().get(position).getVedioId(), vedioAppmemberId, 0, isAdmin);
                    }
                } else {
                    LoginActivity.toLoginActivity(context);
                }
            }
        });


        // Toggles on the bean's isFollow: 0 sends flag 1, anything else sends flag 0. pos_follow
        // and tvFollow let follow(NullBean) update the label and every item by the same designer.
        mAdapter.setOnAttentionListener((index, bean, textView) -> {
            if (UserInfoManager.getUser() != null) {
                pos_follow = index;
                tvFollow = textView;
                if (bean.getIsFollow() == 0) {    //是否关注   0未  1是
                    isfollow = true;
                    follow(bean.getDesignId(), 1);
                } else {
                    isfollow = false;
                    follow(bean.getDesignId(), 0);
                }
            } else {
                LoginActivity.toLoginActivity(context);
            }
        });

        // Opens the details screen for a result. pos_detail tells onActivityResult which item gets
        // the collection state returned under RESULT_COLLECT.
        mAdapter.setOnDetailListener(new IndexVideoAdapter.VideoListener() {
            @Override
            public void onDetail(int index, int id, String videoId, String mainPic) {
                if (UserInfoManager.getUser() != null) {
                    if (TextUtils.isEmpty(mAdapter.getDataSource().get(index).getVedioId())) {
                        ToastUtil.showShortToast("该视频链接地址异常，无法查看详情");
                        return;
                    }
                    pos_detail = index;
                    Intent intent = new Intent(context, VideoDetailsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("vedioId", videoId);
                    intent.putExtra("imageThumb", mainPic);
                    startActivityForResult(intent, RESULT_COLLECT);
                } else {
                    LoginActivity.toLoginActivity(context);
                }
            }
        });

    }

    /**
     * Replaces only the top drawable of the text view and clears the other three sides.
     */
    public void setDrawableTop(TextView v, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 画在上方
        v.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Shows the blocking progress dialog before the request; getCollect or getCollectFailed closes
     * it 500 ms after the reply. flag 1 collects and 0 removes, and usreId and isAdmin come from
     * the vedioType choice in the callers.
     */
    public void collect(String videoId, int usreId, int flag, String isAdmin) {
        showProgressDialog();
        getP().getCollect(accessToken, id, videoId, usreId, flag, isAdmin);
    }

    /**
     * Sends the current user's id, the designer's id and flag 1 to follow or 0 to unfollow; the
     * result arrives in follow(NullBean).
     */
    public void follow(int followAppmemberId, int flag) {
        getP().follow(accessToken, this.id, followAppmemberId, flag);
    }

    /**
     * Starts the VideoView of the first attached child and fades out the play icon. When the
     * player first reports info, looping is turned on and the thumbnail fades out. The play icon
     * then toggles pause and resume. Views are found by id in that child, so the item layout must
     * contain them.
     */
    private void playVideo(int index) {
        if (!isHidden) {
            View itemView = xrlContent.getRecyclerView().getChildAt(0);
            final VideoView videoView = itemView.findViewById(R.id.video_view);
            final ImageView imgPlay = itemView.findViewById(R.id.img_play);
            final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
            final RelativeLayout rl = itemView.findViewById(R.id.root_view);
            // A one-slot array lets the lambda keep the player it receives, because a local
            // captured by a lambda must be effectively final.
            MediaPlayer[] mediaPlayer = new MediaPlayer[1];

            imgPlay.animate().alpha(0f).start();
            videoView.start();
            videoView.setOnInfoListener((mp, what, extra) -> {
                mediaPlayer[0] = mp;
                Log.e(TAG, "onInfo");
                mp.setLooping(true);
                imgThumb.animate().alpha(0f).setDuration(200).start();
                return false;
            });
            videoView.setOnPreparedListener(mp -> Log.e(TAG, "onPrepared"));
            imgPlay.setOnClickListener(new View.OnClickListener() {
                boolean isPlaying = true;

                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                        imgPlay.animate().alpha(1f).start();
                        videoView.pause();
                        isPlaying = false;
                    } else {
                        Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                        imgPlay.animate().alpha(0f).start();
                        videoView.start();
                        isPlaying = true;
                    }
                }
            });

        }
    }

    /**
     * Stops playback in the given attached child, shows its thumbnail again and hides the play
     * icon. A missing child is logged and skipped, and each view is null-checked before use.
     */
    private void releaseVideo(int index) {
        View itemView = xrlContent.getRecyclerView().getChildAt(index);
        if (itemView == null) {
            Log.e(TAG, "view为空");
            return;
        }
        VideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (imgThumb != null) {
            imgThumb.animate().alpha(1f).start();
        }
        if (imgPlay != null) {
            imgPlay.animate().alpha(0f).start();
        }
    }

    /**
     * Creates the IndexPresenter this fragment's requests go through.
     */
    @Override
    public IndexPresenter newP() {
        return new IndexPresenter();
    }

    /**
     * 评论
     *
     * @param dataBean
     * @param index
     */
    private void Comment(IndexBean.DataBean.ListBean dataBean, int index, TextView view) {
        // Each open builds a fresh bottom sheet and adapter and overwrites the shared comment
        // fields, so later callbacks act on the latest sheet. isComment starts true, so a send is
        // a top-level comment until a row is tapped.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        isComment = true;
        View commentView = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        ImageView iv_close_dialog = commentView.findViewById(R.id.iv_close_dialog);
        iv_close_dialog.setOnClickListener(v -> dialog.dismiss());
        tvCommemtNum = commentView.findViewById(R.id.tv_comment_num);
        rl_comment_hint = commentView.findViewById(R.id.rl_comment_hint);
        tv_comment_hint = commentView.findViewById(R.id.tv_comment_hint);
        pb_comment_hint = commentView.findViewById(R.id.pb_comment_hint);
        expandableListView = commentView.findViewById(R.id.lv_comment);
        adapter = new CommentExpandAdapter(context);
        expandableListView.setAdapter(adapter);

        // While the list can still scroll up, it keeps the touch stream; the sheet can be dragged
        // down only once the list is at its top. Returning false lets the list handle the event
        // itself.
        expandableListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!expandableListView.canScrollVertically(-1)) {    //手指往下滑动，且滑动到顶部
                    expandableListView.requestDisallowInterceptTouchEvent(false);
                } else {
                    expandableListView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        etComment = commentView.findViewById(R.id.et_comment);
        // Comment mode adds a local row, reveals the list and posts with reply id 0. Reply mode
        // adds the reply under group_pos and posts with reply_id. The local row stores
        // Uri.encode(content), while the request gets the raw text. Either way isComment returns
        // to true, so each reply needs a fresh row tap.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String content = etComment.getText().toString().trim();
                if (isComment) {
                    if (!TextUtils.isEmpty(content)) {
                        // The local row is shown at once with a just-now time label, before the
                        // server answers.
                        CommentBean.DataBean.ListBean bean = new CommentBean.DataBean.ListBean(UserInfoManager.getUser().getData().getId(), UserInfoManager.getUser().getData().getName(),
                                UserInfoManager.getUser().getData().getMainHead(), "刚刚", Uri.encode(content), dataBean.getVedioId());
                        adapter.addTheCommentData(bean);
                        tv_comment_hint.setVisibility(View.GONE);
                        expandableListView.setVisibility(View.VISIBLE);
                        // The presenter call can throw UnsupportedEncodingException; it is only
                        // printed, and the local row stays.
                        try {
                            getP().Comment(index, view, accessToken, content, 0, UserInfoManager.getUser().getData().getId(), dataBean.getVedioId(), dataBean.getDesignName(), dataBean.getBriefIntroduction());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShortToast("评论内容不能为空");
                    }
                } else {
                    if (!TextUtils.isEmpty(content)) {
                        CommentBean.DataBean.ListBean.ReplysBean bean = new CommentBean.DataBean.ListBean.ReplysBean(reply_id, Uri.encode(content), "刚刚",
                                UserInfoManager.getUser().getData().getId(), UserInfoManager.getUser().getData().getName(), dataBean.getVedioId());

                        //局部刷新 回复
                        adapter.addTheReplyData(bean, group_pos);
                        try {
                            getP().Comment(index, view, accessToken, content, reply_id, UserInfoManager.getUser().getData().getId(), dataBean.getVedioId(), dataBean.getDesignName(), dataBean.getBriefIntroduction());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        etComment.setText("");
                        hideInput();
                    } else {
                        ToastUtil.showShortToast("回复内容不能为空");
                    }
                }
                handled = true;
                isComment = true;
            }
            return handled;
        });

        // Detaches the inflated view from any parent before it becomes the sheet content.
        if (commentView.getParent() != null) {
            ((ViewGroup) (commentView.getParent())).removeView(commentView);
        }
        dialog.setContentView(commentView);
        dialog.show();
        // Asks for page 1 with up to 1000 comments for this video; the result arrives in
        // getComment.
        getP().getComment(dataBean.getVedioId(), 1, 1000);
    }

    /**
     * 评论回复之刷新
     *
     * @param status
     */
    public void reFreshComment(int status, int type, int position, TextView textView) {
        // status is 0 on success. type 0 means a comment; any other value means a reply.
        if (status == 0) {       //刷新成功
            // The caller passes status, type, the item position and that page's count view.
            if (type == 0) {
                ToastUtil.showShortToast("评论成功");
            } else {
                ToastUtil.showShortToast("回复成功");
            }
            // On success the input is cleared and closed, and three counts move up by one: the
            // item's commentNum, the sheet header and the page's count view. The header drops its
            // three-character suffix before parsing, so "12条评论" reads as 12 and "13条评论" is written
            // back.
            etComment.setText("");
            hideInput();
            mAdapter.getDataSource().get(position).setCommentNum(Integer.valueOf(textView.getText().toString()) + 1);
            int comment =  Integer.valueOf(tvCommemtNum.getText().toString().substring(0, tvCommemtNum.getText().toString().length() - 3)) + 1;
            tvCommemtNum.setText( comment+ "条评论");
            textView.setText((Integer.valueOf(textView.getText().toString()) + 1) + "");
        } else {        //刷新失败
            if (type == 0) {
                ToastUtil.showShortToast("评论失败");
            } else {
                ToastUtil.showShortToast("回复失败");
            }
        }
    }

    /**
     * 显示分享弹窗
     */
    private void Shape() {
        // Builds a new share sheet on each call and binds its buttons to this fragment's onClick.
        // Then pins the window to the bottom at full width with no decor padding.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        weixin = contentView.findViewById(R.id.tv_wechat);// 微信
        weixin.setOnClickListener(this);
        weixinfriend = contentView.findViewById(R.id.tv_life);// 微信朋友圈
        weixinfriend.setOnClickListener(this);
        dowmload = contentView.findViewById(R.id.tv_download);// 下载
        dowmload.setOnClickListener(this);
        weibo = contentView.findViewById(R.id.tv_weibo);// 新浪微博
        weibo.setOnClickListener(this);
        cancel = contentView.findViewById(R.id.cancel);// 取消
        cancel.setOnClickListener(this);
        dialog = new Dialog(context, R.style.style_dialog);
        dialog.setContentView(contentView);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams;
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;// 横向全屏
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Fallbacks for items without a video URL or introduction. Introductions are HTML and are
        // reduced to plain text with Html.fromHtml, and a blank topic becomes a single space.
        String url = "http://www.video-share.example";
        String shareText = " ";
        switch (v.getId()) {
            case R.id.tv_wechat:
                // Shares the item at current_index, the page whose share button was tapped.
                ShareUtils.getInstance().shareWechat(context, !TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getVedioUrl()) ? mAdapter.getDataSource().get(current_index).getVedioUrl() : url, TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getTopicName()) ? " " : mAdapter.getDataSource().get(current_index).getTopicName(), mAdapter.getDataSource().get(current_index).getMainPic(), !TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getBriefIntroduction()) ? Html.fromHtml(mAdapter.getDataSource().get(current_index).getBriefIntroduction()).toString() : shareText, umShareListener);
                dialog.dismiss();
                break;
            case R.id.tv_life:
                // Same inputs as the tv_wechat case, sent through shareWechatCircle.
                ShareUtils.getInstance().shareWechatCircle(context, !TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getVedioUrl()) ? mAdapter.getDataSource().get(current_index).getVedioUrl() : url, TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getTopicName()) ? " " : mAdapter.getDataSource().get(current_index).getTopicName(), mAdapter.getDataSource().get(current_index).getMainPic(), !TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getBriefIntroduction()) ? Html.fromHtml(mAdapter.getDataSource().get(current_index).getBriefIntroduction()).toString() : shareText, umShareListener);
                dialog.dismiss();
                break;
            case R.id.tv_weibo:
                // Also passes the app icon and names the platform with SHARE_MEDIA.SINA. The
                // argument order differs from the two cases above: the text comes before the
                // picture.
                ShareUtils.getInstance().shareWeb(context, !TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getVedioUrl()) ? mAdapter.getDataSource().get(current_index).getVedioUrl() : url, TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getTopicName()) ? " " : mAdapter.getDataSource().get(current_index).getTopicName(), !TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getBriefIntroduction()) ? Html.fromHtml(mAdapter.getDataSource().get(current_index).getBriefIntroduction()).toString() : shareText,  mAdapter.getDataSource().get(current_index).getMainPic(),R.mipmap.ic_launcher, SHARE_MEDIA.SINA);
                dialog.dismiss();
                break;
            // Leaves the sheet for downLoadVideo to dismiss; with no video URL nothing happens and
            // the sheet stays open.
            case R.id.tv_download:
                if (!TextUtils.isEmpty(mAdapter.getDataSource().get(current_index).getVedioUrl())) {
                    downLoadVideo(mAdapter.getDataSource().get(current_index).getVedioUrl());
                }
                break;
            case R.id.cancel:
                dialog.dismiss();
                break;

        }
    }

    /**
     * Dismisses the share sheet, shows a progress dialog and runs AndroidDownloadManager on a new
     * thread. On success the file goes to FileUtil.saveVideo and its path is shown. Both outcomes
     * close the dialog and set flag to true.
     */
    private void downLoadVideo(String url) {
        dialog.dismiss();
        showDialog("视频下载中");
        new Thread(() -> {
            AndroidDownloadManager manager = new AndroidDownloadManager(context, url);
            manager.setListener(new AndroidDownloadManagerListener() {
                @Override
                public void onPrepare() {
                    Log.d("downloadVideo", "onPrepare");
                }

                @Override
                public void onSuccess(String path) {
                    dissDialog();
                    ToastUtil.showShortToast("视频已保存到相册" + path);
                    FileUtil.saveVideo(context, new File(path));
                    flag = true;
                    Log.d("downloadVideo", "onSuccess >>>>" + path);
                }

                @Override
                public void onFailed(Throwable e) {
                    dissDialog();
                    ToastUtil.showShortToast("视频下载失败，请重新下载！");
                    Log.e("downloadVideo", "onFailed", e);
                    flag = true;
                }
            }).download();
        }).start();
    }

    boolean flag = true;

    /**
     * Toasts the platform with the outcome of the share calls that take this listener; the start
     * callback does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast(platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(platform + " 分享取消了");
        }
    };

    /**
     * 首页视频
     *
     * @param dataBean
     */
    public void getIndexList(IndexBean.DataBean dataBean) {
        // setPage tells the list whether more pages remain for load-more. A non-empty page-one
        // result replaces the list and scrolls to the top; later pages are appended. An empty
        // result keeps what is shown, brings up the retry hint only if the list has no items, and
        // always toasts. Clearing isRefresh last re-enables refresh and load-more.
        xrlContent.getRecyclerView().setPage(pageNum, dataBean.getPages());
        if (dataBean.getList().size() != 0) {
            if (pageNum == 1) {
                mAdapter.setData(dataBean.getList());
            } else {
                mAdapter.addData(dataBean.getList());
            }
            if (pageNum == 1) {
                xrlContent.getRecyclerView().scrollToPosition(0);
            }
            xrlContent.setVisibility(View.VISIBLE);
            rlHint.setVisibility(View.GONE);
        } else {
            if (mAdapter.getDataSource().size() == 0) {
                rlHint.setVisibility(View.VISIBLE);
                pbHint.setVisibility(View.INVISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                xrlContent.setVisibility(View.GONE);
            }
            ToastUtil.showShortToast("未能查询到更多");
        }
        xrlContent.refreshState(false);
        isRefresh = false;
    }

    /**
     * 首页视频
     *
     */
    public void getIndexListFailed() {
        // Shows the retry hint and stops the indicator. pageNum steps back so the next load-more
        // asks for the same page: a failed page 3 leaves pageNum 2, and load-more then requests 3
        // again.
        rlHint.setVisibility(View.VISIBLE);
        pbHint.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.VISIBLE);
        xrlContent.refreshState(false);
        isRefresh = false;
        if (pageNum > 1) pageNum--;
    }


    /**
     * 收藏成功回调
     *
     * @param nullBean
     */
    public void getCollect(NullBean nullBean) {
        // The progress dialog closes 500 ms after the reply, whatever the status. Only status 0
        // changes anything: the stored direction sets isColletion, moves the count by one,
        // rewrites tvCollectNum and swaps its icon. For example, a count of 7 becomes 8 on
        // collect.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        }, 500);

        if (nullBean.getStatus() == 0) {
            if (isCollect) {
                mAdapter.getDataSource().get(pos_collect).setIsColletion(1);
                mAdapter.getDataSource().get(pos_collect).setColletionNum(mAdapter.getDataSource().get(pos_collect).getColletionNum() + 1);
                tvCollectNum.setText(mAdapter.getDataSource().get(pos_collect).getColletionNum()+"");
                setDrawableTop(tvCollectNum, R.mipmap.home_icon_collect_s);
                ToastUtil.showShortToast("收藏成功");
            } else {
                mAdapter.getDataSource().get(pos_collect).setIsColletion(0);
                mAdapter.getDataSource().get(pos_collect).setColletionNum(mAdapter.getDataSource().get(pos_collect).getColletionNum() - 1);
                tvCollectNum.setText(mAdapter.getDataSource().get(pos_collect).getColletionNum()+"");
                setDrawableTop(tvCollectNum, R.mipmap.home_icon_collect_n);
                ToastUtil.showShortToast("取消收藏");
            }
        }
    }

    /**
     * 收藏失败
     *
     * @param message
     */
    public void getCollectFailed(String message) {
        // Closes the dialog after the same 500 ms delay and shows the server's message.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        }, 500);
        ToastUtil.showShortToast(message);
    }

    /**
     * 评论列表回调
     *
     * @param commentBean
     */
    public void getComment(CommentBean commentBean) {
        // Fills the sheet only on status 0 with at least one comment; anything else shows the
        // empty hint. Hint switches are posted 500 ms later.
        if (commentBean.getStatus() == 0 && commentBean.getData().getList().size() != 0) {     //成功且有评论
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_comment_hint.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.VISIBLE);
                }
            }, 500);
            // The list is filled only while the sheet's count view exists, that is, once Comment
            // has run.
            if (tvCommemtNum != null) {
                tvCommemtNum.setText(commentBean.getData().getList().size() + "条评论");
                adapter.setCommentBeanList(commentBean.getData().getList());
                // Every group is expanded so that replies show under their comments.
                for (int i = 0; i < commentBean.getData().getList().size(); i++) {
                    expandableListView.expandGroup(i);
                }
                //为列表项的单击事件绑定事件监听器
                expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    // Tapping a comment switches the input to reply mode aimed at that comment's
                    // href, unless the current user wrote it. Returning true stops the tap from
                    // collapsing the group.
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        group_pos = groupPosition;
                        //判断是否可以回复评论
                        if (commentBean.getData().getList().get(groupPosition).getContentappmemberId() == UserInfoManager.getUser().getData().getId()) {
                            ToastUtil.showShortToast("不能回复自己的评论");
                            return true;
                        }
                        isComment = false;
                        reply_id = commentBean.getData().getList().get(groupPosition).getHref();
                        showInput(etComment, "回复" + commentBean.getData().getList().get(groupPosition).getContentappmemberName() + ":");
                        return true;
                    }
                });

                //为回复项的单击事件绑定事件监听器
                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // The rows show the replies last-first (CommentExpandAdapter.getChildView).
                        int reply = commentBean.getData().getList().get(groupPosition).getReplys().size() - 1 - childPosition;
                        // With three replies, row 0 reads index 2 and row 2 reads index 0. A reply
                        // by the current user is refused. Otherwise reply_id becomes that reply's
                        // href and group_pos its comment, so the local reply lands in that group.
                        if (commentBean.getData().getList().get(groupPosition).getReplys().get(reply).getContentappmemberId() == UserInfoManager.getUser().getData().getId()) {
                            ToastUtil.showShortToast("不能回复自己的评论");
                            return false;
                        }
                        child_pos = childPosition;
                        group_pos = groupPosition;
                        reply_id = commentBean.getData().getList().get(groupPosition).getReplys().get(reply).getHref();
                        isComment = false;
                        showInput(etComment, "回复" + commentBean.getData().getList().get(groupPosition).getReplys().get(reply).getContentappmemberName() + ":");
                        return false;
                    }
                });

                expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                    }
                });
            }
        } else {
            // No comments or a non-zero status swaps the spinner for the hint text.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_comment_hint.setVisibility(View.VISIBLE);
                    pb_comment_hint.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * 评论失败
     */
    public void getCommentFailed() {
        // Replaces the hint text with an error message after the same 500 ms delay as getComment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_comment_hint.setText("请求出错...");
                tv_comment_hint.setVisibility(View.VISIBLE);
                pb_comment_hint.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 关注成功回调
     *
     * @param nullBean
     */
    public void follow(NullBean nullBean) {
        // On status 0 the tapped label is rewritten. Every item whose designId matches the item at
        // pos_follow gets the new isFollow. Only the neighbours pos_follow-1 and pos_follow+1 are
        // rebound, because the page in view was updated through tvFollow; for pos_follow 3 that
        // means items 2 and 4.
        if (nullBean.getStatus() == 0) {
            if (isfollow) {
                tvFollow.setText("已关注");
                for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
                    if (mAdapter.getDataSource().get(i).getDesignId() == mAdapter.getDataSource().get(pos_follow).getDesignId()) {
                        mAdapter.getDataSource().get(i).setIsFollow(1);
                    }
                }
            } else {
                tvFollow.setText("+关注");
                for (int i = 0; i < mAdapter.getDataSource().size(); i++) {

                    if (mAdapter.getDataSource().get(i).getDesignId() == mAdapter.getDataSource().get(pos_follow).getDesignId()) {

                        mAdapter.getDataSource().get(i).setIsFollow(0);
                    }
                }
            }
            mAdapter.notifyItemChanged(pos_follow - 1);
            mAdapter.notifyItemChanged(pos_follow + 1);
        }
    }

    /**
     * 显示软键盘
     *
     * @param editText
     */
    public void showInput(EditText editText, String hint) {
        // Focus comes first, then the keyboard request.
        editText.requestFocus();
        // The hint names whose comment is being answered.
        editText.setHint(hint);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Resets to page one of the unfiltered feed with the pull indicator shown; unlike onRefresh,
     * it does not check isRefresh first.
     */
    public void getIndexInfo() {
        pageNum = 1;
        searchKey = "";
        xrlContent.refreshState(true);
        getP().getIndexList("", pageNum, 10, id);
        isRefresh = true;
    }

    /**
     * Pauses the first attached child and shows its play icon; isPause true also shows the
     * thumbnail at once. Returns early when the list or its first child is not there. The play
     * icon gets the same pause and resume toggle as in playVideo.
     */
    public void stopVideo(boolean isPause) {
        if (xrlContent == null || xrlContent.getRecyclerView() == null)
            return;
        View itemView = xrlContent.getRecyclerView().getChildAt(0);
        if (itemView == null)
            return;
        final VideoView videoView = itemView.findViewById(R.id.video_view);
        final ImageView imgPlay = itemView.findViewById(R.id.img_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        if (isPause)
            imgThumb.setAlpha(1f);
        imgPlay.animate().alpha(1f).start();
        videoView.pause();
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                    imgPlay.animate().alpha(1f).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                    imgPlay.animate().alpha(0f).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pos_detail was set when the details page opened. The result carries the final collection
        // state; when it differs from the item's, the count moves by one toward it.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_COLLECT) {
            boolean isColletion = data.getBooleanExtra("isColletion", false);
            XLog.d("onActivityResult", isColletion + "");
            // Example: the item has isColletion 0 and 5 collections, and the result is true, so it
            // becomes 1 with 6. A result that matches the item returns here unchanged.
            if ((isColletion ? 1 : 0) == mAdapter.getDataSource().get(pos_detail).getIsColletion()) return;
            if (isColletion) {
                mAdapter.getDataSource().get(pos_detail).setIsColletion(1);
                mAdapter.getDataSource().get(pos_detail).setColletionNum(mAdapter.getDataSource().get(pos_detail).getColletionNum() + 1);
            } else {
                mAdapter.getDataSource().get(pos_detail).setIsColletion(0);
                mAdapter.getDataSource().get(pos_detail).setColletionNum(mAdapter.getDataSource().get(pos_detail).getColletionNum() - 1);
            }
            // Rebinds the whole list so the change shows on any visible page.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pausing the fragment also pauses the video and shows its thumbnail.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopVideo(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(updateIndexListReceiver);
    }

    /**
     * Visibility drives isHidden. Becoming visible only clears it, so playback restarts at the
     * next layout or page-selected event. Becoming hidden pauses the first child without showing
     * its thumbnail.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isHidden = false;
            XLog.d("indexFragment", "当前可见");
        } else {
            isHidden = true;
            XLog.d("indexFragment", "当前不可见");
            stopVideo(false);
        }
    }

    /**
     * 弹框
     */
    public void showProgressDialog() {
        // Created once and reused; touches outside do not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在执行...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Applies follow or collection changes broadcast under the action registered in initData.
     * action 1 is a follow change matched by designId; any other action is a collection change
     * matched by videoId. type 1 undoes, setting isFollow or isColletion to 0 and lowering the
     * collection count by one; any other type applies. Missing int extras read as 0.
     */
    class UpdateIndexListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int action = intent.getIntExtra("action", 0);
            int type = intent.getIntExtra("type", 0);
            int designId = intent.getIntExtra("designId", 0);
            String videoId = intent.getStringExtra("videoId");
            if (action == 1) {   //关注
                if (type == 1) {    //取消关注
                    for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
                        if (mAdapter.getDataSource().get(i).getDesignId() == designId) {
                            mAdapter.getDataSource().get(i).setIsFollow(0);
                        }
                    }
                } else {    //关注完成之后
                    for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
                        if (mAdapter.getDataSource().get(i).getDesignId() == designId) {
                            mAdapter.getDataSource().get(i).setIsFollow(1);
                        }
                    }
                }
            } else {   //收藏
                if (type == 1) {    //取消收藏
                    for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
                        // Items without a vedioId are skipped, and a null videoId extra matches
                        // nothing.
                        if (mAdapter.getDataSource().get(i).getVedioId() != null && mAdapter.getDataSource().get(i).getVedioId().equals(videoId)) {
                            mAdapter.getDataSource().get(i).setIsColletion(0);
                            mAdapter.getDataSource().get(i).setColletionNum(mAdapter.getDataSource().get(i).getColletionNum() - 1);
                        }
                    }
                } else {    //收藏完成之后
                    for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
                        if (mAdapter.getDataSource().get(i).getVedioId() != null && mAdapter.getDataSource().get(i).getVedioId().equals(videoId)) {
                            mAdapter.getDataSource().get(i).setIsColletion(1);
                            mAdapter.getDataSource().get(i).setColletionNum(mAdapter.getDataSource().get(i).getColletionNum() + 1);
                        }
                    }
                }
            }
            // Rebinds all items so visible pages reflect the change.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Layout inflated for this fragment, holding the list, hint and search views bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }



}
