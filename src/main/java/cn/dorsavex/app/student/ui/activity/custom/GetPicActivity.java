/*
 * Lets the user supply one picture from either the camera or the gallery and hands its path back.
 * onViewClicked routes each tap, and the camera branch may first go through a runtime permission
 * request before startCamera creates a temp file and passes the camera an output URI for it.
 * onActivityResult then works out the path: for the camera it is the temp file, and for the
 * gallery it is the resolved file path, or a cache copy made by copyToTempFile. photoFile is the
 * state shared between launch and result, and it is carried across recreation through the saved
 * instance state.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import static android.Manifest.permission.CAMERA;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;
import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.hlbase.utils.FileUtil;

/**
 * Takes one picture for an answer: a bottom panel offers the camera or the gallery. The chosen
 * picture's file path goes back to the caller as the "filePath" extra with RESULT_OK; cancelling
 * (the cancel row, or a tap on the dimmed area) finishes without a result.
 */
public class GetPicActivity extends BaseActivity {
    /** Result extra holding the picture's path. */
    public static final String KEY_URL_PATH = "filePath";

    /**
     * These request codes tell onActivityResult and onRequestPermissionsResult which launch a
     * callback belongs to, so they only need to differ from each other.
     */
    private static final int CAMERA_REQUEST_CODE = 201;
    private static final int GALLERY_REQUEST_CODE = 202;
    private static final int PERMISSION_REQUEST_CODE = 203;

    /** The file the camera writes the photo into. */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pic);
        ButterKnife.bind(this);
        // Restoring photoFile lets a recreated instance still find the camera's output. Without
        // it, a successful photo would reach onActivityResult with photoFile null and be reported
        // as a failure.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_URL_PATH) != null) {
            photoFile = new File(savedInstanceState.getString(KEY_URL_PATH));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may push this activity out of memory; keep the target file.
        if (photoFile != null) {
            outState.putString(KEY_URL_PATH, photoFile.getPath());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_camera:
                // Runtime permission applies only from API 23; on older versions it is granted at
                // install, so the camera starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && checkSelfPermission(CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{CAMERA}, PERMISSION_REQUEST_CODE);
                } else {
                    startCamera();
                }
                break;
            case R.id.open_gallery:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, GALLERY_REQUEST_CODE);
                break;
            case R.id.open_cancel:
            // The default case also finishes, so any other clicked id closes the panel without a
            // result.
            case R.id.get_pic_layout:
            default:
                finish();
                break;
        }
    }

    private void startCamera() {
        photoFile = FileUtil.getTempFile(this);
        Uri output;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            output = FileProvider.getUriForFile(this, getString(R.string.file_provider), photoFile);
        } else {
            output = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // These grants let the camera app write into, and read, the content URI that this activity
        // owns.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "未找到相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An interrupted request can deliver an empty grantResults, which is treated here as a
            // denial. The panel stays open, so the gallery can still be chosen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(this, "未允许相机权限！", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel in the camera or the gallery closes this screen too, so the caller gets no
        // result.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        String path = null;
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The camera can report OK without writing anything. An empty or absent file has
            // length 0, leaves path null, and ends in the failure toast.
            if (photoFile != null && photoFile.length() > 0) {
                path = photoFile.getPath();
            }
        } else if (requestCode == GALLERY_REQUEST_CODE && data != null && data.getData() != null) {
            Uri uri = data.getData();
            path = FileUtil.getPath(this, uri);
            // The resolved path can be null or unreadable, for example when no plain file backs
            // the URI. In that case the bytes are copied through the content resolver instead.
            if (path == null || !new File(path).canRead()) {
                path = copyToTempFile(uri);
            }
        }
        if (path == null) {
            Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_URL_PATH, path);
        setResult(RESULT_OK, result);
        finish();
        // Passing 0, 0 after finish suppresses the exit animation.
        overridePendingTransition(0, 0);
    }

    /** Copies a picture that has no readable file behind it into the cache; null on failure. */
    private String copyToTempFile(Uri uri) {
        File target = FileUtil.getTempFile(this);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null, and this method then returns null, which the caller
            // treats as a failure.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            // Each pass writes only the n bytes just read, so a final partial chunk is copied
            // exactly. read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getPath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
