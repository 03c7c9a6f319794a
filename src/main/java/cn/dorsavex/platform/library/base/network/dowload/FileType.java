/*
 * String constants naming the kind of download, with a source-only @StringDef so lint checks that
 * parameters marked @FileType.Type receive one of them. DownloadService installs the finished file
 * only for TYPE_APK.
 */
package cn.dorsavex.platform.library.base.network.dowload;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileType {

    /**
     * 普通的文件下载
     */
    public static final String TYPE_FILE = "TYPE_FILE";

    /**
     * 下载的文件是.apk文件
     */
    public static final String TYPE_APK = "TYPE_APK";

    /**
     * 文件类型
     * 普通文件：{@link #TYPE_FILE}
     * .apk文件：{@link #TYPE_APK}
     */
    @StringDef(value = {
            TYPE_FILE,
            TYPE_APK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
