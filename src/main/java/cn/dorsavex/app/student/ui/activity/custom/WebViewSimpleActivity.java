/*
 * Shows a titled web page whose header back button first steps back through the web history and
 * finishes only when there is none. Events posted from the page open other screens: the
 * SET_QUESTIONID event opens WPCDSaveActivity for a result, after which a RESULT_OK reloads the
 * page, and the SHOW_ANSWER event opens AnswerScoreDetailActivity with the exam, question, subject
 * and question-type ids.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.library.dialog.HProgress;
import cn.dorsavex.app.student.ui.activity.AnswerScoreDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_my.WPCDSaveActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.AccountPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

/**
 * 类描述：带有返回标题的webview
 */

public class WebViewSimpleActivity extends BaseActivity implements View.OnClickListener{

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_DEL = "KEY_DEL";
    /**
     * These keys name the extras placed on the intents this activity starts.
     */
    public static final String QUESTION_ID = "questionId";
    public static final String QUESTION_TYPE_ID = "questionTypeId";
    public static final String EXAM_INFO_ID = "examInfoId";
    public static final String SUBJECT_ID="subjectId";

    private XHeader header;

    private RelativeLayout webViewContainer;
    private BCWebView bcWebView;
    private TextView empty_view;
    private String title = "";
    private String url = "";
    /**
     * Request code for WPCDSaveActivity; onActivityResult checks it before reloading.
     */
    private static final int SAVE_ANALYSIS_CODE = 100;
    public AccountPresenter accountPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        // Both the title and the url are required; without either, an error is shown and the
        // activity finishes.
        if (intent.hasExtra(KEY_TITLE) && intent.hasExtra(KEY_URL)) {
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            LogUtils.e("webview","title:"+title+"\n"+" url:"+url);
            assignViews();
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }


    private void assignViews() {
       header = (XHeader) findViewById(R.id.custom_webview_header);
        // This activity listens for taps on both the header title and the left icon; onClick tells
        // them apart by view id.
        header.setTitle(title, this);
        header.setLeft(R.drawable.correcting_back, this);
        empty_view = (TextView) findViewById(R.id.empty_view);
        webViewContainer = (RelativeLayout) findViewById(R.id.custom_webview);
        bcWebView = BCWebView.createWebView(this, webViewContainer, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left_img) {
            // Back goes through the web history first and closes the activity only when there is
            // no page to return to.
            if (bcWebView.canGoBack()) {
                bcWebView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.toolbar_title) {
           // Tapping the title calls the page's changeTitle function with a fixed string.
           bcWebView.callJs("changeTitle","Android原生改变了他");
        }
    }

    @Subscriber
    public void onEventMainThread(EventCustom eventCustom){
        // Any other tag is ignored.
        switch (eventCustom.getTag()) {
            case "SET_QUESTIONID":
                Intent intent = new Intent(this, WPCDSaveActivity.class);
                // Content1 to content3 carry the question id, the analysis text and the group
                // code, in that order.
                intent.putExtra(QUESTION_ID, eventCustom.getContent1());
                intent.putExtra("analusisContent", eventCustom.getContent2());
                intent.putExtra("groupCode",eventCustom.getContent3());
                startActivityForResult(intent,SAVE_ANALYSIS_CODE);
                break;
            case "SHOW_ANSWER":

                Intent answerIntent=new Intent(this, AnswerScoreDetailActivity.class);
                // Content1 to content4 map to the exam, question, subject and question-type ids.
                answerIntent.putExtra(EXAM_INFO_ID, eventCustom.getContent1());
                answerIntent.putExtra(QUESTION_ID, eventCustom.getContent2());
                answerIntent.putExtra(SUBJECT_ID,eventCustom.getContent3());
                answerIntent.putExtra(QUESTION_TYPE_ID,eventCustom.getContent4());
                startActivity(answerIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case SAVE_ANALYSIS_CODE:
                // The page reloads only after a save that returns RESULT_OK, so a cancelled save
                // leaves it as it was.
                if (Activity.RESULT_OK == resultCode) {
                    bcWebView.reload();
                }
                break;
        }
    }
}
