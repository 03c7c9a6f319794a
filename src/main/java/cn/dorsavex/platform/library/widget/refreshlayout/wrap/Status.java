/*
 * Tells BaseRefreshHolder whether new data replaces the list or is appended to it.
 */
package cn.dorsavex.platform.library.widget.refreshlayout.wrap;

/**
 * 当前方法状态
 */
public enum Status {
    REFRESH,
    LOAD_MORE,
}
