/*
 * Writes its seven string fields to a Parcel and reads them back, and CREATOR rebuilds an instance
 * from a Parcel.
 */
package cn.dorsavex.app.student.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One holiday resource (video, audio or e-book). Parcelable because screens hand it on in
 * bundles.
 */
public class HolidayResBean implements Parcelable {
    private String id;
    private String title;
    private String subjectId;
    /**
     * "1" marks a video file.
     */
    private String type;
    private String fileType;
    private String url;
    private String previewUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getType() {
        return type;
    }

    public String getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public HolidayResBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * one place but not the other shifts every later value into the wrong field.
     */
    protected HolidayResBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subjectId = in.readString();
        this.type = in.readString();
        this.fileType = in.readString();
        this.url = in.readString();
        this.previewUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns it, so unset fields come back as
        // null.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subjectId);
        dest.writeString(this.type);
        dest.writeString(this.fileType);
        dest.writeString(this.url);
        dest.writeString(this.previewUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android unparcels this class through a public static field named CREATOR, so this field must
     * keep that name.
     */
    public static final Creator<HolidayResBean> CREATOR = new Creator<HolidayResBean>() {
        @Override
        public HolidayResBean createFromParcel(Parcel source) {
            return new HolidayResBean(source);
        }

        @Override
        public HolidayResBean[] newArray(int size) {
            // Used when a Parcel holds an array of these beans; it only allocates the array and
            // leaves its slots null.
            return new HolidayResBean[size];
        }
    };
}
