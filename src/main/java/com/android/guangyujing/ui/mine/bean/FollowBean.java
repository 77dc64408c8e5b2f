/*
 * Response model for one page of followed members or fans: BaseBean status, a page count and the
 * page's members with name, avatar and follow flag.
 */
package com.android.guangyujing.ui.mine.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * One page of a follow list: the members someone follows, or their fans.
 */
public class FollowBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
            private String name;
            private String mainHead;
            /**
             * 1 when the list's owner follows this member.
             */
            private int isFollow;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMainHead() {
                return mainHead;
            }

            public int getIsFollow() {
                return isFollow;
            }

            /**
             * The only setter, so a list screen can flip a row's follow flag after a follow or
             * unfollow call without refetching, e.g. 0 becomes 1 after following; no count on this
             * bean changes with it.
             */
            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}
