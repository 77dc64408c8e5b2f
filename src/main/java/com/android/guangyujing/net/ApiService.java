package com.android.guangyujing.net;

import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.ui.index.bean.CommentBean;
import com.android.guangyujing.ui.index.bean.DownloadBean;
import com.android.guangyujing.ui.index.bean.IndexBean;
import com.android.guangyujing.ui.index.bean.VideoDetailsBean;
import com.android.guangyujing.ui.login.bean.AgreementBean;
import com.android.guangyujing.ui.login.bean.UserBean;
import com.android.guangyujing.ui.news.bean.NewContentBean;
import com.android.guangyujing.ui.news.bean.NewsListBean;
import com.android.guangyujing.ui.news.bean.NewsTreeBean;
import com.android.guangyujing.ui.mine.bean.DownloadListBean;
import com.android.guangyujing.ui.mine.bean.FollowBean;
import com.android.guangyujing.ui.mine.bean.WorkAndCollectionListBean;
import com.android.guangyujing.ui.square.bean.SquareListInfo;
import com.android.guangyujing.ui.square.bean.SquareTreeBean;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend's API. Each method's parameters and wire names follow the values its callers pass.
 */
public interface ApiService {

    /** A work's details; isColletion, isFollow and isDownload are the viewer's. */
    @FormUrlEncoded
    @POST("getDesignInfo")
    Flowable<VideoDetailsBean> getDesignInfo(@Field("id") int id, @Field("appmemberId") int appmemberId, @Field("vedioId") String vedioId);

    /** status 1 follows the member, 0 unfollows. */
    @FormUrlEncoded
    @POST("follow")
    Flowable<NullBean> follow(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId,
                              @Field("followAppmemberId") int followAppmemberId, @Field("status") int status);

    /** status 1 collects the work, 0 uncollects; isAdmin "1" for a platform work, "0" for a member's. */
    @FormUrlEncoded
    @POST("getCollect")
    Flowable<NullBean> getCollect(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId, @Field("vedioId") String vedioId,
                                  @Field("vedioAppmemberId") int vedioAppmemberId, @Field("status") int status, @Field("isAdmin") String isAdmin);

    /** Sends an SMS code to the mobile; the reply does not carry the code. */
    @FormUrlEncoded
    @POST("createCode")
    Flowable<NullBean> createCode(@Field("mobile") String mobile);

    /** Verifies the viewer's identity (mobile and its code) before source downloads. */
    @FormUrlEncoded
    @POST("identityVerification")
    Flowable<NullBean> identityVerification(@Field("tocken") String tocken, @Field("mobile") String mobile, @Field("code") String code,
                                            @Field("reason") String reason, @Field("name") String name, @Field("workIds") String workIds);

    /** The link and code of each source (sourceIds: comma-separated); mode 0 e-mail, 1 link. */
    @FormUrlEncoded
    @POST("downloadByMode")
    Flowable<DownloadBean> downloadByMode(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId,
                                          @Field("sourceIds") String sourceIds, @Field("mode") int mode);

    /** Records the download of the sources, sent to the e-mail (mode 0) or by link with its code (mode 1). */
    @FormUrlEncoded
    @POST("sourceDownload")
    Flowable<NullBean> sourceDownload(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId, @Field("sourceIds") String sourceIds,
                                      @Field("email") String email, @Field("mode") int mode, @Field("code") String code);

    /* 注册 */
    @FormUrlEncoded
    @POST("register")
    Flowable<UserBean> register(@Field("mobile") String mobile, @Field("code") String code,
                                @Field("password") String password);

    /* 忘记密码 */
    @FormUrlEncoded
    @POST("retrievePassword")
    Flowable<NullBean> retrievePassword(@Field("mobile") String mobile, @Field("code") String code,
                                        @Field("password") String password,
                                        @Field("confirmPassword") String confirmPassword);

    /* 密码登录 */
    @FormUrlEncoded
    @POST("login")
    Flowable<UserBean> login(@Field("account") String account, @Field("password") String password);

    /* 验证码登录 */
    @FormUrlEncoded
    @POST("accountLogin")
    Flowable<UserBean> accountLogin(@Field("mobile") String mobile, @Field("code") String code);

    /* 授权登录: type 1 WeChat, 2 QQ */
    @FormUrlEncoded
    @POST("authLogin")
    Flowable<UserBean> authLogin(@Field("openid") String openid, @Field("type") int type,
                                 @Field("nickName") String nickName, @Field("userImage") String userImage);

    /* 用户协议 and 隐私政策 */
    @GET("getAgreement")
    Flowable<AgreementBean> getAgreement();
    /** 资讯分类 */
    @GET("getNewsTree")
    Flowable<NewsTreeBean> getNewsTree();

    /** 资讯列表: one page of a category (href), titles containing topicName ("" for all). */
    @FormUrlEncoded
    @POST("getNewsList")
    Flowable<NewsListBean> getNewsList(@Field("topicName") String topicName, @Field("pageNum") int pageNum,
                                       @Field("pageSize") int pageSize, @Field("href") int href);

    /** 资讯详情; counts the view. */
    @FormUrlEncoded
    @POST("getNewContent")
    Flowable<NewContentBean> getNewContent(@Field("id") int id);

    /* 个人主页: a member's profile, with the viewer's follow state */
    @FormUrlEncoded
    @POST("getUserData")
    Flowable<com.android.guangyujing.ui.mine.bean.UserBean> getUserData(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId,
                                                                        @Field("loginAppmemberId") int loginAppmemberId);

    /* 认证申请状态: data "ALREADY_APPLY" while an application waits */
    @FormUrlEncoded
    @POST("applyStatus")
    Flowable<NullBean> applyStatus(@Field("tocken") String tocken, @Field("appmemberId") String appmemberId);

    /* 作品列表 */
    @FormUrlEncoded
    @POST("getWorkList")
    Flowable<WorkAndCollectionListBean> getWorkList(@Field("tocken") String tocken, @Field("page") int page,
                                                    @Field("limit") int limit, @Field("appmemberId") int appmemberId,
                                                    @Field("loginAppmemberId") int loginAppmemberId);

    /* 收藏列表 */
    @FormUrlEncoded
    @POST("getCollectionList")
    Flowable<WorkAndCollectionListBean> getCollectionList(@Field("tocken") String tocken, @Field("page") int page,
                                                          @Field("limit") int limit, @Field("appmemberId") int appmemberId);

    /* 删除作品 */
    @FormUrlEncoded
    @POST("deleteWork")
    Flowable<NullBean> deleteWork(@Field("tocken") String tocken, @Field("vedioId") String vedioId);

    /* 下载记录 */
    @FormUrlEncoded
    @POST("getDownloadList")
    Flowable<DownloadListBean> getDownloadList(@Field("tocken") String tocken, @Field("page") int page,
                                               @Field("limit") int limit, @Field("appmemberId") int appmemberId);

    /* 删除下载记录 */
    @FormUrlEncoded
    @POST("deleteSourceDownload")
    Flowable<NullBean> deleteSourceDownload(@Field("tocken") String tocken, @Field("id") int id);

    /* 我的关注 */
    @FormUrlEncoded
    @POST("getFollowToMe")
    Flowable<FollowBean> getFollowToMe(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId,
                                       @Field("page") int page, @Field("limit") int limit);

    /* 我的粉丝 */
    @FormUrlEncoded
    @POST("getFollowMe")
    Flowable<FollowBean> getFollowMe(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId,
                                     @Field("page") int page, @Field("limit") int limit);

    /* 设计师认证 */
    @FormUrlEncoded
    @POST("createDesigner")
    Flowable<NullBean> createDesigner(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId,
                                      @Field("designName") String designName, @Field("mobile") String mobile,
                                      @Field("companyName") String companyName, @Field("project") String project);

    /* 企业认证: imageUrl absent without a photo */
    @FormUrlEncoded
    @POST("companySave")
    Flowable<NullBean> companySave(@Field("tocken") String tocken, @Field("companyName") String companyName,
                                   @Field("imageUrl") String imageUrl, @Field("contactsName") String contactsName,
                                   @Field("contactsWay") String contactsWay, @Field("mainBusiness") String mainBusiness,
                                   @Field("appmemberId") int appmemberId);

    /* 上传文件: data is the stored file's URL */
    @Multipart
    @POST("upload")
    Flowable<NullBean> upload(@Query("tocken") String tocken, @Part MultipartBody.Part file);

    /* 保存个人资料: mainHead absent keeps the avatar */
    @FormUrlEncoded
    @POST("setUserData")
    Flowable<com.android.guangyujing.ui.mine.bean.UserBean> setUserData(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId,
                                                                        @Field("name") String name, @Field("mobile") String mobile,
                                                                        @Field("content") String content, @Field("email") String email,
                                                                        @Field("mainHead") String mainHead);

    /* 绑定手机: the code of the last createCode for that phone */
    @FormUrlEncoded
    @POST("setUserDataPhone")
    Flowable<com.android.guangyujing.ui.mine.bean.UserBean> setUserDataPhone(@Field("tocken") String tocken, @Field("appmemberId") int appmemberId,
                                                                             @Field("mobile") String mobile, @Field("code") String code);

    /** 广场分类: the categories, each with its sub-categories. */
    @GET("getSquareTree")
    Flowable<SquareTreeBean> getSquareTree();

    /** 广场列表: one page of a sub-category (href), titles containing topicName ("" for all); isColletion is the viewer's (0 for nobody). */
    @FormUrlEncoded
    @POST("getSquareInfoList")
    Flowable<SquareListInfo> getSquareInfoList(@Field("topicName") String topicName, @Field("pageNum") int pageNum,
                                               @Field("pageSize") int pageSize, @Field("href") int href,
                                               @Field("appmemberId") int appmemberId);
    /** 首页视频: one page of the works whose topic or designer name holds keyword ("" for all); isColletion and isFollow are the viewer's. */
    @FormUrlEncoded
    @POST("getIndexList")
    Flowable<IndexBean> getIndexList(@Field("keyword") String keyword, @Field("pageNum") int pageNum,
                                     @Field("pageSize") int pageSize, @Field("appmemberId") int appmemberId);

    /** A work's comments, each with its replies. */
    @FormUrlEncoded
    @POST("getComment")
    Flowable<CommentBean> getComment(@Field("vedioId") String vedioId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /** A comment on the work (parentId 0), or a reply to the comment or reply whose href is parentId; content URL-encoded. */
    @FormUrlEncoded
    @POST("comment")
    Flowable<NullBean> comment(@Field("tocken") String tocken, @Field("content") String content, @Field("parentId") int parentId,
                               @Field("appmemberId") int appmemberId, @Field("vedioId") String vedioId,
                               @Field("designName") String designName, @Field("briefIntroduction") String briefIntroduction);
}
