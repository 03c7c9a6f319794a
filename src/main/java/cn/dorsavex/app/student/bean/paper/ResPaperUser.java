/*
 * Parcelable record handed between Android components: the paper status and the list of oral
 * scores. It is rebuilt from a Parcel through CREATOR.
 */
package cn.dorsavex.app.student.bean.paper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The student's record for a read-aloud paper: its status and one score per read item.
 */
public class ResPaperUser implements Parcelable {
    private String status;
    private List<StudentOralScore> oralScoreList;

    public String getStatus() {
        return status;
    }

    public List<StudentOralScore> getOralScoreList() {
        return oralScoreList;
    }

    public ResPaperUser() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: status first, then the typed list. Changing
     * one side without the other mixes up the values.
     */
    protected ResPaperUser(Parcel in) {
        this.status = in.readString();
        // A list written as null comes back as null, not as an empty list.
        this.oralScoreList = in.createTypedArrayList(StudentOralScore.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeTypedList(this.oralScoreList);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, hence 0.
        return 0;
    }

    /**
     * Android needs this static CREATOR to unparcel the type; it hands the Parcel to the protected
     * constructor.
     */
    public static final Creator<ResPaperUser> CREATOR = new Creator<ResPaperUser>() {
        @Override
        public ResPaperUser createFromParcel(Parcel source) {
            return new ResPaperUser(source);
        }

        @Override
        public ResPaperUser[] newArray(int size) {
            return new ResPaperUser[size];
        }
    };
}
