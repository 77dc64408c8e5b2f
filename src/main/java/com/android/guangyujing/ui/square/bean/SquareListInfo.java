/*
 * The reply for one page of works: data holds the page count and the items, and each item
 * describes a work, its design and its uploader along with the viewer's collection state. Only
 * isColletion, colletionNum and batchDownloadstatus can be set, so those are what the list can
 * change on an item after it has loaded, without fetching the page again.
 */
package com.android.guangyujing.ui.square.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * 广场列表: one page of a sub-category's works and the number of pages; isColletion is the
 * viewer's.
 */
public class SquareListInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counted at the page size SquareListPresenter asks for, so 23 works at 10 per page give
         * 3; a loader stops once its page reaches this.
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
            /**
             * A string, unlike id, and the same type as the vedioId that
             * SquareListPresenter.getCollect sends.
             */
            private String vedioId;
            private String mainPic;
            private int vedioType;
            private int vedioLabel;
            private int designId;
            private int userId;
            private String topicName;
            private String designPicture;
            private String userName;
            private String designName;
            private int isColletion;
            private int colletionNum;
            /**
             * sourceId is an int, while the download requests in SquareListPresenter take several
             * source ids as one comma-separated string.
             */
            private int sourceId;
            /** Whether the list is in batch-download mode; the app's own, never in the reply. */
            private transient boolean batchDownloadstatus;

            public int getId() {
                return id;
            }

            public String getVedioId() {
                return vedioId;
            }

            public String getMainPic() {
                return mainPic;
            }

            public int getVedioType() {
                return vedioType;
            }

            public int getVedioLabel() {
                return vedioLabel;
            }

            public int getDesignId() {
                return designId;
            }

            public int getUserId() {
                return userId;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getDesignPicture() {
                return designPicture;
            }

            public String getUserName() {
                return userName;
            }

            public String getDesignName() {
                return designName;
            }

            public int getIsColletion() {
                return isColletion;
            }

            /**
             * Both the flag and the count have setters, so one row can show a changed collection
             * and a new total without reloading.
             */
            public void setIsColletion(int isColletion) {
                this.isColletion = isColletion;
            }

            public int getColletionNum() {
                return colletionNum;
            }

            public void setColletionNum(int colletionNum) {
                this.colletionNum = colletionNum;
            }

            public int getSourceId() {
                return sourceId;
            }

            public boolean isBatchDownloadstatus() {
                return batchDownloadstatus;
            }

            /**
             * The mode is kept per item, so entering or leaving batch mode means setting it on
             * every item shown.
             */
            public void setBatchDownloadstatus(boolean batchDownloadstatus) {
                this.batchDownloadstatus = batchDownloadstatus;
            }
        }
    }
}
