package cn.dorsavex.whdxbase.view.drawing;

import android.graphics.Bitmap;

/**
 * HuaBanView操作接口
 *
 */
public interface HuaBanViewInterface {
    /**
     * 设置笔像素大小
     *
     * @param size
     */
    public void setPaintSize(int size);

    /**
     * 设置笔的颜色
     *
     * @param color
     */
    public void setPaintColor(int color);

    /**
     * 撤销
     */
    public boolean revoke();

    /**
     * 当前画布上图形数
     *
     */
    public int baseXXListListSize();

    /**
     * 恢复
     */
    public boolean recovery();

    /**
     * 是否是绘图模式
     *
     * @param bool
     */
    public void setDrawing(boolean bool);

    /**
     * 是否是拖拽模式
     *
     * @param bool
     */
    public void setMobile(boolean bool);

    /**
     * 是否能绘制图片
     *
     * @param bool
     */
    public void setPicture(boolean bool);

    /**
     * 设置背景图片
     */
    public void setBitmapH(Bitmap bm);

    /**
     * Sets the background from a drawable resource id.
     */
    public void setBitmapH(int id);

    /**
     * Returns the drawing at its real size, not zoomed, on a white background.
     */
    public Bitmap getBitmap();

    /**
     * 清除画布
     */
    public void clearCanvas();

}
