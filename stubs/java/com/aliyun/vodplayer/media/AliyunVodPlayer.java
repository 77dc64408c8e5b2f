/*
 * Stand-in for the Aliyun VOD player (a player SDK that can't be had here): it only tells its
 * version, which the settings screen shows.
 */
package com.aliyun.vodplayer.media;

public class AliyunVodPlayer {

    public static String getSDKVersion() {
        // This stub always returns the same fixed text, while the real Aliyun player SDK reports
        // the version of its own build.
        return "stand-in 1.0";
    }
}
