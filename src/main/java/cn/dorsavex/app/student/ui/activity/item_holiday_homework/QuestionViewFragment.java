/*
 * Shows one holiday-homework question in a web view, with a submit button on the last question.
 * When the lazy view is created, the fragment binds its views and creates a
 * WinterHomeworkPresenter with itself as the view. It then reads the holiday bean, the question id
 * and the last-question flag from its arguments, and asks the presenter for the question group.
 * The presenter reports back through start, success, error and completed, and success turns the
 * group into HTML and loads it. A click on the submit button goes to whatever SubmitCallBack the
 * host set with setCallBack.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * 废弃
 */
@Deprecated
public class QuestionViewFragment extends BaseLazyFragment implements WinterHomeworkContract.View {

    /**
     * Argument keys. The host must put a HolidayListBean under KEY_BEAN, or initView shows an
     * error status and requests nothing.
     */
    public static final String KEY_BEAN = "bean";
    public static final String KEY_ID = "id";
    public static final String KEY_IS_LAST = "isLast";

    private QuestionGroupBean questionGroupBean;
    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.correctSubmit)
    Button plTestSubmit;
    @BindView(R.id.ad_title)
    TextView adTitle;
    HolidayListBean holiTopicDetial;
    private WinterHomeworkPresenter mPresenter;

    /**
     * Base URL passed to loadDataWithBaseURL, so relative paths inside the built HTML resolve
     * against the app's assets folder.
     */
    String baseUrl = "file:///android_asset/";
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    private boolean isLastOne;
    String status;
    private String id;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_winter_answer_detail);
        ButterKnife.bind(this, getContentView());
        initView();
    }

    /**
     * Set by the host through setCallBack. While it is null, a submit click does nothing.
     */
    SubmitCallBack submitCallBack;

    public void setCallBack(SubmitCallBack submitCallBack) {
        this.submitCallBack = submitCallBack;
    }

    private void initView() {
        mPresenter = new WinterHomeworkPresenter(this);
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_BEAN)) {
            holiTopicDetial = bundle.getParcelable(KEY_BEAN);
            status = holiTopicDetial.getStatus();
            isLastOne = bundle.getBoolean(KEY_IS_LAST, false);
            id = bundle.getString(KEY_ID);
            // The result arrives in success under the paperQuestionInfo method name, which is the
            // only case success handles.
            mPresenter.getWinterPaperQustionInfo(holiTopicDetial.getHolidayId(), holiTopicDetial.getCategoryId(), holiTopicDetial.getSubjectId(), id);
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @OnClick({R.id.correctSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.correctSubmit:
                if (submitCallBack != null) submitCallBack.submitCorrectPaper();
                break;
        }
    }

    @Override
    public void start(String apiMethodName) {
        showProgress();
    }

    @Override
    public void success(String apiMethodName, Object data) {
        dismissDialog();
        switch (apiMethodName) {
            case "api/student/activeHoliday/paperQuestionInfo/{activeId}/{categoryId}/{subjectId}/{questionId}":
                questionGroupBean = (QuestionGroupBean) data;
                if (null == questionGroupBean) {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                }
                String html = new GroupBeanHtmlHelper(questionGroupBean, false).getHtml();
                plTestTitle.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
                // When status is "6" the method returns before touching the submit button, so the
                // button keeps whatever visibility the layout gave it.
                if ("6".equals(status)) return;
                // For any other status only the last question shows the button; for example,
                // isLastOne false gives GONE.
                plTestSubmit.setVisibility(isLastOne ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void completed(String apiMethodName) {
        dismissDialog();
    }

    @Override
    public void error(String method, ApiException e) {
        dismissDialog();
        // Validation failures return without a message. Other errors show the exception message,
        // and + "" turns a null message into the text "null".
        if (isValidationFailure(e)) return;
        hProgress.showErrorWithStatus(e.getMessage() + "");
    }

    public interface SubmitCallBack {
        void submitCorrectPaper();
    }
}
