/*
 * Shows one child resource of a holiday-homework entry in a web view. The launching intent carries
 * the parent HolidayListBean and a child index, and onCreate asks CommonPresenter for that child's
 * resource. The presenter reports back through start, then success or error, then completed, and
 * these callbacks drive the progress dialog. On success a BCWebView is built inside docView from
 * the preview URL. A short tap on that view toggles the header, the header's right button offers
 * jumps to sibling children, and curPos is stored per resource id on pause.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

public class ETextBookActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, CommonContract.View {

    @BindView(R.id.custom_webview_header)
    XHeader header;
    @BindView(R.id.docVebView)
    LinearLayout docView;

    BCWebView bcWebView;
    /**
     * holidayListBeanAll is the parent entry from the intent, and holidayListBean is the child at
     * the requested index. The child's subject, category and material ids form the resource
     * request.
     */
    HolidayListBean holidayListBean, holidayListBeanAll;
    PopupWindow popupWindow;
    private CommonPresenter commonPresenter;
    boolean isFullScreen = false;
    /**
     * Reading position keyed by resource id: success reads it from the FILE_NAME preferences with
     * a default of 0, and onPause writes it back under the same key.
     */
    int curPos = 0;
    final String FILE_NAME = "etBook";
    /**
     * Stays null until the resource request succeeds, and onPause saves nothing while it or its id
     * is null.
     */
    HolidayResBean holidayResBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etextbook);
        ButterKnife.bind(this);
        commonPresenter = new CommonPresenter(this);
        Intent intent = getIntent();
        // The rest of setup runs only when param1 is present; otherwise the activity closes.
        if (intent.hasExtra("param1")) {
            holidayListBeanAll = intent.getParcelableExtra("param1");
            int pos = intent.getIntExtra("param2", 0);
            // If param2 is missing it defaults to 0, so the first child is opened.
            holidayListBean = holidayListBeanAll.getChildList().get(pos);

            //只有一个子节点时不需要显示
            if (holidayListBeanAll.getChildList().size() > 1)
                header.setRight(R.mipmap.more, this);
            initViews();
            commonPresenter.selectResourse(holidayListBean.getSubjectId(),
                    holidayListBean.getCategoryId(),
                    holidayListBean.getMaterialId());
        } else {
            finish();
        }
    }

    private void initViews() {
        // Appending "" turns a null title into the text "null" instead of passing null.
        header.setTitle(holidayListBeanAll.getTitle() + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //记录页面
        if (holidayResBean != null && holidayResBean.getId() != null)
            SPUtil.putAndApply(this, holidayResBean.getId(), curPos, FILE_NAME);
    }

    /**
     * Position and time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    float x1, x2, y1, y2;
    long start, end;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = motionEvent.getX();
                y1 = motionEvent.getY();
                start = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                x2 = motionEvent.getX();
                y2 = motionEvent.getY();
                float mx = x2 - x1;
                float my = y2 - y1;
                end = System.currentTimeMillis();
                // A tap means total movement under 2 pixels and a press under one second. For
                // example, down at (100, 200) and up at (101, 200.5) 400 ms later gives 1 + 0.5 =
                // 1.5, so the header is hidden or shown again.
                if ((Math.abs(mx) + Math.abs(my) < 2) && (end - start < 1000)) {
                    isFullScreen = !isFullScreen;
                    header.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the web view still handles it, for
        // example by scrolling.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_img:
                showPopupWindow(view);
                break;
        }
    }

    @Override
    public void start(String apiName) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void completed(String apiName) {
        dismissDialog();
    }

    @Override
    public void error(String apiName, ApiException ex) {
        // When isValidationFailure returns true, the method returns without dismissing the dialog
        // or showing the message.
        if (isValidationFailure(ex)) return;
        dismissDialog();
        hProgress.showInfoWithStatus(ex.getMessage() + "");
    }

    @Override
    public void success(String apiName, Object model) {
        dismissDialog();
        switch (apiName) {
            // Only this resource request is handled; any other apiName just dismisses the dialog.
            case "appapi/common/resource/selectResourseResWithHolidayParam": {
                holidayResBean = (HolidayResBean) model;
                // Without a resource id no web view is created, and curPos keeps its previous
                // value.
                if (holidayResBean == null || holidayResBean.getId() == null) return;
                curPos = (int) SPUtil.get(this, holidayResBean.getId(), 0, FILE_NAME);
                String url = holidayResBean.getPreviewUrl();
                // Links the page tries to open are loaded in this same BCWebView.
                bcWebView = BCWebView.createWebView(this, docView, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {
                    @Override
                    public void overrideUrlLoading(View view, String url) {
                        bcWebView.loadUrl(url);
                    }
                });
                // The tap listener is attached only after the web view exists, so taps made before
                // the resource loads cannot toggle the header.
                bcWebView.setOnTouchListener(this);
            }
            break;
        }
    }

    /**
     * Passes the whole parent bean plus the child index: the two extras onCreate reads back.
     */
    public static void openActivity(Activity mActivity, HolidayListBean holidayListBeanAll, int pos) {
        Intent intent = new Intent(mActivity, ETextBookActivity.class);
        intent.putExtra("param1", holidayListBeanAll);
        intent.putExtra("param2", pos);
        mActivity.startActivity(intent);
    }

    private void showPopupWindow(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.view_pop_etextbook, null);
        LinearLayout join = (LinearLayout) popupView.findViewById(R.id.cl_item_join);
        LinearLayout create = (LinearLayout) popupView.findViewById(R.id.cl_item_create);
        TextView line = (TextView) popupView.findViewById(R.id.cl_item_line);
        //按子项类型显示菜单项
        int index = 0;
        // A child with subtype "59" reveals the join item and one with "60" reveals the create
        // item. The separator line appears once a second child has been counted, so children "59"
        // and "60" show both items and the line.
        for (HolidayListBean holidayListBean : holidayListBeanAll.getChildList()) {
            if ("59".equalsIgnoreCase(holidayListBean.getSubType()))
                join.setVisibility(View.VISIBLE);
            else if ("60".equalsIgnoreCase(holidayListBean.getSubType()))
                create.setVisibility(View.VISIBLE);
            index++;
            if (index == 2) line.setVisibility(View.VISIBLE);
        }
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popupWindow is assigned below, before the popup is shown, so it is set by the
                // time any of these clicks can happen.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // childIndex counts every child, so the first "59" child is passed by its position in
                // the full child list.
                int childIndex = 0;
                for (HolidayListBean holidayListBean : holidayListBeanAll.getChildList()) {
                    if ("59".equalsIgnoreCase(holidayListBean.getSubType())) {
                        HolidayNewLessonPreviewActivity.openActivity(ETextBookActivity.this, holidayListBeanAll, childIndex);
                        break;
                    }
                    childIndex++;
                }
            }
        });
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // Only the first "60" child is opened. It is given the parent's title before being
                // bundled, and because it is the same object, that bean inside the parent's child
                // list changes too.
                for (HolidayListBean beanParam : holidayListBeanAll.getChildList()) {
                    if ("60".equalsIgnoreCase(beanParam.getSubType())) {
                        Bundle bundle = new Bundle();
                        beanParam.setTitle(holidayListBeanAll.getTitle());
                        bundle.putParcelable("param1", beanParam);
                        // This two-argument openActivity is inherited with a class and a bundle;
                        // it is not the static helper above.
                        openActivity(HolidayDoPaperActivity.class, bundle);
                        break;
                    }
                }
            }
        });

        // The 300 by 300 size is replaced by wrap-content right after, so the popup sizes itself
        // to its items; a new window is built on every click of the right icon.
        popupWindow = new PopupWindow(popupView, 300,
                300, true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(view);
    }
}
