/*
 * Login response model; LoginActivity.loginSucceed saves the whole bean through UserInfoManager
 * and separately stores data's token, so data must be present when status is 0.
 */
package com.android.guangyujing.ui.login.bean;

import com.android.guangyujing.base.bean.BaseBean;

/**
 * The logged-in account, as a login answers it and as it is kept on the device.
 */
public class UserBean extends BaseBean {

    /**
     * A message field of its own beside BaseBean's; the login screens show getMessage, not this
     * one.
     */
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int userId;
        private String token;
        private String name;
        private String mainHead;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getMainHead() {
            return mainHead;
        }
    }
}
