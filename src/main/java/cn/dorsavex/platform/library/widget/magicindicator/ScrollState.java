/*
 * Integer codes for a pager's scroll state: idle, dragged or settling.
 */
package cn.dorsavex.platform.library.widget.magicindicator;

public interface ScrollState {

    int SCROLL_STATE_IDLE = 0;// 未滚动状态；

    int SCROLL_STATE_DRAGGING = 1;// 正在被外部拖拽,一般为用户正在用手指滚动

    int SCROLL_STATE_SETTLING = 2;// 自动滚动状态
}
