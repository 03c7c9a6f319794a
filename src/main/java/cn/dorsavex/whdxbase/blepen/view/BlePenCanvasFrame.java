/*
 * Renders pen strokes inside a LinearLayout that hosts one inner drawing view, turning lattice
 * (pen) coordinates into quadratic Bézier paths scaled to view pixels. Callers first set the
 * lattice region and type, which fix both the height that onMeasure forces and the scale and
 * offset that PenStroke applies to every dot. Stroke data goes to the inner view, which wraps each
 * dot list in a PenStroke whose path is extended in steps and drawn in onDraw. Replay runs a
 * Handler on a background HandlerThread that raises the index of the last stroke to draw every 300
 * ms, while onDraw on the UI thread reads that index through atomics. TouchListener is separate:
 * it pans a view by moving its pivot and pinch-zooms it.
 */
package cn.dorsavex.whdxbase.blepen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.dorsavex.whdxbase.blepen.bean.BleStroke;

import com.tstudy.blepenlib.data.CoordinateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 画板层
 */
public class BlePenCanvasFrame extends LinearLayout {
    private Context mContext;
    private BlePenSignatureView mSignatureView;
    private TouchListener mTouchListener;

    private int[] topLeft;
    private int[] bottomRight;

    /**
     * Pen-coordinate origin of the region; it is subtracted from every dot before scaling, so a
     * dot at topLeft maps to the view's top-left corner.
     */
    private int latticeOffsetX;
    private int latticeOffsetY;

    /**
     * Region size in pen units; PenStroke divides by these to scale to pixels, and onMeasure uses
     * their ratio to derive the height.
     */
    private int latticeWidth;
    private int latticeHeight;

    /**
     * Default pen-unit extents used when no explicit region is given; 7920/5600 is about 1.414,
     * the ratio onMeasure then applies.
     */
    public static final int A4_WIDTH = 5600;
    public static final int A4_HEIGHT = 7920;

    public static final int B5_WIDTH = 4693;
    public static final int B5_HEIGHT = 6666;

    /**
     * Only these two type values make onMeasure force the height from the lattice ratio; any other
     * value keeps the parent's height.
     */
    public static final int TYPE_A4 = 1;
    public static final int TYPE_B5 = 2;

    /**
     * Stays 0 until setLatticeRegionAndType is called, so until then no lattice height is applied.
     */
    private int latticeType;
    /**
     * A single runnable held back by post until the frame is attached and sized; a second early
     * post replaces the first, and onMeasure posts whichever is pending.
     */
    private Runnable mAction;

    public BlePenCanvasFrame(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BlePenCanvasFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BlePenCanvasFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        addSignatureView();
        // ViewGroups skip onDraw by default; clearing the flag lets this layout draw.
        setWillNotDraw(false);
        this.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    private void addSignatureView(){
        mSignatureView = new BlePenSignatureView(mContext);
        addView(mSignatureView);
    }

    /**
     * The type picks the default extents, and a valid two-element topLeft and bottomRight then
     * override both extents and the offset. Example: topLeft {100,200} and bottomRight {5700,8120}
     * give width 5600, height 7920 and offsets 100 and 200. An unknown type with no region keeps
     * the earlier extents.
     */
    public void setLatticeRegionAndType(int[] topLeft, int[] bottomRight, int latticeType){
        this.latticeType = latticeType;
        if(TYPE_A4 == this.latticeType){
            this.latticeWidth = A4_WIDTH;
            this.latticeHeight = A4_HEIGHT;
        }else if(TYPE_B5 == this.latticeType){
            this.latticeWidth = B5_WIDTH;
            this.latticeHeight = B5_HEIGHT;
        }
        if(topLeft != null && topLeft.length == 2 && bottomRight != null && bottomRight.length == 2){
            this.latticeWidth = bottomRight[0] - topLeft[0];
            this.latticeHeight = bottomRight[1] - topLeft[1];
            this.latticeOffsetX = topLeft[0];
            this.latticeOffsetY = topLeft[1];
        }else{
            this.latticeOffsetX = 0;
            this.latticeOffsetY = 0;
        }
        requestLayout();//重新测量布局
    }

    public OnTouchListener getOnTouchListener() {
        return mTouchListener;
    }

    /**
     * This overloads the View setter rather than overriding it, so only a TouchListener passed
     * here is remembered for getOnTouchListener.
     */
    public void setOnTouchListener(TouchListener l) {
        super.setOnTouchListener(l);
        mTouchListener = l;
    }

    @Override
    public boolean post(Runnable action) {
        // Before attachment, or while either dimension is 0, the action is stored instead of
        // queued and true is returned; onMeasure later posts it with a 100 ms delay.
        if(!this.isAttachedToWindow() || this.getWidth() == 0 || this.getHeight() == 0){
            mAction = action;
            return true;
        }
        return super.post(action);
    }

    /**
     * TouchListener for dragging the pivot and pinch-zooming a view
     */
    public static class TouchListener implements OnTouchListener {
        /**
         * Bounds for pinch zoom: a result at or above 2.0 is ignored, and one below 1.0 snaps back
         * to 1.0 with the pivot re-centred.
         */
        private static final float SCALE_MAX = 2.0f;
        private static final float SCALE_MIN = 1.0f;
        /**
         * Number of fingers down, kept from the down and up events; 1 pans the pivot, 2 zooms.
         */
        private int point_num;
        /**
         * Finger spacing taken when the second pointer goes down; every zoom step is measured from
         * this baseline.
         */
        private double oldDist;
        /**
         * Latest pinch spacing; while it is non-zero, single-finger panning is blocked until
         * ACTION_UP resets it.
         */
        private double moveDist;
        private double moveX;
        private double moveY;
        private double downX;
        private double downY;
        /**
         * Raw screen position at touch-down, compared with the release position to detect a tap.
         */
        private double downRawX;
        private double downRawY;
        private double moveRawX;
        private double moveRawY;
        private boolean canScale;
        private View v;

        /**
         * v is the view that gets scaled and pivoted; it need not be the view that receives the
         * touches.
         */
        public TouchListener(View v){
            point_num = 0;
            oldDist = 0;
            moveDist = 0;
            moveX = 0;
            moveY = 0;
            downX = 0;
            downY = 0;
            downRawX = 0;
            downRawY = 0;
            moveRawX = 0;
            moveRawY = 0;
            canScale = true;
            this.v = v;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Masking removes the pointer index, so the pointer down and up cases match for any
            // finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // Start gesture
                case MotionEvent.ACTION_DOWN:
                    point_num = 1;
                    downX = event.getX();
                    downY = event.getY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    break;
                // Multiple finger touches
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    point_num++;
                    break;
                // Release gesture
                case MotionEvent.ACTION_UP:
                    // A release within 10 raw pixels of the down point on both axes counts as a
                    // click on v.
                    if(Math.abs(event.getRawX()- this.downRawX) < 10 && Math.abs(event.getRawY()-this.downRawY) < 10 ){
                        this.v.performClick();
                    }
                    point_num = 0;
                    downX = 0;
                    downY = 0;
                    oldDist = 0;
                    moveDist = 0;
                    downRawX = 0;
                    downRawY = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    point_num--;
                    break;
                // Gesture drag pivot or pinch zoom
                case MotionEvent.ACTION_MOVE:
                    if (point_num == 1) {
                        // Once a pinch has taken place in this gesture, the remaining single
                        // finger does not pan.
                        if(moveDist > 0){
                            return true;
                        }
                        // The offset is taken from the down point, not from the previous move, and
                        // is added to the current pivot on every move event. Example: down at x
                        // 300 and a move to 280 adds 20 to pivotX.
                        float pivotX = (float) (this.downX-event.getX());
                        float pivotY = (float) (this.downY-event.getY());
                        this.moveX = event.getX();
                        this.moveY = event.getY();
                        this.moveRawX = event.getRawX();
                        this.moveRawY = event.getRawY();
                        setSelfPivot(pivotX, pivotY);
                    } else if (point_num == 2) {
                        moveDist = spacing(event);
                        double difference = moveDist - oldDist;
                        // Scale changes by the spacing difference divided by view width. Example:
                        // width 1000, spacing grown from 200 to 400, current scale 1.0, giving
                        // 1.2.
                        float scale = (float) (v.getScaleX() + (difference / v.getWidth()));
                        // A result of exactly 1.0 or anything at 2.0 or above leaves the scale
                        // unchanged.
                        if (scale > SCALE_MIN && scale < SCALE_MAX) {
                            setScale(scale);
                        }else if(scale < SCALE_MIN){
                            setScale(SCALE_MIN);
                            setPivot(v.getWidth() / 2f, v.getHeight() / 2f);
                        }
                    }
                    break;
            }
            return true;
        }

        /**
         * Adds the offsets to the current pivot, then the branches, chosen by the signs of the two
         * components, raise negatives to 0 and cap values past the view's width or height.
         * Example: pivotX 500 plus -600, with y 300, gives x 0 and y 300.
         */
        private void setSelfPivot(float moveX, float moveY){
            float setPivotX = v.getPivotX() + moveX;
            float setPivotY = v.getPivotY() + moveY;
            Log.d("Henry","setPivotX:"+setPivotX+"  setPivotY:"+setPivotY+"  getWidth:"+v.getWidth()+"  getHeight:"+v.getHeight());
            if(setPivotX < 0 && setPivotY < 0){
                setPivotX = 0;
                setPivotY = 0;
            }else if(setPivotX > 0 && setPivotY < 0){
                if(setPivotX > v.getWidth()){
                    setPivotX = v.getWidth();
                }
                setPivotY = 0;
            }else if(setPivotX < 0 && setPivotY > 0){
                setPivotX = 0;
                if(setPivotY > v.getHeight()){
                    setPivotY = v.getHeight();
                }
            }else{
                if(setPivotX > v.getWidth()){
                    setPivotX = v.getWidth();
                }
                if(setPivotY > v.getHeight()){
                    setPivotY = v.getHeight();
                }
            }
            setPivot(setPivotX, setPivotY);
        }

        /** Calculate the pixels distance between the hands of two fingers */
        private double spacing(MotionEvent event) {
            float x = 0;
            float y = 0;
            // Any pointer count other than two yields 0, so a spacing is only measured with
            // exactly two fingers.
            if(event.getPointerCount() == 2){
                x = event.getX(0) - event.getX(1);
                y = event.getY(0) - event.getY(1);
                return Math.sqrt(x * x + y * y);
            }
           return 0;
        }

        public void setPivot(float pivotX, float pivotY){
            v.setPivotX(pivotX);
            v.setPivotY(pivotY);
        }

        public void setScale(float value){
            // canScale is set true in the constructor and nothing here changes it.
            if(canScale){
                v.setScaleX(value);
                v.setScaleY(value);
            }
        }

        /**
         * Restores scale 1 and centres the pivot, undoing any pan and zoom.
         */
        public void setInitScale(){
            v.setScaleX(1);
            v.setScaleY(1);
            setPivot(v.getWidth() / 2f, v.getHeight() / 2f);
        }
    }

    /**
     * Dots of one stroke together with the Path built from them, so each rebuild appends only the
     * dots added since the last one.
     */
    class PenStroke {
        ArrayList<BleStroke.Dot> dots;
        int lastDrawIdx;//当绘制过属性后  非全量刷新 这个记录的是从哪里开始绘制
        /**
         * Last mapped point, kept between builds so that the next segment continues the same
         * curve.
         */
        CGPoint controlPoint;
        Path fullPath;

        PenStroke(){
            dots = new ArrayList<>();
        }

        boolean add(BleStroke.Dot p){
            return dots.add(p);
        }

        BleStroke.Dot get(int i){
            return dots.get(i);
        }

        ArrayList<BleStroke.Dot> getDots() {
            return dots;
        }

        /**
         * Maps linearly from lattice units to pixels, pinning values at or past the extent to the
         * view edge. Example: x 2800 with width 5600 in a 1080 px view gives 540.
         */
        CGPoint BLEPoint2Point(int point_x, int point_y, int viewWidth, int viewHeight){
            CGPoint point = new CGPoint(0,0);
            float width = latticeWidth;
            float height = latticeHeight;
            float x = point_x;
            float y = point_y;
            if(x >= width){
                point.x = viewWidth;
            }else{
                point.x = x * ((float)viewWidth / width);
            }
            if(y >= height){
                point.y = viewHeight;
            }else{
                point.y = y * ((float)viewHeight / height);
            }
            return point;
        }

        /**
         * 根据view的大小及lastDrawIdx到最后绘制path
         */
        private void buildBezierPath(int viewWidth, int viewHeight, int lastDrawIdx, int count) {
            // Exceptions are printed and swallowed, and lastDrawIdx is then not advanced.
            try {
                // Without a size nothing is built and lastDrawIdx stays put, so these dots are
                // picked up by a later call that has a size.
                if(viewWidth == 0 || viewHeight == 0)
                    return;

                if (getDots() == null || getDots().size() <= 0) {
                    return;
                }

                if (fullPath == null) {
                    fullPath = new Path();
                }

                for (int i = lastDrawIdx; i < count; i++) {
                    // 把笔坐标点整理好之后， 按照CG的逻辑绘制流程来，还原出笔画
                    BleStroke.Dot point = getDots().get(i);
                    // The region offset is removed before scaling, so the dots are relative to the
                    // region's top-left corner.
                    CGPoint cpoint = BLEPoint2Point(point.x-latticeOffsetX, point.y-latticeOffsetY, viewWidth, viewHeight);
                    // Index 0 only starts the path; each later point adds a quadratic curve that
                    // uses the previous point as control and ends at the midpoint. Example:
                    // previous (0,0) and current (10,20) end the curve at (5,10).
                    if (i == 0) {
                        controlPoint = cpoint;
                        fullPath.moveTo(controlPoint.x, controlPoint.y);
                    }else {
                        fullPath.quadTo(controlPoint.x, controlPoint.y, (controlPoint.x + cpoint.x) / 2, (controlPoint.y + cpoint.y) / 2);
                        controlPoint = cpoint;
                    }
                }

                // Records how far the path has been built so that the next call starts after these
                // dots.
                this.lastDrawIdx = count;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        void buildBezierPath(int viewWidth, int viewHeight){
            buildBezierPath(viewWidth, viewHeight, lastDrawIdx, dots.size());
        }

        class CGPoint{
            public float x;
            public float y;

            CGPoint(float x, float y){
                this.x = x;
                this.y = y;
            }
        }
    }

    /**
     * Holds the finished strokes and the stroke in progress, draws all of them with one shared
     * Paint, and owns the replay thread and its handler.
     */
    class BlePenSignatureView extends View {
        private final static boolean GESTURE_RENDERING_ANTIALIAS = true;
        private final static boolean DITHER_FLAG = true;
        private float mPaintWidth = 2;
        private Paint mPaint = new Paint();
        private Path mPath = new Path();
        private ArrayList<PenStroke> strokes = new ArrayList<>();
        private PenStroke curStroke = new PenStroke();
        /**
         * Atomics because the replay thread writes these values while onDraw reads them on the UI
         * thread; an index of -1 means no replay position.
         */
        private AtomicBoolean replayMode = new AtomicBoolean(false);
        private AtomicInteger currentReplayIndex = new AtomicInteger(-1);
        private ReplayHandler mReplayHandler;
        private HandlerThread mReplayThread;
        /**
         * Drawn only while there are no finished strokes.
         */
        private Bitmap emptyImage;

        public BlePenSignatureView(Context context) {
            super(context);
            init(context);
        }

        public BlePenSignatureView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public BlePenSignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            this.setWillNotDraw(false);

            this.mPaint.setAntiAlias(true);
            this.mPaint.setColor(0xFF000000);
            this.mPaint.setStyle(Paint.Style.STROKE);
            this.mPaint.setStrokeJoin(Paint.Join.ROUND);
            this.mPaint.setStrokeCap(Paint.Cap.ROUND);
            this.mPaint.setStrokeWidth(mPaintWidth);

            if (DITHER_FLAG) {
                mPaint.setDither(DITHER_FLAG);
            }
            if (GESTURE_RENDERING_ANTIALIAS) {
                mPaint.setFilterBitmap(GESTURE_RENDERING_ANTIALIAS);
            }

            this.mPath.reset();

            //开启一个子线程用于处理笔迹还原
            mReplayThread = new HandlerThread("replay-thread-" + SystemClock.elapsedRealtime());
            mReplayThread.start();
            mReplayHandler = new ReplayHandler(mReplayThread.getLooper(), this);
        }

        void addDot(CoordinateInfo info){
            // State -114 appends a dot and extends the path, state -25 moves the current stroke
            // into the finished list and starts a new one, and any other state only redraws.
            if(info.state == -114){
                BleStroke.Dot point = new BleStroke.Dot(info.coordX, info.coordY, info.timeLong);
                curStroke.add(point);
                curStroke.buildBezierPath(getWidth(), getHeight());
            }else if(info.state == -25){
                strokes.add(curStroke);
                curStroke = new PenStroke();
            }
            invalidate();
        }

        /**
         * The whole list becomes one finished stroke, and the path is extended after each dot is
         * added.
         */
        void addDots(List<BleStroke.Dot> dots) {
            for (int i = 0; i < dots.size(); i++) {
                BleStroke.Dot dot = dots.get(i);
                curStroke.add(dot);
                curStroke.buildBezierPath(getWidth(), getHeight());
            }
            strokes.add(curStroke);
            curStroke = new PenStroke();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Checks only the finished list, so the placeholder stays behind a stroke that is
            // still in progress.
            if (strokes.isEmpty() && emptyImage != null) {
                // 根据view的大小调整emptyImage到合适的大小
                int h = getHeight();
                int w = getWidth();
                float scale;//缩放比例
                float dx = 0, dy = 0;
                Matrix matrix = new Matrix();
                // Compares aspect ratios by cross-multiplying; the image fills the view and is
                // centred on the overflowing axis. Example: a 200x100 image in a 400x400 view
                // gives 80000 > 40000, scale 4 and dx -200, so the sides are cropped.
                if (emptyImage.getWidth() * h > w * emptyImage.getHeight()) {
                    scale = (float) h / emptyImage.getHeight();
                    dx = (w - emptyImage.getWidth() * scale) * 0.5f;
                } else {
                    scale = (float) w / emptyImage.getWidth();
                    dy = (h - emptyImage.getHeight() * scale) * 0.5f;
                }
                matrix.setScale(scale, scale);
                // Adding 0.5 before the int cast rounds positive offsets to the nearest pixel.
                matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                canvas.drawBitmap(emptyImage, matrix, mPaint);

            }
            // In replay, strokes 0 through currentReplayIndex are drawn and the stroke in progress
            // is left out; if the list is shorter than that, nothing is drawn.
            if (replayMode.get()) {  //回放
                if (strokes.size() < (currentReplayIndex.get() + 1)) {
                    return;
                }
                for (int i = 0; i <= currentReplayIndex.get(); i++) {
                    if (strokes.get(i).fullPath != null) {
                        canvas.drawPath(strokes.get(i).fullPath, mPaint);
                    }
                }
            } else {
                for (int i = 0; i < strokes.size(); i++) {
                    if (strokes.get(i).fullPath != null) {
                        canvas.drawPath(strokes.get(i).fullPath, mPaint);
                    }
                }
                if (curStroke.fullPath != null) {
                    canvas.drawPath(curStroke.fullPath, mPaint);

                }
            }
        }

        private void startReplay() {
            if (mReplayHandler != null) {
                mReplayHandler.startReplay();
            }
        }

        private void stopReplay() {
            if (mReplayHandler != null) {
                mReplayHandler.stopReplay();
            }
        }

        /**
         * The lists are replaced with new ones and the replay index is left unchanged.
         */
        private void clear() {
            strokes = new ArrayList<>();
            curStroke = new PenStroke();
            invalidate();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Drops queued replay steps and stops the thread; after this, start and stop replay do
            // nothing because the handler is null.
            if (mReplayHandler != null) {
                mReplayHandler.removeCallbacksAndMessages(null);
                mReplayHandler = null;
            }
            if (mReplayThread != null) {
                mReplayThread.quitSafely();
                mReplayThread = null;
            }
        }
    }

    /**
     * Each inner list becomes one separate finished stroke.
     */
    public void addBleStrokeDots(ArrayList<ArrayList<BleStroke.Dot>> stroke){
        if (stroke == null) {
            return;
        }
        if (mSignatureView != null) {
            for (ArrayList<BleStroke.Dot> strokeSub : stroke) {
                mSignatureView.addDots(strokeSub);
            }
        }
    }

    public void addBleStrokes(List<BleStroke> strokes) {
        if (strokes == null) {
            return;
        }
        if (mSignatureView != null) {
            for (BleStroke stroke : strokes) {
                mSignatureView.addDots(stroke.markList);
            }
        }
    }


    public void addBleStroke(BleStroke stroke) {
        if (stroke == null) {
            return;
        }
        if (mSignatureView != null) {
            mSignatureView.addDots(stroke.markList);
        }
    }


    private void addBleDot(CoordinateInfo info) {
        if (mSignatureView != null) {
            mSignatureView.addDot(info);
        }
    }

    /**
     * onStartReplay runs on the caller's thread, while onStopReplay runs on the replay thread,
     * from the handler's looper.
     */
    public interface ReplayCallback {
        void onStartReplay();

        void onStopReplay();
    }

    private ReplayCallback mReplayCallback;

    public void setReplayCallback(ReplayCallback callback) {
        mReplayCallback = callback;
    }

    /**
     * Inner class so it can reach mReplayCallback; it holds the view only weakly and does nothing
     * once the view has been collected.
     */
    private class ReplayHandler extends Handler {
        private static final int START = 1;
        private static final int STOP = 2;
        WeakReference<BlePenSignatureView> signatureViewWeakReference;

        ReplayHandler(Looper looper, BlePenSignatureView signatureView) {
            super(looper);
            signatureViewWeakReference = new WeakReference<>(signatureView);
        }

        @Override
        public void handleMessage(Message msg) {
            BlePenSignatureView signatureView = signatureViewWeakReference.get();
            if (signatureView == null) {
                return;
            }
            // START carries the stroke index in arg1, shows strokes up to that index, then
            // schedules the next index after 300 ms. Example: with 3 strokes starting from -1,
            // indices 0, 1 and 2 show at 0, 300 and 600 ms, and STOP follows at 900 ms.
            if (msg.what == START) {
                int nextIndex = msg.arg1;
                if (nextIndex < 0) {
                    nextIndex = 0;
                }
                if (nextIndex >= signatureView.strokes.size()) {  //回放结束
                    sendEmptyMessage(STOP);
                    return;
                }
                signatureView.currentReplayIndex.set(nextIndex);
                signatureView.postInvalidate();
                Message nextMessage = obtainMessage(START);
                nextMessage.arg1 = nextIndex + 1;
                sendMessageDelayed(nextMessage, 300);
            } else if (msg.what == STOP) {
                signatureView.currentReplayIndex.set(-1);
                signatureView.replayMode.set(false);
                signatureView.postInvalidate();
                if (mReplayCallback != null) {
                    mReplayCallback.onStopReplay();
                }
            }
        }

        void startReplay() {
            BlePenSignatureView signatureView = signatureViewWeakReference.get();
            if (signatureView == null) {
                return;
            }
            // compareAndSet turns a second start during replay into a no-op, and pending messages
            // are cleared before the first step is queued.
            if (signatureView.replayMode.compareAndSet(false, true)) {
                removeMessages(START);
                removeMessages(STOP);
                Message message = obtainMessage(START);
                // Outside replay the index is -1, and the START handler clamps it to 0.
                message.arg1 = signatureView.currentReplayIndex.get();
                sendMessage(message);
                if (mReplayCallback != null) {
                    mReplayCallback.onStartReplay();
                }
            }
        }

        /**
         * Drops pending steps and queues STOP even when no replay is running, so onStopReplay
         * fires in that case too.
         */
        void stopReplay() {
            removeMessages(START);
            sendEmptyMessage(STOP);
        }
    }


    public boolean isInReplayMode() {
        if (mSignatureView != null) {
            return mSignatureView.replayMode.get();
        }
        return false;
    }

    public void setEmptyImage(Bitmap emptyBitmap) {
        // A null is ignored, so an image once set cannot be removed through this method.
        if (emptyBitmap != null) {
            mSignatureView.emptyImage = emptyBitmap;
        }
    }

    /**
     * The Paint is shared, so the new colour applies to every stroke on the next redraw.
     */
    public void setPaintColor(int color) {
        if (mSignatureView != null) {
            mSignatureView.mPaint.setColor(color);
        }
    }

    public void clear() {
        if (mSignatureView != null) {
            mSignatureView.clear();
        }
    }

    public void startReplay() {
        if (mSignatureView != null) {
            mSignatureView.startReplay();
        }
    }

    public void stopReplay() {
        if (mSignatureView != null) {
            mSignatureView.stopReplay();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度
        int wideSize = MeasureSpec.getSize(widthMeasureSpec);
        int wideMeasureSpec = MeasureSpec.makeMeasureSpec(wideSize, MeasureSpec.EXACTLY);
        // 高度
        int highSize = MeasureSpec.getSize(heightMeasureSpec);
        // Height is derived in integer arithmetic as lattice height × width / lattice width.
        // Example: A4 at 1080 px wide gives 7920×1080/5600 = 1527.
        if(TYPE_A4 == this.latticeType){
            highSize = latticeHeight * wideSize/latticeWidth;
        }else if(TYPE_B5 == this.latticeType){
            highSize = latticeHeight * wideSize/latticeWidth;
        }
        int highMeasureSpec = MeasureSpec.makeMeasureSpec(highSize, MeasureSpec.EXACTLY);
        super.onMeasure(wideMeasureSpec, highMeasureSpec);
        // Posts the deferred action once a size has been measured, and clears it only if it was
        // queued successfully.
        if(mAction != null){
            boolean result = super.postDelayed(mAction, 100);
            if(result)
                mAction = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the callback keeps it from being called, or held by this frame, after detach.
        mReplayCallback = null;
        super.onDetachedFromWindow();
    }
}
