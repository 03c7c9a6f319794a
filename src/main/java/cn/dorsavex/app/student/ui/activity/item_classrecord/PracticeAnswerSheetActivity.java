/*
 * Shows a practice paper's answer sheet as a web page inside the container view, with a title
 * taken from the launching Intent. onCreate formats API.H5_PRACTICE_ANSWER_SHEET with the app UUID
 * and the paper id. It passes the URL to BCWebView along with the app's JavaScript interface
 * object and client callback. A tagged event carrying a path opens the paper detail screen. The
 * activity's resume, pause and destroy steps are forwarded to the web view.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

public class PracticeAnswerSheetActivity extends BaseFragmentActivity {

    @BindView(R.id.header)
    XHeader xHeader;
    @BindView(R.id.container)
    ViewGroup container;
    private BCWebView bcWebView;

    /**
     * param1 carries the header title and param2 the paper id.
     */
    public static void openActivity(Context context, String title, String paperId) {
        Intent intent = new Intent(context, PracticeAnswerSheetActivity.class);
        intent.putExtra("param1", title);
        intent.putExtra("param2", paperId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_answer_sheet);
        ButterKnife.bind(this);

        //获取传递的数据
        String title = getIntent().getStringExtra("param1");
        // A missing or empty title leaves the header's own title in place.
        if (!TextUtils.isEmpty(title)) {
            xHeader.setTitle(title);
        }
        String paperId = getIntent().getStringExtra("param2");
        // Arguments go in order UUID first, paper id second, and must match the placeholder order
        // in the URL template.
        String url = String.format(API.H5_PRACTICE_ANSWER_SHEET, MyApplication.getUUID(),paperId);

        bcWebView = BCWebView.createWebView(this, container, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
    }

    /**
     * Runs when an event with this tag is delivered; the event's object must be a String path,
     * which is appended to HostConfig.HOST to form the detail URL.
     */
    @Subscriber(tag = "TAG_TO_OPEN_PRACTICE_PAPER_DETAIL")
    public void onEventOpenPracticePaperDetail(EventCustom event) {
        if(event == null) return;

        String url = HostConfig.HOST + (String)event.getObj();
        PracticePaperDetailActivity.openActivity(PracticeAnswerSheetActivity.this, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bcWebView is assigned only in onCreate, so these forwards rely on onCreate having
        // created it.
        bcWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bcWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy runs.
        bcWebView.onDestroy();
        super.onDestroy();
    }
}
