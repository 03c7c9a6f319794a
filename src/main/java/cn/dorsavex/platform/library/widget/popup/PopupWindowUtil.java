/*
 * Static helpers that turn an anchor's on-screen position and a measured popup size into x and y
 * coordinates for showAtLocation.
 */
package cn.dorsavex.platform.library.widget.popup;

import android.view.View;

import cn.dorsavex.platform.library.util.util.ScreenUtils;

/**
 * 根据锚点view计算popupWindow的显示位置
 */
public class PopupWindowUtil {
    /**
     * popWindowView靠屏幕右侧显示,空间不足时在锚点上方弹出,否则在下方弹出
     *
     * @param anchorView     锚点view
     * @param popWindowView 弹出的pop view
     * @return popWindowView的(x,y)坐标
     */
    public static int[] calculatePopWindowPos(final View anchorView,
                                              final View popWindowView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();
        // Zero specs are UNSPECIFIED, so the view reports its natural wrapped size before it is
        // ever shown.
        popWindowView.measure(0, 0);
        int popupHeight = popWindowView.getMeasuredHeight();
        int popupWidth = popWindowView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popupHeight);
        if (isNeedShowUp) {
            // Both branches align the popup's right edge with the screen's right edge. Only y
            // differs between them.
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLoc[1] - popupHeight;
        } else {
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }


    /**
     * popupWindowView在锚点下方弹出,水平位置参考锚点中心
     *
     * @param anchor          锚点view
     * @param popupWindowView pop界面的显示view
     * @return popWindowView的(x,y)坐标
     */
    public static int[] getPopWindowPos(final View anchor,
                                        final View popupWindowView) {
        final int windowPos[] = new int[2];
        final int popAnchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchor.getLocationOnScreen(popAnchorLoc);
        final int anchorHeight = anchor.getHeight();
        final int anchorWidth = anchor.getWidth();
        popupWindowView.measure(0, 0);
        int measuredWidth = popupWindowView.getMeasuredWidth();
        // Places the point one fifth of the popup's width to the left of the anchor's centre. For
        // example, an anchor at x 200 with a width of 100 and a popup width of 250 give x = 200 +
        // 50 - 50 = 200, and y is the anchor's bottom edge.
        windowPos[0] = popAnchorLoc[0] + anchorWidth / 2 - measuredWidth / 5;
        windowPos[1] = popAnchorLoc[1] + anchorHeight;
        return windowPos;
    }
}
