package cn.dorsavex.hlbase.bean;

/**
 * Posted on EventBus by DownloadManager while a download body is read: which URL, and how far in
 * percent (0..100).
 */
public class FileProgressEvent {

    private final String url;
    private final int progress;

    public FileProgressEvent(String url, int progress) {
        this.url = url;
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }
}
