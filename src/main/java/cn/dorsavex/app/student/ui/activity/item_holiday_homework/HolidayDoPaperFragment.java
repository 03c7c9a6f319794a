/*
 * Renders its page as HTML from GroupBeanHtmlHelper in an XWebView and listens to it through the
 * "bc" bridge. WebView calls the bridge off the main thread, so each option tap is packed into a
 * Message for mJSHandler and handled in handleMessage. submitCallBack, set by the activity before
 * the lazy view is created, supplies the WorkTestBean and the last-page check, and it receives
 * each option and the submit tap. When a group's first question has a selectable value other than
 * "1", pics holds that paper's photo answers and follows the server: an upload replaces the list
 * with the returned one, and a delete removes the tapped index.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.bean.paper.WorkTestBean;
import cn.dorsavex.app.student.ui.activity.custom.GetPicActivity;
import cn.dorsavex.app.student.ui.adapter.HoliAnswerPicsAdapter;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.contract.HolidayContract;
import cn.dorsavex.app.student.ui.presenter.HolidayPresenter;
import cn.dorsavex.app.student.ui.fragment.item_worktest.interace.SubmitCallBack;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of HolidayDoPaperActivity: a question group ("bean", "position") or, with "isFullPage",
 * the whole listening paper. Options tapped in the page come back through the "bc" bridge and are
 * handed to the activity (SubmitCallBack.submitOpiton); a subjective question's page takes photo
 * answers; the last page shows the submit button.
 */
public class HolidayDoPaperFragment extends BaseLazyFragment implements WeakRefHandler.Callback, HolidayContract.View {

    public static final String KEY_BEAN = "bean";
    public static final String KEY_POSITION = "position";
    public static final String KEY_FULL_PAGE = "isFullPage";
    /**
     * This is the message code for an option tap; handleMessage ignores any other code.
     */
    private static final int MSG_SELECT_OPTION = 1;
    private static final int REQUEST_PIC = 100;
    /**
     * Both tags are passed to the presenter as the api name and come back in success; a delete tag
     * carries the grid index, for example "delete:3".
     */
    private static final String TAG_UPLOAD = "upload";
    private static final String TAG_DELETE = "delete:";
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    static final String baseUrl = "file:///android_asset/";

    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;
    @BindView(R.id.top_notice)
    TextView topNotice;

    private SubmitCallBack submitCallBack;
    private QuestionGroupBean bean;
    private int position;
    private boolean isFullPage;
    /**
     * Built with the fragment and given this as its Callback, so the bridge's messages arrive in
     * handleMessage below.
     */
    private WeakRefHandler mJSHandler = new WeakRefHandler(this);
    /** Photos answering the paper's subjective questions. */
    private final List<AnswersFileIdsBean> pics = new ArrayList<>();
    private HoliAnswerPicsAdapter picsAdapter;
    private HolidayPresenter presenter;

    /**
     * Must be called before the lazy view is created. initView reads submitCallBack, and without
     * it a full page draws nothing and no page shows the submit button.
     */
    public void setCallBack(SubmitCallBack callBack) {
        this.submitCallBack = callBack;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_holiday_do_paper);
        ButterKnife.bind(this, getContentView());
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            hProgress.showErrorWithStatus("数据传递异常");
            return;
        }
        // Position defaults to 0 when the argument is missing.
        position = bundle.getInt(KEY_POSITION, 0);
        isFullPage = bundle.getBoolean(KEY_FULL_PAGE, false);
        boolean isLast;
        String html;
        if (isFullPage) {
            WorkTestBean workTestBean = submitCallBack == null ? null : submitCallBack.getWorkTestBean();
            // If the callback or its paper is not available, the page is left blank and no bridge
            // is added.
            if (workTestBean == null || workTestBean.getPaper() == null) return;
            // The whole listening paper is one page, so it is also the last one.
            html = new GroupBeanHtmlHelper(workTestBean.getPaper().getPageGroups(), true, true).getHtml();
            isLast = true;
        } else if (bundle.containsKey(KEY_BEAN)) {
            bean = (QuestionGroupBean) bundle.getSerializable(KEY_BEAN);
            html = new GroupBeanHtmlHelper(bean, true).getHtml();
            // isLastOne is asked about this page's position, and the result is false when no
            // callback is set.
            isLast = submitCallBack != null && submitCallBack.isLastOne(position);
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
            return;
        }
        topNotice.setVisibility(View.GONE);
        // The bridge is added before the load so that the page's scripts can call bc.selectOption
        // once it is loaded.
        plTestTitle.addJavascriptInterface(new JsInterface(), "bc");
        plTestTitle.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
        plTestTitle.hideProgressbar();
        plTestSubmit.setVisibility(isLast ? View.VISIBLE : View.GONE);
        // Photo answers are offered only on a question-group page whose first question has a
        // selectable value other than "1". A full page leaves bean null and never gets here.
        if (bean != null && !bean.getQuestions().isEmpty() && !"1".equals(bean.getQuestions().get(0).getSelectable())) {
            initAnswerPics();
        }
    }

    /** A subjective question is answered with photos of the paper: taken with GetPicActivity and uploaded, tapped to delete. */
    private void initAnswerPics() {
        presenter = new HolidayPresenter(this);
        ResPaperUserBean paperUser = submitCallBack.getWorkTestBean().getResPaperUser();
        // Starts from the photos already saved on the paper user, copied into pics, which the
        // adapter shares.
        if (paperUser.getAnswersFileIds() != null) {
            pics.addAll(paperUser.getAnswersFileIds());
        }
        getContentView().findViewById(R.id.ll_answer_pics).setVisibility(View.VISIBLE);
        GridView grid = getContentView().findViewById(R.id.gv_answer_pics);
        picsAdapter = new HoliAnswerPicsAdapter(getContext(), pics);
        grid.setAdapter(picsAdapter);
        // The delete tag carries the tapped index, which success uses to remove the same entry
        // once the server replies; the grid is not changed before then.
        grid.setOnItemClickListener((parent, view, index, id) -> presenter.deleteSubjectPic(paperUser.getId(),
                pics.get(index).getFileId(), submitCallBack.getWorkTestBean().getLoginId(), TAG_DELETE + index));
        getContentView().findViewById(R.id.btn_add_pic).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), GetPicActivity.class), REQUEST_PIC));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data leads to an upload, so cancelling GetPicActivity does
        // nothing. The path under KEY_URL_PATH is sent with the paper user's id, its subject and
        // the login id.
        if (requestCode == REQUEST_PIC && resultCode == Activity.RESULT_OK && data != null) {
            WorkTestBean paper = submitCallBack.getWorkTestBean();
            presenter.uploadSubjectPic(paper.getResPaperUser().getId(), paper.getResPaperUser().getSubjectId(),
                    paper.getLoginId(), data.getStringExtra(GetPicActivity.KEY_URL_PATH), TAG_UPLOAD);
        }
    }

    @Override
    public void start(String api) {
        showProgress();
    }

    @Override
    public void success(String api, Object data) {
        dismissDialog();
        if (TAG_UPLOAD.equals(api)) {
            ResPaperUserBean paperUser = (ResPaperUserBean) data;
            // An upload reply replaces pics with the server's list; for example, two stored photos
            // plus the new one gives three. A null reply empties the list.
            pics.clear();
            if (paperUser != null && paperUser.getAnswersFileIds() != null) {
                pics.addAll(paperUser.getAnswersFileIds());
            }
        } else if (api.startsWith(TAG_DELETE)) {
            // Integer.parseInt yields an int, so remove(int) drops the entry at that index rather
            // than an object; "delete:1" removes the second photo.
            pics.remove(Integer.parseInt(api.substring(TAG_DELETE.length())));
        }
        // Every success of either kind redraws the grid from pics.
        picsAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String api, ApiException e) {
        dismissDialog();
        // The dialog is closed before the check, so it is gone whether or not a toast follows.
        if (isValidationFailure(e)) return;
        showToast(e.getMessage());
    }

    @Override
    public void completed(String api) {
        dismissDialog();
    }

    @OnClick(R.id.pl_test_submit)
    public void onClick(View view) {
        if (view.getId() == R.id.pl_test_submit && submitCallBack != null) {
            submitCallBack.submitPaper();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_SELECT_OPTION) {
            return;
        }
        // Splitting with limit -1 keeps trailing empty parts, so "q12&" gives ["q12", ""] and
        // splits[1] exists even when there are no option letters.
        String[] splits = ((String) msg.obj).split("&", -1);
        String questionId = splits[0];
        String optionNums = splits[1];
        // Only a question-group page whose group is not a special type handles its first question
        // here; other pages pass the tap on unchanged.
        if (!isFullPage && bean != null && !bean.isSpecialType() && !bean.getQuestions().isEmpty()) {
            QuestionsBean question = bean.getQuestions().get(0);
            // Multiple choice (selectable type "2"): the tapped option is toggled in the stored
            // answer, which is kept in letter order, and the page is redrawn with it.
            if ("2".equals(question.getSelectableType())) {
                if (question.getPaperUserAnswer() == null) {
                    question.setPaperUserAnswer(new PaperUserAnswersBean());
                }
                String stored = question.getPaperUserAnswer().getUserAnswer();
                if (!StringUtils.isEmpty(stored)) {
                    // The tapped option is toggled: stored "AC" with a tap on "C" gives "A", and
                    // stored "C" with a tap on "A" gives "CA", which is sorted below to "AC". With
                    // nothing stored, the tap itself becomes the answer.
                    optionNums = stored.contains(optionNums) ? stored.replace(optionNums, "") : stored + optionNums;
                }
                char[] letters = optionNums.toCharArray();
                java.util.Arrays.sort(letters);
                optionNums = String.valueOf(letters);
                // The sorted string is both the stored answer and the value sent to the callback
                // below.
                question.getPaperUserAnswer().setUserAnswer(optionNums);
                plTestTitle.loadDataWithBaseURL(baseUrl, new GroupBeanHtmlHelper(bean, true).getHtml(), mimeType, encoding, null);
            }
        }
        if (submitCallBack != null) {
            // For multiple choice, the whole sorted answer is sent rather than just the tapped
            // letter, and position tells the activity which page it came from.
            submitCallBack.submitOpiton(questionId, optionNums, position);
        }
    }

    /** Bridge named "bc" in the page: selectOption(questionId, optionNums) on every option tap. */
    public class JsInterface {
        @JavascriptInterface
        public void selectOption(String questionId, String optionNums) {
            Message msg = Message.obtain();
            msg.what = MSG_SELECT_OPTION;
            msg.obj = questionId + "&" + optionNums;
            mJSHandler.sendMessage(msg);
        }
    }
}
