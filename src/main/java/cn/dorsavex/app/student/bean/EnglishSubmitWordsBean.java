/*
 * Stores one scored voice recording of a word as plain fields, each read and written directly
 * through its own getter and setter with no checks. Every field except the int score and the
 * boolean recording flag is a String. None of the fields is static or transient, so Serializable
 * writes all of them. Its field names line up with ChineseSaveBean.OralScoreListBean, which holds
 * similar entries with looser types.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

/**
 * 语音单词评测数据结构
 */
public class EnglishSubmitWordsBean implements Serializable {
    private String articleId;//文章id
    private String wordName;//对应的英文词
    private String resourceId;//资源id
    private String originalRecord;//录音转文字原始内容
    private String analysisRecord;//录音转文字
    private int curScore;//录音得分
    private String audioUrl;//录音链接
    /**
     * objectKey is a separate String from audioUrl; the two are set independently and neither is
     * filled from the other.
     */
    private String objectKey;//录音链接
    private String fileId;//录音记录id
    private String userId;//用户id
    private String userName;//用户姓名
    private String isExcellent;//是否优秀，0否，1优秀
    private String bucketName;
    private String phonogram;//音标
    public String getAnalysisRecord() {
        return analysisRecord;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setAnalysisRecord(String analysisRecord) {
        this.analysisRecord = analysisRecord;
    }

    public String getResListeningId() {
        return resListeningId;
    }

    public void setResListeningId(String resListeningId) {
        this.resListeningId = resListeningId;
    }

    /**
     * Declared after its accessors, which Java allows because field order within a class does not
     * affect access.
     */
    private String resListeningId;	//跟读听力资源id
    /**
     * The flag has no transient modifier, so it goes into the serialized form with the other
     * fields; its accessors are isRecording and setRecording.
     */
    private boolean isRecording;//是否在录音

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getWordName() {
        return wordName;
    }

    public void setWordName(String wordName) {
        this.wordName = wordName;
    }

    public String getOriginalRecord() {
        return originalRecord;
    }

    public void setOriginalRecord(String originalRecord) {
        this.originalRecord = originalRecord;
    }

    public int getCurScore() {
        return curScore;
    }

    public void setCurScore(int curScore) {
        this.curScore = curScore;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsExcellent() {
        return isExcellent;
    }

    public void setIsExcellent(String isExcellent) {
        this.isExcellent = isExcellent;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * The explicit no-argument constructor leaves all String fields null, curScore at 0 and the
     * recording flag false.
     */
    public EnglishSubmitWordsBean() {
    }


    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public void setPhonogram(String phonogram) {
        this.phonogram = phonogram;
    }

    @Override
    public String toString() {
        // Prints most fields, each String wrapped in single quotes, but leaves out analysisRecord,
        // objectKey, resListeningId and isRecording. A null field prints as the text null, so an
        // unset wordName gives wordName='null'.
        return "EnglishSubmitWordsBean{" +
                "articleId='" + articleId + '\'' +
                ", wordName='" + wordName + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", originalRecord='" + originalRecord + '\'' +
                ", curScore=" + curScore +
                ", audioUrl='" + audioUrl + '\'' +
                ", fileId='" + fileId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", isExcellent='" + isExcellent + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", phonogram='" + phonogram + '\'' +
                '}';
    }
}
