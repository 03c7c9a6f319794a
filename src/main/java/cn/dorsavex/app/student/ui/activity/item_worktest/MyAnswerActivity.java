/*
 * Shows the answer pictures a student uploaded for a paper, in a pull-to-refresh list. The screen
 * is opened either with a paper assignment id or with a holiday-homework item, and that choice
 * decides which presenter fetches the pictures. Data is requested on every resume and on each
 * pull. Both request paths share one success handler that fills the adapter or shows an empty
 * state. Tapping a picture opens it in a full-size viewer.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.PicAndMarkBean;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgActivity;
import cn.dorsavex.app.student.ui.adapter.AnswerPicsAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的答案Activity
 */
public class MyAnswerActivity extends BaseActivity implements WinterHomeworkContract.View, WorkContract.View, PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.header)
    XHeader cdetailHeader;
    @BindView(R.id.cd_scroll)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.answerPics)
    XListView answerPics;
    @BindView(R.id.stateView)
    XStateView stateView;

    AnswerPicsAdapter answerPicsAdapter;
    private String assignId;
    private WorkPresenter mPresenter;
    HolidayListBean holiTopicDetial;
    /**
     * Holds the pictures currently shown; it is replaced on each successful load, and taps index
     * into it by list position.
     */
    List<PicAndMarkBean.UserMarkFileListBean> userPicList = new ArrayList<>();
    private WinterHomeworkPresenter winterHomeworkPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        ButterKnife.bind(this);
        mPresenter = new WorkPresenter(this);
        winterHomeworkPresenter=new WinterHomeworkPresenter(this);
        // The assignment id takes priority, so at most one of the two sources is set; with
        // neither, no request is ever made.
        if (getIntent().hasExtra("resPaperAssignId")) {
            assignId = getIntent().getStringExtra("resPaperAssignId");
        } else if (getIntent().hasExtra("param1")) {
            holiTopicDetial = getIntent().getParcelableExtra("param1");
        }
        initView();
    }

    private void initView() {
        // Pull is allowed only from the top, which acts as a refresh.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(this);

        answerPicsAdapter = new AnswerPicsAdapter(this, userPicList);
        answerPics.setAdapter(answerPicsAdapter);
        answerPics.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.answerPics) {
            Intent intent = new Intent(this, ShowBigImgActivity.class);
            // The position indexes userPicList, which stays in step with the adapter because both
            // get the same list on each load.
            intent.putExtra("url", userPicList.get(position).getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        getNewDataFromApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the pictures each time the screen comes
        // back to the foreground.
        getNewDataFromApi();
    }

    private void getNewDataFromApi() {
        if (!StringUtils.isEmpty(assignId)) {
            mPresenter.paperPicAndMark(assignId);
        }
        if (holiTopicDetial != null) {
            // The holiday item supplies the three ids that fill the holiday path template.
            winterHomeworkPresenter.getWinterPaperPicAndMark(holiTopicDetial.getHolidayId(), holiTopicDetial.getCategoryId(), holiTopicDetial.getSubjectId());
        }
    }

    @Override
    public void start(String path) {
        cdetailHeader.showProgressBar();
    }

    @Override
    public void success(String path, Object result) {
        dismissDialog();
        cdetailHeader.hideProgressBar();
        // The pull indicator is reset before the path check, so it stops even for a path this
        // screen does not handle.
        scrollView.onRefreshComplete();
        switch (path) {
            case "appapi/student/homework/write/paperPicAndMark/{assignId}":
            case "api/student/activeHoliday/paperPicAndMark/{activeId}/{categoryId}/{subjectId}":
                PicAndMarkBean bean = (PicAndMarkBean) result;
                if (bean == null) {
                    return;
                }
                // The returned list replaces the field instead of being copied into it.
                userPicList = bean.getUserMarkFileList();
                if (userPicList == null) {
                    // A null list is turned into an empty one so the adapter and tap handler never
                    // see null.
                    userPicList = new ArrayList<>();
                }
                // When there are no pictures, the state view becomes the list's empty view. The
                // adapter is given the empty list.
                if (StringUtils.isEmpty(userPicList)) {
                    answerPicsAdapter.setList(userPicList);
                    stateView.showEmptyView("未上传答案", R.mipmap.img_load_place);
                    answerPics.setEmptyView(stateView);
                } else {
                    answerPicsAdapter.setList(userPicList);

                }
                
                break;
        }
    }

    @Override
    public void completed(String path) {
        dismissDialog();
        cdetailHeader.hideProgressBar();
    }

    @Override
    public void error(String path, ApiException e) {
        // A validation failure returns before any dialog, progress bar or pull indicator is reset.
        if (isValidationFailure(e)) return;
        dismissDialog();
        scrollView.onRefreshComplete();
        cdetailHeader.hideProgressBar();
        // Appending "" prints "null" when the exception has no message, rather than passing null
        // on.
        hProgress.showErrorWithStatus(e.getMessage() + "");
    }
}
