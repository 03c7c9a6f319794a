/*
 * Empty base type for the values a download's LiveData posts: progress, completion or error.
 */
package cn.dorsavex.platform.library.base.network.dowload;

public class DownloadState {
}
