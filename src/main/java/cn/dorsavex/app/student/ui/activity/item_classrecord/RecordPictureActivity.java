/*
 * Shows a single picture resource with its title. onCreate sets the title from RESTITLE and, when
 * RESID, RESTYPE and LOGLNID are all present, asks ApiPresenter for the resource detail. success
 * then loads the returned image URL into imageView through GlideUtils, with placeholder and error
 * images.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ResDetailBean;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.GlideUtils;

/**
 * 看图说话
 *
 */
public class RecordPictureActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.XHeader)
    XHeader xHeader;
    @BindView(R.id.imageView)
    ImageView imageView;


    private ApiPresenter apiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_picture);
        ButterKnife.bind(this);
        apiPresenter=new ApiPresenter(this);

        if (getIntent() != null) {
            if (getIntent().hasExtra("RESTITLE")) {
                String resTitle = getIntent().getStringExtra("RESTITLE");
                xHeader.setTitle(resTitle);
            }
            // ISDIY is not part of this check; when absent it reads as null and is passed on as
            // null.
            if (getIntent().hasExtra("RESID")&&getIntent().hasExtra("RESTYPE")&& getIntent().hasExtra("LOGLNID")) {
                String resId = getIntent().getStringExtra("RESID");
                String type = getIntent().getStringExtra("RESTYPE");
                String lnId = getIntent().getStringExtra("LOGLNID");
                String isDiy = getIntent().getStringExtra("ISDIY");
                apiPresenter.getCourseResouceDetail(resId,type,isDiy,lnId);

            }
        }
    }

    /**
     * Writes all five extras that onCreate reads, so a launch from here passes the check in
     * onCreate.
     */
    public static void openActivity(Context context, String resTitle,String resId,String type,String isDiy,String lnId) {
        Intent intent = new Intent(context, RecordPictureActivity.class);
        intent.putExtra("RESTITLE", resTitle);
        intent.putExtra("RESID", resId);
        intent.putExtra("RESTYPE", type);
        intent.putExtra("ISDIY", isDiy);
        intent.putExtra("LOGLNID", lnId);
        context.startActivity(intent);
    }

    @Override
    public void start(String apiTag) {
        showProgress();
    }

    @Override
    public void success(String apiTag, Object data) {
        dismissDialog();
        // Only one request is made here, so success treats the data as the resource detail without
        // checking apiTag.
        ResDetailBean resDetailBean = (ResDetailBean) data;

        // The image shows the loading placeholder first and is replaced by the error image if
        // loading fails.
        GlideUtils.loadNormal(this, resDetailBean.getResourceValue().getUrl(),R.mipmap.img_load_place,R.mipmap.img_load_error,imageView);
    }

    @Override
    public void completed(String apiTag) {
        dismissDialog();
    }

    @Override
    public void error(String apiTag, ApiException e) {
        dismissDialog();
        // Failures only close the progress dialog and go to the shared validation check; no
        // message or empty state is shown.
        isValidationFailure(e);
    }


}
