/*
 * Shows a Chinese preview article. It reads a serialized snapshot from the launching intent and
 * titles the header from the first article's name. It then turns the snapshot's contentTrans into
 * HTML and loads that into a web view placed inside the content layout.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.helper.ArticlePreviewHtmlHelper;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

public class ChinesePreviewGuideActivity extends BaseActivity {

    @BindView(R.id.header)
    XHeader mHeader;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private BCWebView bcWebView;

    private final String mimeType = "text/html";
    private final String encoding = "utf-8";
    private final String baseUrl = "file:///android_asset/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_preview_guide);
        // Must follow setContentView, since binding looks up header and ll_content in that layout,
        // and both are used below.
        ButterKnife.bind(this);

        mHeader.setLeftAsBack();

        // The intent must carry this extra with a non-empty article list, because the next line
        // reads element 0 without any check.
        ChinesePreviewArticleBean.PaperSnalshotDataBean paperSnalshotDataBean = (ChinesePreviewArticleBean.PaperSnalshotDataBean) getIntent().getSerializableExtra("contentTrans");
        String articleTitle = paperSnalshotDataBean.getArticleList().get(0).getResName();
        // An empty or missing name falls back to the application name.
        if (!StringUtils.isEmpty(articleTitle)) {
            mHeader.setTitle(articleTitle);
        } else {
            mHeader.setTitle(getString(R.string.app_name));
        }
        bcWebView = BCWebView.createWebView(this, mLlContent, "file:///android_asset/article.html", BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {
        });
        // Only contentTrans is copied into the list bean before the helper turns it into the page
        // markup.
        BaseArticleListBean baseArticleListBean = new BaseArticleListBean();
        baseArticleListBean.setContentTrans(paperSnalshotDataBean.getContentTrans());
        String htmlText = new ArticlePreviewHtmlHelper().getArticleHtmlText(baseArticleListBean);
        bcWebView.loadDataWithBaseURL(baseUrl, htmlText, mimeType, encoding, null);
    }
}
