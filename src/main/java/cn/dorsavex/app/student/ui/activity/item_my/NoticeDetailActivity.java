/*
 * Shows one notice whose HTML body arrives as an intent extra. onCreate binds the views, sets up
 * the WebView for pinch zoom and overview-fitted display, and loads the string directly as HTML.
 * Without the extra, the WebView stays empty. A static helper reduces HTML to the plain text of
 * its body.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.XHeader;

import org.jsoup.Jsoup;

/**
 * 消息内容
 */
public class NoticeDetailActivity extends BaseActivity {


    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.notice_webview)
    WebView noticeWebview;

    private String noticeContent;

    /**
     * Key for the intent extra; callers put the notice HTML under it.
     */
    public static String NOTICE_CONTENT = "NOTICE_CONTENT";


    @Override
    protected  void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
       // Settings are applied only when content exists, and before loading, so they govern how
       // that content renders.
       if(getIntent().hasExtra(NOTICE_CONTENT)){
           noticeContent=getIntent().getStringExtra(NOTICE_CONTENT);
           WebSettings webSettings = noticeWebview.getSettings();
           //设置是否支持页面缩放
           webSettings.setSupportZoom(true);
           //设置页面支持多点触控缩放
           webSettings.setBuiltInZoomControls(true);
           //隐藏默认缩放按钮
           webSettings.setDisplayZoomControls(false);
           //设置是否支持大视图概念比如meta元素的viewport属性
           webSettings.setUseWideViewPort(true);
           //自适应内容大小
           webSettings.setLoadWithOverviewMode(true);
           //是否支持存储密码
           webSettings.setSavePassword(false);
           //去除滚动条
           noticeWebview.setHorizontalScrollBarEnabled(false);
           noticeWebview.setVerticalScrollBarEnabled(false);
           // Loads the string as the page itself, encoded as UTF-8. With a null base URL, relative
           // links have no site address to resolve against.
           noticeWebview.loadDataWithBaseURL(null, noticeContent, "text/html", "UTF-8", null);
       }
    }
    /**
     * Drops all tags and returns only the body's visible text, e.g. '<p>Hi <b>all</b></p>' becomes
     * 'Hi all'.
     */
    public static String jsoupParse(String html) {
        return Jsoup.parse(html).body().text();
    }
}
