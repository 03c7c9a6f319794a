/*
 * Lazily creates its view and shows a question group's analysis in a web view. onCreateViewLazy
 * sets the layout and binds plTestTitle, then calls initView. initView reads the group bean from
 * the arguments, builds HTML with GroupBeanHtmlHelper, and loads it into the web view.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.view.XWebView;

/**
 * 描述：预习解析页面
 */
@Deprecated
public class PrLTestAnalysisFragment extends BaseLazyFragment {
    public static final String KEY_BEAN = "bean";
    public static final String KEY_POSITION = "position";
    static final String encoding = "utf-8";
    static final String mimeType = "text/html";
    /**
     * The page loads with this base URL, so relative paths in the generated HTML resolve to files
     * under the app's assets folder.
     */
    String baseUrl = "file:///android_asset/";
    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;

    private QuestionGroupBean bean;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_pl_test_analysis);
        // Binding must happen before initView, which uses plTestTitle.
        ButterKnife.bind(this, getContentView());
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_BEAN)) {
            bean = (QuestionGroupBean) bundle.getSerializable(KEY_BEAN);
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
        }
        // The helper is built from the bean with its second flag set to false, and getHtml
        // produces the page markup.
        GroupBeanHtmlHelper helper = new GroupBeanHtmlHelper(bean, false);
        String html = helper.getHtml();
        plTestTitle.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
    }
}
