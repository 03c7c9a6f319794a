package cn.dorsavex.app.student.ui.view.headCrop;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the picture tools (head picture crop): made once at start-up by MyApplication.
 */
public class FileAccessor {

    // root folder of the app's pictures on the external storage and its sub-folders
    private static final String APP_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dorsavex/student";
    private static final String IMAGE_PATH = APP_ROOT + "/image";
    private static final String CROP_PATH = APP_ROOT + "/crop";

    /** Creates the picture folders when the external storage is mounted; returns false otherwise. */
    public static boolean initFileAccess() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        boolean ok = true;
        for (String path : new String[]{APP_ROOT, IMAGE_PATH, CROP_PATH}) {
            File dir = new File(path);
            if (!dir.exists()) {
                ok &= dir.mkdirs();
            }
        }
        return ok;
    }
}
