/*
 * Lets a student answer a cloze question group. The passage is rendered as HTML in a web view, and
 * the options for each blank are listed below it. The group arrives as a serialized
 * QuestionGroupBean under KEY_BEAN. Tapping A to D in a row records that letter on the question's
 * PaperUserAnswer, refreshes the list, and reports the answer through the SubmitCallBack. Page
 * script calls bc.clickClozeOption with a blank number, and that call is forwarded through
 * mJSHandler to handleMessage, which scrolls the list to the matching row.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.adapter.ClozeOptionAdapter;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.app.student.ui.fragment.item_worktest.interace.SubmitCallBack;
import cn.dorsavex.app.student.ui.view.XWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 完形填空作答fragment
 */
@Deprecated
public class DoClozePaperFragment extends BaseLazyFragment implements BaseListAdapter.onInternalClickListener, WeakRefHandler.Callback {

    public static final String KEY_BEAN = "bean";
    public static final String KEY_POSITION = "position";
    /**
     * The what value of messages sent by JsInterface to request scrolling to a blank.
     */
    public static final int MSG_FOCUS_LISTVIEW = 1;
    /**
     * Together with encoding, this is passed to loadDataWithBaseURL when the passage HTML is
     * loaded.
     */
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.cloze_options)
    ListView clozeOptions;

    ClozeOptionAdapter clozeOptionAdapter;

    /**
     * This is optional: while it is null, answers are stored on the beans but not reported.
     */
    SubmitCallBack submitCallBack;
    private QuestionGroupBean bean;
    List<QuestionsBean> clozeOptionData = new ArrayList<>();
    /**
     * Index of the row that was answered most recently.
     */
    private int currentOptionPosition = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_do_cloze_paper);
        // Binding happens after setContentView, since the lazy fragment builds its content view
        // only here.
        ButterKnife.bind(this, getContentView());
        initView();
    }

    public void setCallBack(SubmitCallBack callBack) {
        this.submitCallBack = callBack;
    }

    private void initView() {
        Bundle arguments = getArguments();
        // getArguments() must be non-null here. Without KEY_BEAN an error is shown and no options
        // are listed.
        if (arguments.containsKey(KEY_BEAN)) {
            bean = (QuestionGroupBean) arguments.getSerializable(KEY_BEAN);
            String content = new GroupBeanHtmlHelper(bean, true).getHtml();
            // The bridge is registered before the page loads, because a WebView exposes an added
            // interface only to pages loaded after the call.
            plTestTitle.addJavascriptInterface(new JsInterface(), "bc");
            // baseUrl is declared further down, but as an instance initializer it is already set
            // by the time this runs.
            plTestTitle.loadDataWithBaseURL(baseUrl, content, mimeType, encoding, null);
            // When there are no questions the passage still shows, but clozeOptionData stays an
            // empty list, so handleMessage's range check rejects every blank number.
            if (bean.getQuestions() == null) {
                return;
            }
            clozeOptionData = bean.getQuestions();
            clozeOptionAdapter = new ClozeOptionAdapter(getContext(), clozeOptionData);
            // All four option views in every row report to this fragment's OnClickListener.
            clozeOptionAdapter.setOnInViewClickListener(R.id.optionA, this);
            clozeOptionAdapter.setOnInViewClickListener(R.id.optionB, this);
            clozeOptionAdapter.setOnInViewClickListener(R.id.optionC, this);
            clozeOptionAdapter.setOnInViewClickListener(R.id.optionD, this);
            clozeOptions.setAdapter(clozeOptionAdapter);
            clozeOptions.setVisibility(View.VISIBLE);
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
        }
    }

    @Override
    protected View getPreviewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_preview, container, false);
    }

    String baseUrl = "file:///android_asset/";

    @Override
    public void OnClickListener(View v, View v1, Integer position, Object values) {

        // v is the row layout and v1 is the tapped option inside it. If v1 matches none of the
        // four options, an empty string is stored and submitted.
        if (R.id.optionLayout == v.getId()) {
            currentOptionPosition = position;
            QuestionsBean curBean = clozeOptionData.get(currentOptionPosition);
            String option = "";
            if (R.id.optionA == v1.getId()) {
                option = "A";
            } else if (R.id.optionB == v1.getId()) {
                option = "B";
            } else if (R.id.optionC == v1.getId()) {
                option = "C";
            } else if (R.id.optionD == v1.getId()) {
                option = "D";
            }
            clozeOptionData.get(currentOptionPosition).getPaperUserAnswer().setUserAnswer(option);
            // The whole list is refreshed so the newly chosen option is drawn in its row.
            clozeOptionAdapter.notifyDataSetChanged();
            if (submitCallBack != null) {
                submitCallBack.submitOpiton(curBean.getQuestionId(), option, 0);
            }
        }
    }

    /**
     * This fragment is the handler's callback, so messages sent by JsInterface end up in
     * handleMessage.
     */
    private WeakRefHandler mJSHandler = new WeakRefHandler(this);
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FOCUS_LISTVIEW:
                // 网页中点击的空位序号从1开始
                if (msg.arg1 <= clozeOptionData.size() && msg.arg1 > 0) {
                    // For example, blank 3 in a group of 5 questions selects row 2, while blanks 0
                    // and 6 are ignored.
                    clozeOptions.setSelection(msg.arg1 - 1);
                    // Invalidating the data makes the list redraw its rows after the selection
                    // moves.
                    clozeOptionAdapter.notifyDataSetInvalidated();
                }
                break;
        }
    }

    public class JsInterface {
        @JavascriptInterface
        public void clickClozeOption(String pos) {
            Message message = new Message();
            message.what = MSG_FOCUS_LISTVIEW;
            // pos must be a decimal integer string, because otherwise Integer.valueOf throws
            // before any message is sent.
            message.arg1 = Integer.valueOf(pos);
            mJSHandler.sendMessage(message);
        }
    }

}
