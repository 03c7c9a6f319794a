/*
 * Displays one bundled drawable in a zoomable SubsamplingScaleImageView. It starts at a scale
 * computed by DisplayUtil from the image and the view size, and allows one scale unit of zoom
 * beyond that.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.graphics.PointF;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.hlbase.utils.ImageBitmapUtil;
import cn.dorsavex.whdxbase.utils.DisplayUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class GiftInfoActicity extends BaseActivity {

    @BindView(R.id.imageview)
    SubsamplingScaleImageView imageScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_info_acticity);
        ButterKnife.bind(this);

        // 初始化设置
        imageScale.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        // The drawable is converted to a bitmap here only to compute the scale, and the view's
        // current width and height are passed as its bounds.
        float minScale = DisplayUtil.getInitImageScale(this,ImageBitmapUtil.drawable2Bitmap(getDrawable(R.drawable.student_info_img)),imageScale.getWidth(),imageScale.getHeight());
        imageScale.setMinScale(minScale);
        // The maximum scale is the minimum plus 1, so a minimum of 0.5 allows zooming up to 1.5.
        imageScale.setMaxScale(minScale+1);

        // ImageViewState opens the image at minScale, with centre (0,0) in source coordinates and
        // orientation 0.
        imageScale.setImage(ImageSource.bitmap(ImageBitmapUtil.drawable2Bitmap(getDrawable(R.drawable.student_info_img))),
                new ImageViewState(minScale, new PointF(0, 0),0));

    }
}
