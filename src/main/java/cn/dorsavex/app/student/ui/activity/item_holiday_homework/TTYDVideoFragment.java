package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.common.HolidayResBean;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.view.XWebView;

/**
 * One video resource (type "1") of the daily-reading pager in TTYDDetailActivity. The resource's
 * preview page is shown in the web view; without one, the video file itself is played there.
 */
public class TTYDVideoFragment extends BaseLazyFragment {

    public static final String KEY_BEAN = "bean";
    public static final String KEY_POSITION = "position";

    @BindView(R.id.pl_analysis_text)
    XWebView plAnalysisText;
    private HolidayResBean bean;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_ttyd_video);
        ButterKnife.bind(this, getContentView());
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_BEAN)) {
            bean = bundle.getParcelable(KEY_BEAN);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getPreviewUrl())) {
            plAnalysisText.loadUrl(bean.getPreviewUrl());
        } else if (!TextUtils.isEmpty(bean.getUrl())) {
            String html = "<html><body style=\"margin:0;background:#000\">"
                    + "<video src=\"" + TextUtils.htmlEncode(bean.getUrl()) + "\" controls style=\"width:100%;height:100%\"></video>"
                    + "</body></html>";
            plAnalysisText.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
