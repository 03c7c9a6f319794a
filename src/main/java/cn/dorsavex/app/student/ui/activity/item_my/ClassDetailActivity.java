/*
 * Shows one class's teachers and groups, using the class id, type and alias passed in the launch
 * intent. onCreate binds the views, creates the presenter and reads the class type. Each onResume
 * asks the presenter for the teacher list and the team list. Results come back through success,
 * which tells the two requests apart by their API path string. The teacher reply rebuilds the
 * teacher grid, the title and the refresh listener through initView. The team reply totals the
 * students and fills the group list, and pulling to refresh requests the teacher list again.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.TeacherBean;
import cn.dorsavex.app.student.bean.TeamBean;
import cn.dorsavex.app.student.ui.adapter.ClsDetailTeacherAdapter;
import cn.dorsavex.app.student.ui.adapter.GroupInfoAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.widget.XGridView;
import cn.dorsavex.whdxbase.view.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, ApiContract.View {
    @BindView(R.id.cdetail_header)
    XHeader cdetailHeader;
    @BindView(R.id.teacher_num)
    TextView teacherNum;
    @BindView(R.id.cd_teachers)
    XGridView cdTeachers;
    @BindView(R.id.student_num)
    TextView studentNum;
    @BindView(R.id.cd_scroll)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.lv_groupListView)
    XListView groupListView;
    private GroupInfoAdapter groupInfoAdapter;
    /**
     * Replaced by each teacher-list result rather than filled in place, which is why initView
     * builds a new grid adapter every time.
     */
    private List<TeacherBean> teacherBeanList = new ArrayList<>();

    private ApiPresenter mApiPresenter;
    /**
     * Read once in onCreate and handed to GroupInfoAdapter; it stays null when the intent has no
     * classType extra.
     */
    private String classType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);


        cdetailHeader.setToolbarColor(getResources().getColor(R.color.cffffff));
        cdetailHeader.setTitleColor(getResources().getColor(R.color.c000000));
        cdetailHeader.setLeftAsBackBlack();

        if (getIntent().hasExtra("classType")) {
            classType = getIntent().getStringExtra("classType");
        }
    }

    /**
     * Launch helper whose extra keys must match the keys that onCreate, initView, onResume and
     * onRefresh read back.
     */
    public static void openActivity(Context context, String classId, String classType, String classAlias) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classType", classType);
        intent.putExtra("classAlias", classAlias);
        context.startActivity(intent);

    }

    private void initView() {
        // The count comes from the list size, so a reply with 3 teachers puts "3" into the
        // teacher_num format string.
        teacherNum.setText(String.format(getString(R.string.teacher_num), "" + teacherBeanList.size()));
        String classAlias = getIntent().getStringExtra("classAlias");
        // A missing alias becomes an empty title instead of passing null to the header.
        if (classAlias == null) {
            classAlias = "";
        }
        cdetailHeader.setTitle(classAlias);

        // Registered here, after the first teacher reply, so pull-to-refresh only starts working
        // once initView has run.
        scrollView.setOnRefreshListener(this);
        // A new adapter is built on each call because the list it wraps is a different object
        // after every teacher reply.
        ClsDetailTeacherAdapter clsDetailTeacherAdapter = new ClsDetailTeacherAdapter(this, teacherBeanList);
        cdTeachers.setSelector(R.color.ct_0);
        cdTeachers.setAdapter(clsDetailTeacherAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the scroll view back at the top on every resume, including when returning from
        // another screen.
        scrollView.getRefreshableView().smoothScrollTo(0, 0);

        // Both requests run on every resume, so coming back to this screen reloads the teachers
        // and groups.
        if (getIntent().hasExtra("classId")) {
            String classId = getIntent().getStringExtra("classId");
            mApiPresenter.getClassTeacherList(classId);
            mApiPresenter.teamList(classId);
        }
    }

    @Override
    public void start(String api) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void completed(String api) {

    }

    @Override
    public void success(String api, Object result) {
        // The loading dialog shown in start is closed before the reply is handled by its API path.
        dismissDialog();
        switch (api) {
            case "appapi/student/classinfo/teacherList":
                scrollView.onRefreshComplete();
                teacherBeanList = (List<TeacherBean>) result;

                // A null reply leaves the earlier list and views in place, because initView is
                // skipped.
                if (teacherBeanList == null) {
                    return;
                }
                initView();
                break;
            case "appapi/student/userteam/teamList":
                ArrayList<TeamBean> mTeamBeanList = (ArrayList<TeamBean>) result;
                scrollView.onRefreshComplete();

                if (mTeamBeanList == null) {
                    return;
                }
                // Adds up the per-team counts, so teams of 12 and 15 students show 27.
                int stuNum = 0;

                for (int i = 0; i < mTeamBeanList.size(); i++) {
                    TeamBean teamBean = mTeamBeanList.get(i);
                    stuNum = stuNum + teamBean.getStudentNum();
                }

                studentNum.setText(String.format(getString(R.string.student_num), "" + stuNum));

                // The adapter is rebuilt only when the launch intent carried classType, and it
                // gets the type that onCreate saved.
                if (getIntent().hasExtra("classType")) {
                    groupInfoAdapter = new GroupInfoAdapter(this, mTeamBeanList, classType);

                }
                groupListView.setAdapter(groupInfoAdapter);
                groupListView.setSelector(R.color.ct_0);
                break;
        }
    }

    @Override
    public void error(String api, ApiException ex) {
        // Stops the refresh indicator before the isValidationFailure check, so the indicator stops
        // even when that check returns early.
        scrollView.onRefreshComplete();
        if (isValidationFailure(ex)) {// 异常
            return;
        }
        dismissDialog();
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // The refresh only asks for the teacher list; that reply calls onRefreshComplete and
        // rebuilds the grid.
        if (getIntent().hasExtra("classId")) {
            String classId = getIntent().getStringExtra("classId");
            mApiPresenter.getClassTeacherList(classId);
        }
    }
}
