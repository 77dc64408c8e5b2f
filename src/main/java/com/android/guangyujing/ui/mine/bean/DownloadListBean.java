/*
 * Response model for a paged list of download records: BaseBean status, then the page count and
 * the records on the requested page, each with its description, creation time, delivery type and
 * link.
 */
package com.android.guangyujing.ui.mine.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * One page of a member's download records.
 */
public class DownloadListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Page count as sent, not derived from list, so it stays the same whichever page list
         * belongs to.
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
            private String projectIntroduce;
            private String createTime;
            /**
             * 0 sent by e-mail, 1 a download link.
             */
            private int downloadType;
            /**
             * Read together with downloadType; nothing here requires a link when downloadType is 0
             * or checks one when it is 1.
             */
            private String downloadLink;

            public int getId() {
                return id;
            }

            public String getProjectIntroduce() {
                return projectIntroduce;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getDownloadType() {
                return downloadType;
            }

            public String getDownloadLink() {
                return downloadLink;
            }
        }
    }
}
