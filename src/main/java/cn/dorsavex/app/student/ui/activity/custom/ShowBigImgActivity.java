/*
 * Shows one image, given as a URL in the intent extra, in a zoomable view. onCreate reads the URL,
 * finds the view, sets up the shared ImageLoader, then calls loadImage to fetch the bitmap in the
 * background. The listener shows a progress indicator when loading starts and dismisses it on
 * failure, cancel or success. On success it also puts the bitmap on the zoom view. Without the URL
 * extra the activity finishes at once and nothing is loaded.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.ZoomImageView;
import cn.dorsavex.whdxbase.utils.LogUtils;

public class ShowBigImgActivity extends BaseActivity {
    public static final String KEY_URL = "url";
    private ImageLoader imageLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_img);
        if (getIntent().hasExtra(KEY_URL)) {
            String url = getIntent().getStringExtra(KEY_URL);
            LogUtils.e("ShowBigImgActivity", "url:" + url);
            zoomImageView = findViewById(R.id.iv_zoom_image);
            imageLoader = ImageLoader.getInstance();
            // The singleton loader is configured here, from this activity's context, before
            // loadImage uses it; it runs on every launch that has a URL.
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            loadImage(url);
        } else {
            finish();
        }
    }

    private void loadImage(String url) {
        imageLoader.loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Loader callbacks are not assumed to run on the UI thread, so every dialog or
                // view change is posted through runOnUiThread.
                runOnUiThread(() -> {
                    showProgress();
                });
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                runOnUiThread(() -> {
                    dismissDialog();
                });
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The dialog is dismissed before the bitmap is shown; the view was found in
                // onCreate before loading began.
                runOnUiThread(() -> {
                    dismissDialog();
                    zoomImageView.setImageBitmap(loadedImage);
                });
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                runOnUiThread(() -> {
                    dismissDialog();
                });
            }
        });
    }

    /**
     * Only assigned when the URL extra is present, which is also the only path that starts a load,
     * so the success callback can use it.
     */
    ZoomImageView zoomImageView;

}
