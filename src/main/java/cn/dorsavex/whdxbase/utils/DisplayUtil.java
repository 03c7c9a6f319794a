package cn.dorsavex.whdxbase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Display helpers: dp conversion, screen width, and the initial scale that fits an image into a
 * view (for SubsamplingScaleImageView).
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getInitImageScale(Activity activity, Bitmap bitmap, int viewWidth, int viewHeight) {
        if (bitmap == null) {
            return 1f;
        }
        return initScale(activity, bitmap.getWidth(), bitmap.getHeight(), viewWidth, viewHeight);
    }

    public static float getInitImageScale(Activity activity, String imagePath, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return initScale(activity, options.outWidth, options.outHeight, viewWidth, viewHeight);
    }

    /**
     * A view not laid out yet (0 size) counts as the screen. A tall image fills the width (it is
     * read by scrolling); an image wider than the view's ratio is fitted whole.
     */
    private static float initScale(Context context, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return 1f;
        }
        if (viewWidth <= 0) {
            viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (viewHeight <= 0) {
            viewHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        float widthScale = viewWidth * 1f / imageWidth;
        float heightScale = viewHeight * 1f / imageHeight;
        if (imageHeight * widthScale >= viewHeight) {
            return widthScale;
        }
        return Math.min(widthScale, heightScale);
    }
}
