/*
 * Shows a student ranking list for one holiday and one subject, with a popup for switching
 * subjects. onCreate reads the holiday and subject ids from the intent, then requests the subject
 * list and the ranking list back to back. Both responses arrive in success, keyed by request path,
 * and are handled independently of each other. The subject response selects the label whose value
 * matches sbId, and the popup opens only when there is more than one subject. Picking a subject
 * updates sb/sbId and the selection flags, then requests the ranking again. The popup dims the
 * window while it is open.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.CheckClassBean;
import cn.dorsavex.app.student.bean.HdHwCheckHkListBeen;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.SubjectListBean;
import cn.dorsavex.app.student.ui.adapter.ChechHwClassListAdapter;
import cn.dorsavex.app.student.ui.adapter.ClassRankingListAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.ToolAnimation;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科排行榜列表
 */
public class HolidayHwClassRankingListActivity extends BaseActivity implements HolidayHomeworkContract.View {
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.p_header)
    XHeader pHeader;
    @BindView(R.id.tv_rk)
    TextView tvRk;
    @BindView(R.id.lv)
    ListView stLv;
    @BindView(R.id.im_select)
    ImageView imSelect;
    @BindView(R.id.v_topLine)
    View vTopLine;
    @BindView(R.id.tv_sb)
    TextView tvSb;
    @BindView(R.id.ll_subject)
    LinearLayout llSubject;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.activity_class_ranking_list)
    RelativeLayout activityClassRankingList;
    @BindView(R.id.sv_empty)
    XStateView svEmpty;
    /**
     * The only presenter here; it handles both the subject request and the ranking request, and it
     * receives this activity as its view.
     */
    private HolidayHomeworkPresenter Presenter;
    private List<HdHwCheckHkListBeen> list = new ArrayList<>();
    private ClassRankingListAdapter adapter;
    private List<SubjectListBean> sbList = new ArrayList<>();  //学科list
    /**
     * A new popup window is created each time the subject bar is tapped.
     */
    private PopupWindow popupWindow;
    private CheckClassBean bean;
    private ChechHwClassListAdapter classAdapter;
    private ListView sbLv;
    /**
     * Label of the currently selected subject, shown in tvSb.
     */
    private String sb;
    /**
     * Value of the currently selected subject, compared against SubjectListBean.getValue() and
     * sent to the ranking request.
     */
    private String sbId;
    /**
     * The extra keys a caller must use when starting this screen.
     */
    public static final String HOLIADAY_ID = "holidayId";
    public static final String SB_ID = "sbId";
    public static final String SB_TYPE = "subType";
    /**
     * parseData always overwrites this with the intent extra, which becomes null if the extra is
     * absent.
     */
    private String holidayId = "c7beb76857634d93a45230534b7b78e4";
    private String subType;
    private List<HolidayListBean> mHolidayListBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_hw_class_ranking_list);
        ButterKnife.bind(this);
        Presenter = new HolidayHomeworkPresenter(this);
        parseData();
    }

    private void parseData() {
        holidayId = getIntent().getStringExtra(HOLIADAY_ID);
        sbId = getIntent().getStringExtra(SB_ID);
        subType = getIntent().getStringExtra(SB_TYPE);
        LogUtils.e(">>>>>>>sbId", sbId);
        // The two requests run without waiting for each other, and success handles each response
        // on its own, in whatever order they arrive.
        Presenter.getSbList(holidayId, "");
        Presenter.getRkList(holidayId, sbId);
    }

    @Override
    public void start(String method) {
        showProgress();
    }

    @Override
    public void success(String method, Object data) {
        dismissDialog();
        switch (method) {
            case "appapi/student/holiday/homeworkSubjectList":
                sbList = (List<SubjectListBean>) data;
                if (!StringUtils.isEmpty(sbList)) {
                    //默认第一个数据
                    tvSb.setText(sb);
                    imSelect.setBackgroundResource(R.mipmap.im_down);
                    // If no value matches sbId, the first subject stays selected.
                    sb = sbList.get(0).getLabel();
                    int selected = 0;
                    // When several values match, the last match wins. For example, with values
                    // "1","2","3" and sbId "2", selected becomes 1 and sb becomes the second
                    // label.
                    for (int i = 0; i < sbList.size(); i++) {
                        if (sbId.equals(sbList.get(i).getValue())) {
                            sb = sbList.get(i).getLabel();
                            selected = i;
                        }
                    }
                    tvSb.setText(sb);
                    sbList.get(selected).isSelected = true;
                    // With only one subject, toClick is never called, so the subject bar has no
                    // click listener and no popup.
                    if (sbList.size() == 1) {
                        imSelect.setVisibility(View.GONE);
                        tvSb.setVisibility(View.VISIBLE);
                    } else {
                        imSelect.setVisibility(View.VISIBLE);
                        tvSb.setVisibility(View.VISIBLE);
                        toClick();
                    }
                }
                break;
            case "appapi/student/holiday/studentRanking":
                list = (List<HdHwCheckHkListBeen>) data;
                if (!StringUtils.isEmpty(list)) {
                    svEmpty.setVisibility(View.GONE);
                    stLv.setVisibility(View.VISIBLE);
                    // Each ranking response rebuilds the adapter over the new list.
                    intiView();
                } else {
                    stLv.setVisibility(View.GONE);
                    svEmpty.showEmptyView("暂未开放该学科假期作业", R.drawable.holiday_emptyview_01);
                    svEmpty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Wraps the latest ranking list in a new ClassRankingListAdapter and sets it on the list view.
     */
    private void intiView() {
        adapter = new ClassRankingListAdapter(this, list);
        stLv.setAdapter(adapter);
    }

    private void toClick() {
        llSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopup();
            }
        });
    }

    /**
     * Inflates a fresh popup each time, and the adapter is built over the same sbList objects, so
     * it shows the isSelected flags as they currently stand.
     */
    private void initPopup() {
        imSelect.setBackgroundResource(R.mipmap.im_up);
        View popupView = LayoutInflater.from(this).inflate(R.layout.view_class_popup, null, false);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sbLv = (ListView) popupView.findViewById(R.id.lv_class);

        classAdapter = new ChechHwClassListAdapter(MyApplication.getInstance(), sbList);
        sbLv.setAdapter(classAdapter);
        sbLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                sb = sbList.get(position).getLabel();
                sbId = sbList.get(position).getValue();
                for (int i = 0; i < sbList.size(); i++) {
                    // Clears every other flag so that exactly one subject is marked as selected.
                    sbList.get(i).isSelected = (i == position);
                }
                tvSb.setText(sb);
                // Reloads the ranking for the newly chosen subject, and the ranking case in
                // success swaps the list in.
                Presenter.getRkList(holidayId, sbId);
            }
        });

        ToolAnimation.addTouchDrak((LinearLayout) popupView.findViewById(R.id.ll_work), true);

        WindowManager.LayoutParams param = getWindow().getAttributes();
        // Lowering the window alpha to 0.7 and adding FLAG_DIM_BEHIND dims the activity while the
        // popup is open; onDismiss restores alpha 1 and clears the flag.
        param.alpha = 0.7f;
        getWindow().setAttributes(param);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams param = HolidayHwClassRankingListActivity.this.getWindow().getAttributes();
                param.alpha = 1f;
                HolidayHwClassRankingListActivity.this.getWindow().setAttributes(param);
                HolidayHwClassRankingListActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Puts the down arrow back, undoing the up arrow set when the popup opened.
                imSelect.setBackgroundResource(R.mipmap.im_down);
            }
        });

        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Anchors the popup just below the top divider line.
        popupWindow.showAsDropDown(vTopLine);
    }

    @Override
    public void error(String method, ApiException exception) {
        // After the same validation check as the other screens, every other error shows the server
        // message as a toast.
        if (isValidationFailure(exception)) {
            return;
        }
        dismissDialog();
        BCToast.makeText(getApplicationContext(), exception.getMessage());
    }

    @Override
    public void completed(String method) {

    }
}
