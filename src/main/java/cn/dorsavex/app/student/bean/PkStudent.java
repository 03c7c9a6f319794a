package cn.dorsavex.app.student.bean;

import java.io.Serializable;

/**
 * A classmate that can be chosen as PK competitor; sortLetters is filled by the screen.
 */
public class PkStudent implements Comparable<PkStudent>, Serializable {
    private String id;
    private String name;
    private String avatar;
    private String sortLetters;
    public boolean isSelected;

    /**
     * Orders by sort letter, with "#" (names that do not start with a letter) after A-Z.
     */
    @Override
    public int compareTo(PkStudent o) {
        boolean thisOther = "#".equals(sortLetters);
        boolean thatOther = "#".equals(o.sortLetters);
        if (thisOther != thatOther) {
            return thisOther ? 1 : -1;
        }
        String a = sortLetters == null ? "" : sortLetters;
        String b = o.sortLetters == null ? "" : o.sortLetters;
        return a.compareTo(b);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
