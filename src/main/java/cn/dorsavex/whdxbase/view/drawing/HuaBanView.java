/*
 * A zoomable, pannable drawing view. Each touch either feeds points to the shape being drawn,
 * which is created by reflection from a class name, or pans and pinch-zooms the canvas. Finished
 * shapes are kept in a list. Undo moves the last shape to a redo list, redo moves it back, and
 * finishing a new shape empties the redo list. Every onDraw clears the overlay bitmap, redraws all
 * shapes onto it, then draws the background picture and the overlay at offset (pw, ph) under a
 * uniform canvas scale. The bitmaps and huaBu are created in initializationLayout, so drawing and
 * export rely on layout having run with a non-zero size.
 */
package cn.dorsavex.whdxbase.view.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.dorsavex.whdxbase.view.drawing.shape.view.BaseXX;
import cn.dorsavex.whdxbase.view.drawing.shape.view.Curved_line;
import cn.dorsavex.whdxbase.view.drawing.shape.view.MovingMultipleXY;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦画板参与放大缩小的事件响应的View
 *
 */
public class HuaBanView extends View implements HuaBanViewInterface {

    /**
     * bitmap is the overlay that receives every shape on each frame; bitmapH is the background
     * picture drawn beneath it at the same offset, so both share one origin.
     */
    private Bitmap bitmap, bitmapH, bitmapTemporary;// 绘图所放置的bitmap对象及背景图
    private Canvas huaBu, huaBuTemporary;// 涂鸦画布
    private Paint mPaint, zhenshiPaint;// 画笔
    /**
     * Shape of the gesture in progress; null between gestures and after a second finger cancels
     * the stroke.
     */
    private BaseXX baseXX;// 扩展的所有画图形参数
    // 保存用户在手机屏幕上创建出来的图形
    private List<BaseXX> baseXXList = new ArrayList<>();
    /**
     * Redo stack filled by revoke; its last element is the next one recovery restores. It is
     * emptied when a new shape is finished and by clearCanvas.
     */
    private List<BaseXX> revokeXXList = new ArrayList<BaseXX>();
    private int paintSize = 6;// 画笔像素
    private int paintColor = Color.RED;// 笔的颜色
    public static final int DRAW = 0;// 绘画
    public static final int MOVE = 1;// 移动
    /**
     * Reported to the callback as operateState: DRAW while a stroke is in progress, MOVE once a
     * pan or pinch has taken over.
     */
    private int moveState = DRAW;// 移动类型
    /**
     * Uniform scale applied in onDraw. enlarge changes it in small steps and checks the bound
     * before each step, so it can end a little past narrowMin or enlargeMax until a later pinch in
     * that direction sets it to the bound.
     */
    private float zhenshisscale = 1;// 放大缩小倍数
    /**
     * Resolved with Class.forName in newBaseXX, so it must name a BaseXX subclass that has an
     * accessible no-argument constructor.
     */
    private String className = Curved_line.class.getCanonicalName();// View的类名参数
    private boolean isDrawing = true;// 是否是绘图模式
    private boolean isMobile = true;// 是否是拖拽模式
    private boolean isPicture = true;// 是否能绘制图片
    private float enlargeMax = 2;// 最大放大倍数
    private float narrowMin = 1;// 最小缩小倍数
    /**
     * screenW/screenH are the view size and canvasW/canvasH the overlay size; onLayout treats
     * canvasW < 10 as not yet initialized.
     */
    private int screenW, screenH, canvasW, canvasH;

    /**
     * Top-left of the picture and overlay in unscaled canvas units; on screen it lands at pw *
     * zhenshisscale. Pan and zoom both shift it.
     */
    private float pw, ph;// bitmap w h
    /**
     * Extra offset added to the centred position, read only in the picture branch of
     * initializationLayout, so a change shows after the next initBitmapH.
     */
    private float pwX, phY;// bitmap w h 的相对于View平移值(中心坐标为
    // 0，0），不同的背景图则不同。

    private HuaBanEventInterface huaBanEventInterface;// 事件

    public HuaBanView(Context context) {
        super(context);
        initZhenshiPaint();
    }

    public HuaBanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initZhenshiPaint();
    }

    public HuaBanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initZhenshiPaint();
    }

    /**
     * Used only to blit bitmaps. It takes paintColor and paintSize once, at construction, so later
     * setters do not change it.
     */
    private void initZhenshiPaint() {
        zhenshiPaint = new Paint();
        zhenshiPaint.setAntiAlias(true);
        zhenshiPaint.setDither(true);
        zhenshiPaint.setFilterBitmap(true);
        zhenshiPaint.setColor(paintColor);
        zhenshiPaint.setStyle(Paint.Style.STROKE);
        zhenshiPaint.setStrokeJoin(Paint.Join.ROUND);
        zhenshiPaint.setStrokeCap(Paint.Cap.ROUND);
        zhenshiPaint.setPathEffect(null);
        zhenshiPaint.setStrokeWidth(paintSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // canvasW stays 0 until initialization succeeds, so this retries on every layout until the
        // view has a size. Later layouts, such as a size change, do not rebuild the bitmaps.
        if (canvasW < 10) {
            initializationLayout();
        }
    }

    /**
     * 界面设置后初始化
     */
    private void initializationLayout() {
        if (getWidth() > 0 && getHeight() > 0) {
            if (isPicture && bitmapH != null) {
                int bw = bitmapH.getWidth(), bh = bitmapH.getHeight();
                // Pictures are only shrunk, never enlarged, and keep their aspect ratio. Example:
                // a 2000x1000 picture in a 1000x800 view gives scaleW 0.5 and scaleH 0.8, so scale
                // is 0.5 and the picture becomes 1000x500, centred at pw = 0 + pwX and ph = 150 +
                // phY.
                if (bw > getWidth() || bh > getHeight()) {
                    float scaleW = getWidth() * 1.0f / bw;
                    float scaleH = getHeight() * 1.0f / bh;
                    float scale = scaleW < scaleH ? scaleW : scaleH;
                    if (bitmapH.getWidth() > 0 && bitmapH.getHeight() > 0) {
                        bitmapH = zoomImg(bitmapH, scale);
                    }
                    if (bitmapH != null) {
                        // 按比例调整大小
                        bw = bitmapH.getWidth();
                        bh = bitmapH.getHeight();
                    }
                }
                pw = (getWidth() - bw) / 2f + pwX;
                ph = (getHeight() - bh) / 2f + phY;
                // The overlay matches the picture size, so strokes and picture share one origin
                // and export at the picture's size.
                bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_4444);
                bitmapTemporary = Bitmap.createBitmap(bw, bh,
                        Bitmap.Config.ARGB_4444);
                canvasW = bw;
                canvasH = bh;
            } else {
                // With no picture the overlay spans the whole view, and pw/ph keep their current
                // values (0 by default).
                if (getWidth() > 0 && getHeight() > 0)
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                            Bitmap.Config.ARGB_4444);
                bitmapTemporary = Bitmap.createBitmap(getWidth(), getHeight(),
                        Bitmap.Config.ARGB_4444);
                canvasW = getWidth();
                canvasH = getHeight();
            }
            screenW = getWidth();
            screenH = getHeight();
            // huaBu is rebuilt on each initialization; shapes are redrawn into the new bitmap on
            // the next onDraw because the list is replayed every frame.
            huaBu = new Canvas(bitmap);
            huaBuTemporary = new Canvas(bitmapTemporary);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The overlay is rebuilt from the shape list on every frame, so undo, redo and clear only
        // need an invalidate to show.
        bitmap.eraseColor(Color.TRANSPARENT);// 清除图画
        // Scaling comes before the draws, so pw/ph and the bitmaps are in unscaled units.
        canvas.scale(zhenshisscale, zhenshisscale);
        for (BaseXX bxx : baseXXList) {
            bxx.onDraw(huaBu);
        }
        if (baseXX != null) {
            baseXX.onDraw(huaBu);
        }
        if (isPicture && bitmapH != null) {
            canvas.drawBitmap(bitmapH, pw, ph, zhenshiPaint);
        }
        canvas.drawBitmap(bitmap, pw, ph, zhenshiPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isDrawing) {
                    newBaseXX();
                    if (baseXX != null)
                        baseXX.down(new MovingMultipleXY(event.getX(), event.getY()).setMultip(zhenshisscale).setPw(pw).setPy(ph));// 开始接受手机屏幕坐标
                    moveState = DRAW;
                } else {
                    if (isMobile) {
                        moveState = MOVE;
                    }
                }
                if (huaBanEventInterface != null) {
                    huaBanEventInterface.startEvent(moveState);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveState == DRAW && isDrawing && baseXX != null) {
                    baseXX.move(new MovingMultipleXY(event.getX(), event.getY()).setMultip(zhenshisscale).setPw(pw).setPy(ph));// 接着接受手机屏幕坐标，多个move后，形成图形，通过onDraw画到canvas
                } else {
                    if (isMobile) {
                        // Two or more fingers zoom about the pinch midpoint and pan with it. One
                        // finger pans only when drawing is off.
                        if (event.getPointerCount() > 1) {// 2个或以上
                            enlarge(event);
                            move(event);
                        } else {// 1个
                            if (!isDrawing) {
                                move(event);
                            }
                        }
                    }
                }
                if (huaBanEventInterface != null) {
                    // zoomValue is pointer count minus one, for example 1 during a two-finger
                    // pinch.
                    huaBanEventInterface.motionEvent(moveState,
                            event.getPointerCount() - 1);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Committing a shape clears the redo stack, so shapes undone earlier can no longer
                // be restored.
                if (moveState == DRAW && isDrawing && baseXX != null) {
                    baseXX.up(new MovingMultipleXY(event.getX(), event.getY()).setMultip(zhenshisscale).setPw(pw).setPy(ph));
                    baseXXList.add(baseXX);
                    baseXX = null;
                    revokeXXList.clear();
                    if (huaBanEventInterface != null) {
                        huaBanEventInterface.endEvent(moveState);
                    }
                } else {
                    if (huaBanEventInterface != null) {
                        huaBanEventInterface.endEvent(moveState);
                    }
                    // Resetting previousSpan and moving makes the next gesture re-anchor instead
                    // of jumping from stale positions.
                    moveState = DRAW;// 重置
                    previousSpan = 0f;
                    moving = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 多点触摸按下
                // A second finger discards the stroke in progress, which never reaches the list,
                // and switches to MOVE, so the final ACTION_UP takes the else branch.
                if (event.getPointerCount() > 1) {// 多指时转为移动状态
                    previousSpan = 0f;
                    moving = null;
                    if (moveState == DRAW) {
                        baseXX = null;
                    }
                    moveState = MOVE;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:// 多点松开
                // Re-anchors after a finger lifts, so the new midpoint of the remaining fingers
                // does not cause a sudden pan or zoom.
                previousSpan = 0f;
                moving = null;
                break;

            default:
                break;
        }
        invalidate();// 刷新
        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * 设置放大最大值
     *
     * @param max
     */
    public void setEnlargeMax(float max) {
        enlargeMax = max;
    }

    /**
     * 设置缩小最小值
     *
     */
    public void setNarrowMin(float min) {
        narrowMin = min;
    }

    /**
     * 获取缩放倍数
     *
     */
    public float getZhenshisscale() {
        return zhenshisscale;
    }

    /**
     * 设置缩放倍数
     *
     */
    public void setZhenshisscale(float zs) {
        zhenshisscale = zs;
        invalidate();
    }

    /**
     * 缩放
     *
     **/
    float previousSpan = 0f;
    /**
     * Pinch midpoint captured when the zoom is anchored and kept fixed for the rest of that pinch.
     * previousSpan is the finger distance at the last zoom event; 0 means not yet anchored.
     */
    PointF pointF = new PointF(0f, 0f);

    private void enlarge(MotionEvent event) {
        //不支持一指缩放屏幕
        if (event.getPointerCount() <= 1) {
            return;
        }
        // The first multi-finger event only records distance and midpoint; oldfw/oldfh hold the
        // offset already applied for the current scale.
        if (previousSpan == 0) {// 初始化
            //初始化第一次缩放
            previousSpan = spacing(event);// 两点间的初始距离
            pointF = getMid(event);// 两点中间点
            fw = pointF.x / zhenshisscale;
            fh = pointF.y / zhenshisscale;
            oldfw = fw * (zhenshisscale - 1);
            oldfh = fh * (zhenshisscale - 1);
        } else {
            float span = spacing(event);
            if (span < previousSpan) {// 缩小
                if (zhenshisscale > narrowMin) {// 缩小最小值
                    fw = pointF.x / zhenshisscale;
                    fh = pointF.y / zhenshisscale;
                    // The scale moves by span change / 1000, so the fingers closing by 100 px
                    // lowers it by 0.1.
                    zhenshisscale -= (previousSpan - span) / 1000;
                    newfw = fw * (zhenshisscale - 1);
                    newfh = fh * (zhenshisscale - 1);
                    // Shifts the offset by the change in fw*(scale-1) to keep the midpoint roughly
                    // still. Example: scale 1, midpoint x 300, span 200 to 300 gives scale 1.1,
                    // newfw 30 and pw down by 30, so the content point at screen 300 lands near
                    // (270)*1.1 = 297.
                    pw = pw - newfw + oldfw;
                    ph = ph - newfh + oldfh;
                    oldfw = newfw;
                    oldfh = newfh;
                } else {
                    zhenshisscale = narrowMin;
                }
            } else if (span > previousSpan) {// 放大
                if (zhenshisscale < enlargeMax) {// 放大最大值
                    fw = pointF.x / zhenshisscale;
                    fh = pointF.y / zhenshisscale;
                    // Same formula as the shrink branch; here span > previousSpan, so the scale
                    // grows.
                    zhenshisscale -= (previousSpan - span) / 1000;
                    newfw = fw * (zhenshisscale - 1);
                    newfh = fh * (zhenshisscale - 1);
                    pw = pw - newfw + oldfw;
                    ph = ph - newfh + oldfh;
                    oldfw = newfw;
                    oldfh = newfh;
                } else {
                    zhenshisscale = enlargeMax;
                }
            }
            previousSpan = span;// 赋值 给下次使用
        }
    }

    PointF moving;

    private void move(MotionEvent event) {
        // Anchors the pan: the pinch midpoint in drawing mode, or the first pointer otherwise.
        if (moving == null) {
            if (isDrawing) {
                if (event.getPointerCount() <= 1) {// 不支持一指拖动画布
                    return;
                }
                moving = getMid(event);
            } else {
                moving = new PointF(event.getX(0), event.getY(0));
            }
        }
        float x = 0, y = 0;
        PointF pointF = null;
        if (isDrawing) {
            if (event.getPointerCount() <= 1) {// 不支持一指拖动画布
                return;
            }
            pointF = getMid(event);
        } else {
            pointF = new PointF(event.getX(0), event.getY(0));
        }
        // Divided by the scale, so the finger delta is in the same unscaled units as pw/ph.
        x = (pointF.x - moving.x) / zhenshisscale;
        y = (pointF.y - moving.y) / zhenshisscale;
        if (x > 0) {
            // A move is applied whole or not at all. Right or down is allowed only while the
            // content's left/top edge stays left of or above the view edge. Left or up is allowed
            // only while its scaled far edge stays beyond screenW/screenH. Example: canvasW =
            // screenW = 1000 at scale 2 and pw 0, so x = -50 gives 950*2 = 1900 > 1000 and pw
            // becomes -50. At scale 1 nothing pans.
            if (pw + x < 0) {// 不能反向平移
                pw += x;
            }
        } else if (x < 0) {// 不能再平移
            if ((pw + x + canvasW) * zhenshisscale > screenW) {
                pw += x;
            }
        }
        if (y > 0) {
            if (ph + y < 0) {// 不能反向平移
                ph += y;
            }
        } else if (y < 0) {// 不能再平移
            if ((ph + y + canvasH) * zhenshisscale > screenH) {
                ph += y;
            }
        }
        // Stores the current point so each event applies only the delta since the last one.
        moving = pointF;
    }

    private float oldfw, oldfh, newfw, newfh;
    private float fw, fh;

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Uses only pointers 0 and 1, so callers must have at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private PointF getMid(MotionEvent event) {
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(x, y);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * 新建的图形,初始化图像
     */
    public void newBaseXX() {
        // A new Paint per shape captures the current color and size, so setPaintColor and
        // setPaintSize affect only shapes started afterwards.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(paintColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(paintSize);

        try {
            // Reflection failures are only printed; newBxx then runs only if baseXX is non-null.
            Class<BaseXX> shapeClass = (Class<BaseXX>) Class.forName(className);
            baseXX = shapeClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (baseXX != null) {
            baseXX.newBxx(mPaint);
        }
    }

    @Override
    public void setPaintSize(int paintSize) {
        this.paintSize = paintSize;
    }

    @Override
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    @Override
    public boolean revoke() {
        // Returns true only when shapes remain to undo after this one: with two shapes, the first
        // call returns true and the second false.
        if (baseXXList.size() > 0) {
            revokeXXList.add(baseXXList.remove(baseXXList.size() - 1));
            invalidate();
            if (baseXXList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int baseXXListListSize() {
        return baseXXList.size();
    }

    public int revokeXXListSize() {
        return revokeXXList.size();
    }

    @Override
    public boolean recovery() {
        // Mirrors revoke: true only while more undone shapes remain to restore.
        if (revokeXXList.size() > 0) {
            baseXXList.add(revokeXXList.remove(revokeXXList.size() - 1));
            invalidate();
            if (revokeXXList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean getDrawing() {
        return isDrawing;
    }

    @Override
    public void setDrawing(boolean bool) {
        isDrawing = bool;
    }

    @Override
    public void setMobile(boolean bool) {
        isMobile = bool;
    }

    @Override
    public void setPicture(boolean bool) {
        isPicture = bool;
    }

    public void initBitmapH(final Bitmap bm) {
        // Null or empty bitmaps are ignored. The work is posted to the view's thread and rebuilds
        // the overlay and offset to fit the new picture.
        if (bm != null && bm.getWidth() > 0 && bm.getHeight() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setPicture(true);
                    bitmapH = bm;
                    initializationLayout();
                    invalidate();
                }
            });
        }
    }

    @Override
    public void setBitmapH(final Bitmap bm) {
        // Only swaps the picture; the overlay size and pw/ph stay as set for the previous picture.
        post(new Runnable() {
            @Override
            public void run() {
                setPicture(true);
                bitmapH = bm;
                invalidate();
            }
        });
    }

    @Override
    public void setBitmapH(final int id) {
        post(new Runnable() {
            @Override
            public void run() {
                setPicture(true);
                bitmapH = ((BitmapDrawable) getResources().getDrawable(id)).getBitmap();
                invalidate();
            }
        });
    }

    /**
     * 设置事件回调
     *
     * @param huaBanEventInterface
     */
    public void setHuaBanEventInterface(
            HuaBanEventInterface huaBanEventInterface) {
        this.huaBanEventInterface = huaBanEventInterface;
    }

    @Override
    public Bitmap getBitmap() {

        // Exports at overlay size: white fill, picture at the origin, then the overlay as of the
        // last onDraw, so shapes not yet drawn in a frame are absent.
        Bitmap b = Bitmap.createBitmap(canvasW, canvasH,
                Bitmap.Config.ARGB_4444);// 取得是真实的图
        Canvas c = new Canvas(b);
        c.drawRGB(255, 255, 255);
        if (isPicture && bitmapH != null) {
            c.drawBitmap(bitmapH, 0, 0, zhenshiPaint);
        }
        c.drawBitmap(bitmap, 0, 0, zhenshiPaint);
        return b;
    }

    /**
     * 得到不带白色底色的画布
     *
     * @return
     */
    public Bitmap getBitmapTransparent() {
        // Same as getBitmap without the white fill, so areas with neither picture nor strokes stay
        // transparent.
        Bitmap b = Bitmap.createBitmap(canvasW, canvasH,
                Bitmap.Config.ARGB_4444);// 取得是真实的图
        Canvas c = new Canvas(b);
        if (isPicture && bitmapH != null) {
            c.drawBitmap(bitmapH, 0, 0, zhenshiPaint);
        }
        c.drawBitmap(bitmap, 0, 0, zhenshiPaint);
        return b;
    }

    /**
     * 得到画布不带背景图
     *
     * @return
     */
    public Bitmap getBitmapOnlyDraw() {
        // Only the overlay from the last onDraw, with no background picture.
        Bitmap b = Bitmap.createBitmap(canvasW, canvasH,
                Bitmap.Config.ARGB_4444);// 取得是真实的图
        Canvas c = new Canvas(b);
        c.drawBitmap(bitmap, 0, 0, zhenshiPaint);
        return b;
    }

    /**
     * 清除画布
     */
    @Override
    public void clearCanvas() {
        // No invalidate here; the cleared canvas appears on the next redraw.
        baseXXList.clear();
        revokeXXList.clear();
    }

    public float getPw() {
        return pw;
    }

    /**
     * setPw does not invalidate but setPh does, so setting pw then ph redraws once with both.
     */
    public void setPw(float pw) {
        this.pw = pw;
    }

    public float getPh() {
        return ph;
    }

    public void setPh(float ph) {
        this.ph = ph;
        invalidate();
    }

    public float getPwX() {
        return pwX;
    }

    public void setPwX(float pwX) {
        this.pwX = pwX;
    }

    public float getPhY() {
        return phY;
    }

    public void setPhY(float phY) {
        this.phY = phY;
    }

    /**
     * 缩放Bitmap图片
     *
     * @param bitmap
     * @param rate
     * @return
     */
    public Bitmap zoomImg(Bitmap bitmap, float rate) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        // Size is read from the source; the matrix scales both axes by rate with filtering, giving
        // about width*rate by height*rate.
        int height = bitmap.getHeight();
        // 得到想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // 设置想要缩放的比例
        matrix.postScale(rate, rate);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

}
