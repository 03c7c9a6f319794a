package cn.dorsavex.app.student.ui.activity.custom;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dorsavex.whdxbase.utils.BcNotification;

/**
 * One download of DownloadService: the request (url, file name, notification title, type tag,
 * whether to show a progress notification) travels to the service as a Parcelable extra, and the
 * same bean, with loadSucess and filePath filled in, is posted on EventBus as the result. type is
 * the caller's tag ("TYPE_TEXT_AUDIO", "TYPE_APP_VARSION", "TYPE_FILE_PPT"), or "TYPE_FILED"
 * after a failure.
 */
public class CustomDownLoadBean implements Parcelable {
    private String name;
    private String fileName;
    private String filePath;
    private String url;
    private String type;
    private boolean loadSucess;
    private boolean showNotification;
    /** The service's notification builder; stays in the service, not parcelled. */
    private transient BcNotification.Builder builder;

    public CustomDownLoadBean() {
    }

    protected CustomDownLoadBean(Parcel in) {
        name = in.readString();
        fileName = in.readString();
        filePath = in.readString();
        url = in.readString();
        type = in.readString();
        loadSucess = in.readByte() != 0;
        showNotification = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeByte((byte) (loadSucess ? 1 : 0));
        dest.writeByte((byte) (showNotification ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomDownLoadBean> CREATOR = new Creator<CustomDownLoadBean>() {
        @Override
        public CustomDownLoadBean createFromParcel(Parcel in) {
            return new CustomDownLoadBean(in);
        }

        @Override
        public CustomDownLoadBean[] newArray(int size) {
            return new CustomDownLoadBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isLoadSucess() {
        return loadSucess;
    }

    public void setLoadSucess(boolean loadSucess) {
        this.loadSucess = loadSucess;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public BcNotification.Builder getBuilder() {
        return builder;
    }

    public void setBuilder(BcNotification.Builder builder) {
        this.builder = builder;
    }
}
