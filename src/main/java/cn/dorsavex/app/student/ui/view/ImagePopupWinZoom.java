/*
 * Shows a full-screen popup with either a zoomable image or scrollable text, chosen by the type
 * code in the two constants. initShowDetail inflates the layout, wraps it in a BCPopupWindow, sets
 * up the part for the type, wires the close button to dismiss, and then shows the popup. For a
 * picture, the popup appears at once. The zoom view is configured only later, inside the Glide
 * download callback, once the file is on disk. A type matching neither constant leaves the
 * layout's default visibility, and a null type throws NullPointerException at the string switch.
 */
package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.popupwindow.BCPopupWindow;

import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class ImagePopupWinZoom {

    public static final String TEXT = "2";
    public static final String PICTURE = "1";

    /**
     * 显示老师渲染
     */
    public static void initShowDetail(String content, String type, Context mContext, View parentView) {
        //加载到view并添加事件
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.popw_image_magnification_layout, null);
        BCPopupWindow popupWindow = new BCPopupWindow(mContext, menuView
                , FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupTop);
        TextView tv_close = menuView.findViewById(R.id.tv_close);
        ScrollView scrollView = menuView.findViewById(R.id.sv_content);
        TextView tv_content = menuView.findViewById(R.id.tv_content);

        LinearLayout contentLayout = menuView.findViewById(R.id.ll_content);
        SubsamplingScaleImageView zoomImageView = menuView.findViewById(R.id.iv_zoom_image);
        // The switch compares by String.equals, so only the exact strings "1" and "2" select a
        // branch.
        switch (type) {
            case PICTURE:
                contentLayout.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                // content is handed to GlideUtils.downloadOnly, which delivers a local File rather
                // than a bitmap. SubsamplingScaleImageView loads the image from that file URI.
                GlideUtils.downloadOnly(mContext, content, new GlideUtils.CallBack<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        zoomImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        LogUtils.d("imageview", "resource.getAbsolutePath() = " + resource.getAbsolutePath() + ", imageScale.getSWidth() = " + zoomImageView.getWidth() + ", imageScale.getSHeight() = " + zoomImageView.getHeight());
                        // This cast requires mContext to be a BaseFragmentActivity, or the picture
                        // branch throws ClassCastException. The initial scale comes from the file
                        // path and the zoom view's current width and height.
                        float v = DisplayUtil.getInitImageScale((BaseFragmentActivity) mContext, resource.getAbsolutePath(), zoomImageView.getWidth(), zoomImageView.getHeight());
                        zoomImageView.setMinScale(v);
                        // Zoom runs from the initial scale up to 2 above it. For example, v = 0.5
                        // gives a range of 0.5 to 2.5.
                        zoomImageView.setMaxScale(2 + v);
                        // The starting state uses scale v, centre point (0,0) and orientation 0,
                        // so the image opens at its minimum scale.
                        zoomImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(v, new PointF(0, 0), 0));

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });
                break;
            case TEXT:
                contentLayout.setVisibility(View.GONE);
                // Only the text branch makes the scroll view visible; the picture branch hides
                // tv_content instead.
                scrollView.setVisibility(View.VISIBLE);
                tv_content.setText(content);
                break;
        }

        tv_close.setOnClickListener((v) -> {
            popupWindow.dismiss();
        });

        // The window is match_parent in both directions, so Gravity.CENTER with zero offsets makes
        // it cover the parent's window.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }
}
