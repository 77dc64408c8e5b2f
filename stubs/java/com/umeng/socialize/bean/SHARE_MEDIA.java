/*
 * Stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), which no package registry
 * serves: the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
