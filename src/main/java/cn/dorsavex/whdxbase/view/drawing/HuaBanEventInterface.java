package cn.dorsavex.whdxbase.view.drawing;

/**
 * HuaBanView事件响应接口
 *
 */
public interface HuaBanEventInterface {
    /**
     * 操作开始事件
     * @param operateState 0 绘画 1 拖拽或缩放
     */
    public void startEvent(int operateState);
    /**
     * 操作结束事件
     * @param operateState 0 绘画 1 拖拽或缩放
     */
    public void endEvent(int operateState);
    /**
     * 缩放移动中事件
     * @param operateState 0 绘画 1 拖拽或缩放
     * @param zoomValue 触点数减一
     */
    public void motionEvent(int operateState, int zoomValue);
}
