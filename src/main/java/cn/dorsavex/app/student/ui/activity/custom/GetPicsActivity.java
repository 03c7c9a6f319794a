/*
 * Runs a short-lived picker that lets the user take a photo or choose one from the gallery, crops
 * it, and returns the cropped file's path to the caller. onCreate reads optional size and aspect
 * extras, shows a bottom dialog with the two sources and asks for storage and camera permissions.
 * The chosen option launches the gallery or camera for a result. onActivityResult then chains the
 * steps: a camera shot lands in a fixed temp file on external storage, is re-saved upright when
 * its EXIF says it is rotated, and goes to Crop, whose result is returned under KEY_URL_PATH.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.library.dialog.alertview.OnDismissListener;
import cn.dorsavex.app.student.library.dialog.alertview.OnItemClickListener;
import cn.dorsavex.app.student.library.image.crop.Crop;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.hlbase.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetPicsActivity extends BaseActivity implements OnDismissListener, OnItemClickListener {
    /**
     * These request codes tell gallery and camera results apart in onActivityResult; REQUEST_CODE
     * tags the runtime permission request so onRequestPermissionsResult can recognise it.
     */
    private static final int IMAGE_REQUEST_CODE = 101;
    private static final int CAMERA_REQUEST_CODE = 102;
    private static final int REQUEST_CODE = 4;
    /**
     * Set in crop before the crop screen starts and read when its result arrives; the returned
     * path is derived from it.
     */
    private Uri outputUri;
    private List<String> permissions;
    public static final int CUSTOM_REQUEST=100;
    /**
     * Extra key under which the cropped file's path is returned to the caller.
     */
    public final static String KEY_URL_PATH="filePath";
    /**
     * Maximum crop output size in pixels, which the KEY_PIC_WIDTH and KEY_PIC_HEIGHT extras can
     * override.
     */
    private int pic_width=960;
    private int pic_height=960;
    /**
     * The camera output and the rotated rewrite both use this one name at the root of external
     * storage, and the file is deleted once cropping returns.
     */
    private static final String  tempFileName = "temp.png";
    /**
     * Crop aspect ratio, 1:1 (square) by default; a zero or negative value in either part turns
     * off the fixed ratio in crop.
     */
    private int aspect_x=1;
    private int aspect_y=1;
    public final static String KEY_PIC_WIDTH="pic_width";
    public final static String KEY_PIC_HEIGHT="pic_height";
    public final static String KEY_ASPECT_X="aspect_x";
    public final static String KEY_ASPECT_Y="aspect_y";

    HDialog hDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pics);
        getExtraData();
        initView();
        // The request is not waited on, so the user may pick an option before answering;
        // onItemClick checks the needed permission again at that point.
        requestPermissions();
    }

    private void requestPermissions() {
        permissions=new ArrayList<String>();
        permissions.add(WRITE_EXTERNAL_STORAGE);
        // READ_EXTERNAL_STORAGE is added only from Jelly Bean, and runtime requests are made only
        // from Marshmallow; earlier versions grant manifest permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions.add(READ_EXTERNAL_STORAGE);
        }
        permissions.add(CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> denied = findDeniedPermissions();
            // Only missing permissions are requested, so no prompt appears when all are already
            // granted.
            if (denied.size() > 0) {
                this.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
            }
        }
    }
    /**
     * get intent extra data
     */
    private void getExtraData(){
        Intent intent=getIntent();
        // Each extra is read only when present, so absent keys keep the defaults above.
        if (intent.hasExtra(KEY_PIC_WIDTH)){
            pic_width=intent.getIntExtra(KEY_PIC_WIDTH, pic_width);
        }
        if (intent.hasExtra(KEY_PIC_HEIGHT)){
            pic_height=intent.getIntExtra(KEY_PIC_HEIGHT, pic_height);
        }
        if (intent.hasExtra(KEY_ASPECT_X)){
            aspect_x=intent.getIntExtra(KEY_ASPECT_X, aspect_x);
        }
        if (intent.hasExtra(KEY_ASPECT_Y)){
            aspect_y=intent.getIntExtra(KEY_ASPECT_Y, aspect_y);
        }
    }
    private void initView() {
        hDialog=new HDialog(this, this);
        // The option order sets the positions seen in onItemClick: index 0 is the gallery entry
        // and 1 the camera entry.
        hDialog.showDialogBottomPhoto(getString(R.string.getpic_select_pic), getString(R.string.getpic_cancel), new String[]{getString(R.string.getpic_from_pics),getString(R.string.getpic_from_take)}, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result from any step ends the picker without calling setResult, so the caller
        // receives a cancelled result.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // The gallery returns the picked image's Uri in the data intent, which goes
                    // straight to crop.
                    if (data != null)
                        crop(data.getData());// 裁剪图片;
                    break;
                case CAMERA_REQUEST_CODE:
                    // The camera was told to write to the temp file, so the image is read back
                    // from that same path rather than from the result intent.
                    if (FileUtil.getSdCardIsEnable()) {
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + tempFileName);
                        int bitmapDegree=getBitmapDegree(file.getPath());
                        // Only a rotated shot is rewritten: it is decoded downsampled, turned
                        // upright and saved over the temp file, so crop receives an upright image.
                        // For an orientation of 90, a 400x300 decode becomes 300x400.
                        if (bitmapDegree!=0) {
                            savePhotoToSD(rotateBitmap(getCompressPhoto(file.getPath()), bitmapDegree));
                        }
                        crop(Uri.fromFile(file));
                    } else {
                        new HProgress(this).showInfoWithStatus("没有存储空间，无法创建");
                    }
                    break;
                // 6709 is the request code crop passes to Crop, so this branch handles the crop
                // result: the temp source file is removed and the path of outputUri is returned.
                case 6709://返回裁剪后的结果
                    FileUtil.deleteFile(Environment.getExternalStorageDirectory() + "/" + tempFileName );

                    Intent mIntent=new Intent();// 新建Intent对象
                    // FileUtil.getPath turns the file Uri set in crop into the path the caller
                    // reads under KEY_URL_PATH.
                    mIntent.putExtra(KEY_URL_PATH, FileUtil.getPath(this, outputUri));
                    setResult(RESULT_OK, mIntent);
                    finish();
                    // Zero animation resources make the closing transition instant.
                    overridePendingTransition(0, 0);
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }
    /**
     * Maps the file's EXIF orientation tag to a rotation in degrees. Any other tag value,
     * including flips, or a read failure gives 0, which callers treat as no rotation.
     */
    private int getBitmapDegree(String path){
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Decodes the full image with a requested sample size of 10, which the decoder may round down
     * to a power of two, so each side shrinks by that factor and memory use drops. It returns null
     * if the file cannot be decoded.
     */
    public static Bitmap getCompressPhoto(String path){//解析刚刚保存到本地路径的图片为bitmap

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 10;
        return BitmapFactory.decodeFile(path, options);
    }
    /**
     * Returns the input untouched for 0 degrees or a null bitmap. Otherwise it builds a copy
     * rotated about the centre and recycles the original, so callers must not use the passed
     * bitmap afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap,int orientationDegree){
        if (orientationDegree==0||bitmap==null){
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree,(float)bitmap.getWidth()/2,(float)bitmap.getHeight()/2);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(),matrix,true);
        if (bitmap!=null){
            bitmap.recycle();
        }
        return result;
    }
    /**
     * Writes the bitmap as lossless PNG over the temp file and returns its path, or null if
     * opening or writing throws. The bitmap is recycled in every case, so this call consumes it.
     */
    public static String savePhotoToSD(Bitmap bitmap){
        String photofilePath = Environment.getExternalStorageDirectory() + "/" + tempFileName;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(photofilePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            photofilePath = null;
        }finally{
            try {
                if (outputStream!=null){
                    outputStream.close();
                }
                if(bitmap!=null){
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return photofilePath;
    }
    /**
     * 裁切图片
     */
    private void crop(Uri uri) {
        // A new output file is taken for each crop, and its Uri is kept so the 6709 result can
        // report it.
        outputUri = Uri.fromFile(FileUtil.getTempFile(this));
        // The aspect is fixed only when both parts are positive; otherwise the user crops freely
        // within the size limit.
        if (aspect_x>0&&aspect_y>0){
            Crop.of(uri, outputUri).withAspect(aspect_x, aspect_y).withMaxSize(pic_width, pic_height).start(this, 6709);
        }else {
            Crop.of(uri, outputUri).withMaxSize(pic_width, pic_height).start(this, 6709);
        }
    }

    /**
     * Closing the dialog without choosing ends the activity.
     */
    @Override
    public void onDismiss(Object o) {
        finish();
    }


    @Override
    public void onItemClick(Object o, int position) {
        // Position -1 ends the picker, 0 opens the gallery and 1 the camera, matching the option
        // order in initView.
        if (-1==position) {
            finish();
        } else if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each source re-checks its permission at click time, since the request in
                // onCreate may have been refused or still be pending; a missing permission shows a
                // toast and ends the activity.
                if (checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "未允许写入权限！", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
            Intent intent = new Intent();
            intent.setType("image/*");// 图片格式;
            intent.setAction(Intent.ACTION_PICK);// 选择图片
            startActivityForResult(intent, IMAGE_REQUEST_CODE);
        } else if (1 == position) {
            // The camera path needs both camera and write access, because the shot is saved to
            // external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(CAMERA) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "未允许相机权限！", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "未允许写入权限！", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
            startTakePhoto();
        }
    }
    /**
     * Get denied permission
     */
    private List<String> findDeniedPermissions() {
        // Filters the list built in requestPermissions down to those not yet granted; below
        // Marshmallow it returns an empty list.
        List<String> denied = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String value : permissions) {
                if (this.checkSelfPermission(value) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(value);
                }
            }
        }
        return denied;
    }

    /**
     * 调用手机相机
     */
    private void startTakePhoto() {

        // Without usable external storage the temp file cannot be made, so the picker reports this
        // and ends.
        if (FileUtil.getSdCardIsEnable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Android M 及以上通过 FileProvider 提供照片输出地址
                File photoFile = new File(Environment.getExternalStorageDirectory() + "/" + tempFileName);
                Intent intent_takephoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From Marshmallow the camera receives a content Uri from the FileProvider
                // authority in R.string.file_provider instead of a file Uri; both point at the
                // same temp file read in onActivityResult.
                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(GetPicsActivity.this, getString(R.string.file_provider), photoFile));
                startActivityForResult(intent_takephoto, CAMERA_REQUEST_CODE);
            } else {
                File file = new File(Environment.getExternalStorageDirectory() + "/" + tempFileName);
                Intent intent_takephoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(file);
                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent_takephoto, CAMERA_REQUEST_CODE);
            }
        } else {
            new HProgress(this).showInfoWithStatus("没有存储空间，无法创建");
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial changes nothing here because each case only breaks; the checks in onItemClick
        // decide what a missing permission does. Codes other than REQUEST_CODE go to the base
        // class.
        if (requestCode == REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {// 未授权
                    switch (permissions[i]) {
                        case WRITE_EXTERNAL_STORAGE:
                            break;
                        case READ_EXTERNAL_STORAGE:
                            break;
                        case CAMERA:
                            break;
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
