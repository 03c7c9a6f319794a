/*
 * Fetches the answer sheet for one holiday activity, category and subject, and shows it as an
 * expandable list with every group open. newInstance stores the three ids and the before-commit
 * flag in the arguments and sets the click callback directly. onCreate then reads those arguments
 * and asks the presenter for the paper info. The presenter answers through the
 * WinterHomeworkContract.View methods. On success, the adapter is built from the returned list,
 * the callback and the flag, and then each group is expanded. Group taps are consumed, so groups
 * stay open.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.ui.adapter.CustomAnsExpdListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.MultiViewClickInterface;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;

import java.util.List;

public class WinterAnswerSheetFragment extends BaseFragment implements WinterHomeworkContract.View, ExpandableListView.OnGroupClickListener {

    @BindView(R.id.work_assign_expdlist_group)
    XExpandableListView groupExpListView;
    CustomAnsExpdListAdapter groupExpdListAdapter;
    private List<AnswerSheetItemBean> answerSheetItemBeanList;
    /**
     * Kept only as a field and not in the arguments bundle; without it, success builds no adapter.
     */
    private MultiViewClickInterface mCallback;

    private String activeId, categoryId, subjectId;
    WinterHomeworkPresenter mPresenter;
    public static final String KEY_IS_BEFORE_COMMIT = "isBeforeCommit";

    /**
     * Passed to the adapter, which decides with it how items are shown.
     */
    boolean isBeforeCommit = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new WinterHomeworkPresenter(this);
        Bundle bundle = getArguments();
        // Arguments are expected to come from newInstance; when the active id key is missing, an
        // error is shown and the host activity is closed.
        if (bundle.containsKey("KEY_ACTIVE_ID")) {
            activeId = bundle.getString("KEY_ACTIVE_ID");
            categoryId = bundle.getString("KEY_CATEGORY_ID");
            subjectId = bundle.getString("KEY_SUBJECT_ID");
            isBeforeCommit = bundle.getBoolean(KEY_IS_BEFORE_COMMIT);
            // The request goes out before the view is inflated; the result is handled in success.
            mPresenter.getWinterPaperInfo(activeId, categoryId, subjectId);
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_answer_sheet, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public static WinterAnswerSheetFragment newInstance(String activeId, String categoryId, String subjectId
            , MultiViewClickInterface listener, boolean isBeforeCommit) {
        WinterAnswerSheetFragment fragment = new WinterAnswerSheetFragment();
        fragment.setClickCallBack(listener);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ACTIVE_ID", activeId);
        bundle.putString("KEY_CATEGORY_ID", categoryId);
        bundle.putString("KEY_SUBJECT_ID", subjectId);
        bundle.putBoolean(KEY_IS_BEFORE_COMMIT, isBeforeCommit);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClickCallBack(MultiViewClickInterface listener) {
        mCallback = listener;
    }

    private void initView() {
        groupExpListView.setOnGroupClickListener(this);
        // A null indicator removes the default expand arrow from each group.
        groupExpListView.setGroupIndicator(null);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so a group can never be collapsed after it is expanded.
        return true;
    }

    @Override public void start(String target) {}

    @Override
    public void success(String target, Object response) {
        // The progress dialog is dismissed for every response, even one whose target is not
        // handled below.
        dismissDialog();
        switch (target) {
            // Only the paper-info endpoint is handled; any other target is ignored.
            case "api/student/activeHoliday/paperInfo/{activeId}/{categoryId}/{subjectId}":
                List<AnswerSheetItemBean> answerSheetBeanList = (List<AnswerSheetItemBean>) response;
                if (answerSheetBeanList != null) {
                    answerSheetItemBeanList = answerSheetBeanList;
                    // A sheet with a single unnamed group gets a default label so the group header
                    // is not blank.
                    if (1 == answerSheetItemBeanList.size() && StringUtils.isEmpty(answerSheetItemBeanList.get(0).getLineName())) {
                        answerSheetItemBeanList.get(0).setLineName("题目概况");
                    }
                    // With no callback the list keeps no adapter and stays empty; the case is only
                    // logged.
                    if (mCallback != null) {
                        groupExpdListAdapter = new CustomAnsExpdListAdapter(getContext(), answerSheetItemBeanList
                        , mCallback, isBeforeCommit);
                        groupExpListView.setAdapter(groupExpdListAdapter);      //导入适配器
                        if(! answerSheetItemBeanList.isEmpty()){                // 展开所有组
                            // Every group, from last to first, is expanded so that all questions
                            // are visible at once.
                            for (int i = answerSheetItemBeanList.size() - 1; i >= 0; i--) {
                                groupExpListView.expandGroup(i);
                            }
                        }
                    } else
                        LogUtils.e("AnswerSheetFragment", "没有设置回调函数，所以不显示");
                }
                break;
        }
    }

    @Override
    public void error(String target, ApiException e) {
        // A validation failure returns early, leaving the dialog open and showing no error
        // message.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        // Other errors show the API message to the user.
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void completed(String target) {
    }
}
