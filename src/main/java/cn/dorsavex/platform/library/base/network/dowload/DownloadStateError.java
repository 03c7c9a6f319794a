/*
 * State posted when a download fails, carrying the exception's message as text.
 */
package cn.dorsavex.platform.library.base.network.dowload;

public class DownloadStateError extends DownloadState {
    public String errorMessage;

    public DownloadStateError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
