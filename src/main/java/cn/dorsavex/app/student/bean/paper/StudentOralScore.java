/*
 * Carries one student's oral-reading score for a word or article, with audio locations, storage
 * keys and author details, and can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order,
 * which differs from the order the fields are declared in. CREATOR is the entry point Android uses
 * to rebuild instances and arrays.
 */
package cn.dorsavex.app.student.bean.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生个人的历史得分
 */
public class StudentOralScore implements Parcelable {
    private String articleId; //文章id
    private String wordName; //英文，中文，单词
    private String originalRecord;//原始语音评估首个录音
    private String objectKey;//原始语音文件存储在阿里云的id
    private String analysisRecord;//自己录制并上传阿里云的分析录音
    /**
     * The initial 0 applies only to the no-argument constructor; the Parcel constructor overwrites
     * it with the parcelled value.
     */
    private int curScore = 0;//分数
    private String audioUrl;//原始音频文件地址
    private String userId;//原唱用户id
    private String userName;//原唱用户名称
    /**
     * The default "0" likewise only holds for the no-argument constructor; a parcelled null stays
     * null.
     */
    private String isExcellent = "0";//是否是优秀的
    private String fileId;//用于单词卡，看完才能领取信封 组令键
    private String resourceId;//资源ID
    private String bucketName;//资源桶
    private String phonogram;//音标

    /**
     * Leaves every String except isExcellent null, ready for setters.
     */
    public StudentOralScore() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them, with resourceId third and
     * curScore sixth; moving or adding a field on one side without the other shifts every later
     * value into the wrong field.
     */
    protected StudentOralScore(Parcel in) {
        articleId = in.readString();
        wordName = in.readString();
        resourceId = in.readString();
        originalRecord = in.readString();
        analysisRecord = in.readString();
        curScore = in.readInt();
        audioUrl = in.readString();
        fileId = in.readString();
        userId = in.readString();
        userName = in.readString();
        isExcellent = in.readString();
        bucketName = in.readString();
        phonogram = in.readString();
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of this
     * type.
     */
    public static final Creator<StudentOralScore> CREATOR = new Creator<StudentOralScore>() {
        @Override
        public StudentOralScore createFromParcel(Parcel in) {
            return new StudentOralScore(in);
        }

        @Override
        public StudentOralScore[] newArray(int size) {
            return new StudentOralScore[size];
        }
    };

    /**
     * Static accessor returning the same shared CREATOR instance.
     */
    public static Creator<StudentOralScore> getCREATOR() {
        return CREATOR;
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

    public String getAnalysisRecord() {
        return analysisRecord;
    }

    public void setAnalysisRecord(String analysisRecord) {
        this.analysisRecord = analysisRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(wordName);
        dest.writeString(resourceId);
        dest.writeString(originalRecord);
        dest.writeString(analysisRecord);
        // The single int sits between strings, so its position must stay aligned with readInt in
        // the constructor.
        dest.writeInt(curScore);
        dest.writeString(audioUrl);
        dest.writeString(fileId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(isExcellent);
        dest.writeString(bucketName);
        dest.writeString(phonogram);
    }
}
