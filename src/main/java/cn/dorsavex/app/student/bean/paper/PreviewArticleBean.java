/*
 * Bundles a ResPaperUser and a PaperSnalshotData so both travel through one Parcel. writeToParcel
 * and the Parcel constructor handle them in the same order, and CREATOR rebuilds the pair through
 * that constructor.
 */
package cn.dorsavex.app.student.bean.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：预览习作
 *
 */
public class PreviewArticleBean implements Parcelable {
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
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name before its data and accepts null; the
        // two writes must keep this order to match the constructor.
        dest.writeParcelable(this.paperUser, flags);
        dest.writeParcelable(this.paperSnalshotData, flags);
    }

    public PreviewArticleBean() {
    }

    protected PreviewArticleBean(Parcel in) {
        // The class loader lets readParcelable resolve that class's CREATOR; an object written as
        // null comes back as null.
        this.paperUser = in.readParcelable(ResPaperUser.class.getClassLoader());
        this.paperSnalshotData = in.readParcelable(PaperSnalshotData.class.getClassLoader());
    }

    public static final Creator<PreviewArticleBean> CREATOR = new Creator<PreviewArticleBean>() {
        @Override
        public PreviewArticleBean createFromParcel(Parcel source) {
            return new PreviewArticleBean(source);
        }

        @Override
        public PreviewArticleBean[] newArray(int size) {
            return new PreviewArticleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "PreviewArticleBean{" +
                "paperUser=" + paperUser +
                ", paperSnalshotData=" + paperSnalshotData +
                '}';
    }
}
