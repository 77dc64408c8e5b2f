/*
 * Wraps a single DataBean under data, on top of whatever BaseBean adds. DataBean holds one
 * record's ids, texts, counts and link as plain fields, with getters and setters that do no checks
 * or conversion.
 */
package com.android.guangyujing.ui.news.bean;

import com.android.guangyujing.base.bean.BaseBean;

public class NewContentBean extends BaseBean {

    /**
     * Null until setData is called; getData returns the very instance that was passed in.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a NewContentBean instance. Each int field reads
     * 0 and each String field reads null until its setter runs.
     */
    public static class DataBean {

        private int id;
        private String informationHead;
        private String informationBody;
        /**
         * Plain int counter; setSeeNum stores any value, including a negative one, with no bounds.
         */
        private int seeNum;
        private int informationtypeId;
        private int informationtypeParentId;
        /**
         * Kept as the raw String, not parsed into a date or time type.
         */
        private String createTime;
        private int delStatus;
        private String informationtypeName;
        /**
         * The getter and setter use the same spelling as this field, so renaming it means changing
         * all three together.
         */
        private String informationPircture;
        private String link;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInformationHead() {
            return informationHead;
        }

        public void setInformationHead(String informationHead) {
            this.informationHead = informationHead;
        }

        public String getInformationBody() {
            return informationBody;
        }

        public void setInformationBody(String informationBody) {
            this.informationBody = informationBody;
        }

        public int getSeeNum() {
            return seeNum;
        }

        public void setSeeNum(int seeNum) {
            this.seeNum = seeNum;
        }

        public int getInformationtypeId() {
            return informationtypeId;
        }

        public void setInformationtypeId(int informationtypeId) {
            this.informationtypeId = informationtypeId;
        }

        public int getInformationtypeParentId() {
            return informationtypeParentId;
        }

        public void setInformationtypeParentId(int informationtypeParentId) {
            this.informationtypeParentId = informationtypeParentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(int delStatus) {
            this.delStatus = delStatus;
        }

        public String getInformationtypeName() {
            return informationtypeName;
        }

        public void setInformationtypeName(String informationtypeName) {
            this.informationtypeName = informationtypeName;
        }

        public String getInformationPircture() {
            return informationPircture;
        }

        public void setInformationPircture(String informationPircture) {
            this.informationPircture = informationPircture;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
