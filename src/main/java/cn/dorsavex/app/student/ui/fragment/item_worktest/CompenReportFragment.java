/*
 * Shows one question of a compensation report in a web view and, when allowed, lets the user mark
 * it right, wrong or half right and then submit the whole correction. The question group, its page
 * position, a compensation id and a status arrive as fragment arguments. initView uses them,
 * together with data read from the hosting CompenReportActivity, to render the HTML, the user's
 * answer and the marking controls. Clicks become messages on mJSHandler; handleMessage updates the
 * mark image and calls WorkPresenter, which answers through success or error keyed by request
 * path. A saved mark moves to the next page through SubmitCallBack, and submission first runs a
 * readiness check that may ask for confirmation in KoalaDialogActivity.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.CheckBeforeCorrectBean;
import cn.dorsavex.app.student.bean.CompensationBean;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.CompenReportActivity;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

public class CompenReportFragment extends BaseFragment implements WorkContract.View, WeakRefHandler.Callback {

    /**
     * Base URL passed to loadDataWithBaseURL, so relative references in the generated HTML resolve
     * against the app's assets.
     */
    String baseUrl = "file:///android_asset/";


    static final String mimeType = "text/html";
    static final String encoding = "utf-8";


    /**
     * Cast in onCreate; the fragment reads compensationBean, count and myAdapter from it, so
     * attaching it to any other activity throws ClassCastException.
     */
    CompenReportActivity compenReportActivity;

    public static final String KEY_TEST = "testBean";
    /**
     * The callers that build the arguments must use these exact key strings.
     */
    public static final String KEY_POSITION = "postion";
    public static final String KEY_COMP_ID = "compId";
    public static final String KEY_STATUS = "correctStatus";

    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.compen_report_img)
    ImageView answerImg;
    @BindView(R.id.compen_report_correct)
    LinearLayout correctLayout;

    private QuestionGroupBean bean;

    @BindView(R.id.compen_report_answer)
    TextView userAnswer;
    /**
     * Zero-based page index. Questions are matched by comparing position + 1 with their one-based
     * order or sequence numbers.
     */
    private int position = 0;

    private String compId;
    /**
     * Correction status from the arguments: "3" hides the mark buttons, and "2" on the last page
     * shows the submit button when the buyer is the user.
     */
    private String status;

    /**
     * Mark last sent to the server ("0" right, "1" wrong, "2" half). It is copied into the
     * question only after the update request succeeds.
     */
    private String correctStatus;


    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;
    @BindView(R.id.compen_report_half)
    ImageButton correctHalf;
    @BindView(R.id.compen_report_right)
    ImageButton correctRight;
    @BindView(R.id.compen_report_wrong)
    ImageButton correctWrong;

    @OnClick({R.id.compen_report_half , R.id.compen_report_right , R.id.compen_report_wrong , R.id.pl_test_submit})
    public void onClick(View view) {
        // Clicks only post a message; the actual work runs later in handleMessage through
        // mJSHandler.
        switch (view.getId()) {
            case R.id.compen_report_half:
                mJSHandler.sendEmptyMessage(MSG_HALF);
                break;
            case R.id.compen_report_right:
                mJSHandler.sendEmptyMessage(MSG_RIGHT);
                break;
            case R.id.compen_report_wrong:
                mJSHandler.sendEmptyMessage(MSG_WRONG);
                break;
            case R.id.pl_test_submit:
                mJSHandler.sendEmptyMessage(MSG_CORRECT);
                break;
        }
    }




    /**
     * Delivers messages to this fragment's handleMessage; both click handling and the success
     * callback post to it.
     */
    private WeakRefHandler mJSHandler = new WeakRefHandler(this);

    public static final int MSG_DELAY_SWITCH = 100;
    /**
     * The mark codes 0, 1 and 2 match the result strings the server uses ("0" right, "1" wrong,
     * "2" half).
     */
    public static final int MSG_RIGHT = 0;
    public static final int MSG_WRONG = 1;
    public static final int MSG_HALF = 2;
    public static final int MSG_CORRECT = 101;



    /**
     * Set by the host through setCallBack. It can be null, and then isLast is false and no page
     * switch happens.
     */
    SubmitCallBack submitCallBack;


    WorkPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compenReportActivity = (CompenReportActivity) getActivity();

        mPresenter = new WorkPresenter(this);

        // In the else branch bean stays null, so initView returns early while the activity
        // finishes.
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_TEST)) {
            bean = (QuestionGroupBean) arguments.getSerializable(KEY_TEST);
            position = arguments.getInt(KEY_POSITION, 0);
            compId = arguments.getString(KEY_COMP_ID);
            status = arguments.getString(KEY_STATUS);
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
            getActivity().finish();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compen_report, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Must be called before onCreateView, because initView reads the callback to decide whether
     * the submit button is shown.
     */
    public void setCallBack(SubmitCallBack submitCallBack) {
        this.submitCallBack = submitCallBack;
    }



    private void initView() {
        // Nothing is rendered when the arguments carried no question group.
        if (bean == null) return;

        //显示图片
        if (!getQuestionBean().getSelectable().equals("1") ) {

            // A null result means the question is not marked yet. The buttons are shown only if
            // the buyer id equals the user id, and the image is hidden with INVISIBLE, which keeps
            // its space.
            if (getQuestionBean().getPaperUserAnswer().getResult() == null) {

                if (compenReportActivity.compensationBean.getBuyUserId().equals(compenReportActivity.compensationBean.getUserId())) {
                    correctLayout.setVisibility(View.VISIBLE);
                }
                answerImg.setVisibility(View.INVISIBLE);
            }else {
                // For a result other than "0", "1" or "2", no image resource is set, but the image
                // is still made visible.
                switch (getQuestionBean().getPaperUserAnswer().getResult()) {
                    case "0" :
                        answerImg.setImageResource(R.mipmap.s_compen_state_right);
                        break;
                    case "1" :
                        answerImg.setImageResource(R.mipmap.s_compen_state_wrong);

                        break;
                    case "2" :
                        answerImg.setImageResource(R.mipmap.s_compen_state_half);
                        break;
                }
                answerImg.setVisibility(View.VISIBLE);
            }

            //如果订正成功 , 不予许再次订正对错 , 隐藏对错按钮
            if ("3".equals(status)){
                correctLayout.setVisibility(View.GONE);
            }else {
                correctLayout.setVisibility(View.VISIBLE);
            }

        }



        String html = new GroupBeanHtmlHelper(bean,false).getHtml();
        plTestTitle.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);

        // Looks for the answer whose sequence number equals position + 1. If several match, the
        // last one wins; if none match, the answer text is left unchanged.
        for (int i = 0; i < bean.getQuestions().size(); i++) {

            if (bean.getQuestions().get(i).getPaperUserAnswer() != null) {
                //设置显示用户答案
                if (position + 1 == bean.getQuestions().get(i).getPaperUserAnswer().getSequenceNumber()) {

                    // An empty answer is shown as "未作答" (unanswered) instead of blank text.
                    boolean isUnanswered = StringUtils.isEmpty(bean.getQuestions().get(i).getPaperUserAnswer().getUserAnswer());

                    userAnswer.setText(isUnanswered? "未作答" : bean.getQuestions().get(i).getPaperUserAnswer().getUserAnswer());

                }
            }

        }

        // false whenever no callback is set, and otherwise whatever isLastOne returns for this
        // position.
        boolean isLast = (submitCallBack == null || !submitCallBack.isLastOne(position))?false : true;

        if (isLast && "2".equals(status) && compenReportActivity.compensationBean.getBuyUserId().equals(compenReportActivity.compensationBean.getUserId())) {
            plTestSubmit.setVisibility(View.VISIBLE);
        }else {
            plTestSubmit.setVisibility(View.GONE);
        }

    }






    @Override
    public void success(String tag, Object t) {
        // The dialog is dismissed for every successful request, whatever its tag.
        dismissDialog();

        switch (tag) {
            case "appapi/student/compensation/correctCompensation" :
                // The activity finishes only for a non-null body, but the analytics event is
                // logged either way.
                CompensationBean bean = (CompensationBean) t;
                if (bean != null) {
                    getActivity().finish();
                }

                new UMengEvent(getContext() , "complete_compensate").addEvent("correct_process" , "whole").commit();
                break;
            case "appapi/student/compensation/checkCompensationCorrect" :

                CheckBeforeCorrectBean beforeCorrectBean = (CheckBeforeCorrectBean) t;


                // "true" submits at once. Otherwise a confirmation dialog opens, and its answer
                // returns to onActivityResult with request code 200.
                if ("true".equals(beforeCorrectBean.getCorrect())) {
                    submitPaper();
                }else {
                    Intent intent = new Intent(getActivity() , KoalaDialogActivity.class);
                    intent.putExtra("content" , beforeCorrectBean.getCorrectDesc());
                    intent.putExtra("leftButtonText" , "是，批完了");
                    intent.putExtra("rightButtonText" , "否，继续批改");
                    startActivityForResult(intent , 200);
                }

                break;
            case "appapi/student/compensation/updateCompensationcorrect" :
                // The pending mark is stored only here, so a failed update leaves the question's
                // previous result in place.
                getQuestionBean().getPaperUserAnswer().setResult(correctStatus);
                //需要判断是否是最后一个订正

                if (position + 1< compenReportActivity.count) {
                    mJSHandler.sendEmptyMessage(MSG_DELAY_SWITCH);
                    compenReportActivity.myAdapter.notifyDataSetChanged();
                }

                break;
        }
    }




    /**
     * Matches on lnOrder rather than the sequence number used in initView. When nothing matches it
     * returns a fresh empty QuestionsBean, so callers get an object with unset fields instead of
     * null.
     */
    private QuestionsBean getQuestionBean() {

        for (QuestionsBean question : bean.getQuestions()) {
            if (position + 1 == question.getLnOrder()) {
                return question;
            }
        }
        return new QuestionsBean();
    }




    @Override
    public void start(String tag) {

    }

    @Override
    public void completed(String tag) {

    }

    @Override
    public void error(String tag, ApiException e) {

        // Validation failures return quietly without dismissing the dialog. Any other error
        // dismisses it and shows the message.
        if (isValidationFailure(e)) {
            return;
        }else {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }

    }

    private void submitPaper() {
        mPresenter.compCorrect(compId);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled dialog is ignored.
        if (resultCode != -1) return;

        if (requestCode == 200) {
            // Only result 1 submits. Any other value, including the default 0 when the extra is
            // absent, does nothing.
            int result = data.getIntExtra("result" , 0);
            if (1 == result) {
                //继续提交
                submitPaper();
            }
        }
    }

    /**
     * Implemented by the host. nextPage is called after a mark is saved, and isLastOne decides
     * whether the submit button appears.
     */
    public interface SubmitCallBack {
        public void submit();
        public void nextPage(int position);
        public boolean isLastOne(int position);
    }


    @Override
    public void handleMessage(Message msg) {


        // Posted from success only after the update succeeds, so the page switch follows the
        // server's reply.
        if (msg.what == MSG_DELAY_SWITCH) {

            if (submitCallBack != null) {
                submitCallBack.nextPage(position);
            }
        }

        if (msg.what == MSG_CORRECT) {

            // Submission runs the readiness check first; submitPaper is reached from its success
            // or from the confirmation dialog.
            mPresenter.compCheckBeforeCorrect(compId);
        }

        // For each mark, the image shows the chosen state, the buttons are hidden, the code is
        // remembered and the update is sent for the current question's id.
        if (msg.what == MSG_RIGHT) {
            answerImg.setVisibility(View.VISIBLE);
            answerImg.setImageResource(R.mipmap.s_compen_state_right);
            correctLayout.setVisibility(View.INVISIBLE);

            correctStatus = "0";

            mPresenter.compUpdateCorrect(compId , getQuestionBean().getQuestionId() , "0");

        }else if (msg.what == MSG_WRONG) {
            answerImg.setVisibility(View.VISIBLE);
            answerImg.setImageResource(R.mipmap.s_compen_state_wrong);
            correctLayout.setVisibility(View.INVISIBLE);

            correctStatus = "1";

            mPresenter.compUpdateCorrect(compId , getQuestionBean().getQuestionId() , "1");
        } else if (msg.what == MSG_HALF) {
            answerImg.setVisibility(View.VISIBLE);
            answerImg.setImageResource(R.mipmap.s_compen_state_half);
            correctLayout.setVisibility(View.INVISIBLE);

            correctStatus = "2";

            mPresenter.compUpdateCorrect(compId , getQuestionBean().getQuestionId() , "2");
        }

        correctLayout.setVisibility(View.VISIBLE);
    }


}
