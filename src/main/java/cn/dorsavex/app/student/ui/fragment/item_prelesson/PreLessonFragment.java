/*
 * Hosts the pre-lesson home screen: a header scan button, a tab strip of subjects, and a pager
 * with one PreLessonSubjectFragment per subject. On lazy view creation it binds the views, creates
 * both presenters, registers with the EventBus and asks ApiPresenter for the subject list.
 * success() turns that list into the pager adapter and the tab adapter, so both read the shared
 * subjectList and stay index-aligned. Selecting a tab updates currentSubject, subjectId and
 * materialType and moves the pager to match. A scanned QR code is either opened directly or its
 * trailing id is looked up through PreLessPresenter, and a response for the material URL that
 * reaches success() is routed to scanResult().
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.QRCode.view.MipcaActivityCaptureActivity;
import cn.dorsavex.app.student.bean.QrCodeBeen;
import cn.dorsavex.app.student.bean.WrongCollectionSubjectBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.custom.ClassPracticebActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.ChapterIndexActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.SubChnMagazineFragmentActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.SubChnTextFragmentActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.SubjectEnglishFragmentActivity;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.PreLessPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.widget.NoScrollViewPager;

import com.whdxbase.view.indicator.Indicator;
import com.whdxbase.view.indicator.ScrollIndicatorView;
import com.whdxbase.view.indicator.slidebar.DrawableBar;
import com.whdxbase.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Describe:课前预习首页
 */
public class PreLessonFragment extends BaseLazyFragment implements PreLessContract.View,
        Indicator.OnItemSelectedListener, EasyPermissions.PermissionCallbacks, ApiContract.View {
    //    扫描二维码时跳转的结果标识
    private static final int SCANNIN_GREQUEST_CODE = 1;
    //    扫描二维码请求权限状态码
    private static final int PERMIT_CODE_CAMERA = 2;
    //    下载文件时请求存储权限的状态码
    private static final int WRITE_STORE = 3;

    /**
     * Assigned by PreLessonFragment_ViewBinding when ButterKnife.bind runs in onCreateViewLazy,
     * and set back to null by unbind().
     */
    @BindView(R.id.p_header)
    XHeader pHeader;
    @BindView(R.id.top_questions_indicator)
    ScrollIndicatorView topQuestionsIndicator;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private PreLessPresenter mPresenter;
    private ApiPresenter mApiPresenter;
    /**
     * Starts empty and is replaced as a whole when the subject list arrives; the pager adapter,
     * the tab adapter and onItemSelected all index into whichever list is current.
     */
    public List<WrongCollectionSubjectBean> subjectList = new ArrayList<>();
    //    当前要显示的科目
    private int currentSubject = 0;

    //    当前显示科目的标识
    private String subjectId = "";

    //  当前显示科目类型
    private String materialType = "";

    //    扫描需要的申请权限
    private final String[] permissions = new String[]{Manifest.permission.CAMERA
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //    下载文件存储权限
    private final String[] writePerssions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before binding, because the binder looks the required views up
        // inside the content view.
        setContentView(R.layout.fragment_pre_lesson);
        ButterKnife.bind(this, getContentView());
        mPresenter = new PreLessPresenter(this);
        mApiPresenter = new ApiPresenter(this);
        // Registration lets onEventMainThread receive refresh events for the subject list.
        EventBus.getDefault().register(this);
        // Chinese is the starting subject until a tab is selected.
        subjectId = SubjectEnum.CHINESE.getCode();
        initView();
        // The pager and the tabs stay empty until this request succeeds and success() builds their
        // adapters.
        mApiPresenter.getSubjectList();
        //申请下载文件存储权限
        requestPerssion();
    }

    /**
     * 请求权限
     */
    private void requestPerssion() {
        // If storage permission is missing, EasyPermissions shows a prompt under WRITE_STORE, and
        // the answer arrives through onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(getContext(), writePerssions)) {
            LogUtils.d("请求存储权限成功");
        } else {
            EasyPermissions.requestPermissions(this, "口语评测音频下载需要存储权限", WRITE_STORE
                    , writePerssions);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        pHeader.setRight(R.mipmap.scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning needs both camera and storage permission; otherwise they are requested
                // under PERMIT_CODE_CAMERA, so that onPermissionsGranted can go on to scan after
                // the user agrees.
                if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                    goScanView();
                } else {
                    EasyPermissions.requestPermissions(PreLessonFragment.this,
                            "扫码需要相机和存储权限"
                            , PERMIT_CODE_CAMERA
                            , permissions);
                }
            }
        });
    }

    /**
     * 跳转扫码界面
     */
    private void goScanView() {
        Intent intent = new Intent();
        intent.setClass(context, MipcaActivityCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code lets onActivityResult tell the scanner's reply apart from other
        // results.
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    /**
     * 权限请求成功或者失败的调用
     *
     * @param requestCode  权限请求的标识码
     * @param permissions  申请的权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers the onPermissionsGranted and
        // onPermissionsDenied callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 申请成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMIT_CODE_CAMERA) {
            goScanView();
        } else if (requestCode == WRITE_STORE) {
            LogUtils.d("存储权限成功");
        }

    }

    /**
     * 申请失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMIT_CODE_CAMERA) {
            Toast.makeText(context, "请在设置中打开拍照和存储权限", Toast.LENGTH_SHORT).show();
        } else if (requestCode == WRITE_STORE) {
            showToast("存储权限申请失败，请在设置中打开存储权限，否则会影响下载音频哦");
        }
    }

    /**
     * 扫描二维码的结果
     *
     * @param requestCode 申请的code
     * @param resultCode  结果code
     * @param data        结果数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed scan is handled; a cancelled scan or another request code falls through
        // with no effect.
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == Activity.RESULT_OK) {
            dismissDialog();
            Bundle bundle = data.getExtras();
            String result = "";
            if (bundle != null) {
                // A missing or empty "result" extra is treated as content from outside the app.
                result = bundle.getString("result");
            }
            if (StringUtils.isEmpty(result)) {
                BCToast.makeText(getApplicationContext(), "您扫描的不是本应用内容，请确认后重试");
                return;
            }
            // A "/t.html" link opens ClassPracticebActivity without passing the scanned text. For
            // a "book/material" link, everything after the last slash becomes the id, so
            // ".../book/material/123" sends "123" to the presenter.
            if (result.contains("/t.html")) {
                Intent intent = new Intent(context, ClassPracticebActivity.class);
                startActivity(intent);
            } else if (result.contains("book/material")) {
                int pos = result.lastIndexOf("/");
                String id = result.substring(pos + 1);
                mPresenter.getQrCodeReturnValue(id);
            } else {
                BCToast.makeText(getApplicationContext(), "您扫描的不是本应用内容，请确认后重试");
            }
        }
    }

    /**
     * 切换科目的回调
     *
     * @param selectItem    科目在列表中的位置
     * @param preSelectItem 科目切换前所处的位置
     */
    @Override
    public void onItemSelected(View selectItemView, int selectItem, int preSelectItem) {
        // The pager does not follow the tabs by itself, so it is moved here to the same index the
        // tab strip reports.
        currentSubject = selectItem;
        subjectId = subjectList.get(currentSubject).getValue();
        materialType = subjectList.get(currentSubject).getMaterialType();
        viewpager.setCurrentItem(currentSubject);
    }

    @Override
    public void success(String url, Object needObj) {
        dismissDialog();
        // Responses are dispatched by the request URL, which is compared as a literal string,
        // including the "{id}" template.
        switch (url) {
            case "appapi/student/classinfo/selectStudentSubjectList":
                subjectList = (List<WrongCollectionSubjectBean>) needObj;
                // A fresh adapter is built on every load. Setting the offscreen limit to the list
                // size keeps every subject page alive, and currentSubject restores the previous
                // position after a refresh.
                viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager()));
                viewpager.setOffscreenPageLimit(subjectList.size());
                viewpager.setCurrentItem(currentSubject);
                // This runs after the list is replaced because the tab adapter reads subjectList
                // for its count and labels.
                setTopQuestionsIndicator();
                break;
            case "appapi/common/book/material/{id}":
                scanResult((QrCodeBeen) needObj);
                break;
            default:
                break;
        }
    }

    /**
     * 二维码返回
     *
     * @param qrCodeBeen 二维码返回参数
     */
    private void scanResult(QrCodeBeen qrCodeBeen) {
        // A null lookup result is reported as an expired QR code.
        if (qrCodeBeen == null) {
            BCToast.makeText(getApplicationContext(), "二维码失效，请重新扫描");
            return;
        }
        String type = qrCodeBeen.getType();
        // This local variable hides the field, so the pages opened below get the subject from the
        // QR code, not from the selected tab.
        String subjectId = qrCodeBeen.getSubjectId();
        String knowledgeId = qrCodeBeen.getKnowledgeId();
        String menuId = qrCodeBeen.getMenuId();
        String materialId = qrCodeBeen.getMaterialId();
        // Concatenating with "" turns these values into strings for the Bundle extras.
        String index = qrCodeBeen.getIndex() + "";
        String menuCode = qrCodeBeen.getMenuCode() + "";
        //按二维码类型跳转到对应页面
        if ("1".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "视频目录");
            bundle.putString("subjectId", subjectId);
            bundle.putString("knowledgeId", knowledgeId);
            bundle.putString("materialId", materialId);
            bundle.putString("menuCode", menuCode);
            openActivity(ChapterIndexActivity.class, bundle);
        } else if ("2".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("menuId", menuId);
            bundle.putString("materialId", materialId);
            bundle.putString("", index);
            openActivity(SubChnTextFragmentActivity.class, bundle);
        } else if ("3".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("param1", "37");
            openActivity(SubjectEnglishFragmentActivity.class, bundle);
        } else if ("4".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("menuId", menuId);
            bundle.putString("materialId", materialId);
            openActivity(SubChnMagazineFragmentActivity.class, bundle);
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure returns true, the method returns before the dialog is
        // dismissed.
        if (isValidationFailure(e)) return;
        dismissDialog();
    }

    /**
     * This is a no-op; the progress dialog is dismissed only in success() and error().
     */
    @Override
    public void start(String url) {
    }

    @Override
    public void completed(String url) {
    }

    /**
     * 设置科目的切换
     */
    private void setTopQuestionsIndicator() {
        // The tab adapter counts subjectList just as the pager adapter does, so tab positions
        // match page positions.
        topQuestionsIndicator.setAdapter(new MyAdapter());
        topQuestionsIndicator.setScrollBar(new DrawableBar(getContext(), R.drawable.preview_center_indicator));
        int selectColor = ContextCompat.getColor(getContext(), R.color.colorMain);
        int unSelectColor = ContextCompat.getColor(getContext(), R.color.c666666);
        // Both the selected and unselected sizes are 15, so a selection changes only the text
        // colour.
        topQuestionsIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor)
                .setSize(15, 15));
        topQuestionsIndicator.setCurrentItem(currentSubject, true);
        // The listener is registered after the initial setCurrentItem call, so that call reaches
        // onItemSelected only if it is still registered at that point.
        topQuestionsIndicator.setOnItemSelectListener(this);
    }

    /**
     * For each position it creates a PreLessonSubjectFragment and passes that subject's id and
     * material type as arguments. As a FragmentStatePagerAdapter, it manages those pages through
     * the child fragment manager.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String subjectId = subjectList.get(position).getValue();
            String materialType = subjectList.get(position).getMaterialType();
            PreLessonSubjectFragment preLessonSubjectFragment = new PreLessonSubjectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("subjectId", subjectId);
            bundle.putString("materialType", materialType);
            preLessonSubjectFragment.setArguments(bundle);
            return preLessonSubjectFragment;
        }

        @Override
        public int getCount() {
            return subjectList.size();
        }
    }

    /**
     * This adapter supplies one tab view per subject, labelled with the subject's label.
     */
    private class MyAdapter extends Indicator.IndicatorAdapter {

        @Override
        public int getCount() {
            return subjectList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Views are reused when possible, and the inflated layout's root must be a
                // TextView for the cast below.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.preless_subject_top, parent, false);
            }
            TextView tv = (TextView) convertView;
            // Each tab gets a fixed width of 50dp, converted to pixels for the current screen
            // density.
            tv.setWidth(DisplayUtil.dp2px(getApplicationContext(), 50));
            tv.setText(subjectList.get(position).getLabel());
            return convertView;
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        if ("key_refresh_prelesson_center".equals(event.getTag())) {
            String classId = event.getContent1();
            // The subject list is reloaded only when the event's first content is null or empty.
            if (classId == null || classId.equals("")) {
                mApiPresenter.getSubjectList();
            }
        }
    }
}
