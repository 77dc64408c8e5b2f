/*
 * Two levels: each DataBean is a category with its title and nodes, and each NodesBean a
 * sub-category with title and href. SquareListPresenter.getSquareInfoList takes the sub-category
 * id as an int, so href is parsed first.
 */
package com.android.guangyujing.ui.square.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * 广场分类: the categories, each with its sub-categories (title and id, a decimal string).
 */
public class SquareTreeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private List<NodesBean> nodes;

        public String getText() {
            return text;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }
    }

    public static class NodesBean {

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
