/*
 * A list of category nodes with getters only; text is what is shown and href carries the id, which
 * must be parsed before any use as a number.
 */
package com.android.guangyujing.ui.news.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * 资讯分类: one node per category, its title and its id (a decimal string).
 */
public class NewsTreeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private String href;

        public String getText() {
            return text;
        }

        public String getHref() {
            return href;
        }
    }
}
