/*
 * Response model for a paged list of a member's works or collections: BaseBean status, the page
 * count and that page's videos, each with its ids, cover and author picture, description, link,
 * creation time and topic. Only the collection flag and count can be changed, so a screen can
 * update a row in place after collecting instead of reloading the page.
 */
package com.android.guangyujing.ui.mine.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * One page of a member's works or collections.
 */
public class WorkAndCollectionListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total page count as sent, not derived from list, so it does not change with the size of
         * the page held.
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
            /**
             * 0 a platform work (author userId), 1 a member's work (author designId).
             */
            private int vedioType;
            /**
             * 0 a casual shot (随拍), 1 a scene video (情景).
             */
            private int vedioLabel;
            private int userId;
            /**
             * Both ids are present on every item; vedioType says which one names the author, so
             * the other holds whatever the server filled in.
             */
            private int designId;
            /**
             * 1 when the viewer has collected it.
             */
            private int isColletion;
            private int colletionNum;
            private String mainPic;
            private String designName;
            private String designPicture;
            private String briefIntroduction;
            private String vedioUrl;
            /**
             * "yyyy-MM-dd HH:mm:ss"
             */
            private String createTime;
            private String topicName;

            public int getId() {
                return id;
            }

            public String getVedioId() {
                return vedioId;
            }

            public int getVedioType() {
                return vedioType;
            }

            public int getVedioLabel() {
                return vedioLabel;
            }

            public int getUserId() {
                return userId;
            }

            public int getDesignId() {
                return designId;
            }

            public int getIsColletion() {
                return isColletion;
            }

            /**
             * Setting the flag leaves colletionNum alone; marking an item collected needs both
             * updated, e.g. flag 0 to 1 and count 12 to 13, and the reverse on removal.
             */
            public void setIsColletion(int isColletion) {
                this.isColletion = isColletion;
            }

            public int getColletionNum() {
                return colletionNum;
            }

            /**
             * No lower bound is kept, so repeated decrements can take the count below zero.
             */
            public void setColletionNum(int colletionNum) {
                this.colletionNum = colletionNum;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getDesignName() {
                return designName;
            }

            public String getDesignPicture() {
                return designPicture;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public String getVedioUrl() {
                return vedioUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTopicName() {
                return topicName;
            }
        }
    }
}
