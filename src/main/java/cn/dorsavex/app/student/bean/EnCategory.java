/*
 * Carries a category's id, type, title and categoryName as strings, plus a list of ids.
 * writeToParcel writes those five values in that order, and the Parcel constructor reads them back
 * in the same order. Parcels carry no field names, so the two methods must stay in step, or later
 * fields are read from the wrong position.
 */
package cn.dorsavex.app.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A category of English articles or words; the older audio pages read it as a Parcelable extra. */
public class EnCategory implements Parcelable {
    private String id;
    private String type;
    private String title;
    private String categoryName;
    private List<String> idList;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getIdList() {
        return idList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here needs special handling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.categoryName);
        dest.writeStringList(this.idList);
    }

    /**
     * The class declares no other constructor, so building one in code requires a Parcel.
     */
    protected EnCategory(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.categoryName = in.readString();
        // Pairs with writeStringList above; a null idList that was written out comes back as null.
        this.idList = in.createStringArrayList();
    }

    /**
     * Android looks up a public static field with this exact name to rebuild instances; newArray
     * only allocates an array of empty slots of the given size.
     */
    public static final Parcelable.Creator<EnCategory> CREATOR = new Parcelable.Creator<EnCategory>() {
        @Override
        public EnCategory createFromParcel(Parcel source) {
            return new EnCategory(source);
        }

        @Override
        public EnCategory[] newArray(int size) {
            return new EnCategory[size];
        }
    };
}
