/*
 * Shows one resource page in a web view. The bean is read from the arguments when the lazy view is
 * created. Each lazy resume loads a URL chosen by the bean's subject: English and Chinese each use
 * their own API base, with the resource id as the id query parameter.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.common.HolidayResBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.whdxbase.utils.LogUtils;

@Deprecated
public class TTYDFragment extends BaseLazyFragment {

    public static final String KEY_BEAN = "bean";
    public static final String KEY_POSITION = "position";

    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    private HolidayResBean bean;
    String url;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_ttyd);
        ButterKnife.bind(this, getContentView());
        initView();
    }

    private void initView() {

        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_BEAN)) {
            bean = bundle.getParcelable(KEY_BEAN);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The URL is rebuilt on every lazy resume; for example, id 42 gives the English base
        // followed by ?id=42. A subject that matches neither code keeps the previous url value.
        if (SubjectEnum.ENGLISH.getCode().equals(bean.getSubjectId())) {
            url = API.H5_TTYD_EN +"?id="+ bean.getId();
        } else if (SubjectEnum.CHINESE.getCode().equals(bean.getSubjectId())) {
            url = API.H5_TTYD_CH +"?id="+ bean.getId();
        }
        LogUtils.e("webview", "url:" + url);
        plTestTitle.loadUrl(url);
    }
}
