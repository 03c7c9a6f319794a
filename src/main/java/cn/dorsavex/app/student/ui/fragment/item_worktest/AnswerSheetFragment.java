/*
 * Shows an assignment's answer sheet as an expandable list whose groups are all expanded and do
 * not collapse on tap. onCreate reads the assignment id and two flags from the arguments, then
 * asks WorkPresenter for the paper's line data. The presenter answers through success or error,
 * tagged with a type string. On success, the beans, the click callback and both flags go into a
 * CustomAnsExpdListAdapter. The callback lives only on the instance, set by newInstance or
 * setClickCallBack. Without it, the list stays empty.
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
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;

import java.util.List;

/**
 * 答题卡布局
 *
 */

public class AnswerSheetFragment extends BaseFragment
		implements WorkContract.View, ExpandableListView.OnGroupClickListener {

	/**
	 * Argument keys shared by newInstance and onCreate.
	 */
	public static final String KEY_ID = "assignId";
	public static final String KEY_IS_BEFORE_COMMIT = "isBeforeCommit";
	public static final String KEY_IS_PIC_UPLOADED = "isPicUploaded";

	@BindView(R.id.work_assign_expdlist_group)
	XExpandableListView groupExpListView;
	CustomAnsExpdListAdapter groupExpdListAdapter;
	WorkPresenter mPresenter;
	boolean isBeforeCommit = false, isPicUploaded = false;
	private String assignId;
	private List<AnswerSheetItemBean> answerSheetItemBeanList;
	private MultiViewClickInterface mCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must exist before paperInfo is called below.
		mPresenter = new WorkPresenter(this);
		if (getArguments().containsKey(KEY_ID)) {
			assignId = getArguments().getString(KEY_ID);
			isBeforeCommit = getArguments().getBoolean(KEY_IS_BEFORE_COMMIT);
			isPicUploaded = getArguments().getBoolean(KEY_IS_PIC_UPLOADED);
			// The request starts in onCreate, before the view is inflated. success then writes to
			// groupExpListView, which must be bound by the time the result arrives.
			mPresenter.paperInfo(assignId);
		}else {
			hProgress.showErrorWithStatus("数据传递异常");
			// Without an id, the error is shown and the host activity is closed.
			getActivity().finish();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_answer_sheet, container, false);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	/**
	 * This variant omits KEY_IS_PIC_UPLOADED, so onCreate's getBoolean returns false for it.
	 */
	public static AnswerSheetFragment newInstance(String id, MultiViewClickInterface callback, boolean _isBeforeCommit) {
		AnswerSheetFragment fragment = new AnswerSheetFragment();
		// The callback is stored on this instance, not in the argument Bundle.
		fragment.setClickCallBack(callback);
		Bundle args = new Bundle();
		args.putString(KEY_ID, id);
		args.putBoolean(KEY_IS_BEFORE_COMMIT, _isBeforeCommit);
		fragment.setArguments(args);
		return fragment;
	}

	public static AnswerSheetFragment newInstance(String id, MultiViewClickInterface callback, boolean _isBeforeCommit, boolean _isPicUploaded) {
		AnswerSheetFragment fragment = new AnswerSheetFragment();
		fragment.setClickCallBack(callback);
		Bundle args = new Bundle();
		args.putString(KEY_ID, id);
		args.putBoolean(KEY_IS_BEFORE_COMMIT, _isBeforeCommit);
		args.putBoolean(KEY_IS_PIC_UPLOADED, _isPicUploaded);
		fragment.setArguments(args);
		return fragment;
	}

	public void setClickCallBack(MultiViewClickInterface click) {
		this.mCallback = click;
	}

	private void initView() {
		groupExpListView.setOnGroupClickListener(this);
		// A null indicator removes the default expand arrow from group rows.
		groupExpListView.setGroupIndicator(null);
	}

	@Override
	public void success(String type, Object object) {
		dismissDialog();
		// Only results tagged with this endpoint template are handled. Other types are ignored
		// after the dialog is dismissed.
		if ("appapi/student/homework/write/paperLine/{assignId}".equals(type)) {
			List<AnswerSheetItemBean> list = (List<AnswerSheetItemBean>) object;
			if (list != null) {
				answerSheetItemBeanList = list;
				if (mCallback != null) {
					groupExpdListAdapter = new CustomAnsExpdListAdapter(getContext(), answerSheetItemBeanList, mCallback, isBeforeCommit, isPicUploaded);
					groupExpListView.setAdapter(groupExpdListAdapter);
					if (!answerSheetItemBeanList.isEmpty()) {
						// Expands every group, from last to first. An empty list expands nothing.
						for (int i = answerSheetItemBeanList.size() - 1; i >= 0; i--) {
							groupExpListView.expandGroup(i);
						}
					}
				} else {
					LogUtils.e("AnswerSheetFragment", "没有设置回调函数，所以不显示");
				}
			}
		}
	}

	@Override
	public void error(String type, ApiException e) {
		// When isValidationFailure returns true, the dialog is not dismissed and no message is
		// shown here.
		if (!isValidationFailure(e)) {
			dismissDialog();
			hProgress.showErrorWithStatus(e.getMessage());
		}
	}

	@Override
	public void completed(String type) {

	}

	@Override
	public void start(String type) {

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes the group tap, so the groups expanded in success stay open.
		return true;
	}
}
