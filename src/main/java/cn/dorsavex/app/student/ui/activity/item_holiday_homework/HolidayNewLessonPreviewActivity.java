package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.common.HolidayResBean;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

/**
 * New-lesson preview (child subType "59") of a holiday item: shows the preview resource of the
 * child as an H5 page, and "do the test" opens the item's practice paper (child subType "60").
 */
public class HolidayNewLessonPreviewActivity extends BaseActivity implements CommonContract.View {

    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.v_do_test)
    RelativeLayout doTest;
    @BindView(R.id.about_header)
    XHeader aboutHeader;

    private HolidayListBean holidayListBeanAll;
    private HolidayListBean holidayListBean;
    private BCWebView bcWebView;

    /**
     * Same extras as ETextBookActivity: the whole parent bean, and the index of the child to show.
     */
    public static void openActivity(Activity mActivity, HolidayListBean holidayListBeanAll, int pos) {
        Intent intent = new Intent(mActivity, HolidayNewLessonPreviewActivity.class);
        intent.putExtra("param1", holidayListBeanAll);
        intent.putExtra("param2", pos);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_new_lesson_preview);
        ButterKnife.bind(this);
        if (!getIntent().hasExtra("param1")) {
            finish();
            return;
        }
        holidayListBeanAll = getIntent().getParcelableExtra("param1");
        holidayListBean = holidayListBeanAll.getChildList().get(getIntent().getIntExtra("param2", 0));
        aboutHeader.setTitle(holidayListBeanAll.getTitle() + "");
        videoTitle.setText(holidayListBean.getTitle() == null ? "" : holidayListBean.getTitle());
        // The practice row shows only when the item has a practice paper.
        doTest.setVisibility(findPractice() == null ? View.GONE : View.VISIBLE);
        new CommonPresenter(this).selectResourse(holidayListBean.getSubjectId(),
                holidayListBean.getCategoryId(),
                holidayListBean.getMaterialId());
    }

    /** The sibling child with subType "60" (practice paper), or null. */
    private HolidayListBean findPractice() {
        for (HolidayListBean bean : holidayListBeanAll.getChildList()) {
            if ("60".equalsIgnoreCase(bean.getSubType())) {
                return bean;
            }
        }
        return null;
    }

    @OnClick(R.id.v_do_test)
    public void onClick(View view) {
        if (view.getId() == R.id.v_do_test) {
            HolidayListBean practice = findPractice();
            if (practice == null) {
                showToast(getString(R.string.holsub_no_practice));
                return;
            }
            // As in HolidayContentFragment: the child carries the parent's title into the paper.
            practice.setTitle(holidayListBeanAll.getTitle());
            Bundle bundle = new Bundle();
            bundle.putParcelable("param1", practice);
            openActivity(HolidayDoPaperActivity.class, bundle);
        }
    }

    @Override
    public void start(String apiName) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String apiName, Object model) {
        dismissDialog();
        if ("appapi/common/resource/selectResourseResWithHolidayParam".equals(apiName)) {
            HolidayResBean res = (HolidayResBean) model;
            if (res == null || res.getPreviewUrl() == null) {
                return;
            }
            if (res.getTitle() != null) {
                videoTitle.setText(res.getTitle());
            }
            LinearLayout container = findViewById(R.id.ll_preview_web);
            bcWebView = BCWebView.createWebView(this, container, res.getPreviewUrl(), BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {
                @Override
                public void overrideUrlLoading(View view, String url) {
                    bcWebView.loadUrl(url);
                }
            });
        }
    }

    @Override
    public void error(String apiName, ApiException ex) {
        if (isValidationFailure(ex)) return;
        dismissDialog();
        hProgress.showInfoWithStatus(ex.getMessage() + "");
    }

    @Override
    public void completed(String apiName) {
        dismissDialog();
    }
}
