/*
 * Loads the page at the URL passed in the "url" extra into a BCWebView created inside the webview
 * container, below an XHeader. openActivityByUserProtocol builds the intent with that key and
 * starts the screen. onDestroy tears down the web view only if one was created.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

public class UserProtocolActivity extends BaseFragmentActivity {

    private static final String TAG = "UserProtocolActivity";
    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.webview)
    RelativeLayout webViewContainer;
    private BCWebView bcWebView;
    /**
     * Extra key shared by the launcher method and onCreate; both must use it for the URL to
     * arrive.
     */
    public static final String USER_PROTOCOL_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        ButterKnife.bind(this);
        // Without the extra, nothing is logged or loaded. With a null or empty URL, the URL is
        // still logged, but no web view is created and the container stays blank.
        if(getIntent().hasExtra(USER_PROTOCOL_URL)){
            String url = getIntent().getStringExtra(USER_PROTOCOL_URL);
            if (!TextUtils.isEmpty(url))
                initView(url);
            LogUtils.e(TAG, "url:"+url);
        }
    }

    private void initView(String url) {
        //加载服务协议页面
        bcWebView = BCWebView.createWebView(this, webViewContainer, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback());
    }

    /**显示服务协议**/
    public static void openActivityByUserProtocol(Context context, String url){
        // Any caller can open the screen through this method instead of building the intent
        // itself.
        Intent intent = new Intent(context, UserProtocolActivity.class);
        intent.putExtra(UserProtocolActivity.USER_PROTOCOL_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webViewContainer != null) {
            // the web view is only created when a non-empty url was passed
            if (bcWebView != null) {
                bcWebView.onDestroy();
            }
            // Dropping the container reference after teardown also stops a second pass from
            // running bcWebView.onDestroy again.
            webViewContainer = null;
        }
    }
}
