/*
 * Shows the student's class records as one tab per subject. The calls run in a chain: onCreate
 * asks for the classes; success picks one by the saved CLASS_POSTION index and then asks for the
 * subjects; initView builds a ClassHourFragment for each subject with the chosen class id. With
 * more than one class, a header button opens a popup. Picking a class there saves its position,
 * updates the static mCurrentClassId and posts a TAG_RECORD_CLASS_REFRESH event. The event carries
 * the class id and the current tab's subject, so listeners can reload.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CanOnClassBean;
import cn.dorsavex.app.student.bean.WrongCollectionSubjectBean;
import cn.dorsavex.app.student.ui.adapter.MyPagerAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.fragment.item_classrecord.ClassHourFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.popupwindow.BCListPopupWindow;
import cn.dorsavex.whdxbase.view.popupwindow.PopWinAdapterBean;
import cn.dorsavex.whdxbase.view.tablayout.BCSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description: 上课记录
 */
public class ClassRecordActivity extends BaseFragmentActivity implements ApiContract.View {
    @BindView(R.id.xh_header)
    XHeader xhHeader;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.tab_tablayout)
    BCSlidingTabLayout tabTablayout;
    @BindView(R.id.empty_list_view)
    TextView emptyView;
    private ApiPresenter mApiPresenter;
    private BCListPopupWindow bcPopupWindow;
    private List<PopWinAdapterBean> popBeans = new ArrayList<>();
    /**
     * This field is public and static, so it is shared by all instances and readable from other
     * classes. It is written when classes load and when a class is chosen in the popup.
     */
    public static String mCurrentClassId;
    /**
     * Stays null until a non-empty subject list reaches initView.
     */
    private List<WrongCollectionSubjectBean> subjectBeans;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_record);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        selectData();
    }

    /**
     * Each fragment receives the class id current at creation time in its arguments. Later class
     * changes reach the fragments only through the EventBus event.
     */
    private void initView(List<WrongCollectionSubjectBean> beans) {
        this.subjectBeans = beans;
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<String>();
        titles.clear();
        for (WrongCollectionSubjectBean info : beans) {
            ClassHourFragment fragment = new ClassHourFragment();
            Bundle bundle = new Bundle();
            bundle.putString("CLASS_ID",
                    mCurrentClassId);
            bundle.putString("SUBJECT_ID", info.getValue());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(info.getLabel());
        }

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vpViewpager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the subject count keeps every tab's fragment alive
        // instead of destroying it when the user switches tabs.
        vpViewpager.setOffscreenPageLimit(beans.size());

        // The title array follows the same order as the fragments, so tab i is labelled with
        // subject i.
        tabTablayout.setViewPager(vpViewpager,
                titles.toArray(new String[titles.size()]));
    }

    private void selectData() {
        mApiPresenter.canOnClassList();
    }

    /**
     * Called only after initClassPop, so bcPopupWindow is already built when the click listener
     * runs.
     */
    private void showRightText() {
        xhHeader.setRight(getString(R.string.class_record_header_class),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TimeUtil.isDoubleClick())
                            return;
                        bcPopupWindow.showBelow(view, -16, 0, 5);
                    }
                });
    }

    private void initClassPop(List<CanOnClassBean> classTypeList) {
        GeneratData(classTypeList);
        bcPopupWindow = new BCListPopupWindow.Builder(this).setW(ViewGroup.LayoutParams.WRAP_CONTENT).setH(ViewGroup.LayoutParams.WRAP_CONTENT).setVisibleImgRight(true).setData(popBeans).setType(2).create();
        // The selection tick is moved to the clicked row by clearing every icon and then setting
        // the clicked one.
        bcPopupWindow.setEventItemClick((view, postion) -> {
            if (TimeUtil.isDoubleClick())
                return;
            for (PopWinAdapterBean bean : popBeans) {
                bean.setImgRightRes(0); // 先清除所有选中图标
            }
            popBeans.get(postion).setImgRightRes(R.mipmap.icon_choose);
            mCurrentClassId = popBeans.get(postion).getId();
            bcPopupWindow.dismiss();
            // The saved position is read again by GeneratData and by the class-list success branch
            // the next time the screen loads.
            SPUtil.putAndApply(mContext, "CLASS_POSTION", postion);
            EventCustom eventCustom = new EventCustom("TAG_RECORD_CLASS_REFRESH");
            eventCustom.setContent1(mCurrentClassId);
            // subjectBeans is set only in initView, so the subject value is added only once the
            // subject list has loaded. The current tab index is used as its index.
            if (subjectBeans != null && tabTablayout.getCurrentTab() < subjectBeans.size()) {
                eventCustom.setContent2(subjectBeans.get(tabTablayout.getCurrentTab()).getValue());
            }
            EventBus.getDefault().post(eventCustom);
        });
    }

    /**
     * An empty class list returns early and leaves popBeans as it was. A missing alias becomes an
     * empty name. A missing id leaves the bean's id unset.
     */
    private void GeneratData(List<CanOnClassBean> classTypeList) {
        if (StringUtils.isEmpty(classTypeList)) {
            return;
        }
        popBeans.clear();
        for (int i = 0; i < classTypeList.size(); i++) {
            PopWinAdapterBean popWinAdapterBean = new PopWinAdapterBean();
            String name = classTypeList.get(i).getClassAlias();
            if (StringUtils.isEmpty(name)) {
                name = "";
            }
            popWinAdapterBean.setName(name);
            String id = classTypeList.get(i).getId();
            if (!StringUtils.isEmpty(id)) {
                popWinAdapterBean.setId(id);
            }
            popBeans.add(popWinAdapterBean);
        }
        // A saved position at or beyond the number of classes falls back to the first class.
        int clazzPosition = (int) SPUtil.get(mContext, "CLASS_POSTION", 0);
        if (clazzPosition >= popBeans.size()) {
            clazzPosition = 0;
        }
        // For example, a saved index of 3 with two classes falls back to 0, so the first class
        // gets the tick.
        popBeans.get(clazzPosition).setImgRightRes(R.mipmap.icon_choose); //选中已保存的班级，默认第一个
    }

    @Override
    public void start(String apiName) {
        // The progress dialog opened here is dismissed in success, completed and error.
        showProgress();
    }

    @Override
    public void success(String apiName, Object data) {
        dismissDialog();
        switch (apiName) {
            case "appapi/student/classinfo/canOnClassList":
                List<CanOnClassBean> classList = (List<CanOnClassBean>) data;
                // With no classes, the empty view is shown and no subject request follows.
                if (StringUtils.isEmpty(classList)) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                emptyView.setVisibility(View.GONE);
                // A single class gets no popup and no header button; its id is still used below.
                if (classList.size() > 1) {
                    initClassPop(classList);
                    showRightText();
                }
                // Same saved index as the popup, falling back to the first class when out of range.
                int position = (int) SPUtil.get(mContext, "CLASS_POSTION", 0);
                if (position >= classList.size()) {
                    position = 0;
                }
                mCurrentClassId = classList.get(position).getId();
                // Subjects are requested only after mCurrentClassId is set, so initView always has
                // a class id to pass to its fragments.
                mApiPresenter.getSubjectList();
                break;
            case "appapi/student/classinfo/selectStudentSubjectList":
                List<WrongCollectionSubjectBean> beans = (List<WrongCollectionSubjectBean>) data;
                // An empty subject list builds no tabs, and subjectBeans stays null.
                if (!StringUtils.isEmpty(beans)) {
                    initView(beans);
                }
                break;
        }
    }

    @Override
    public void completed(String apiName) {
        dismissDialog();
    }

    @Override
    public void error(String apiName, ApiException exception) {
        dismissDialog();
        // The validation check's result is not used. Apart from dismissing the dialog, nothing
        // else changes on error.
        isValidationFailure(exception);
    }
}
