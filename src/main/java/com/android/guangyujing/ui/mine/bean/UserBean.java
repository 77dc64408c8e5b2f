/*
 * Profile response model, distinct from the login UserBean of the same simple name: BaseBean
 * status plus one DataBean read through getters only. All fields are as sent. There are no
 * setters, so a follow change made on screen is not reflected here until the profile is fetched
 * again.
 */
package com.android.guangyujing.ui.mine.bean;

import com.android.guangyujing.base.bean.BaseBean;

/**
 * A member's profile as the viewer sees it: counts, badges and whether the viewer follows them.
 */
public class UserBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String mainHead;
        private String email;
        private String content;
        private String mobile;
        /**
         * Counts as the server sent them; they are not derived from any list on this bean.
         */
        private int fansNum;
        private int followNum;
        /**
         * Integer flags rather than booleans; nothing here limits them to 0 or 1, so a check
         * written as == 1 and one written as != 0 differ on any other value.
         */
        private int isCompany;
        private int isDesign;
        private int isFollow;
        private String designName;
        private String companyName;
        private String project;
        private String mainPic;
        private String userName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMainHead() {
            return mainHead;
        }

        public String getEmail() {
            return email;
        }

        public String getContent() {
            return content;
        }

        public String getMobile() {
            return mobile;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public int getIsCompany() {
            return isCompany;
        }

        public int getIsDesign() {
            return isDesign;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getDesignName() {
            return designName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getProject() {
            return project;
        }

        public String getMainPic() {
            return mainPic;
        }

        public String getUserName() {
            return userName;
        }
    }
}
