/*
 * Replaces ImageView drawing with a circle filled by the drawable's bitmap through a BitmapShader.
 * onDraw turns the drawable into a bitmap and fits the largest circle into the padded area. It
 * then scales the bitmap so its shorter side covers the diameter, and centres it. A drawable that
 * cannot become a bitmap gets the normal ImageView drawing; on the circle path the scale type is
 * not used.
 */
package cn.dorsavex.whdxbase.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that draws its image cropped to a circle (centre-crop), e.g. for avatars.
 */
public class XCircleImageView extends AppCompatImageView {
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private final RectF mDrawableRect = new RectF();

    public XCircleImageView(Context context) {
        super(context);
    }

    public XCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) {
            // Falls back to plain ImageView drawing, uncropped.
            super.onDraw(canvas);
            return;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The largest circle that fits in the padded area, centred along the longer side.
        float diameter = Math.min(availableWidth, availableHeight);
        // Padding that leaves no room draws nothing.
        if (diameter <= 0) {
            return;
        }
        float left = getPaddingLeft() + (availableWidth - diameter) / 2f;
        float top = getPaddingTop() + (availableHeight - diameter) / 2f;
        mDrawableRect.set(left, top, left + diameter, top + diameter);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Centre-crop uses the larger ratio so the shorter side fills the circle. For a 200x100
        // bitmap and diameter 100, scale is 1 and dx is left - 50, so the middle half shows.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        float dx = mDrawableRect.left + (diameter - bitmap.getWidth() * scale) / 2f;
        float dy = mDrawableRect.top + (diameter - bitmap.getHeight() * scale) / 2f;
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(dx, dy);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), diameter / 2f, mBitmapPaint);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            // A ColorDrawable has no intrinsic size; a 2x2 bitmap of its colour is enough, since
            // the shader scales it up.
            int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
            int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
            // A drawable without an intrinsic size gives null, and so gets the normal drawing.
            if (w <= 0 || h <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            // Any exception while rendering also leads to the normal drawing.
            return null;
        }
    }
}
