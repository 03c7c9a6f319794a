/*
 * Shows one page of a paper as a fragment. It takes its question group from the host
 * WinterDoPaperActivity by the page index in its arguments, renders that group as HTML in a
 * WebView, and lists cloze options or uploaded answer pictures under it. Answers come from page
 * JavaScript through JsInterface or from list clicks, and are sent to the server through
 * WinterHomeworkPresenter. Presenter results return through success and error, and page switches
 * and WebView refreshes go through mJSHandler. The fragment shares state with the activity, such
 * as questionGroups, count, homeWorkPaper, hasSubjectQuestion and viewPager, and reads it only
 * after onCreate has cast getActivity().
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.bean.CustomQuestionGroupBean;
import cn.dorsavex.app.student.bean.WinterUploadPicBean;
import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import cn.dorsavex.app.student.ui.activity.custom.GetPicActivity;
import cn.dorsavex.app.student.ui.activity.custom.HtmlFormat;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterDoPaperActivity;
import cn.dorsavex.app.student.ui.adapter.ClozeOptionAdapter2;
import cn.dorsavex.app.student.ui.adapter.UploadMyAnswerAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.widget.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通卷的 不再使用
 * A simple {@link Fragment} subclass.
 */
@Deprecated
public class WinterDoHWPaperFragment extends BaseFragment implements BaseListAdapter.onInternalClickListener, WinterHomeworkContract.View, WeakRefHandler.Callback {

    /**
     * Argument keys that onCreate reads; the creator of the fragment must use these exact strings.
     */
    public static final String KEY_POSITION = "postion";
    public static final String KEY_ISLISTEN = "isListen";

    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;
    @BindView(R.id.lineName)
    TextView lineName;
    @BindView(R.id.notice_line)
    View noticeLine;
    @BindView(R.id.top_notice)
    TextView topNotice;
    @BindView(R.id.pic_gid)
    XGridView picGid;
    @BindView(R.id.pic_layout)
    LinearLayout picLayout;
    @BindView(R.id.cloze_options)
    ListView clozeOptions;
    /**
     * Host activity that owns the shared paper data; it is set in onCreate and used by nearly
     * every method.
     */
    WinterDoPaperActivity doPaperActivity;
    ClozeOptionAdapter2 clozeOptionAdapter;
    /**
     * For cloze pages this becomes the same list object as bean's questions, so answers set
     * through it are also seen by the HTML built from bean.
     */
    List<CustomQuestionBean> clozeOptionData = new ArrayList<>();
    private int currentOptionPosition = 0;
    /**
     * Uploaded answer pictures plus one empty placeholder at the end, which acts as the add
     * button; the grid adapter is built on this list.
     */
    List<AnswersFileIdsBean> imgAnswers = new ArrayList<>();
    /**
     * Index of the picture last viewed or being deleted; success uses it to remove the deleted
     * entry.
     */
    private int currentImgPosition = 0;
    private WinterHomeworkPresenter mPresenter;
    private int position = 0;
    private boolean isListen = false;
    private boolean isGroupQuestion = false;
    private boolean isCloze = false;
    private UploadMyAnswerAdapter adapter;
    private CustomQuestionGroupBean bean;
    boolean hasSubjectQuestion = false;
    boolean hasMultiSelectQuestion = false;
    public static final int MSG_REFREASH_WEBVIEW = 1;
    public static final int MSG_DELAY_SWITCH = 2;
    public static final int MSG_FOCUS_LISTVIEW = 3;

    static final String mimeType = "text/html";
    static final String encoding = "utf-8";

    /**
     * Receives JavaScript callbacks and delayed page switches, and routes them to handleMessage.
     */
    private WeakRefHandler mJSHandler = new WeakRefHandler(this);

    public WinterDoHWPaperFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doPaperActivity = (WinterDoPaperActivity) getActivity();
        mPresenter = new WinterHomeworkPresenter(this);

        Bundle bundle = getArguments();
        // When the position key is missing, only an error is shown and bean stays null.
        if (bundle.containsKey(KEY_POSITION)) {
            position = bundle.getInt(KEY_POSITION, 0);
            isListen = bundle.getBoolean(KEY_ISLISTEN);
            bean = doPaperActivity.questionGroups.get(position);
            // A page counts as a group question when its group code is non-null; this changes how
            // handleMessage picks the question index and whether success auto-advances.
            isGroupQuestion = bean.getGroupCode() != null;
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_winter_do_hw_paper, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        setPaperTitle();
        checkOrInitCloze();
        initPaperContent();
        // These static HtmlFormat flags are read only after initPaperContent has built the page
        // HTML, so keep this order.
        hasSubjectQuestion = HtmlFormat.hasSubjectQuestion;
        hasMultiSelectQuestion = HtmlFormat.hasMultiSelectQuestion;
        if (hasSubjectQuestion) {
            // Only ever sets the activity-wide flag to true; a later page without subjective
            // questions does not clear it.
            doPaperActivity.hasSubjectQuestion = true;
            noticeLine.setVisibility(View.VISIBLE);
            topNotice.setText("本题需要您在纸上作答并拍照。请在最终提交之前，上传所有纸上答题的照片。");
        } else {
            noticeLine.setVisibility(View.GONE);
            topNotice.setText("");
        }
        initUserPic();
    }

    private void submitPaper() {
        // imgAnswers always ends with the empty placeholder, so a size below 2 means no real
        // picture has been uploaded yet.
        if (doPaperActivity.hasSubjectQuestion && imgAnswers.size() < 2) {
            hProgress.showInfoWithStatus("主观题必须上传答案，请上传");
            return;
        }
        doPaperActivity.mHandler.sendEmptyMessage(2);
    }

    @Override
    public void start(String apiCode) {
        showProgress();
    }

    @Override
    public void success(String apiCode, Object t) {
        dismissDialog();
        switch (apiCode) {
            case "api/student/activeHoliday/userAnswer/{resPaperUserId}/{questionId}":
                // Auto-advances only for a single-question page that is not multi-select. Example
                // with count 5: position 3 gives 4 < 5 and moves to page 4 after 800 ms; position
                // 4 gives 5, so it stays.
                if (!((isGroupQuestion && bean.getQuestions().size() > 1) || hasMultiSelectQuestion)) {
                    if (position + 1 < doPaperActivity.count) {
                        mJSHandler.sendEmptyMessageDelayed(MSG_DELAY_SWITCH, 800);
                    }
                }
                break;
            case "api/student/activeHoliday/subjectiveFile/{resPaperUserId}":
                // Replaces the local picture list with the server's list and then adds a fresh
                // placeholder entry.
                WinterUploadPicBean bean = (WinterUploadPicBean) t;
                imgAnswers.clear();
                if (bean.getAnswersFileIds() != null) {
                    imgAnswers.addAll(bean.getAnswersFileIds());
                }
                AnswersFileIdsBean answersFileIdsBean = new AnswersFileIdsBean();
                adapter.add(answersFileIdsBean);
                adapter.setList(imgAnswers);
                break;
            case "api/student/activeHoliday/subjectivePic/{resPaperUserId}":
                if (!imgAnswers.isEmpty()) {
                    // Removes the entry chosen in OnClickListener before the delete request was
                    // sent.
                    imgAnswers.remove(currentImgPosition);
                    adapter.setList(imgAnswers);
                }
                break;
        }
    }

    @Override
    public void error(String apiCode, ApiException ex) {
        // When isValidationFailure is true, it returns without dismissing the dialog or showing
        // the message.
        if (isValidationFailure(ex)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(ex.getMessage());
    }

    @Override
    public void completed(String apiCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 100 is the request code used when starting GetPicActivity; the chosen file path is
            // uploaded for this paper, subject and login.
            case 100:
                String imgPath = data.getStringExtra("filePath");
                mPresenter.winterUploadPic(doPaperActivity.homeWorkPaper.getResPaperUser().getId(),
                        doPaperActivity.homeWorkPaper.getResPaperUser().getSubjectId(), doPaperActivity.homeWorkPaper.getLoginId(), imgPath);
                break;
            case 200:
                // A missing "result" extra also defaults to 0 and triggers submitPaper.
                int dt = data.getIntExtra("result", 0);
                if (dt == 0) {
                    submitPaper();
                }
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_DELAY_SWITCH) {
            doPaperActivity.viewPager.setCurrentItem(position + 1, false);
        } else if (msg.what == MSG_REFREASH_WEBVIEW) {
            int questionIndex = 0;
            if (isGroupQuestion) {
                // Non-group pages always update question 0; group pages use the question number
                // the page script sent.
                questionIndex = msg.arg1;
            }
            String answer = (String) msg.obj;
            // Stores the answer locally even when it is empty, but sends it to the server only
            // when it is non-empty.
            bean.getQuestions().get(questionIndex).getPaperUserAnswer().setUserAnswer(answer);
            if (!answer.isEmpty()) {
                mPresenter.updateObjectiveAnswer(doPaperActivity.homeWorkPaper.getResPaperUser().getId(),    //作业id
                        bean.getQuestions().get(questionIndex).getQuestionId(),    //题目id
                        answer,    //用户答案
                        doPaperActivity.homeWorkPaper.getLoginId()   //登录id
                );
            }
            // Rebuilds and reloads the whole page, so the WebView shows the updated selection from
            // bean.
            String html = HtmlFormat.getQuestionGroupHtmlByBean(bean, position, false, isListen);
            if (!isCloze) {
                html = HtmlFormat.getNewContent(html);
                LogUtils.e("DoHWPaper", "htmlText:" + html);
            }
            plTestTitle.loadDataWithBaseURL(null, html, mimeType, encoding, null);
        } else if (msg.what == MSG_FOCUS_LISTVIEW) {
            // arg1 is 1-based; a valid value from 1 to size selects row arg1-1. Example: arg1 3
            // selects row 2, while 0 or a value above size is ignored.
            if (msg.arg1 <= clozeOptionData.size() && msg.arg1 > 0) {
                clozeOptions.setSelection(msg.arg1 - 1);
                clozeOptionAdapter.notifyDataSetInvalidated();
            }
        }
    }

    @OnClick(R.id.pl_test_submit)
    public void onClick(View view) {
        //提交本题卷
        int id = view.getId();
        if (id == R.id.pl_test_submit) {
            submitPaper();
        }
    }

    /**
     * The position parameter hides the page-index field; here it is the row index within the
     * clicked adapter.
     */
    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {

        //向服务器更新（提交）作答答案
        //状态  这里应该只能选择一个答案，只有单选功能

        if (R.id.optionLayout == parentV.getId()) {
            // The cloze row index maps directly into clozeOptionData, which is the adapter's list.
            currentOptionPosition = position;
            CustomQuestionBean questionBean = clozeOptionData.get(currentOptionPosition);
            String optionName = "";
            if (R.id.optionA == v.getId()) {
                optionName = "A";
            } else if (R.id.optionB == v.getId()) {
                optionName = "B";
            } else if (R.id.optionC == v.getId()) {
                optionName = "C";
            } else if (R.id.optionD == v.getId()) {
                optionName = "D";
            }

            clozeOptionData.get(currentOptionPosition).getPaperUserAnswer().setUserAnswer(optionName);
            clozeOptionAdapter.notifyDataSetChanged();

            mPresenter.updateObjectiveAnswer(doPaperActivity.homeWorkPaper.getResPaperUser().getId(),    //作业id
                    questionBean.getQuestionId(),    //题目id
                    optionName,    //用户答案
                    doPaperActivity.homeWorkPaper.getLoginId()   //登录id
            );
        }


        if (R.id.upload_img == v.getId()) {        //有图片的点击
            AnswersFileIdsBean bean = imgAnswers.get(position);
            // An entry without a URL is the placeholder, so it opens the picker; an entry with a
            // URL opens the full-size viewer.
            if (bean.getUrl() == null || bean.getUrl().isEmpty()) {  //添加图片
                startActivityForResult(new Intent(getActivity(), GetPicActivity.class), 100);

            } else {    //查看图片
                currentImgPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getUrl());
                openActivity(ShowBigImgActivity.class, bundle);
            }

        } else if (R.id.ll_del_img == v.getId()) {   //删除图片
            AnswersFileIdsBean bean = imgAnswers.get(position);
            // Saves the index so that success can remove this entry once the server confirms the
            // delete.
            currentImgPosition = position;
            mPresenter.winterDeletePic(doPaperActivity.homeWorkPaper.getResPaperUser().getId(), bean.getFileId(), doPaperActivity.homeWorkPaper.getLoginId());
        }
    }


    private void setPaperTitle() {
        //试卷小标题
        if (bean.title == null || bean.title.isEmpty() || bean.title.contains("默认")) {
            lineName.setVisibility(android.view.View.GONE);
        } else {
            lineName.setVisibility(android.view.View.VISIBLE);
            lineName.setText(Html.fromHtml(bean.title));
        }
    }

    private void checkOrInitCloze() {
        //完型填空独处理
        if ("12".equals(bean.getQuestionTypeId())) {
            isCloze = true;
            List<CustomQuestionBean> questions = bean.getQuestions();
            // With no questions, isCloze stays true but no adapter is set and the list stays
            // hidden.
            if (questions == null) return;
            clozeOptionData = questions;
            clozeOptionAdapter = new ClozeOptionAdapter2(getContext(), clozeOptionData);
            clozeOptionAdapter.setOnInViewClickListener(R.id.optionA, this);
            clozeOptionAdapter.setOnInViewClickListener(R.id.optionB, this);
            clozeOptionAdapter.setOnInViewClickListener(R.id.optionC, this);
            clozeOptionAdapter.setOnInViewClickListener(R.id.optionD, this);
            clozeOptions.setAdapter(clozeOptionAdapter);
            clozeOptions.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void initPaperContent() {
        //试卷内容的webview
        plTestTitle.addJavascriptInterface(new JsInterface(getActivity()), "bc");
        String html = HtmlFormat.getQuestionGroupHtmlByBean(bean, position, false, isListen);
        if (!isCloze) {
            html = HtmlFormat.getNewContent(html);
            LogUtils.e("DoHWPaper", "htmlText:" + html);
        }
        // The null base URL and the fixed mime type and encoding match the reload in
        // handleMessage.
        plTestTitle.loadDataWithBaseURL(null, html, mimeType, encoding, null);
    }

    private void initUserPic() {
        //试卷答案的图片  末尾默认添加一个空的占位项
        imgAnswers.clear();
        if (doPaperActivity.homeWorkPaper.getResPaperUser().getAnswersFileIds() != null) {
            imgAnswers.addAll(doPaperActivity.homeWorkPaper.getResPaperUser().getAnswersFileIds());
        }
        AnswersFileIdsBean bean = new AnswersFileIdsBean();
        // The trailing placeholder keeps an add cell at the end of the grid, and submitPaper's
        // size check depends on it.
        imgAnswers.add(bean);
        adapter = new UploadMyAnswerAdapter(getContext(), imgAnswers);
        adapter.setOnInViewClickListener(R.id.upload_img, this);
        adapter.setOnInViewClickListener(R.id.ll_del_img, this);
        picGid.setAdapter(adapter);
        // The submit button and picture area show only on the last page. Example: with count 5,
        // only position 4 shows them.
        if (position + 1 == doPaperActivity.count) {
            plTestSubmit.setVisibility(android.view.View.VISIBLE);
            if (doPaperActivity.hasSubjectQuestion) {
                picLayout.setVisibility(android.view.View.VISIBLE);
                noticeLine.setVisibility(View.VISIBLE);
                topNotice.setText("本题需要您在纸上作答并拍照。请在最终提交之前，上传所有纸上答题的照片。");
            }
        }
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, not the UI thread, so
     * both methods only post messages to mJSHandler.
     */
    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void clickOption(String optionName, String noval) {
            // Multi-character answers are passed through MyApplication.sortStr before use; single
            // letters and empty strings pass unchanged.
            if (!optionName.isEmpty() && optionName.length() > 1) {    //排序
                optionName = MyApplication.sortStr(optionName);
            }
            Message msg = new Message();
            msg.what = MSG_REFREASH_WEBVIEW;
            // Integer.valueOf throws NumberFormatException if the page sends a non-numeric noval.
            msg.arg1 = Integer.valueOf(noval);
            msg.obj = optionName;
            mJSHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void clickClozeOption(String noval) {
            Message msg = new Message();
            msg.what = MSG_FOCUS_LISTVIEW;
            msg.arg1 = Integer.valueOf(noval);
            mJSHandler.sendMessage(msg);
        }
    }
}
