/*
 * Loads the URL passed in the "param1" extra into a BCWebView and opens answer screens when two
 * event-bus tags arrive. openActivity puts the URL in the intent. onCreate binds the views with
 * ButterKnife, then builds the web view inside container. The lifecycle callbacks pass resume,
 * pause and destroy on to that web view, and both event handlers cast the event payload to a
 * String for the next screen.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.blepen.PaperPenMyAnswerActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

public class PracticePaperDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.header)
    XHeader xHeader;
    @BindView(R.id.container)
    ViewGroup container;
    /**
     * Created in onCreate; onResume, onPause and onDestroy dereference it with no null check, so
     * they depend on onCreate having built it.
     */
    private BCWebView bcWebView;

    public static void openActivity(Context activity, String url) {
        Intent intent = new Intent(activity, PracticePaperDetailActivity.class);
        intent.putExtra("param1", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_paper_detail);
        ButterKnife.bind(this);
        // The key must match the one openActivity writes; a missing extra gives null, which goes
        // straight to createWebView.
        String url = getIntent().getStringExtra("param1");
        bcWebView = BCWebView.createWebView(this, container, url,
                BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
    }


    @Subscriber(tag = "TAG_TO_OPEN_MY_ANSWER")
    public void onEventOpenMyAnswer(EventCustom eventCustom) {
        if (eventCustom == null) {
            return;
        }
        // The payload must be a String or null; any other type throws ClassCastException at this
        // cast.
        PracticeMyAnswerActivity.openActivity(this, (String) eventCustom.getObj());

    }


    @Subscriber(tag = "TAG_TO_OPEN_MY_PAPER_PEN_ANSWER")
    public void onEventOpenMyPaperPenAnswer(EventCustom eventCustom) {
        if (eventCustom == null) {
            return;
        }
        // Same cast rule as the other handler: a non-String payload throws here.
        PaperPenMyAnswerActivity.openActivity(this, (String) eventCustom.getObj());
    }


    @Override
    protected void onResume() {
        super.onResume();
        bcWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bcWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        bcWebView.onDestroy();
        super.onDestroy();
    }
}
