/*
 * Final state posted on success, carrying the record's total length in bytes.
 */
package cn.dorsavex.platform.library.base.network.dowload;

public class DownloadStateComplete extends DownloadState {
    public long totalBytes;

    public DownloadStateComplete(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
