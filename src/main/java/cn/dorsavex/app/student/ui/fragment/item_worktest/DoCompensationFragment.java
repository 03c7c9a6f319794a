/*
 * Shows one question group of a compensation exercise: the group is rendered as HTML into a web
 * view, and a text box is shown for non-choice questions. Choice taps come from the page's script
 * through JsInterface. They are posted to a handler with an 800 ms delay, and handleMessage then
 * updates the answer stored in the group bean, broadcasts the updated group, saves the answer
 * through the presenter and asks the callback for the next page. Text answers are saved through
 * the same presenter call from the edit button, and a successful save re-renders the page. The
 * callback must be set before the lazy view is created, because initView reads it once to decide
 * whether the submit button shows.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.activity.item_worktest.CompensationActivity;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements WeakRefHandler.Callback so that messages sent to mJSHandler arrive in handleMessage;
 * WorkContract.View receives the presenter's start, success and error results keyed by endpoint
 * path.
 */
public class DoCompensationFragment extends BaseLazyFragment implements BaseListAdapter.onInternalClickListener, WorkContract.View, WeakRefHandler.Callback {
    @BindView(R.id.lineName)
    TextView lineName;
    private QuestionGroupBean bean;
    /**
     * Index of this group among the pages; it is matched against a saved answer's sequence number
     * and passed to the callback.
     */
    private int position = 0;
    CompensationActivity compensationActivity;
    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    String baseUrl = "file:///android_asset/";

    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;
    @BindView(R.id.comp_edit_layout)
    RelativeLayout compEditLayout;
    @BindView(R.id.comp_edit_button)
    Button compEditButton;
    @BindView(R.id.comp_edit)
    EditText compEdit;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    public static final String KEY_ID = "key_id";
    public static final String KEY_POSITION = "postion";
    public static final String KEY_BEAN = "bean";
    public static final String KEY_INDEX = "key_index";
    /**
     * Question id from the arguments, sent as the question key when a typed answer is saved.
     */
    private String id = "";
    private WorkPresenter mPresenter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_do_compensation);
        ButterKnife.bind(this, getContentView());
        compensationActivity = (CompensationActivity) getActivity();
        mPresenter = new WorkPresenter(this);
        EventBus.getDefault().register(this);
        Bundle b = getArguments();
        // Both position and id must be present; only then is the bean read and the view built,
        // otherwise an error is shown and the views stay unfilled.
        if (b.containsKey(KEY_POSITION) && b.containsKey(KEY_ID)) {
            position = b.getInt(KEY_POSITION, 0);
            id = b.getString(KEY_ID);
            bean = (QuestionGroupBean) b.getSerializable(KEY_BEAN);
            initView();
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
        }
        LogUtils.e("DoCom", "onCreateViewLazy()" + position);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected View getPreviewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_preview, container, false);
    }

    /**
     * Host-side hooks: isLastOne decides submit-button visibility, nextPage is called after a
     * choice is recorded, and submit runs the whole-paper submission.
     */
    public interface SubmitCallBack {
        boolean isLastOne(int position);

        void nextPage(int position);

        void submit();
    }

    SubmitCallBack submitCallBack;

    public void setCallBack(SubmitCallBack submitCallBack) {
        this.submitCallBack = submitCallBack;
    }

    private void initView() {
        if (bean.getQuestionTypeName() == null || bean.getQuestionTypeName().isEmpty()) {
            lineName.setVisibility(View.GONE);
        } else {
            lineName.setVisibility(View.VISIBLE);
            lineName.setText(bean.getQuestionTypeName());
        }
        plTestTitle.addJavascriptInterface(new JsInterface(getActivity()), "bc");
        GroupBeanHtmlHelper helper = new GroupBeanHtmlHelper(bean, true);
        String tHtml = helper.getHtml();
        plTestTitle.loadDataWithBaseURL(baseUrl, tHtml, mimeType, encoding, null);

        // The submit button appears only on the page the callback reports as last, and stays
        // hidden when no callback was set.
        plTestSubmit.setVisibility(submitCallBack != null && submitCallBack.isLastOne(position) ? View.VISIBLE : View.GONE);
        List<QuestionsBean> list = bean.getQuestions();
        if (!StringUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                QuestionsBean questionsBean = list.get(i);
                // The editor is shown if any question in the group is not a choice question; a
                // saved answer is only pre-filled when its sequence number equals position + 1
                // (position 0 matches sequence 1).
                if ((null != questionsBean) && (!"1".equals(questionsBean.getSelectable()))) {//非选择题时显示
                    compEditLayout.setVisibility(View.VISIBLE);
                    PaperUserAnswersBean userAnswers = questionsBean.getPaperUserAnswer();
                    if (null != userAnswers && !StringUtils.isEmpty(userAnswers.getUserAnswer())) {
                        if (position + 1 == userAnswers.getSequenceNumber()) {
                            compEdit.setText(userAnswers.getUserAnswer());
                            tvSurplus.setText(getString(R.string.hint_current_character, compEdit.getText().toString().length()));
                        }
                    }
                }
            }
        }
        // Releasing a touch switches the button label to "保存" so the next click saves; returning
        // false lets the EditText still take focus and place the cursor.
        compEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    compEditButton.setText("保存");
                }
                return false;
            }
        });
        compEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvSurplus.setText(getString(R.string.hint_current_character, editable.length()));
                // The warning fires once the length reaches 800 or more; the text itself is not
                // cut here.
                if (editable.length() > 799) {
                    BCToast.makeText(getApplicationContext(), "最大输入800字");
                }
            }
        });
    }

    @Override
    public void OnClickListener(View convertView, View v, Integer position, Object values) {

    }

    @OnClick({R.id.pl_test_submit, R.id.comp_edit_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comp_edit_button://编辑
                // The button's mode is kept only in its label: "保存" means save, and any other
                // label enters edit mode.
                if (compEditButton.getText().equals("保存")) {
                    //触发保存事件
                    if (compEdit.getText().toString().trim().equals("")) {
                        hProgress.showInfoWithStatus("答案不能为空");
                        return;
                    }
                    // Saves the trimmed text under the host activity's compensation id and this
                    // fragment's question id; the result comes back through start, success or
                    // error.
                    mPresenter.compUpdate(compensationActivity.compensationBean.getId(), id, compEdit.getText().toString().trim());
                } else {
                    //触发编辑事件
                    compEditButton.setText("保存");
                    InputMethodManager imm = (InputMethodManager) compEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        compEdit.requestFocus();
                        // Moves the cursor to the end of the existing text before the keyboard
                        // opens.
                        int pos = compEdit.getText().toString().length();
                        compEdit.setSelection(pos);
                        imm.showSoftInput(compEdit, 0);
                    }
                }
                break;
            case R.id.pl_test_submit://整单提交
                if (submitCallBack != null) {
                    submitCallBack.submit();
                }
                break;
        }
    }

    @Override
    public void completed(String type) {

    }

    @Override
    public void start(String type) {
        // Only the answer-update endpoint shows a progress dialog; other request types start
        // silently.
        switch (type) {
            case "appapi/student/compensation/updateCompensationAnswer":
                showProgress("提交中...");
                break;
        }
    }

    @Override
    public void success(String type, Object obj) {
        // After a save, the keyboard is hidden, the button returns to "编辑" and the page is
        // re-rendered from the current bean.
        dismissDialog();
        switch (type) {
            case "appapi/student/compensation/updateCompensationAnswer":
                InputMethodManager imm = (InputMethodManager) compEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(compEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                compEdit.clearFocus();
                compEditButton.setText("编辑");
                GroupBeanHtmlHelper helper = new GroupBeanHtmlHelper(bean, true);
                String tHtml = helper.getHtml();
                plTestTitle.loadDataWithBaseURL(baseUrl, tHtml, mimeType, encoding, null);
                break;
        }
    }

    @Override
    public void error(String type, ApiException e) {
        // Validation failures return before the dialog is dismissed or any message is shown.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
        switch (type) {
            case "appapi/student/compensation/updateCompensationAnswer":
                break;
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        if ("key_compensation_refresh"
                .equals(eventCustom.getTag())) {
            QuestionGroupBean questionBean = (QuestionGroupBean) eventCustom.getObj();
            // Only an event for the same group code replaces the bean. handleMessage posts this
            // fragment's own bean, so that fragment re-renders after every choice tap.
            if (bean.getGroupCode().equals(questionBean.getGroupCode())) {
                bean = questionBean;
                GroupBeanHtmlHelper helper = new GroupBeanHtmlHelper(bean, true);
                String tHtml = helper.getHtml();
                plTestTitle.loadDataWithBaseURL(baseUrl, tHtml, mimeType, encoding, null);
            }
        }
    }

    /**
     * Exchange sort of the characters in ascending code order, for example "CAB": i=0 swaps A in
     * to give "ACB", then i=1 swaps B and C to give "ABC". Empty or one-character input is
     * returned unchanged.
     */
    public String xuanZeSort(String selectedWords) {
        // 将字符串转换为字符数组
        char[] arr = selectedWords.toCharArray();
        // 1.升序
        // 2.遍历比较
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = i + 1; j < arr.length; j++) {
                if (arr[j] < arr[i]) {
                    // 交换位置
                    char temp = arr[j];
                    arr[j] = arr[i];
                    arr[i] = temp;
                }
            }
        }
        // 3.数组放回字符
        return String.valueOf(arr);
    }

    public class JsInterface {
        private Context mContext;

        public JsInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void selectOption(String questionId, String answer) {
            LogUtils.e("DoPre", questionId + ":" + answer);
            Message message = new Message();
            message.what = MSG_DELAY_SWITCH;
            // Question id and answer are joined with "&" and split apart again in handleMessage.
            message.obj = questionId + "&" + answer;
            // The 800 ms delay runs the answer handling on the handler rather than directly in the
            // script call.
            mJSHandler.sendMessageDelayed(message, 800);
        }
    }

    public static final int MSG_DELAY_SWITCH = 2;
    private WeakRefHandler mJSHandler = new WeakRefHandler(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DELAY_SWITCH:
                String questionIdAndOption = (String) msg.obj;
                String questionId = questionIdAndOption.split("&")[0];
                String optionStr = questionIdAndOption.split("&")[1];
                // Every question in the group whose id matches is updated; a missing answer object
                // is created first.
                for (QuestionsBean question : bean.getQuestions()) {
                    if (questionId.equals(question.getQuestionId())) {
                        if (null == question.getPaperUserAnswer()) {
                            question.setPaperUserAnswer(new PaperUserAnswersBean());
                        }
                        // Type "2" toggles options in a set. With "AC" stored, tapping "B" gives
                        // "ACB", which sorts to "ABC"; tapping "A" again removes it and gives
                        // "BC". Other types simply replace the answer with the tapped option.
                        if ("2".equals(question.getSelectableType())) {
                            String userAnswer = question.getPaperUserAnswer().getUserAnswer();
                            if (StringUtils.isEmpty(userAnswer)) {
                                userAnswer = optionStr;
                            } else {
                                if (userAnswer.contains(optionStr)) {
                                    userAnswer = userAnswer.replace(optionStr, "");
                                } else {
                                    userAnswer = userAnswer + optionStr;
                                }
                            }
                            optionStr = xuanZeSort(userAnswer);
                        }
                        question.getPaperUserAnswer().setUserAnswer(optionStr);
                        boolean correct;
                        // Result is "0" when the stored answer equals the key and "1" otherwise,
                        // including when no key exists.
                        if (question.getAnswer() == null) {
                            correct = false;
                        } else {
                            correct = question.getAnswer().equals(optionStr);
                        }
                        question.getPaperUserAnswer().setResult(correct ? "0" : "1");
                    }
                }
                //更新这一整体paperResult
                EventCustom eventCustom = new EventCustom(bean, "key_compensation_refresh");//创建事件并装载题组
                EventBus.getDefault().post(eventCustom); //发送
                //网络请求
                mPresenter.compUpdate(compensationActivity.compensationBean.getId(), questionId, optionStr);
                // Advances the page after every recorded tap, multi-select included.
                if (submitCallBack != null) {
                    submitCallBack.nextPage(position);
                }
                break;
        }
    }
}
