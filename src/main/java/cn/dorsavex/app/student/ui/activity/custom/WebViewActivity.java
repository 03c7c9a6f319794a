/*
 * Shows a web page in an embedded BCWebView, with a header title and an optional share button
 * taken from the launching intent. Both static starters pack the URL, title and (in one) the
 * participation flag into extras that onCreate reads back; without a "URL" extra the page falls
 * back to HostConfig.HOST and no title is set. The left toolbar image steps back through web
 * history before closing, the right one opens ShareActivity, and an EventCustom tagged
 * "SELECT_PICS" opens GetPicsActivity for a result. Pressing back also launches TabActivity or
 * LoginActivity, depending on the stored credentials.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    BCWebView bcWebView;
    private String url = HostConfig.HOST;
    String title;
    @BindView(R.id.custom_webview_header)
    XHeader header;
    public boolean isLockSystem = false;
    public boolean participation = false;
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding has to follow setContentView so that header is found, because header is used
        // just below.
        ButterKnife.bind(this);
        relativeLayout = findViewById(R.id.custom_webview);
        // The title is read only inside this branch, so a title sent without a URL is ignored, and
        // a null or empty title keeps the header's default.
        if (getIntent().hasExtra("URL")) {
            url = getIntent().getStringExtra("URL");
            title = getIntent().getStringExtra("setTitle");
            if (!StringUtils.isEmpty(title)) {
                header.setTitle(title);
            }
        }

        participation = getIntent().getBooleanExtra("PARTICIPATION", false);
        // The share image reports its clicks to this activity, and onClick handles them by the
        // toolbar_right_img id.
        if (participation) {
            header.setRight(R.mipmap.share, this);
        }
        LogUtils.d("SimpleWebviewActivity", "url:" + url);
        initView();
    }

    public static void startActivity(@NonNull Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("setTitle", title);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //附带是否参与，设置加载链接是否参与
    public static void startActivity(@NonNull Context context, String url, String title, boolean participate) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("setTitle", title);
        bundle.putBoolean("PARTICIPATION", participate);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Runs after relativeLayout and url are set, since both are passed in; onClick uses
        // bcWebView, so the web view exists before any toolbar click.
        bcWebView = BCWebView.createWebView(this, relativeLayout, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {
        });
    }


    @Subscriber
    public void onEventMainThread(EventCustom event) {
        // Only this tag string is acted on, and every other tag is ignored.
        if ("SELECT_PICS".equals(event.getTag())) {
            startActivityForResult(new Intent(this, GetPicsActivity.class), GetPicsActivity.CUSTOM_REQUEST);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_left_img) {
            // A left click goes back one page in web history while there is one, and closes the
            // screen only at the first page.
            if (bcWebView.canGoBack()) {
                bcWebView.goBack();
            } else {
                finish();
            }
        }
        if (v.getId() == R.id.toolbar_right_img) {//分享
            Intent intent = new Intent(WebViewActivity.this, ShareActivity.class);
            // The URL and title are passed only when the title is non-empty and the URL is not "";
            // otherwise ShareActivity starts with no extras.
            if (title != null && !title.equals("") && !url.equals("")) {
                intent.putExtra("url", url);
                intent.putExtra("title", title);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The super call finishes this screen first, and only then is the next screen started.
        super.onBackPressed();

        String username = (String) SPUtil.get(getApplicationContext(), "user_name", "");
        String userPsd = (String) SPUtil.get(getApplicationContext(), "user_psd", "");
        Intent intent;
        // Both stored values must be non-empty, so a saved name with an empty password ("") still
        // goes to LoginActivity.
        if (!username.isEmpty() && !userPsd.isEmpty()) {
            intent = new Intent(this, TabActivity.class);
        } else {
            intent = new Intent(WebViewActivity.this, LoginActivity.class);
        }
        startActivity(intent);
    }
}
