/*
 * Carries a paper user record and a paper snapshot together as one Parcelable, so both can be
 * passed between Android components in one step. Each field is written and read as a nested
 * Parcelable.
 */
package cn.dorsavex.app.student.bean.paper;

import android.os.Parcel;
import android.os.Parcelable;

public class EnglishPreviewArticleBean implements Parcelable {

    private ResPaperUser paperUser;
    private PaperSnalshotData paperSnalshotData;


    public ResPaperUser getPaperUser() {
        return paperUser;
    }

    public void setPaperUser(ResPaperUser paperUser) {
        this.paperUser = paperUser;
    }

    public PaperSnalshotData getPaperSnalshotData() {
        return paperSnalshotData;
    }

    public void setPaperSnalshotData(PaperSnalshotData paperSnalshotData) {
        this.paperSnalshotData = paperSnalshotData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, user then snapshot, must match the read order in the Parcel constructor,
        // because a Parcel stores values by position and not by name.
        dest.writeParcelable(this.paperUser, flags);
        dest.writeParcelable(this.paperSnalshotData, flags);
    }

    public EnglishPreviewArticleBean() {
    }

    protected EnglishPreviewArticleBean(Parcel in) {
        // Each nested read uses its own class's loader so the framework can rebuild that type; a
        // field written as null comes back as null.
        this.paperUser = in.readParcelable(ResPaperUser.class.getClassLoader());
        this.paperSnalshotData = in.readParcelable(PaperSnalshotData.class.getClassLoader());
    }

    public static final Parcelable.Creator<EnglishPreviewArticleBean> CREATOR = new Parcelable.Creator<EnglishPreviewArticleBean>() {
        @Override
        public EnglishPreviewArticleBean createFromParcel(Parcel source) {
            return new EnglishPreviewArticleBean(source);
        }

        @Override
        public EnglishPreviewArticleBean[] newArray(int size) {
            return new EnglishPreviewArticleBean[size];
        }
    };
}
