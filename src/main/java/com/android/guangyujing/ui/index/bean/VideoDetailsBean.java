/*
 * Holds one video detail record as a BaseBean subclass with a single nested DataBean, set through
 * setData and read through getData. DataBean keeps every value in a private field with a getter
 * and setter pair that stores and returns it unchanged, with no validation or derived values. Its
 * field names overlap ProductInfoBean's DataBean, but sceneLabel, vedioType, scenetypeParentId,
 * commentNum, colletionNum, isColletion, isFollow, sourceId and designId are int here. Meanwhile
 * vedioId becomes a String and productIntroduction and userName become Object. Six further fields,
 * from downloadType to useScenarios, appear only in this class among the three beans.
 */
package com.android.guangyujing.ui.index.bean;

import com.android.guangyujing.base.bean.BaseBean;

/**
 * @Description: 视频详情
 */
public class VideoDetailsBean extends BaseBean {

    /**
     * Null until setData runs, and getData returns that null as is, so callers must check it
     * before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, created on its own and attached by reference through setData, so later
     * setter calls on it show through the outer bean's getData.
     */
    public static class DataBean {

        private int id;
        /**
         * productIntroduction and userName are Object here, so they may hold null or any type;
         * callers check with instanceof before treating them as text.
         */
        private Object productIntroduction;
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
        /**
         * sceneLabel and vedioType are int in this class but String in the other two beans, so
         * moving a value across needs an explicit conversion; Integer.parseInt("2"), for example,
         * gives 2, and a non-numeric string throws NumberFormatException.
         */
        private int sceneLabel;
        private String scenetypeName;
        private int sourceId;
        private String sourceContent;
        private int designId;
        private String designName;
        private int vedioType;
        private Object userName;
        private int scenetypeParentId;
        private String productEquipment;
        /**
         * Counts are primitive int, so an unset count reads as 0 rather than null; a bean created
         * without setter calls reports commentNum 0 and colletionNum 0.
         */
        private int commentNum;
        private String designPicture;
        private int colletionNum;
        private int vedioLabel;
        private String mainPic;
        private int forwardNum;
        /**
         * isColletion and isFollow are int here rather than Object, so comparing them needs no
         * null check, but an unset value reads as 0 like any other int field.
         */
        private int isColletion;
        private int isFollow;
        /**
         * vedioId is a String here while ProductInfoBean stores it as Object, so a value taken
         * from there needs a type check before assignment.
         */
        private String vedioId;

        /**
         * downloadType and isDownload are int and start at 0, while ppt and the three text fields
         * after it start null until their setters run.
         */
        private int downloadType;
        private int isDownload;
        private String ppt;
        private String designLanguage;
        private String realizationTechniques;
        private String useScenarios;

        /**
         * Returns the stored int unchanged; with no setter call it is 0, the same as an explicit
         * setDownloadType(0), so the two cases cannot be told apart.
         */
        public int getDownloadType() {
            return downloadType;
        }

        public void setDownloadType(int downloadType) {
            this.downloadType = downloadType;
        }

        public int getIsDownload() {
            return isDownload;
        }

        public void setIsDownload(int isDownload) {
            this.isDownload = isDownload;
        }

        public String getPpt() {
            return ppt;
        }

        public void setPpt(String ppt) {
            this.ppt = ppt;
        }

        public String getDesignLanguage() {
            return designLanguage;
        }

        public void setDesignLanguage(String designLanguage) {
            this.designLanguage = designLanguage;
        }

        public String getRealizationTechniques() {
            return realizationTechniques;
        }

        public void setRealizationTechniques(String realizationTechniques) {
            this.realizationTechniques = realizationTechniques;
        }

        public String getUseScenarios() {
            return useScenarios;
        }

        public void setUseScenarios(String useScenarios) {
            this.useScenarios = useScenarios;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getProductIntroduction() {
            return productIntroduction;
        }

        public void setProductIntroduction(Object productIntroduction) {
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

        public int getSceneLabel() {
            return sceneLabel;
        }

        public void setSceneLabel(int sceneLabel) {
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

        public int getVedioType() {
            return vedioType;
        }

        public void setVedioType(int vedioType) {
            this.vedioType = vedioType;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        /**
         * Returns int, so no cast is needed, but an unset parent id reads as 0 here, where the
         * Object-typed field of the same name in the other beans reads null.
         */
        public int getScenetypeParentId() {
            return scenetypeParentId;
        }

        public void setScenetypeParentId(int scenetypeParentId) {
            this.scenetypeParentId = scenetypeParentId;
        }

        public String getProductEquipment() {
            return productEquipment;
        }

        public void setProductEquipment(String productEquipment) {
            this.productEquipment = productEquipment;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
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

        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }

        /**
         * Reads the int flag directly; after setIsColletion(1) this returns 1 until the next
         * setter call, since no other method in the class writes the field.
         */
        public int getIsColletion() {
            return isColletion;
        }

        public void setIsColletion(int isColletion) {
            this.isColletion = isColletion;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getVedioId() {
            return vedioId;
        }

        /**
         * Last setter in the class; it stores the String reference as given, so getVedioId returns
         * the same object, including null.
         */
        public void setVedioId(String vedioId) {
            this.vedioId = vedioId;
        }
    }
}
