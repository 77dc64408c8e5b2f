/*
 * Holds one design record as a BaseBean subclass whose only added state is a single nested
 * DataBean, reached through getData and setData. DataBean is a flat holder of private fields. Each
 * field is read and written unchanged through a getter and setter pair, with no checks,
 * conversions or links between fields. Nothing enforces an order of calls, so a getter called
 * before its setter returns the field's default: int fields read as 0, and String and Object
 * fields as null.
 */
package com.android.guangyujing.ui.index.bean;

import com.android.guangyujing.base.bean.BaseBean;

public class DesignInfoBean extends BaseBean {

    /**
     * Null until setData is called with a value, and getData passes that null straight back, so
     * callers must check it before reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer DesignInfoBean instance and then
     * attached through setData.
     */
    public static class DataBean {

        /**
         * The int fields here default to 0, so a record whose id was never set reads as id 0 and
         * cannot be told apart from a real 0.
         */
        private int id;
        private String productIntroduction;
        private String briefIntroduction;
        private String vedioUrl;
        private int checkState;
        private int userId;
        private int delStatus;
        private int seeNum;
        private int scenetypeId;
        private String designConcept;
        private String topicName;
        private String createTime;
        private String sceneLabel;
        private String scenetypeName;
        private int sourceId;
        private String sourceContent;
        private int designId;
        private String designName;
        private String vedioType;
        /**
         * These four fields are typed Object, so they accept any value, including null, boxed
         * numbers or strings; a reader must test the runtime type with instanceof before casting,
         * or a wrong cast throws ClassCastException.
         */
        private Object userName;
        private Object scenetypeParentId;
        private Object productEquipment;
        private Object commentNum;
        private String designPicture;
        /**
         * Counts such as this one are plain int, so the setter stores negative values or values
         * near Integer.MAX_VALUE exactly as given; nothing here clamps or increments them.
         */
        private int colletionNum;
        private int vedioLabel;
        private String mainPic;
        private int forwardNum;

        /**
         * Each getter and setter pair below reads or writes exactly one field with no side
         * effects, so setting the same value twice leaves the bean unchanged.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductIntroduction() {
            return productIntroduction;
        }

        public void setProductIntroduction(String productIntroduction) {
            this.productIntroduction = productIntroduction;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public int getCheckState() {
            return checkState;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(int delStatus) {
            this.delStatus = delStatus;
        }

        public int getSeeNum() {
            return seeNum;
        }

        public void setSeeNum(int seeNum) {
            this.seeNum = seeNum;
        }

        public int getScenetypeId() {
            return scenetypeId;
        }

        public void setScenetypeId(int scenetypeId) {
            this.scenetypeId = scenetypeId;
        }

        public String getDesignConcept() {
            return designConcept;
        }

        public void setDesignConcept(String designConcept) {
            this.designConcept = designConcept;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSceneLabel() {
            return sceneLabel;
        }

        public void setSceneLabel(String sceneLabel) {
            this.sceneLabel = sceneLabel;
        }

        public String getScenetypeName() {
            return scenetypeName;
        }

        public void setScenetypeName(String scenetypeName) {
            this.scenetypeName = scenetypeName;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceContent() {
            return sourceContent;
        }

        public void setSourceContent(String sourceContent) {
            this.sourceContent = sourceContent;
        }

        public int getDesignId() {
            return designId;
        }

        public void setDesignId(int designId) {
            this.designId = designId;
        }

        public String getDesignName() {
            return designName;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public String getVedioType() {
            return vedioType;
        }

        public void setVedioType(String vedioType) {
            this.vedioType = vedioType;
        }

        /**
         * Returns the stored Object as is; for a never-set bean this is null rather than an empty
         * value.
         */
        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getScenetypeParentId() {
            return scenetypeParentId;
        }

        public void setScenetypeParentId(Object scenetypeParentId) {
            this.scenetypeParentId = scenetypeParentId;
        }

        public Object getProductEquipment() {
            return productEquipment;
        }

        public void setProductEquipment(Object productEquipment) {
            this.productEquipment = productEquipment;
        }

        /**
         * Unlike colletionNum and forwardNum, this count is an Object, so a caller wanting a
         * number must check that it holds a Number and call intValue; a stored Integer 3, for
         * example, gives 3.
         */
        public Object getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(Object commentNum) {
            this.commentNum = commentNum;
        }

        public String getDesignPicture() {
            return designPicture;
        }

        public void setDesignPicture(String designPicture) {
            this.designPicture = designPicture;
        }

        public int getColletionNum() {
            return colletionNum;
        }

        public void setColletionNum(int colletionNum) {
            this.colletionNum = colletionNum;
        }

        public int getVedioLabel() {
            return vedioLabel;
        }

        public void setVedioLabel(int vedioLabel) {
            this.vedioLabel = vedioLabel;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        /**
         * Last accessor pair; after setForwardNum(5), getForwardNum() returns 5 until the next
         * setter call, since no other method touches this field.
         */
        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }
    }
}
