/*
 * Collects the string constants the app shares: application IDs and keys named for the UMeng,
 * WeChat and QQ platforms, and key names for stored values. SharePreferenceUtil uses three of
 * them, SP_LOGINTOCKEN, SP_ISSUCCEED and SP_OPENID, as SharedPreferences keys.
 */
package cn.droidlover.xdroidmvp.conf;

/**
 * A stored value is found only by its exact key text, so changing the string of an SP_ key leaves
 * entries saved under the old text unreachable.
 */
public class Constants {

    /**
     * Application key named for the UMeng platform; unlike the WeChat and QQ entries it has no
     * paired secret here.
     */
    public static final String APP_ID_UM = "YOUR_UMENG_APP_KEY";

    public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";  //微信AppID
    public static final String APP_APPSECRET_WECHAT = "YOUR_WECHAT_APP_SECRET";  //微信AppSecret

    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";   //QQ AppID
    public static final String APP_APPSECRET_QQ = "YOUR_QQ_APP_KEY";   //QQ AppKey


    //储存logintocken值
    public static final String SP_LOGINTOCKEN = "logintocken";
    //登录状态
    public static final String SP_ISSUCCEED = "issucceed";
    //OpenID
    public static final String SP_OPENID = "openid";

    //工程师EngineerID
    public static final String SP_ENGINEERID = "EngineerID";
    //服务地址
    public static final String SP_SERVICEAREA = "servicearea";
    //定位城市
    public static final String SP_DINGWEICITY = "DingweiCity";
    //支付成功
    public static final String SP_PAYOK = "PayOk";
    //小区名字
    public static final String SP_COMMUNITYNAME = "CommunityName";
    //公司名字
    public static final String SP_COMPANYNAME = "CompanyName";
    //节点验收
    public static final String SP_NODEACCEPTANCE = "NodeAcceptance";

    //标签历史
    public static final String SP_TAGHISTORY = "TagHistory";

    //用户状态
    public static final String USER_STATUS = "user_status";

    public static final String HISTORY_SEARCH = "search";


    /**
     * PU_ keys name user profile and location fields, and their casing is mixed (for example
     * LocationLon next to userId), so any lookup must match each value character for character.
     */
    public static final String PU_ABOUTUS = "aboutUs";
    public static final String PU_OUTETOKEN = "Outetoken";
    public static final String PU_BIRTHDAY = "birthday";
    public static final String PU_USERID = "userId";
    public static final String PU_SEX = "sex";
    public static final String PU_NAME = "name";
    public static final String PU_PHONE = "phone";
    public static final String PU_MAINPIC = "mainPic";
    public static final String PU_ADDRESS = "address";
    public static final String PU_ROLEID = "roleId";
    public static final String PU_ROLENAME = "roleName";
    public static final String PU_LocationLon = "LocationLon";
    public static final String PU_LocationLat = "LocationLat";

    public static final String PU_DESIGNERINFOID = "DesignerInfoId";
    public static final String PU_QQNUMBER = "qqNumber";
}
