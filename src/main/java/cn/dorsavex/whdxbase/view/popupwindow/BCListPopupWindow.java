/*
 * Builds a list popup with an arrow and anchors it to a view, on top of BCPopupWindow's background
 * and content windows. The nested Builder only writes fields: the item list, adapter, colours,
 * arrow images, size and padding. create() then inflates the layout, wires the RecyclerView and
 * passes the content view to initPopup. showBelow attaches the adapter, measures the content and
 * picks a horizontal position from the arrow type. It then shows the popup below the anchor, or
 * above it when it would pass the screen bottom, and moves the visible arrow to point back at the
 * anchor.
 */
package cn.dorsavex.whdxbase.view.popupwindow;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Px;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.whdxbase.utils.DensityUtils;
import cn.dorsavex.whdxbase.view.R;
import cn.dorsavex.whdxbase.view.adapter.BaesRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用popupwindow
 */

public class BCListPopupWindow extends BCPopupWindow {
    private RecyclerView recyclerView;
    private PopWinAdapter popWinAdapter;

    private ImageView up_arrow, down_arrow;
    private int imgup, imgdown;
    private int background = 0, textColor;
    /**
     * Item list given to the adapter at create(); the Builder's setData methods replace this
     * reference, so they only take effect before create().
     */
    private List<PopWinAdapterBean> popWinAdapterBeanList = new ArrayList<>();
    /**
     * Passed unchanged to initPopup as the content window's size, so MATCH_PARENT fills the screen
     * unless setW/setH set a pixel or WRAP_CONTENT value.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.MATCH_PARENT;
    private LinearLayout lin_all;
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    boolean visibleImgRight = false;

    public BCListPopupWindow(Context context) {
        super(context);
    }

    /**
     * Reads every Builder field once, so changes made after create() do not reach the built views.
     * A field left at 0 keeps what the layout already defines.
     */
    private void initPopupW() {
        View contentWView = LayoutInflater.from(context).inflate(R.layout.popw_exam_class_list, null);
        up_arrow = contentWView.findViewById(R.id.up_arrow);
        down_arrow = contentWView.findViewById(R.id.down_arrow);
        recyclerView = contentWView.findViewById(R.id.recycler);
        lin_all = contentWView.findViewById(R.id.lin_all);
        lin_all.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(CommItemDecoration.createVertical(context,
                ContextCompat.getColor(context, R.color.public_ct_35_cE1E1E1), 1));

        // An adapter given through Builder.setAdapter is kept and styled here; otherwise a new one
        // is made over popWinAdapterBeanList.
        if (popWinAdapter == null)
            popWinAdapter = new PopWinAdapter(popWinAdapterBeanList, context);
        popWinAdapter.setImg_right(visibleImgRight);
        if (textColor != 0) popWinAdapter.setTextColor(textColor);
        // Padding is applied only when all four values are non-zero, so a padding of (0, 8, 8, 8)
        // is ignored as a whole.
        if (paddingLeft != 0 && paddingTop != 0 && paddingRight != 0 && paddingBottom != 0)
            popWinAdapter.setLinallPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        if (background != 0) lin_all.setBackgroundResource(background);
        if (imgup != 0) up_arrow.setBackgroundResource(imgup);
        if (imgdown != 0) down_arrow.setBackgroundResource(imgdown);
        // Must run after the views are configured, since it builds the PopupWindows around this
        // content view.
        super.initPopup(contentWView, width, height);
    }


    /**
     * Does nothing before create(), because the adapter may not exist yet.
     */
    public void notifyDataSetChanged() {
        if (popWinAdapter != null) popWinAdapter.notifyDataSetChanged();
    }


    public static final int TYPE_WHITE = 1;
    public static final int TYPE_BLACK = 2;
    public static final int TYPE_GREY = 3;

    /**
     * 显示在指定控件正下方
     *
     * @param xOff      水平方向偏移
     * @param yOff      垂直操偏移
     * @param arrowType 箭头的位置  可选值有：{LEFT,CENTRE,RIGHT}
     */
    public void showBelow(View v, int xOff, int yOff, int arrowType) {
        // Offsets are given in dp and converted here, unlike the base showBelow, which uses them
        // as pixels.
        xOff = DensityUtils.dp2px(context, xOff);
        yOff = DensityUtils.dp2px(context, yOff);
        // The adapter is attached only here, so the list shows no rows until the first showBelow;
        // recyclerView is set only by create(), which must run first.
        recyclerView.setAdapter(popWinAdapter);
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        // A spec of 0 is UNSPECIFIED, so the popup is measured at its natural size and not at the
        // window's MATCH_PARENT size.
        contentWView.measure(0, 0);
        //弹出控件宽高
        int popupWidth = contentWView.getMeasuredWidth();
        int popupHeight = contentWView.getMeasuredHeight();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //屏幕高度
        int screenHeight = wm.getDefaultDisplay().getHeight();
        Log.d("控件高度", "" + (screenHeight - locations[1]));
        Log.d("窗口高度", "" + popupHeight);
        Log.d("窗口宽度", "" + popupWidth);
        //控件显示位置
        int showX = locations[0];
        //箭头偏移量
        int offsetX = popupWidth - DensityUtils.dp2px(context, 22);
        //位置调整
        switch (arrowType) {
            case LEFT:
                showX = locations[0] - popupWidth + DensityUtils.dp2px(context, 16);
                break;
            case RIGHT:
                showX = locations[0] - popupWidth + v.getWidth() + DensityUtils.dp2px(context, 16);
                break;
            case CENTRE:
                showX = locations[0] - (offsetX + DensityUtils.dp2px(context, 6) - v.getWidth() / 2);
                break;
        }
        // The grey background is shown before the content window so it lies underneath it, and
        // only if it is not already open.
        if (grayBackground && bgPopupWindow != null && !bgPopupWindow.isShowing())
            bgPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        //右对齐，放不下
        if (showX < 0) {
            showX = locations[0] - DensityUtils.dp2px(context, 16);
            offsetX = DensityUtils.dp2px(context, 22);
        }

        //左对齐，放不下
        if (showX < 0) {
            offsetX += showX + xOff;
        }
        // Example: screen 1920, anchor y 1500, anchor height 100, popup 400. Since 1500+400+15+100
        // = 2015 > 1920, the popup opens above at y 1100 with the down arrow; otherwise it opens
        // below at y 1600 with the up arrow.
        if (screenHeight < locations[1] + popupHeight + 15 + v.getHeight()) {
            up_arrow.setVisibility(View.GONE);
            down_arrow.setVisibility(View.VISIBLE);

            if (showOrientation != null) showOrientation.orientation(TOPSHOW);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) down_arrow.getLayoutParams();
            lp.setMargins(offsetX, 0, 0, 0);
            down_arrow.setLayoutParams(lp);
            msgPopupWindow.setAnimationStyle(pop_animation2);
            msgPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, showX + xOff, locations[1] - popupHeight + yOff);
        } else {
            up_arrow.setVisibility(View.VISIBLE);
            down_arrow.setVisibility(View.GONE);

            if (showOrientation != null) showOrientation.orientation(BOTTOMSHOW);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) up_arrow.getLayoutParams();
            lp.setMargins(offsetX, 0, 0, 0);
            up_arrow.setLayoutParams(lp);
            msgPopupWindow.setAnimationStyle(pop_animation1);
            msgPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, showX + xOff, locations[1] + v.getHeight() + yOff);
        }

    }


    /**
     * Needs the adapter, so call it after create() or after Builder.setAdapter.
     */
    public void setEventItemClick(BaesRecyclerViewAdapter.EventItemClick eventItemClick) {
        popWinAdapter.setEventItemClick(eventItemClick);
    }

    /**
     * Returns the live field, so edits made here reach the adapter only after
     * notifyDataSetChanged().
     */
    public List<PopWinAdapterBean> getPopWinAdapterBeanList() {
        return popWinAdapterBeanList;
    }

    /**
     * Setters only store values on the wrapped window; create() must be called last.
     */
    public static class Builder {
        BCListPopupWindow bcListPopWin;

        public Builder(Context context) {
            bcListPopWin = new BCListPopupWindow(context);
        }

        /**
         * Stores the caller's list reference through an unchecked cast, so later edits to that
         * list are seen by the popup.
         */
        public <T extends PopWinAdapterBean> Builder setData(List<T> list) {
            bcListPopWin.popWinAdapterBeanList = (List<PopWinAdapterBean>) list;
            return this;
        }

        public Builder setData(String[] names) {
            List<PopWinAdapterBean> list = new ArrayList<>();
            for (String name : names) {
                list.add(new PopWinAdapterBean().setName(name));
            }
            bcListPopWin.popWinAdapterBeanList = list;
            return this;
        }

        /**
         * ids must be at least as long as names; extra ids are ignored.
         */
        public Builder setData(String[] names, String[] ids) {
            List<PopWinAdapterBean> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                list.add(new PopWinAdapterBean().setName(names[i]).setId(ids[i]));
            }
            bcListPopWin.popWinAdapterBeanList = list;
            return this;
        }

        /**
         * The ints are used as the left image resource of each row, paired by index with names.
         */
        public Builder setData(String[] names, int[] ids) {
            List<PopWinAdapterBean> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                list.add(new PopWinAdapterBean().setName(names[i]).setImgLeftRes(ids[i]));
            }
            bcListPopWin.popWinAdapterBeanList = list;
            return this;
        }

        /**
         * Rows whose id equals choice get a green check as their right image, and right images are
         * switched on. choice must not be null.
         */
        public Builder setData(String[] names, String[] ids, String choice) {
            List<PopWinAdapterBean> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                list.add(new PopWinAdapterBean().setName(names[i]).setId(ids[i]));
                if (choice.equals(list.get(i).getId()))
                    list.get(i).setImgRightRes(R.mipmap.public_right_green);
            }
            setVisibleImgRight(true);
            bcListPopWin.popWinAdapterBeanList = list;
            return this;
        }

        public Builder setAdapter(PopWinAdapter popWinAdapter) {
            bcListPopWin.popWinAdapter = popWinAdapter;
            return this;
        }

        /**
         * An unknown type changes nothing. Each known type sets background, both arrows and the
         * text colour together.
         */
        public Builder setType(int type) {
            switch (type) {
                case TYPE_WHITE:
                    bcListPopWin.background = R.drawable.public_popwin_bg_fff;
                    bcListPopWin.imgup = R.drawable.public_pop_arrow_up_white;
                    bcListPopWin.imgdown = R.drawable.public_pop_arrow_down_white;
                    bcListPopWin.textColor = ContextCompat.getColor(bcListPopWin.context, R.color.public_c020202);
                    break;
                case TYPE_BLACK:
                    bcListPopWin.background = R.drawable.public_pop_content_black;
                    bcListPopWin.imgup = R.drawable.public_pop_arrow_up_black;
                    bcListPopWin.imgdown = R.drawable.public_pop_arrow_down_black;
                    bcListPopWin.textColor = ContextCompat.getColor(bcListPopWin.context, R.color.public_color_white);
                    break;
                case TYPE_GREY:
                    bcListPopWin.background = R.drawable.public_pop_content_grey;
                    bcListPopWin.imgup = R.drawable.public_pop_arrow_up_grey;
                    bcListPopWin.imgdown = R.drawable.public_pop_arrow_down_grey;
                    bcListPopWin.textColor = ContextCompat.getColor(bcListPopWin.context, R.color.public_color_white);
                    break;
            }
            return this;
        }

        public Builder setVisibleImgRight(boolean b) {
            bcListPopWin.visibleImgRight = b;
            return this;
        }

        /**
         * popwindow背景
         *
         * @param background 内容背景色
         * @param imgup      上箭头资源
         * @param imgdown    下箭头资源
         */
        public Builder setBackground(int background, int imgup, int imgdown) {
            setBackgroundResources(background);
            setImgup(imgup);
            setImgdown(imgdown);
            return this;
        }

        public Builder setBackgroundResources(int background) {
            bcListPopWin.background = background;
            return this;
        }

        public Builder setImgup(int imgup) {
            bcListPopWin.imgup = imgup;
            return this;
        }

        public Builder setImgdown(int imgdown) {
            bcListPopWin.imgdown = imgdown;
            return this;
        }

        public Builder setW(int w) {
            bcListPopWin.width = w;
            return this;
        }

        public Builder setH(int h) {
            bcListPopWin.height = h;
            return this;
        }

        /**
         * Values are pixels and are handed to the adapter only if all four are non-zero.
         */
        public Builder setPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
            bcListPopWin.paddingLeft = left;
            bcListPopWin.paddingTop = top;
            bcListPopWin.paddingRight = right;
            bcListPopWin.paddingBottom = bottom;
            return this;
        }

        /**
         * Builds the views and windows from the collected settings; the same Builder returns the
         * same instance each time.
         */
        public BCListPopupWindow create() {
            bcListPopWin.initPopupW();
            return bcListPopWin;
        }

    }


}
