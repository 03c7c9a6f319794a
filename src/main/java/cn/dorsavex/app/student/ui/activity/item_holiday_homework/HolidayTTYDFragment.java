/*
 * Shows one subject's holiday reading task. The fragment reads holidayId, subjectId and subType
 * from its arguments and asks the presenter for the holiday list. Only when subType is "56" does
 * it also load a page, built from those values and the app UUID, into the web view. The presenter
 * reports back through success, completed, error and start, and success stores the list, which
 * MyWebViewClient reads later. Taps on links in the page never navigate: the client parses index
 * and data_index from the tapped url and opens the detail screen for the matching list item.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HolidayTTYDFragment extends BaseFragment implements HolidayHomeworkContract.View{
    @BindView(R.id.sv_empty)
    XStateView mSvEmpty;
    @BindView(R.id.ll_webview)
    LinearLayout mLlWebview;
    private XWebView mXWebView;
    private String mHolidayId = "";
    private String mSubType = "";
    private String mSubjectId = "";
    private HolidayHomeworkPresenter mHolidayHomeworkPresenter;
    /**
     * Filled by success; while it is still empty, shouldOverrideUrlLoading takes that as a cue to
     * request the list again instead of opening a detail screen.
     */
    private List<HolidayListBean> mHolidayListBeanList = new ArrayList<>();
    String url = "";

    public HolidayTTYDFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_holiday_ttyd, container, false);
        ButterKnife.bind(this,view);
        mHolidayHomeworkPresenter = new HolidayHomeworkPresenter(this);
        // Without arguments nothing is requested and only the empty-state view is shown.
        if (getArguments() != null) {
            mSubType = getArguments().getString("subType");
            mSubjectId = getArguments().getString("subjectId");
            mHolidayId = getArguments().getString("holidayId");
            // 请求假期列表
            mHolidayHomeworkPresenter.getHolidayList(mHolidayId, mSubjectId, mSubType);
            // The list request above goes out for every subType, but only subType "56" gets a web
            // page loaded.
            if ("56".equalsIgnoreCase(mSubType)) {
                String url = API.H5_HOLIDAY_DAYDAYREADING +
                        "?holidayId=" + mHolidayId + "&subType=" + mSubType + "&subjectId=" + mSubjectId +
                        "&uuid=" + MyApplication.getUUID();
                LogUtils.d("rentong",url);

                mXWebView = view.findViewById(R.id.custom_webview);
                // Online, the page skips the cache so it is fetched fresh; offline, LOAD_DEFAULT
                // lets cached copies be used.
                if (NetUtils.isNetworkConnected(getContext())) {
                    mXWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                } else {
                    mXWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                }
                //设置当前webView前进后退不保存用户密码
                mXWebView.getSettings().setSavePassword(false);
                // 如果不设置WebViewClient，请求会跳转系统浏览器
                mXWebView.setWebViewClient(new MyWebViewClient());
                mXWebView.loadUrl(url);
            }
        } else {
            mSvEmpty.showEmptyView("暂未开放该学科假期作业", R.drawable.holiday_emptyview_02);
            mSvEmpty.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void success(String request_api, Object data) {
        dismissDialog();
        switch (request_api) {
            // The case label is the presenter's route template, so it must match the string the
            // presenter passes exactly; results from any other request are ignored here.
            case "appapi/student/holiday/index/{holidayId}/{subjectId}/{subType}":
                mHolidayListBeanList = (List<HolidayListBean>) data;
                break;
        }
    }

    @Override
    public void completed(String request_api) {
        dismissDialog();
    }

    @Override
    public void error(String request_api, ApiException e) {
        dismissDialog();
    }

    @Override
    public void start(String request_api) {

    }

    /**
     * Returns the value of the first query pair whose text starts with name, or the whole url when
     * there is no "?", no "&" in the query, or no match. Example: for "p?index=2&data_index=5" the
     * split gives ["index=2", "data_index=5"]; name "data_index" picks the second and strips
     * "data_index=" to give "5", while name "index" gives "2".
     */
    public static String getUrlParValue(String url,String name){
        String value = url;
        if (StringUtils.isNotEmpty(url)) {
            int index = url.indexOf("?");
            if(index!=-1){
                String subParStr = url.substring(index +1, url.length());
                // A query with a single pair has no "&", so it falls through and the whole url is
                // returned.
                if(subParStr.contains("&")){
                    String[] strArr = subParStr.split("&");
                    for(int i=0;i<strArr.length;i++){
                        if(strArr[i].startsWith(name)){
                            value = strArr[i].replace(name+"=","");
                            break;
                        }
                    }
                }
            }
        }
        return value;
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A missing parameter comes back as the full url, which then fails the integer parse
            // below.
            String indexText = getUrlParValue(url, "index");
            String resIndexText = getUrlParValue(url, "data_index");

            int resIndex;
            int index;
            // A tap whose url lacks a numeric index or data_index is swallowed without navigating.
            try {
                resIndex = Integer.valueOf(resIndexText);
                index = Integer.valueOf(indexText);
            } catch (NumberFormatException e) {
                return true;
            }
            // data_index picks the list item and index is passed on to the detail screen, e.g.
            // data_index=1 and index=3 open mHolidayListBeanList.get(1) with param2 = 3.
            if ((null != mHolidayListBeanList) && !mHolidayListBeanList.isEmpty()) {
                HolidayListBean holidayListBean = mHolidayListBeanList.get(resIndex);
                Bundle bundle = new Bundle();
                bundle.putParcelable("param1",holidayListBean);
                bundle.putInt("param2",index);
                openActivity(TTYDDetailActivity.class,bundle);
                return true;
            } else {
                // The list has not arrived yet, so it is requested again; this tap opens nothing,
                // and a later tap can use the list once it has arrived.
                mHolidayHomeworkPresenter.getHolidayList(mHolidayId, mSubjectId, mSubType);
            }
            // Every path returns true, so the WebView itself never follows links from this page.
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Any load error replaces the page with the bundled asset 404.html.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.loadUrl("file:///android_asset/404.html");
        }
    }
}
