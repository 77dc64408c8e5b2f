/*
 * Backs the MineFragment profile screen with three requests: the member's profile, the application
 * status and a follow or unfollow. Each one needs a non-null token, goes through the service from
 * HttpRequest.getApiService(), then the XApi transformer and scheduler, then the view's lifecycle
 * binding, and on success calls the view method named after the request. Only the profile request
 * reports failures; the other two drop them.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.ui.mine.fragment.MineFragment;
import com.android.guangyujing.util.ToastUtil;

public class MinePresenter extends BasePresenter<MineFragment> {


    /**
     * @param tocken 用户登录密钥
     * @param appmemberId 资料所属的用户
     * @param loginAppmemberId 登录的用户
     */
    public void getUserData(String tocken, int appmemberId, int loginAppmemberId) {

        // A null token returns silently; the fragment gets no callback and no toast.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getUserData(tocken, appmemberId, loginAppmemberId)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure shows a fixed message instead of error.getMessage(), and the
                        // view is not called.
                        ToastUtil.showShortToast("服务器未响应");
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        getV().getUserData(userBean);
                    }
                });
    }

    /**
     * @param tocken 用户登录密钥
     */
    public void getApplyStatus(String tocken, int appmemberId) {

        // Same guard as getUserData: no token, no request.
        if (tocken == null) {
            return;
        }
        // The service takes appmemberId as a string, so, for example, 2 is sent as "2".
        HttpRequest.getApiService()
                .applyStatus(tocken, String.valueOf(appmemberId))
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    // Errors are ignored, so the view's applyStatus runs only on success.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().applyStatus(nullBean);
                    }
                });
    }

    /**
     * Follows or unfollows with the values passed straight through in the order tocken, appmemberId,
     * followAppmemberId, status.
     */
    public void follow(String tocken, int appmemberId, int followAppmemberId, int status) {

        // A null token sends nothing and gives no callback.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .follow(tocken, appmemberId, followAppmemberId, status)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    // A failed follow is silent; the view is not told to undo any change it has
                    // made.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        // The NullBean reply carries no record of which member was followed.
                        getV().follow(nullBean);
                    }
                });
    }

}
