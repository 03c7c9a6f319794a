/*
 * Shows the student's uploaded answer pictures for one activity, category and subject. onCreate
 * reads the three ids from intent extras. Every onResume and every pull-to-refresh asks
 * WinterHomeworkPresenter for data, and the presenter answers through the contract callbacks
 * start, success, completed and error, each keyed by a request tag. success replaces userPicList
 * with the returned list and hands it to AnswerPicsAdapter, or shows an empty state instead.
 * Tapping a picture opens ShowBigImgActivity with that item's url.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PicAndMarkBean;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgActivity;
import cn.dorsavex.app.student.ui.adapter.AnswerPicsAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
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
 * @Description: 图片答案
 */
public class WinterPicAnswerActivity extends BaseActivity implements WinterHomeworkContract.View, PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {

    // 1 标题 2活动ID
    public static final String KEY_TITLE = "KEY_TITLE";
    /**
     * These are the intent extra names read in onCreate; a missing extra leaves the matching id
     * null, and the null is passed straight to the presenter.
     */
    public static final String KEY_ACTIVE_ID = "KEY_ACTIVE_ID";
    public static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    public static final String KEY_SUBJECT_ID = "KEY_SUBJECT_ID";

    private WinterHomeworkPresenter mPresenter;
    @BindView(R.id.header)
    XHeader cdetailHeader;
    @BindView(R.id.cd_scroll)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.answerPics)
    XListView answerPics;
    @BindView(R.id.stateView)
    XStateView stateView;
    AnswerPicsAdapter answerPicsAdapter;
    private String activeId;
    private String categoryId;
    private String subjectId;

    /**
     * This list is shared with the adapter. success swaps in a new list and pushes it with
     * setList, so item clicks index the same data the list displays.
     */
    List<PicAndMarkBean.UserMarkFileListBean> userPicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_answer);
        ButterKnife.bind(this);
        mPresenter = new WinterHomeworkPresenter(this);
        initView();
        // The extras are read after initView but before onResume, which is where they are first
        // used.
        if (getIntent().hasExtra(KEY_ACTIVE_ID)) {
            activeId = getIntent().getStringExtra(KEY_ACTIVE_ID);
        }
        if (getIntent().hasExtra(KEY_CATEGORY_ID)){
            categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
        }
        if (getIntent().hasExtra(KEY_SUBJECT_ID)){
            subjectId = getIntent().getStringExtra(KEY_SUBJECT_ID);
        }
    }

    private void initView() {
        // PULL_FROM_START means only a pull from the top triggers onRefresh.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(this);
        answerPicsAdapter = new AnswerPicsAdapter(this, userPicList);
        answerPics.setAdapter(answerPicsAdapter);
        answerPics.setOnItemClickListener(this);
    }

    /**
     * 加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first, so the data is fetched again,
        // for example after closing a big image.
        getNewDataFromApi();
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        getNewDataFromApi();
    }

    /**
     * 图片答案的接口
     */
    private void getNewDataFromApi() {
        mPresenter.getWinterPaperPicAndMark(activeId,categoryId,subjectId);
    }

    /**
     * 点击展示大图
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the answerPics list is handled, and position indexes userPicList directly.
        switch (parent.getId()) {
            case R.id.answerPics:
                Intent intent = new Intent(WinterPicAnswerActivity.this, ShowBigImgActivity.class);
                intent.putExtra("url", userPicList.get(position).getUrl());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void start(String tag) {
        cdetailHeader.showProgressBar();
    }

    @Override
    public void success(String tag, Object data) {
        // The indicators are cleared before the tag check, so any successful request stops the
        // refresh animation whatever its tag.
        dismissDialog();
        cdetailHeader.hideProgressBar();
        scrollView.onRefreshComplete();
        switch (tag){
            // The tag equals the presenter's endpoint template string; any other tag falls through
            // and leaves the list unchanged.
            case "api/student/activeHoliday/paperPicAndMark/{activeId}/{categoryId}/{subjectId}":
                PicAndMarkBean bean = (PicAndMarkBean) data;
                // A null body keeps the previous list on screen.
                if (bean == null){
                    return;
                }
                userPicList = bean.getUserMarkFileList();
                // When StringUtils.isEmpty reports the list empty, a fresh empty list replaces it
                // so the adapter and item clicks never see null. stateView is then registered as
                // the list's empty view.
                if (!StringUtils.isEmpty(userPicList)) {
                    answerPicsAdapter.setList(userPicList);
                } else {
                    userPicList = new ArrayList<>();
                    answerPicsAdapter.setList(userPicList);
                    stateView.showEmptyView("未上传答案", R.mipmap.img_load_place);
                    answerPics.setEmptyView(stateView);
                }
                break;
        }

    }

    @Override
    public void completed(String tag) {
        dismissDialog();
        cdetailHeader.hideProgressBar();
        scrollView.onRefreshComplete();
    }

    @Override
    public void error(String tag, ApiException e) {
        cdetailHeader.hideProgressBar();
        scrollView.onRefreshComplete();
        // When isValidationFailure(e) is true, the method returns right after stopping the
        // indicators, skipping dismissDialog and the error message.
        if (isValidationFailure(e)) return;
        dismissDialog();
        // Appending an empty string turns a null message into the text "null" instead of passing
        // null.
        hProgress.showErrorWithStatus(e.getMessage() + "");
    }
}
