/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize, not served by any package registry): the
 * platforms the app shares to or signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
