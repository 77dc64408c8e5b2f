/*
 * Shows one video post. The launching screen passes the author's name, avatar, caption, cover
 * image and video address as intent extras through toSuiPaiDetailsActivity, and initData reads
 * them back under the same keys. The cover image sits over the video until the player reports its
 * first info event, then fades out. Playback starts and pauses only through taps on the play icon,
 * which reach onViewClicked, and the player is stopped in onDestroy. Like, comment, share, tag,
 * details and follow views stay in the layout but are hidden.
 */
package com.android.guangyujing.ui.mine.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.android.guangyujing.R;
import com.android.guangyujing.base.BaseActivity;
import com.android.guangyujing.ui.mine.presenter.SuiPaiDetailsPresenter;
import com.android.guangyujing.util.StatusBarHelper;
import com.android.guangyujing.widget.CircleImageView;
import com.android.guangyujing.widget.FullScreenVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * <p>desc:随拍详情
 *
 */
public class SuiPaiDetailsActivity extends BaseActivity<SuiPaiDetailsPresenter> {
    FullScreenVideoView videoView;
    ImageView imgThumb;
    TextView tvLikeNum;
    TextView tvCommentNum;
    ImageView ivShare;
    TextView tvTag;
    TextView tvDetails;
    CircleImageView civHeader;
    TextView tvDesignName;
    TextView tvAttention;
    TextView tvContext;
    TextView tvComment;
    ImageView imgPlay;
    RelativeLayout rootView;
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    private boolean isPlaying = true;
    private String vedioId;
    private String vedioUrl;
    private int id;
    //用户昵称
    private String designName;
    //用户头像
    private String designPicture;
    //视频简介
    private String briefIntroduction;
    //封面URL
    private String mainPic;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.translucent(context, getResources().getColor(R.color.white_color));

        // -1 is the value read when the launcher put no id.
        id = getIntent().getIntExtra("id", -1);
        designName = getIntent().getStringExtra("designName");
        designPicture = getIntent().getStringExtra("designPicture");
        briefIntroduction = getIntent().getStringExtra("briefIntroduction");
        mainPic = getIntent().getStringExtra("mainPic");
        vedioId = getIntent().getStringExtra("vedioId");
        vedioUrl = getIntent().getStringExtra("vedioUrl");
        tvToolbarTitle.setText("随拍详情");
        // INVISIBLE rather than GONE keeps the hidden views' space, so the views around them do
        // not shift.
        tvLikeNum.setVisibility(View.INVISIBLE);
        tvCommentNum.setVisibility(View.INVISIBLE);
        ivShare.setVisibility(View.INVISIBLE);
        tvTag.setVisibility(View.INVISIBLE);
        tvDetails.setVisibility(View.INVISIBLE);
        tvAttention.setVisibility(View.INVISIBLE);
        tvComment.setVisibility(View.INVISIBLE);
        // If the avatar or cover image fails to load, Glide shows the launcher icon in its place.
        Glide.with(context).load(designPicture)
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher)).into(civHeader);
        Glide.with(context).load(mainPic)
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher)).into(imgThumb);
        tvDesignName.setText(designName);
        tvContext.setText(briefIntroduction);
        // The play icon starts fully visible because setVideoURI below only prepares the video,
        // and nothing starts it until the icon is tapped.
        imgPlay.animate().alpha(1f).start();
        videoView.setVideoURI(Uri.parse(vedioUrl));
        // A one-element array lets the anonymous listener store the player while the local
        // reference itself stays final.
        final MediaPlayer[] mPlayer = new MediaPlayer[1];
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                mPlayer[0] = mediaPlayer;
                // Looping is set here because this callback is where the MediaPlayer is first
                // reachable; a finished video then restarts from the beginning.
                mediaPlayer.setLooping(true);
                imgThumb.animate().alpha(0).setDuration(200).start();
                // Returning false reports the info event as not handled.
                return false;
            }
        });

    }

    @Override
    public SuiPaiDetailsPresenter newP() {
        return new SuiPaiDetailsPresenter();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_play:
                // The toggle follows the player's own state, not the isPlaying field. While
                // playing, the icon fades in and the video pauses; when paused or not yet started,
                // the icon fades out and playback starts.
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(1).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0).start();
                    videoView.start();
                    isPlaying = true;
                }
                break;
            case R.id.iv_toolbar_back:
                finish();
                break;
        }
    }

    private void releaseVideo() {
        // videoView is null if the views were never bound or have been unbound.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Each key here must match a getIntent read in initData; a renamed key would leave that value
     * at its default, which is null, or -1 for id.
     */
    public static void toSuiPaiDetailsActivity(Activity activity, int id, String designName, String designPicture, String briefIntroduction, String mainPic, String vedioId, String vedioUrl) {
        Router.newIntent(activity)
                .to(SuiPaiDetailsActivity.class)
                .putInt("id", id)
                .putString("designName", designName)
                .putString("designPicture", designPicture)
                .putString("briefIntroduction", briefIntroduction)
                .putString("mainPic", mainPic)
                .putString("vedioId", vedioId)
                .putString("vedioUrl", vedioUrl)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and wires taps on the play icon and the back arrow to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback stops and frees the player, so it does not keep decoding after the screen
        // closes.
        releaseVideo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sui_pai_details;
    }
}
