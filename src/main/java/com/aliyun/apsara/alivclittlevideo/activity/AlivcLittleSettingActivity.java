/*
 * Shows a settings screen with a back button that closes it, a round icon, the short-video and
 * player SDK versions, and the app's version name. onCreate inflates the layout before initView
 * because initView looks up views inside it. getVersionName reads the version from PackageManager
 * and falls back to an empty string.
 */
package com.aliyun.apsara.alivclittlevideo.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.apsara.alivclittlevideo.R;
import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.aliyun.video.common.utils.image.ImageLoaderOptions;
import com.aliyun.vodplayer.media.AliyunVodPlayer;

public class AlivcLittleSettingActivity extends AppCompatActivity {
    private int clickCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alivc_little_activity_setting);
        initView();
    }
    private void initView(){
        findViewById(R.id.fl_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView imageView = findViewById(R.id.iv_version_info_icon);
        ImageLoaderImpl imageLoader = new ImageLoaderImpl();

        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .circle()
                .build();
        // The circle option makes the loader crop the mipmap icon into a round shape before it is
        // placed in the ImageView.
        imageLoader.loadImage(AlivcLittleSettingActivity.this, R.mipmap.alivc_little_setting, options).into(imageView);

        TextView sdkTxt = findViewById(R.id.tv_sdk_version);
        // The short-video version is a fixed literal, while the player version is read from the
        // player SDK at run time.
        sdkTxt.setText(String.format("包含短视频版本号【%s】 \n 播放器版本号【%s】", "3.8.0", AliyunVodPlayer.getSDKVersion()));
        TextView idTxt = findViewById(R.id.tv_mine_id);
        String version = getVersionName(this);
        // If versionName is null, string concatenation appends the text "null" after the label.
        idTxt.setText(getResources().getString(R.string.alivc_little_video_version_code) + version);
    }




    /**
     * 返回应用的版本名,找不到时返回空字符串
     * @param context <br>
     */
    public String getVersionName(Context context) {
        String name = "";
        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 asks for no optional package data; only versionName is read from the result.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
