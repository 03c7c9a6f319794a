/*
 * Shows the analysis of one question in a web view. onCreate reads the question bean and its
 * position from the arguments. If the bean key is missing, it shows an error and finishes the host
 * activity. onCreateView then inflates and binds the layout and renders the page. HtmlFormat
 * builds HTML from the bean and position, passes it through getNewContent, and loads the result
 * into the web view as UTF-8 text/html.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.ui.activity.custom.HtmlFormat;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.view.XWebView;

/**
 * 描述：基础测试 单题解析界面
 */

@Deprecated
public class PrLBaseAnalysisFragment extends BaseFragment {
    public static final String KEY_TEST = "testBean";
    /**
     * The key string is spelled exactly as shown, so callers must use this constant rather than
     * retyping the key.
     */
    public static final String KEY_POSITION = "postion";
    static final String encoding = "utf-8";
    static final String mimeType = "text/html";
    private CustomQuestionBean bean;
    private int position = 0;

    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // This requires arguments to have been set on the fragment before it is created.
        if (bundle.containsKey(KEY_TEST)) {
            bean = (CustomQuestionBean) bundle.getSerializable(KEY_TEST);
            position = bundle.getInt(KEY_POSITION, 0);
        } else {
            hProgress.showErrorWithStatus("数据传递异常");
            // Finishing the activity does not stop this fragment's view creation. bean stays null,
            // and initView returns early.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pl_test_analysis, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (bean == null) {
            return;
        }
        String html = HtmlFormat.getQuestionHtmlByBeanDeng(bean, position , true);
        String newHtml = HtmlFormat.getNewContent(html);
        // With a null base URL the page loads as about:blank, so relative links in the HTML have
        // no base to resolve against.
        plTestTitle.loadDataWithBaseURL(null, newHtml, mimeType, encoding, null);
    }
}
