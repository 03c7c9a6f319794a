/*
 * Shows a web page in a BCWebView placed inside the ll_content layout, with a back control and a
 * title that page events can change. The URL comes from the "splash_url" extra, or stays empty
 * when that extra is absent. Title changes arrive as EventCustom events tagged "SET_TITLE"; a null
 * or empty content1 leaves the current title in place.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

public class SplashWebViewActivity extends BaseActivity {
    @BindView(R.id.ll_content)
    LinearLayout content;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Defaults to an empty string, so createWebView gets a non-null URL when the extra is missing.
     */
    private String url = "";
    BCWebView bcWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_web);
        ButterKnife.bind(this);
        if(getIntent().hasExtra("splash_url")) {
            url = getIntent().getStringExtra("splash_url");
        }
        LogUtils.d("SplashWebViewActivity","url:"+ url);
        initView();
    }

    private void initView() {
        // The callback is an empty anonymous subclass, so every callback keeps its inherited
        // behaviour.
        bcWebView = BCWebView.createWebView(this, content, url, BcInterfaceJavaObject.getInstance(),
                new AppStudentWebViewClientCallback() {
                });
    }


    /**
     * tv_title is bound for clicks too, but its id matches no case, so tapping the title does
     * nothing.
     */
    @OnClick({R.id.tv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        // Events with any other tag are ignored here.
        if("SET_TITLE".equals(eventCustom.getTag())){
            String title = eventCustom.getContent1();
            if (title != null && !title.equals("")) {
                mTvTitle.setText(title);
            }
        }
    }
}
