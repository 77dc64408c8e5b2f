/*
 * Holds one reply: data carries the page count and the items of that page, each with an id, title,
 * view count, time and picture URL. Only seeNum can be set, so a shown count can be updated in
 * place, such as with the "seeNum" the detail page returns.
 */
package com.android.guangyujing.ui.news.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * 资讯列表: one page of a category's news and the number of pages.
 */
public class NewsListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A loader can stop asking for more once the page it requested reaches this count.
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
            private String informationHead;
            private int seeNum;
            private String createTime;
            private String informationPircture;

            public int getId() {
                return id;
            }

            public String getInformationHead() {
                return informationHead;
            }

            public int getSeeNum() {
                return seeNum;
            }

            public void setSeeNum(int seeNum) {
                this.seeNum = seeNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getInformationPircture() {
                return informationPircture;
            }
        }
    }
}
