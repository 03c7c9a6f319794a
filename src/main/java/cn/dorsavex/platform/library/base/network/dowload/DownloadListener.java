package cn.dorsavex.platform.library.base.network.dowload;

import java.io.Serializable;

/**
 * 下载监听（使用 {@link DownloadService} 后已弃用）
 */
@Deprecated
public interface DownloadListener extends Serializable {

    /**
     * 下载进度回调
     * @param progress 下载进度
     * @param total    下载文件总大小
     */
    void onDownloadProgress(int progress, long total);

    /**
     * 下载完成回调
     * @param total 下载文件总大小
     */
    void onDownloadComplete(long total);

    /**
     * 下载错误回调
     */
    void onDownloadError(Throwable t);

}
