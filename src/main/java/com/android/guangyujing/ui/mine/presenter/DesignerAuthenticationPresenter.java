/*
 * Submits the designer or personal verification form and loads a member's profile for a
 * DesignerAuthenticationFragment. Both methods require a non-null token, build one request on the
 * service from HttpRequest.getApiService(), pass it through the API transformer, the scheduler and
 * the view's lifecycle binding in that order, and call the view's method of the same name on
 * success. Only createDesigner reports failures.
 */
package com.android.guangyujing.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.android.guangyujing.base.BasePresenter;
import com.android.guangyujing.base.bean.NullBean;
import com.android.guangyujing.net.HttpRequest;
import com.android.guangyujing.ui.mine.bean.UserBean;
import com.android.guangyujing.ui.mine.fragment.DesignerAuthenticationFragment;
import com.android.guangyujing.util.ToastUtil;

/**
 * 设计师认证
 * 个人认证
 */
public class DesignerAuthenticationPresenter extends BasePresenter<DesignerAuthenticationFragment> {
    /**
     * Forwards the form fields unchanged, with appmemberId second, right after the token; the
     * view's createDesigner receives the NullBean reply.
     */
    public void createDesigner(String tocken, int appmemberId, String designName, String mobile, String companyName, String project) {
        // With a null token nothing is sent and the view hears nothing back.
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .createDesigner(tocken, appmemberId, designName, mobile, companyName, project)
                .compose(XApi.<NullBean>getApiTransformer())
                .compose(XApi.<NullBean>getScheduler())
                .compose(getV().<NullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure shows the error's message as a toast and does not call the
                        // view.
                        ToastUtil.showShortToast(error.getMessage());
                    }

                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().createDesigner(nullBean);
                    }
                });

    }

    /**
     * @param tocken 用户登录密钥
     * @param appmemberId 资料所属的用户
     * @param loginAppmemberId 登录的用户
     */
    public void getUserData(String tocken, int appmemberId, int loginAppmemberId) {
        if (tocken == null) {
            return;
        }
        HttpRequest.getApiService()
                .getUserData(tocken, appmemberId, loginAppmemberId)
                .compose(XApi.<UserBean>getApiTransformer())
                .compose(XApi.<UserBean>getScheduler())
                .compose(getV().<UserBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    // Failures here are silent: no toast and no view callback.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        getV().getUserData(userBean);
                    }
                });

    }

}
