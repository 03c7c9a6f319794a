/*
 * Streams an HTTP response body into a file under the app's files directory. It copies up to 1024
 * bytes per read through an Okio buffer into a buffered sink. The File is returned even when
 * copying fails.
 */
package cn.dorsavex.hlbase.core.retrofit.download;

import android.content.Context;

import cn.dorsavex.hlbase.utils.FileUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileDownLoad {

    public static File downLoadFile(Context context, ResponseBody body, String path) {

        // path is joined to the directory string with no separator added, so any separator must
        // already be in one of the two strings.
        File file = new File(FileUtil.getFilesDir(context) + path);

        file.getParentFile().mkdirs();

        BufferedSink sink = null;
        try {
            BufferedSource source = body.source();
            sink = Okio.buffer(Okio.sink(file));
            Buffer buffer = new Buffer();
            while (!source.exhausted()) {
                sink.write(buffer, source.read(buffer, 1024L));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed, so after an IOException during copying the returned File
            // may not exist.
            file.delete();
        } finally {
            if (sink != null) {
                try {
                    // Closing flushes the buffered sink. Without it, the last buffered bytes could
                    // stay unwritten.
                    sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
