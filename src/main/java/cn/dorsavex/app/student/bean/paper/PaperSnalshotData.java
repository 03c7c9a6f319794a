/*
 * Carries a paper's detail data (labels, resource ids, an article list, dates and ids) between
 * Android components through a Parcel. writeToParcel and the Parcel constructor form a pair:
 * fields are written and read back in one fixed sequence with no tags, so each value's position is
 * its only identity. CREATOR is the entry Android uses to rebuild an instance, and it calls the
 * Parcel constructor. Outside that round trip the class is plain getter/setter state.
 */
package cn.dorsavex.app.student.bean.paper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：试卷详情数据
 */
public class PaperSnalshotData implements Parcelable {
    private List<Object> questionLabels;
    private String resType; //音频或文章类型
    /**
     * "0" applies only to instances built with the no-arg constructor; the Parcel constructor
     * overwrites it with whatever was written, null included.
     */
    private String spliteType = "0"; //拆分方式
    private List<String> resIdList;//试题或文章的拆分列表
    private List<OralArticle> articleList; //文章列表
    private String highErrorWords;//标准发音高错词
    private String id;//试卷id
    private String paperAssignIds;
    private String paperType;
    private String arrangementDate;//发布时间
    private String deadline;//截止时间
    /**
     * gradeId is written last and read last. A new field must go at the same position in both
     * writeToParcel and the Parcel constructor, or every later value shifts into the wrong field.
     */
    private String gradeId;

    public PaperSnalshotData() {

    }

    protected PaperSnalshotData(Parcel in) {
        // readList appends into an existing list, so a fresh one is made first; if null was
        // written, the list comes back empty rather than null.
        questionLabels=new ArrayList<>();
        in.readList(questionLabels,Object.class.getClassLoader());

        resType = in.readString();
        spliteType = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so resIdList can
        // round-trip as null, unlike the two lists read with readList.
        resIdList = in.createStringArrayList();
        articleList=new ArrayList<>();
        in.readList(articleList, OralArticle.class.getClassLoader());

        highErrorWords = in.readString();
        id = in.readString();
        paperAssignIds = in.readString();
        paperType = in.readString();
        arrangementDate = in.readString();
        deadline = in.readString();
        gradeId=in.readString();

    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public List<Object> getQuestionLabels() {
        return questionLabels;
    }

    public void setQuestionLabels(List<Object> questionLabels) {
        this.questionLabels = questionLabels;
    }

    public String getId() {
        return id;
    }

    public String getArrangementDate() {
        return arrangementDate;
    }

    public void setArrangementDate(String arrangementDate) {
        this.arrangementDate = arrangementDate;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaperAssignIds() {
        return paperAssignIds;
    }

    public void setPaperAssignIds(String paperAssignIds) {
        this.paperAssignIds = paperAssignIds;
    }

    public List<OralArticle> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<OralArticle> articleList) {
        this.articleList = articleList;
    }

    public String getHighErrorWords() {
        return highErrorWords;
    }

    public void setHighErrorWords(String highErrorWords) {
        this.highErrorWords = highErrorWords;
    }



    public List<String> getResIdList() {
        return resIdList;
    }

    public void setResIdList(List<String> resIdList) {
        this.resIdList = resIdList;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }



    public String getSpliteType() {
        return spliteType;
    }

    public void setSpliteType(String spliteType) {
        this.spliteType = spliteType;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; createFromParcel
     * delegates to the Parcel constructor so all reading stays in one place.
     */
    public static final Creator<PaperSnalshotData> CREATOR = new Creator<PaperSnalshotData>() {
        @Override
        public PaperSnalshotData createFromParcel(Parcel in) {
            return new PaperSnalshotData(in);
        }

        @Override
        public PaperSnalshotData[] newArray(int size) {
            return new PaperSnalshotData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly: questionLabels, resType,
        // spliteType, resIdList, articleList, then the seven strings ending with gradeId.
        // writeList stores each element through writeValue, which throws at runtime for an element
        // of a type it cannot write.
        dest.writeList(questionLabels);
        dest.writeString(resType);
        dest.writeString(spliteType);
        dest.writeStringList(resIdList);
        dest.writeList(articleList);

        dest.writeString(highErrorWords);
        dest.writeString(id);
        dest.writeString(paperAssignIds);
        dest.writeString(paperType);
        dest.writeString(arrangementDate);
        dest.writeString(deadline);
        dest.writeString(gradeId);
    }

    @Override
    public String toString() {
        return "PaperSnalshotData{" +
                "questionLabels=" + questionLabels +
                ", resType='" + resType + '\'' +
                ", spliteType='" + spliteType + '\'' +
                ", resIdList=" + resIdList +
                ", articleList=" + articleList +
                ", highErrorWords='" + highErrorWords + '\'' +
                ", id='" + id + '\'' +
                ", paperAssignIds='" + paperAssignIds + '\'' +
                ", paperType='" + paperType + '\'' +
                ", arrangementDate='" + arrangementDate + '\'' +
                ", deadline='" + deadline + '\'' +
                ", gradeId='" + gradeId + '\'' +
                '}';
    }
}
