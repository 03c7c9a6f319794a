/*
 * Progress state: a whole percent from 0 to 100 plus the total and downloaded byte counts. For
 * example, 2500 of 10000 bytes posts a progress of 25.
 */
package cn.dorsavex.platform.library.base.network.dowload;

public class DownloadStateProgress extends DownloadState {
    public int progress;
    public long totalBytes;
    public long downloadBytes;

    public DownloadStateProgress(int progress, long totalBytes, long downloadBytes) {
        this.progress = progress;
        this.totalBytes = totalBytes;
        this.downloadBytes = downloadBytes;
    }
}
