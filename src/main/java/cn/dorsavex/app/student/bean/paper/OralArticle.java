/*
 * Holds one article's identifiers, names, text variants and URL as plain strings with getters and
 * setters. It implements Parcelable so the record can be passed between Android components and
 * rebuilt through CREATOR.
 */
package cn.dorsavex.app.student.bean.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CONTENT_TRANS 摘要
 * CONTENT 内容
 */
public class OralArticle implements Parcelable {
    private String articleId; //文章Id
    private String resType;
    private String resName;
    private String subtitle;
    private String contentTrans;

    private String resId;
    private String content;
    private String phonogram;
    private String xsContent;
    private String url;
    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getXsContent() {
        return xsContent;
    }

    public void setXsContent(String xsContent) {
        this.xsContent = xsContent;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public void setPhonogram(String phonogram) {
        this.phonogram = phonogram;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContentTrans() {
        return contentTrans;
    }

    public void setContentTrans(String contentTrans) {
        this.contentTrans = contentTrans;
    }

    /**
     * No file descriptors are held, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All ten fields are written in declaration order. The Parcel constructor must read them
        // in exactly this order because a Parcel stores values by position, not by name, so a new
        // field has to be added at the same place on both sides.
        dest.writeString(this.articleId);
        dest.writeString(this.resType);
        dest.writeString(this.resName);
        dest.writeString(this.subtitle);
        dest.writeString(this.contentTrans);
        dest.writeString(this.resId);
        dest.writeString(this.content);
        dest.writeString(this.phonogram);
        dest.writeString(this.xsContent);
        dest.writeString(this.url);
    }

    public OralArticle() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null written there comes
     * back as null.
     */
    protected OralArticle(Parcel in) {
        this.articleId = in.readString();
        this.resType = in.readString();
        this.resName = in.readString();
        this.subtitle = in.readString();
        this.contentTrans = in.readString();
        this.resId = in.readString();
        this.content = in.readString();
        this.phonogram = in.readString();
        this.xsContent = in.readString();
        this.url = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and typed arrays from a Parcel; it delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<OralArticle> CREATOR = new Parcelable.Creator<OralArticle>() {
        @Override
        public OralArticle createFromParcel(Parcel source) {
            return new OralArticle(source);
        }

        @Override
        public OralArticle[] newArray(int size) {
            return new OralArticle[size];
        }
    };
}
