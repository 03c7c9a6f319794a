/*
 * Base event carrying only an int type code in what, zero by default.
 */
package cn.dorsavex.platform.library.base.mvx.event;

/**
 * 事件实体基类
 */
public class BaseEvent {

    /**
     * 事件类型
     */
    public int what;

    public BaseEvent() {

    }

    public BaseEvent(int what) {
        this.what = what;
    }
}
