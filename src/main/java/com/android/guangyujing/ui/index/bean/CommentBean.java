/*
 * Gson shape of the comments response: data holds a list of top-level comments, each with its own
 * list of replies. Gson fills the fields on parse. The argument constructors let callers build
 * entries locally with href left at 0, and setReplys replaces a comment's reply list.
 */
package com.android.guangyujing.ui.index.bean;

import com.android.guangyujing.base.bean.BaseBean;

import java.util.List;

/**
 * A work's comments, oldest first, each with its replies newest first. content is URL-encoded.
 */
public class CommentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The object under data that holds the comment list.
     */
    public static class DataBean {

        /**
         * Gson leaves it null when the response carries no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The comment's own id, which ApiService.comment takes as parentId to reply to this
             * comment.
             */
            private int href;
            private int contentappmemberId;
            private String contentappmemberName;
            private String contentappmemberPic;
            private String contentTime;
            /**
             * Stays URL-encoded here, and nothing in this class decodes it.
             */
            private String content;
            private String vedioId;
            /**
             * Null when the response omits it, until setReplys supplies a list.
             */
            private List<ReplysBean> replys;

            /**
             * No-argument constructor that Gson uses to create an instance before filling the
             * fields.
             */
            public ListBean() {
            }

            /**
             * href stays 0 and replys stays null, since this constructor sets neither.
             */
            public ListBean(int contentappmemberId, String contentappmemberName, String contentappmemberPic,
                            String contentTime, String content, String vedioId) {
                this.contentappmemberId = contentappmemberId;
                this.contentappmemberName = contentappmemberName;
                this.contentappmemberPic = contentappmemberPic;
                this.contentTime = contentTime;
                this.content = content;
                this.vedioId = vedioId;
            }

            public int getHref() {
                return href;
            }

            public int getContentappmemberId() {
                return contentappmemberId;
            }

            public String getContentappmemberName() {
                return contentappmemberName;
            }

            public String getContentappmemberPic() {
                return contentappmemberPic;
            }

            public String getContentTime() {
                return contentTime;
            }

            public String getContent() {
                return content;
            }

            public List<ReplysBean> getReplys() {
                return replys;
            }

            public void setReplys(List<ReplysBean> replys) {
                this.replys = replys;
            }

            /**
             * One reply. parentId links it to the comment or reply it answers, which can be
             * another reply in the same list.
             */
            public static class ReplysBean {

                /**
                 * This reply's own id, usable as parentId for a reply to it.
                 */
                private int href;
                /** href of the comment or reply answered */
                private int parentId;
                private String content;
                private String contentTime;
                private int contentappmemberId;
                private String contentappmemberName;
                private String vedioId;

                public ReplysBean() {
                }

                /**
                 * Sets every field but href, which stays 0.
                 */
                public ReplysBean(int parentId, String content, String contentTime, int contentappmemberId,
                                  String contentappmemberName, String vedioId) {
                    this.parentId = parentId;
                    this.content = content;
                    this.contentTime = contentTime;
                    this.contentappmemberId = contentappmemberId;
                    this.contentappmemberName = contentappmemberName;
                    this.vedioId = vedioId;
                }

                public int getHref() {
                    return href;
                }

                public String getContent() {
                    return content;
                }

                public int getContentappmemberId() {
                    return contentappmemberId;
                }

                public String getContentappmemberName() {
                    return contentappmemberName;
                }
            }
        }
    }
}
