/*
 * Shows a bitmap fitted inside the padded view with a crop frame over it, and dims the part of the
 * picture outside the frame. layoutImage works out imageRect from the view size and the bitmap.
 * resetFrame then builds frameRect from imageRect, so every change of bitmap, view size, ratio or
 * rotation runs the two in that order. On touch down the view decides whether a corner or the
 * frame's inside was grabbed; each move then shifts or resizes frameRect by the change since the
 * last event, keeping it inside imageRect. getCroppedBitmap maps frameRect back through the fit
 * scale to bitmap pixels.
 */
package cn.dorsavex.app.student.ui.view.headCrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picture with a crop frame on top: the picture is fitted into the view, the frame can be dragged
 * and (when scaling is on) resized by its corners, the picture can be turned by quarter turns, and
 * {@link #getCroppedBitmap()} cuts the framed part out of the picture at full resolution.
 */
public class CropImageView extends View {

    /** When the corner handles are drawn. */
    public enum ShowMode {
        SHOW_ALWAYS,
        NOT_SHOW
    }

    /** Shape rule of the frame. */
    public enum CropMode {
        RATIO_FREE
    }

    /** Turn applied by {@link #rotateImage(RotateDegrees)}, clockwise. */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Bitmap bitmap;
    /**
     * Where the bitmap is drawn, in view coordinates; empty when there is no bitmap or no room
     * inside the padding.
     */
    private final RectF imageRect = new RectF();
    /**
     * Crop frame in view coordinates; moves and resizes keep it inside imageRect, and it is empty
     * whenever imageRect is.
     */
    private final RectF frameRect = new RectF();
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private CropMode cropMode = CropMode.RATIO_FREE;
    private boolean isScaling = true;
    /** Fixed width:height of the frame, 0 for free. */
    private float ratio;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Diameter of the corner dots and base of the corner touch slop; minFrameSize is the smallest
     * width or height a resize may leave.
     */
    private final float handleSize;
    private final float minFrameSize;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LT = 2;
    private static final int TOUCH_RT = 3;
    private static final int TOUCH_LB = 4;
    private static final int TOUCH_RB = 5;
    /**
     * Part grabbed by the current gesture, set on down and read on each move; lastX/lastY give
     * per-event deltas.
     */
    private int touchArea = TOUCH_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleSize = dp(14);
        minFrameSize = dp(40);
        // ARGB translucent black, painted over the picture outside the frame.
        overlayPaint.setColor(0xAA000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(dp(1));
        handlePaint.setColor(0xFFFFFFFF);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setHandleShowMode(ShowMode mode) {
        this.handleShowMode = mode;
        invalidate();
    }

    /** Whether the frame may be resized by its corners (otherwise it can only be moved). */
    public void setmIsScaling(boolean isScaling) {
        this.isScaling = isScaling;
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        // Choosing a mode drops any custom ratio, so the frame is free-shaped again.
        this.ratio = 0;
        resetFrame();
    }

    /** Keeps the frame at width:height = x:y (used by the crop screen of Crop.withAspect). */
    public void setCustomRatio(int x, int y) {
        // For example 4 and 3 give about 1.333; a zero or negative part gives 0, the free shape.
        this.ratio = x > 0 && y > 0 ? (float) x / y : 0;
        resetFrame();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // layoutImage must come first because resetFrame sizes the frame from imageRect.
        layoutImage();
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Turns the picture clockwise and puts the frame back over the whole picture. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        // For a 90 degree turn width and height swap (400x300 becomes 300x400), so the picture is
        // fitted again and the old frame, whose coordinates no longer match, is rebuilt.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        layoutImage();
        resetFrame();
    }

    /** The framed part of the picture at the picture's own resolution; null without a picture. */
    public Bitmap getCroppedBitmap() {
        // A zero-width imageRect would make the scale below a division by zero.
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        // imageRect keeps the bitmap's aspect, so one factor serves both axes: a 1000 px wide
        // bitmap shown 500 px wide gives 2, and a frame 30 px right of the picture's left edge
        // starts at bitmap x 60.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = clamp(Math.round((frameRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((frameRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // The clamps absorb rounding: x and y stay inside the bitmap, and w and h are at least 1
        // and never reach past its edge, so createBitmap gets a valid region.
        int w = clamp(Math.round(frameRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(frameRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a size change refits the picture and discards the
        // frame's position.
        layoutImage();
        resetFrame();
    }

    private void layoutImage() {
        imageRect.setEmpty();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0) {
            return;
        }
        // The smaller factor makes the whole picture fit: a 800x600 view and a 400x400 bitmap give
        // min(2, 1.5) = 1.5, a 600x600 picture centred with 100 px free on each side.
        float scale = Math.min((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (vw - w) / 2f;
        float top = getPaddingTop() + (vh - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
    }

    private void resetFrame() {
        // Without a picture area the frame is emptied too, which also makes onTouchEvent ignore
        // touches.
        if (imageRect.isEmpty()) {
            frameRect.setEmpty();
            invalidate();
            return;
        }
        // The frame starts at 80% of each side; with a ratio the relatively longer side shrinks.
        // Example: 600x600 picture and ratio 1.5 give 480x480, 1 is not above 1.5, so the height
        // becomes 320.
        float w = imageRect.width() * 0.8f;
        float h = imageRect.height() * 0.8f;
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        frameRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // With even-odd filling the frame rectangle cuts a hole in the picture rectangle, so only
        // the picture outside the frame is dimmed.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(outside, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        if (handleShowMode == ShowMode.SHOW_ALWAYS) {
            // Each dot is centred on a frame corner with diameter handleSize.
            float r = handleSize / 2f;
            canvas.drawCircle(frameRect.left, frameRect.top, r, handlePaint);
            canvas.drawCircle(frameRect.right, frameRect.top, r, handlePaint);
            canvas.drawCircle(frameRect.left, frameRect.bottom, r, handlePaint);
            canvas.drawCircle(frameRect.right, frameRect.bottom, r, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go elsewhere when there is nothing to crop.
        if (bitmap == null || frameRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hitTest(x, y);
                lastX = x;
                lastY = y;
                // Once the frame or a corner is grabbed, the parent is asked not to take over the
                // rest of the gesture.
                if (touchArea != TOUCH_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false on a miss means this view receives no further events of that
                // gesture, so moves only follow a hit.
                return touchArea != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not from the down point, so each move
                // applies only the latest change.
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (touchArea == TOUCH_MOVE) {
                    moveFrame(dx, dy);
                } else if (touchArea != TOUCH_NONE) {
                    resizeFrame(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = TOUCH_NONE;
                return true;
            default:
                return true;
        }
    }

    private int hitTest(float x, float y) {
        // Slop is 1.5 handle sizes each way. Corners are tested before the inside, so a touch near
        // a corner resizes instead of moving; when corners overlap on a small frame the first
        // match in this order wins.
        float slop = handleSize * 1.5f;
        if (isScaling) {
            if (near(x, y, frameRect.left, frameRect.top, slop)) return TOUCH_LT;
            if (near(x, y, frameRect.right, frameRect.top, slop)) return TOUCH_RT;
            if (near(x, y, frameRect.left, frameRect.bottom, slop)) return TOUCH_LB;
            if (near(x, y, frameRect.right, frameRect.bottom, slop)) return TOUCH_RB;
        }
        return frameRect.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private static boolean near(float x, float y, float px, float py, float slop) {
        return Math.abs(x - px) <= slop && Math.abs(y - py) <= slop;
    }

    private void moveFrame(float dx, float dy) {
        // Delta is clamped to the room left on each side: with the frame 20 px right of the
        // picture's left edge, dx -50 becomes -20 and the frame stops at the edge.
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    private void resizeFrame(float dx, float dy) {
        // Works on a copy so that a rejected resize leaves the frame untouched.
        RectF r = new RectF(frameRect);
        switch (touchArea) {
            case TOUCH_LT:
                r.left += dx;
                r.top += dy;
                break;
            case TOUCH_RT:
                r.right += dx;
                r.top += dy;
                break;
            case TOUCH_LB:
                r.left += dx;
                r.bottom += dy;
                break;
            case TOUCH_RB:
                r.right += dx;
                r.bottom += dy;
                break;
            default:
                return;
        }
        if (ratio > 0) {
            // keep the ratio: the height follows the width, anchored at the fixed corner
            float h = r.width() / ratio;
            if (touchArea == TOUCH_LT || touchArea == TOUCH_RT) {
                r.top = r.bottom - h;
            } else {
                r.bottom = r.top + h;
            }
        }
        // A step that would make the frame too small or push it past the picture is dropped whole
        // rather than clamped, so the frame stays where it was for that event.
        if (r.width() < minFrameSize || r.height() < minFrameSize
                || r.left < imageRect.left || r.top < imageRect.top
                || r.right > imageRect.right || r.bottom > imageRect.bottom) {
            return;
        }
        frameRect.set(r);
    }
}
