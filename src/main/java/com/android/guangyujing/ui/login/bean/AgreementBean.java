/*
 * Response model for the agreement request: BaseBean status plus one DataBean. LoginActivity keeps
 * both strings and hands them unchanged to AgreementActivity, which renders them as HTML and
 * tolerates null.
 */
package com.android.guangyujing.ui.login.bean;

import com.android.guangyujing.base.bean.BaseBean;

/**
 * The texts of the user agreement and the privacy policy (HTML).
 */
public class AgreementBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userAgreement;
        private String privacyPolicy;

        public String getUserAgreement() {
            return userAgreement;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }
    }
}
