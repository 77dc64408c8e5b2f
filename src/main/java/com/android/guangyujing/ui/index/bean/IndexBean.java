/*
 * Response model for one page of the home video feed: BaseBean's status fields, then a DataBean
 * holding the total page count and that page's items. Item fields are read-only except the
 * viewer-specific ones (the collection flag and count, the follow flag and the comment count).
 * These have setters so a screen can update an item in place after a collect, follow or comment
 * call instead of reloading the page. The values are only what the server sent or what was last
 * set, with no check between a flag and its count.
 */
package com.android.guangyujing.ui.index.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * 首页视频: one page of the feed and the number of pages; isColletion and isFollow are the viewer's.
 */
public class IndexBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Total number of pages, as sent; it is not derived from list, so list may be shorter or
         * empty while pages is nonzero.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String vedioId;
            private String vedioUrl;
            private String mainPic;
            private String designPicture;
            private String designName;
            private String briefIntroduction;
            private String topicName;
            /** 0 随拍, 1 情景 */
            private int vedioLabel;
            private int vedioType;
            private int designId;
            private int userId;
            /**
             * Mutable together with colletionNum. Setting the flag does not change the count, so a
             * caller toggling a collection must adjust both, e.g. flag 0 to 1 and count 5 to 6.
             */
            private int isColletion;
            private int colletionNum;
            private int isFollow;
            private int commentNum;

            public int getId() {
                return id;
            }

            public String getVedioId() {
                return vedioId;
            }

            public String getVedioUrl() {
                return vedioUrl;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getDesignPicture() {
                return designPicture;
            }

            public String getDesignName() {
                return designName;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public String getTopicName() {
                return topicName;
            }

            public int getVedioLabel() {
                return vedioLabel;
            }

            public int getVedioType() {
                return vedioType;
            }

            public int getDesignId() {
                return designId;
            }

            public int getUserId() {
                return userId;
            }

            public int getIsColletion() {
                return isColletion;
            }

            public void setIsColletion(int isColletion) {
                this.isColletion = isColletion;
            }

            public int getColletionNum() {
                return colletionNum;
            }

            public void setColletionNum(int colletionNum) {
                this.colletionNum = colletionNum;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }
        }
    }
}
