/*
 * Wraps one product record in a BaseBean subclass whose added state is a single nested DataBean,
 * set and read through setData and getData. DataBean stores each value in a private field, exposed
 * by a getter and setter that pass the reference or primitive through unchanged, with no
 * validation and no dependence between fields. It carries the same field names as the DataBean in
 * DesignInfoBean plus isColletion, isFollow and vedioId. Several shared names have a different
 * type here: sourceId, designId, designName and colletionNum are Object, while userName and
 * productEquipment are String. Values therefore cannot be moved between the two classes by direct
 * assignment without conversion.
 */
package com.android.guangyujing.ui.index.bean;

import com.android.guangyujing.base.bean.BaseBean;

public class ProductInfoBean extends BaseBean {

    /**
     * Starts as null, and getData returns it unchanged, so any caller reading before setData has
     * run gets null and must guard against it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so instances exist independently of an outer ProductInfoBean; setData
     * stores the reference, so later changes through that reference show through getData.
     */
    public static class DataBean {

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
        /**
         * Object-typed here although sourceId is int in DesignInfoBean; an unset value is null,
         * not 0, so a caller must check for null and the runtime type before casting.
         */
        private Object sourceId;
        private String sourceContent;
        /**
         * designId and designName are Object, so either may be null; reading them as int or String
         * needs an instanceof check first.
         */
        private Object designId;
        private Object designName;
        private String vedioType;
        private String userName;
        private Object scenetypeParentId;
        private String productEquipment;
        private Object commentNum;
        private String designPicture;
        /**
         * colletionNum is Object here while forwardNum stays int, so code that sums the two counts
         * must first unbox colletionNum and handle null; an Integer 4 plus forwardNum 2, for
         * example, gives 6.
         */
        private Object colletionNum;
        private int vedioLabel;
        private String mainPic;
        private int forwardNum;
        /**
         * These three fields are also Object and start null; a check such as
         * Integer.valueOf(1).equals(getIsFollow()) returns false, without throwing, when the value
         * is null or of another type.
         */
        private Object isColletion;
        private Object isFollow;
        private Object vedioId;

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

        public Object getSourceId() {
            return sourceId;
        }

        public void setSourceId(Object sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceContent() {
            return sourceContent;
        }

        public void setSourceContent(String sourceContent) {
            this.sourceContent = sourceContent;
        }

        public Object getDesignId() {
            return designId;
        }

        public void setDesignId(Object designId) {
            this.designId = designId;
        }

        public Object getDesignName() {
            return designName;
        }

        public void setDesignName(Object designName) {
            this.designName = designName;
        }

        public String getVedioType() {
            return vedioType;
        }

        public void setVedioType(String vedioType) {
            this.vedioType = vedioType;
        }

        /**
         * Unlike DesignInfoBean, the user name here is a String, so it can be read without a cast,
         * but it is still null if never set.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getScenetypeParentId() {
            return scenetypeParentId;
        }

        public void setScenetypeParentId(Object scenetypeParentId) {
            this.scenetypeParentId = scenetypeParentId;
        }

        public String getProductEquipment() {
            return productEquipment;
        }

        public void setProductEquipment(String productEquipment) {
            this.productEquipment = productEquipment;
        }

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

        /**
         * Returns the raw Object; callers wanting a count convert it themselves, since no getter
         * here does any conversion.
         */
        public Object getColletionNum() {
            return colletionNum;
        }

        public void setColletionNum(Object colletionNum) {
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

        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }

        /**
         * The final three accessor pairs cover fields absent from DesignInfoBean's DataBean, so
         * code written against that class cannot read them.
         */
        public Object getIsColletion() {
            return isColletion;
        }

        public void setIsColletion(Object isColletion) {
            this.isColletion = isColletion;
        }

        public Object getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(Object isFollow) {
            this.isFollow = isFollow;
        }

        public Object getVedioId() {
            return vedioId;
        }

        /**
         * Stores any Object, including a String or a number; getVedioId returns the same reference
         * that was passed in.
         */
        public void setVedioId(Object vedioId) {
            this.vedioId = vedioId;
        }
    }
}
