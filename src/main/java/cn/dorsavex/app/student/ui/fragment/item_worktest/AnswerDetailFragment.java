/*
 * Renders one question group of an answer review as HTML in a web view, above an optional group
 * title. A submit button appears only on the last group. The host calls setQuestionInfo with the
 * group, its zero-based index, the total count and a listening flag. If the view already exists,
 * the fragment redraws at once; otherwise onCreateView draws once the views are bound. Tapping
 * submit calls checkSubmitFlag on the hosting AnswerDetailActivity.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.bean.CustomQuestionGroupBean;
import cn.dorsavex.app.student.ui.activity.custom.HtmlFormat2;
import cn.dorsavex.app.student.ui.activity.item_worktest.AnswerDetailActivity;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

/**
 * 根据学生的答案选项，回显正确的答案选项
 */
@Deprecated
public class AnswerDetailFragment extends BaseFragment {

	private static final String MIME_TYPE = "text/html";
	private static final String ENCODING = "utf-8";
	@BindView(R.id.pl_test_title)
	XWebView plTestTitle;
	@BindView(R.id.ad_title)
	TextView adTitle;
	@BindView(R.id.correctSubmit)
	Button correctSubmit;

	Unbinder unbinder;
	AnswerSheetItemBean.QuestionNumberListBean questionBean;
	/**
	 * position is the zero-based index of this group, and count is the total number of groups.
	 */
	private int position = 0, count = 0;
	private CustomQuestionGroupBean CQGBean = null;
	private boolean isListen = false;
	private AnswerDetailActivity answerDetailActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	private void assignView() {
		// No data yet, for example when onCreateView runs before setQuestionInfo, leaves the views
		// untouched.
		if (CQGBean == null) return;
		if (!StringUtils.isEmpty(CQGBean.getTitle())) {
			adTitle.setText(String.valueOf(CQGBean.getTitle()));
			adTitle.setVisibility(View.VISIBLE);
		} else {
			adTitle.setText("");
			adTitle.setVisibility(View.GONE);
		}
		// The group's HTML is built from the bean, its index, a fixed true flag and isListen, then
		// passed through getNewContent.
		String htmlF = HtmlFormat2.getNewContent(HtmlFormat2.getQuestionGroupHtmlByBean(CQGBean, position, true, isListen));
		LogUtils.e("AnswerDetailFragment:HtmlFormat = ", htmlF);
		// Loaded as inline HTML with an empty base URL and no history URL.
		plTestTitle.loadDataWithBaseURL("", htmlF, MIME_TYPE, ENCODING, null);

		// With count 5, only position 4 shows the submit button. With count 0, no position
		// matches, so the button stays hidden.
		if (position == (count - 1)) {
			correctSubmit.setVisibility(View.VISIBLE);
		} else {
			correctSubmit.setVisibility(View.GONE);
		}
	}

	public void setQuestionInfo(CustomQuestionGroupBean _CQGBean, int _position, int _count, boolean _isListen) {
		this.CQGBean = _CQGBean;
		this.position = _position;
		this.count = _count;
		this.isListen = _isListen;
		// getView() is null until onCreateView. The values are stored either way, and drawing
		// waits for the view.
		if (getView() != null) assignView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_answer_detail, container, false);
		ButterKnife.bind(this, v);

		// This cast requires the host activity to be an AnswerDetailActivity.
		answerDetailActivity = (AnswerDetailActivity) getActivity();
		assignView();
		return v;
	}

	@OnClick(R.id.correctSubmit)
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.correctSubmit:
				answerDetailActivity.checkSubmitFlag();
				break;
		}
	}
}
