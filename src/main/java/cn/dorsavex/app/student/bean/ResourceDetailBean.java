/*
 * Only activityName, answerMsg and visibility have setters. Each of those setters stores the value
 * first and then calls notifyPropertyChanged. The other bindable getters have no setter in this
 * class.
 */
package cn.dorsavex.app.student.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.dorsavex.app.student.BR;

import java.io.Serializable;

/**
 * One classroom resource or activity as the server sends it. The screenshot-interaction layout
 * observes it: setters of bound properties notify their BR id so the binding redraws.
 */
public class ResourceDetailBean extends BaseObservable implements Serializable {
    private String activityType;
    private String activityName;
    private String activityFileUrl;
    private String teacherFileUrl;
    private String studentAnswer;
    private String answerMsg;
    /**
     * An int, so it reads 0 until setVisibility runs.
     */
    private int visibility;
    private String videoId;
    private String vedioPicture;

    public String getActivityType() {
        return activityType;
    }

    @Bindable
    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
        // Notifies after the assignment, so any binding read this triggers sees the new name.
        notifyPropertyChanged(BR.activityName);
    }

    @Bindable
    public String getActivityFileUrl() {
        return activityFileUrl;
    }

    /**
     * No setter here notifies BR for teacherFileUrl, activityFileUrl or studentAnswer. A change to
     * any of these reaches the layout only when the binding re-evaluates for some other reason.
     */
    @Bindable
    public String getTeacherFileUrl() {
        return teacherFileUrl;
    }

    @Bindable
    public String getStudentAnswer() {
        return studentAnswer;
    }

    @Bindable
    public String getAnswerMsg() {
        return answerMsg;
    }

    public void setAnswerMsg(String answerMsg) {
        this.answerMsg = answerMsg;
        notifyPropertyChanged(BR.answerMsg);
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        notifyPropertyChanged(BR.visibility);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVedioPicture() {
        return vedioPicture;
    }
}
