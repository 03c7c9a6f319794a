/*
 * Lets the user crop and rotate the image file named by the "filePath" extra and overwrites that
 * same file with the result. onCreate sets up the crop view and decodes the file. The buttons
 * rotate by 90 degrees, restore by re-reading the file from disk, cancel, or confirm. Confirming
 * writes the cropped bitmap on a worker thread. That thread then sends a handler message, and
 * handleMessage sets RESULT_OK and finishes, so the caller finds the crop at the path it passed
 * in.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.headCrop.CropImageView;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;

public class EditPickActivity extends BaseActivity implements WeakRefHandler.Callback {

    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.rotateLayout)
    RelativeLayout rotateLayout;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.restore)
    TextView restore;
    @BindView(R.id.ok)
    ImageView ok;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    /**
     * Serves as both the source and the destination, so a save replaces the original image.
     */
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pick);
        ButterKnife.bind(this);

        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setmIsScaling(true);
        cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);

        // Without a "filePath" extra, the activity finishes with RESULT_CANCELED and loads nothing.
        if(!getIntent().hasExtra("filePath")){
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        path = getIntent().getStringExtra("filePath");

        LogUtils.e("getPic","接收到拍照后的文件即将被裁剪："+path+",能正常看到图像，说明没问题");
        // decodeFile returns null for a missing or undecodable file, and that null goes to the
        // crop view unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        cropImageView.setImageBitmap(bitmap);
    }

    @OnClick({R.id.rotate, R.id.cancel, R.id.ok, R.id.restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rotate:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.cancel:
                // Cancel also reports RESULT_OK but writes nothing, leaving the file as it was.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.restore:
                // Reloading from disk drops all rotations and crop-frame changes made so far.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                cropImageView.setImageBitmap(bitmap);
                break;
            case R.id.ok:
                saveBitmap(cropImageView.getCroppedBitmap());
                break;
        }
    }

    private void saveBitmap(Bitmap bmp){
        // The handler is created on the calling thread before the worker starts, so the completion
        // message goes back through it.
        WeakRefHandler handler = new WeakRefHandler(this);
        new Thread(() -> {
            FileUtil.saveFileToSdcard(bmp,path);
            LogUtils.e("getPic","被裁剪的文件被保存在："+path);
            // Sent only after the file write returns, so the caller never reads a half-written
            // file.
            handler.sendEmptyMessage(0);
        }).start();

    }

    @Override
    public void handleMessage(Message msg) {
        setResult(Activity.RESULT_OK);
        LogUtils.e("getPic","返回裁剪后的图像给GetPic处理。结果："+Activity.RESULT_OK);
        finish();
    }
}
