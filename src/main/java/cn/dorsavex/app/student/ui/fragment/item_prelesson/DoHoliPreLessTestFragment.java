/*
 * Shows one multiple-choice question from the host activity's shared question list in a WebView,
 * building the page by filling an HTML template from the app's assets with Jsoup. A tap on an
 * option reaches JsInterface through the JavaScript bridge named bc, which posts a message to
 * mJSHandler. handleMessage then stores the choice on the shared list item and sends it to the
 * presenter. When the presenter reports that the answer was saved and more questions remain, a
 * delayed message moves the host's view pager to the next page. The submit button appears only on
 * the last question and asks the host to submit every answer. The host must be a
 * HoliPLTestActivity, and the arguments must carry KEY_POSITION.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.HoliPLTestActivity;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Acts as the presenter's view, so request results arrive in start, success and error, and as the
 * handler callback, so bridge calls and delayed switches arrive in handleMessage.
 */
@Deprecated
public class DoHoliPreLessTestFragment extends BaseFragment implements
        WinterHomeworkContract.View, WeakRefHandler.Callback {
    private WinterHomeworkPresenter mPresenter;
    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;
    /**
     * Argument key for the question's index in hostActivity.questionLists, read in onCreate.
     */
    public static final String KEY_POSITION = "postion";            //题组在列表中的位置
    HoliPLTestActivity hostActivity;        //宿主activity
    private CustomQuestionBean bean;        //题组数据
    /**
     * True only for the final index, e.g. with 5 questions only position 4 gives 4 + 1 == 5.
     */
    private boolean isLast = false;         //是否是最后一题
    private int position = 0;
    public static final int MSG_REFREASH_WEBVIEW = 1;     //刷新webview
    public static final int MSG_DELAY_SWITCH = 2;         //延时切换
    /**
     * Bridge methods are called on the WebView's bridge thread, so they post here and the real
     * work runs in handleMessage on the handler's thread.
     */
    private WeakRefHandler mJSHandler = new WeakRefHandler(this);

    //---------------------------webview--------------------------------------------------
    String baseUrl = "file:///android_asset/";
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        hostActivity = (HoliPLTestActivity) getActivity();
        mPresenter = new WinterHomeworkPresenter(this);
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_POSITION)) {
            position = arguments.getInt(KEY_POSITION, 0);
            // bean is the list's own element, so setUserAnswer on that list item in handleMessage
            // also changes bean.
            bean = hostActivity.questionLists.get(position);
            isLast = (position + 1) == hostActivity.questionLists.size();
        } else {
            // Without the key, bean stays null and position stays 0.
            hProgress.showErrorWithStatus("数据传递异常");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_holi_pl_test, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        plTestSubmit.setVisibility(isLast ? View.VISIBLE : View.GONE);
        plTestTitle.setWebViewClient(new WebViewClient());
        //设置webview或者webview使用前的准备
        plTestTitle.addJavascriptInterface(new JsInterface(), "bc");

        String html = getHtmlByQuestionBean(bean, position, true);
        // Relative references inside the template resolve against the assets folder through
        // baseUrl.
        plTestTitle.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
    }

    /**
     * Returns an empty string when the bean has no parts or the template cannot be read. With
     * isTest true the options are clickable and the answer block is hidden. With false, the
     * answer, analysis and difficulty are filled in instead.
     */
    public String getHtmlByQuestionBean(CustomQuestionBean bean, int position, boolean isTest) {
        String questionContent = "", answerContent = "", analysisContent = "", difficultyContent = "";
        String answerUser = bean.getUserAnswer();
        List<CustomQuestionBean.ListBean> lists = bean.getList();
        if (lists == null) {
            return "";
        }
        // Each part is matched by its type code. A later part of the same type overwrites an
        // earlier one, and a missing type leaves its text empty.
        for (CustomQuestionBean.ListBean data : lists) {   //获取每个题目的类型
            //判断题目类型
            if ("01".equals(data.getQuestionType())) {
                // The stem marker becomes the displayed number, e.g. position 0 gives a label
                // reading 1、.
                questionContent = data.getContent().replace("【题干】", "<label class='question-num'>" + (position + 1) + "、" + "</label>");
            } else if ("03".equals(data.getQuestionType())) {
                answerContent = data.getContent().replace("【答案】", "");
            } else if ("05".equals(data.getQuestionType())) {
                analysisContent = data.getContent().replace("【解析】", "");
            } else if ("07".equals(data.getQuestionType())) {
                difficultyContent = data.getContent().replace("【难度】", "");
            }
        }
        String optionA = bean.getOptionA();
        String optionB = bean.getOptionB();
        String optionC = bean.getOptionC();
        String optionD = bean.getOptionD();
        String id = bean.getId();

        try {
            //设置题干
            //读取本地资源文件
            InputStream inputStream = getClass().getResourceAsStream("/assets/qustion.htm");
            Document doc = Jsoup.parse(inputStream, encoding, baseUrl);
            Element questionE = doc.select("div.question-content").first();
            questionE.html(questionContent);
            // Each option div is renamed from optionA to "<id>&A" and filled. It turns green only
            // if the stored answer is that letter, e.g. a stored answer of "B" colours only B and
            // leaves the rest dark grey.
            Element optionAE = doc.select("div#optionA").first().attr("id", id + "&A").html(optionA)
                    .attr("style", "A".equals(answerUser) ? "color: rgb(48, 195, 166)" : "color: rgb(51, 51, 51)");
            Element optionBE = doc.select("div#optionB").first().attr("id", id + "&B").html(optionB)
                    .attr("style", "B".equals(answerUser) ? "color: rgb(48, 195, 166)" : "color: rgb(51, 51, 51)");
            Element optionCE = doc.select("div#optionC").first().attr("id", id + "&C").html(optionC)
                    .attr("style", "C".equals(answerUser) ? "color: rgb(48, 195, 166)" : "color: rgb(51, 51, 51)");
            Element optionDE = doc.select("div#optionD").first().attr("id", id + "&D").html(optionD)
                    .attr("style", "D".equals(answerUser) ? "color: rgb(48, 195, 166)" : "color: rgb(51, 51, 51)");

            if (isTest) {     //如果是未做试题
                // Each onclick passes the question id and the option letter to the page's
                // selectOption function.
                optionAE.attr("onclick", "javascript:selectOption('" + id + "','A')");
                optionBE.attr("onclick", "javascript:selectOption('" + id + "','B')");
                optionCE.attr("onclick", "javascript:selectOption('" + id + "','C')");
                optionDE.attr("onclick", "javascript:selectOption('" + id + "','D')");

                Element answerE = doc.select("div.answer").first();
                // While the question is being answered, the answer block is hidden.
                answerE.attr("style", "display: none");
            } else {         //对做过的试题设置答案、解析、难度
                Element answerE = doc.select("p#answer").first();
                answerE.html(answerContent);
                Element analysisE = doc.select("p#analysis").first();
                analysisE.html(analysisContent);
                Element difficultyE = doc.select("p#difficulty").first();
                difficultyE.html(difficultyContent);
            }
            return doc.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void start(String url) {
        showProgress();
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        switch (url) {
            // Only the answer-save endpoint is handled; other URLs just dismiss the dialog.
            case "api/student/activeHoliday/userAnswer/{resPaperUserId}/{questionId}":
                // Advances only when a next question exists, e.g. with 5 questions position 3
                // moves on and position 4 does not.
                if (position + 1 < hostActivity.questionLists.size()) {
                    // The page switch happens 800 ms after the save succeeds, through
                    // handleMessage.
                    mJSHandler.sendEmptyMessageDelayed(MSG_DELAY_SWITCH, 800);
                }
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // A validation failure returns before the dialog is dismissed or any error is shown.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void completed(String url) {
    }

    public class JsInterface {
        public JsInterface() {
        }

        @JavascriptInterface
        public void selectOption(String id, String op) {
            LogUtils.e("DoPre", id + ":" + op);
            Message msg = new Message();
            msg.what = MSG_REFREASH_WEBVIEW;
            msg.arg1 = position;
            msg.obj = op;
            mJSHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public String getEnvInfo() {
            return MyApplication.getEnvInfo();
        }
    }

    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every URL itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Any load error replaces the page with the bundled 404 page.
            view.loadUrl("file:///android_asset/404.html");
        }
    }

    @OnClick({R.id.pl_test_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.pl_test_submit) {
            // Shown only on the last question, so submission always starts from the final page.
            hostActivity.submitAnswers(true);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_DELAY_SWITCH) {
            // Moves to the next page without animation; this is only sent when position + 1 is
            // within the list.
            hostActivity.viewPager.setCurrentItem((position + 1), false);
        } else if (msg.what == MSG_REFREASH_WEBVIEW) {
            // Recording the choice on the shared list item means any later rebuild of this page
            // highlights it.
            hostActivity.questionLists.get(position).setUserAnswer((String) msg.obj);
            String option = (String) msg.obj;
            // An empty choice is stored locally but not sent to the server.
            if (!option.isEmpty()) {
                mPresenter.updateObjectiveAnswer(hostActivity.resPaperUserId,
                        bean.getId(), option, hostActivity.loginId);
            }
        }
    }
}
