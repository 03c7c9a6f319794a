/*
 * Holds one download's mutable state: the fixed URL and save path, the status code and byte
 * counts, the disposable of the running transfer, and the LiveData that observers watch. Status,
 * downloaded length and total length are volatile, so a write from the download thread is seen by
 * readers on other threads. The other setters carry no such guarantee.
 */
package cn.dorsavex.platform.library.base.network.dowload;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

/**
 * State of one download in DownloadService: where it goes, how far it got, and the LiveData its
 * caller observes. Status: 1 downloading, -1 paused, -3 complete, -10 failed, 0 not started.
 */
public class DownloadRecord {

    private final String url;
    private final String fileSavePath;
    /**
     * Created once and never replaced, so observers attached early keep receiving every state
     * posted for this record.
     */
    private final MutableLiveData<DownloadState> downloadStateLiveData = new MutableLiveData<>();
    private String fileType;
    private int notificationIconId;
    /**
     * One of the status codes listed above. The default 0 means not started.
     */
    private volatile int downloadStatus;
    /**
     * Handle of the running transfer stream. Disposing it stops that stream.
     */
    private Disposable disposable;
    private volatile long downloadLength;
    /**
     * Stays 0 until set, so a ratio of downloadLength to totalLength is undefined before then.
     */
    private volatile long totalLength;
    private long downloadStartTime;

    public DownloadRecord(String url, String fileSavePath) {
        this.url = url;
        this.fileSavePath = fileSavePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public MutableLiveData<DownloadState> getDownloadStateLiveData() {
        return downloadStateLiveData;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getNotificationIconId() {
        return notificationIconId;
    }

    public void setNotificationIconId(int notificationIconId) {
        this.notificationIconId = notificationIconId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }
}
