/*
 * Shows a first-level web page whose title and URL come from the intent, and sends detail pages to
 * H5ReportSecondLevelActivity. onCreate needs both the title and url extras; without them it shows
 * an error status and finishes. Link loads are intercepted: four page names open the second-level
 * activity, other URLs load in place, and load errors show a bundled 404 page. Events from the
 * page report result codes, open further web views while the activity is in the foreground, and
 * route cover items by status to CompensateTransActivity or GradeReportActivity. onResume reloads
 * the page each time.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CoverBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.library.dialog.TeacherRequestDialog;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

/**
 * 一级页面h5的Web页面
 */
public class H5ReportFirstLevelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same key as the title_name extra that CompensateTransActivity and GradeReportActivity read
     * in initView.
     */
    public static final String TITLE_NAME ="title_name";
    public static final String KEY_TITLE ="title";
    public static final String KEY_URL ="url";
    public static final String KEY_MSG ="msg";
    /**
     * The stored key is type1, not type, so it differs from the type key that cover routing passes
     * to the next screens.
     */
    public static final String KEY_TYPE ="type1";
    public static final String KEY_TIME ="time";
    public static final String KEY_ID = "id";
    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_SUBJECT_NAME = "subjectName";

    private RelativeLayout webView;
    private String title = "";
    private String type = "";
    private XHeader header;
    private TextView empty_view, tv_time;
    private BCWebView bcWebView;
    /**
     * True between onResume and onPause. OPEN_WEBVIEW_ACTIVITY events are dropped while it is
     * false, so a screen in the background opens nothing new.
     */
    private boolean isShowing;
    /**
     * The teacher message from the msg extra. It is read only when the type starts with 4, and it
     * feeds the dialog opened from the right header action.
     */
    private String tmsg;
    private String url = "";
    private String subjectName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before the intent is read, because the branches below write to header
        // and tv_time.
        setContentView(R.layout.activity_homework_h5);
        initView();
        Intent intent = getIntent();
        // Both the title and url extras are required. The type, msg, time and subjectName extras
        // are optional.
        if (intent.hasExtra(H5ReportFirstLevelActivity.KEY_TITLE)
                && intent.hasExtra(H5ReportFirstLevelActivity.KEY_URL)) {
            title = intent.getStringExtra(H5ReportFirstLevelActivity.KEY_TITLE);
            url = intent.getStringExtra(H5ReportFirstLevelActivity.KEY_URL);
            header.setTitle(title);
            if (intent.hasExtra(H5ReportFirstLevelActivity.KEY_TYPE)) {
                type = intent.getStringExtra(KEY_TYPE);
                // A type starting with 4, such as 4 itself, shows the time extra and may add the
                // teacher request action. Any other type hides the time line. Without a type
                // extra, tv_time keeps its visibility from the layout.
                if (type.startsWith("4")) {
                    tmsg = intent.getStringExtra(H5ReportFirstLevelActivity.KEY_MSG);
                    // The action appears only when msg holds non-blank text, so a value made only
                    // of spaces counts as empty.
                    if (tmsg != null && !tmsg.trim()
                            .equals("")) {
                        // This activity is passed as the listener, so the click is handled in
                        // onClick.
                        header.setRight("老师要求", this);
                        header.setRightTextColor(ContextCompat.getColor(getApplicationContext(), R.color.c2DA3FF));
                    }
                    tv_time.setText(intent.getStringExtra(H5ReportFirstLevelActivity.KEY_TIME));
                    tv_time.setVisibility(View.VISIBLE);
                } else {
                    tv_time.setVisibility(View.GONE);
                }
            }
            if (intent.hasExtra(H5ReportFirstLevelActivity.KEY_SUBJECT_NAME)) {
                subjectName = intent.getStringExtra(H5ReportFirstLevelActivity.KEY_SUBJECT_NAME);
            }
            // This callback overrides link handling for this page only. Inside it, the url
            // parameter shadows the field.
            bcWebView=BCWebView.createWebView(this,webView,url,BcInterfaceJavaObject.getInstance(),new AppStudentWebViewClientCallback(){
                @Override
                public  void overrideUrlLoading(View view, String url){
                    // A link whose URL contains any of these four page names, for example one
                    // ending in test_sub.html?id=1, opens a second-level activity titled 试题详情 and
                    // leaves this page as it is. Every other link loads in the same web view.
                    if (url.contains("report_sub.html")
                            || url.contains("test_sub.html")
                            || url.contains("englisten_sub.html")
                            || url.contains("preview.html")) {

                        Intent intent = new Intent(H5ReportFirstLevelActivity.this, H5ReportSecondLevelActivity.class);
                        intent.putExtra(KEY_TITLE, "试题详情");
                        intent.putExtra(KEY_URL, url);
                        startActivity(intent);

                    } else {
                        bcWebView.loadUrl(url);
                    }
                }

                @Override
                public void onReceivedError(View view, int errorCode, String description, String failingUrl, BCWebView webView) {
                    // On a load error the web view shows the bundled 404.html asset instead of the
                    // failing page.
                    webView.loadUrl("file:///android_asset/404.html");
                }
            });
        } else {
            // A missing title or url shows the data-error status and closes the screen at once.
            hProgress.showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }

    }

    private void initView() {
        header= (XHeader) findViewById(R.id.custom_webview_header);
        empty_view = (TextView) findViewById(R.id.empty_view);
        tv_time = (TextView) findViewById(R.id.tv_time);
        webView = (RelativeLayout) findViewById(R.id.custom_webview);
    }

    @Override
    public void onClick(View v) {
        // The left image uses the same back rule as onBackPressed: web history first, then finish.
        if (v.getId() == R.id.toolbar_left_img) {
            if (bcWebView.canGoBack()) {
                bcWebView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.toolbar_right_txt) {
            // The right text shows the teacher message in a dialog that closes on OK.
            TeacherRequestDialog dialog = new TeacherRequestDialog(this);
            dialog.setText("老师要求");
            dialog.setTv_msg(tmsg);
            dialog.setOnOk(() -> dialog.dismiss());
            dialog.show();
        }
    }

    @Override
    public  void  onBackPressed(){
        if(bcWebView.canGoBack()){
            bcWebView.goBack();
        }
        else{
            finish();
        }
    }

    /**
     * 处理h5回调的事件
     *
     * @param customerEvent  回调事件，tag区分是哪个方法回调
     */
    @Subscriber
    public void onEventMainThread(EventCustom customerEvent) {
        // The tag selects the handler. Tags not listed here are ignored.
        switch (customerEvent.getTag()) {
            case "RET":
                LogUtils.d("okhttp----", "retCode=" + customerEvent.getContent1() + "， retMsg=" + customerEvent.getContent2());
                // The page's code and message are wrapped as an ApiException, with code from
                // content1 and message from content2, and passed to isValidationFailure.
                isValidationFailure(new ApiException(customerEvent.getContent1(), customerEvent.getContent2()));
                break;
            case "OPEN_WEBVIEW_ACTIVITY":
                // Content1 is a path appended to API.HOST. The event is dropped unless the
                // activity is in the foreground.
                if(isShowing){
                    LogUtils.d("openWebViewActivity","openWebViewActivity API.HOST + url = "+ API.HOST+customerEvent.getContent1());
                    Intent intent = new Intent(this, H5ReportSecondLevelActivity.class);
                    intent.putExtra(KEY_TITLE, "试题详情");
                    intent.putExtra(KEY_URL, API.HOST+customerEvent.getContent1());
                    startActivity(intent);
                }
                break;
            case "CREAT_COVER":
                // The event object is cast to CoverBean. A null status is switched on as an empty
                // string and matches no case.
                CoverBean coverBean = (CoverBean) customerEvent.getObj();
                String coverType = coverBean.getType();
                String coverId = coverBean.getId();
                String coverStatus = coverBean.getStatus();
                String coverName = coverBean.getName();
                String coverSubjectId = coverBean.getSubjectId();
                LogUtils.d("okhttp-----CreatCover------","status:" + coverStatus + "名字：" + coverName);
                LogUtils.d("okhttp-----CreatCover------","id:" + coverId);
                LogUtils.d("okhttp-----CreatCover------","subjectId:" + coverSubjectId);
                LogUtils.d("okhttp-----CreatCover------","type:" + coverType);
                Bundle bundle = new Bundle();
                switch (coverStatus == null ? "" : coverStatus) {
                    // Status 0 or 1 opens the compensation transfer page, and 2 or 3 opens the
                    // grade report. Any other status opens nothing.
                    case "0":
                    case "1":
                        // All four fields must be non-empty. Otherwise return ends the handler
                        // without opening any screen.
                        if (TextUtils.isEmpty(coverName) || TextUtils.isEmpty(coverSubjectId) || TextUtils.isEmpty(coverType) || TextUtils.isEmpty(coverId)) {
                            return;
                        }
                        // title_name, id, subjectId and type are the extras the target activities
                        // read in initView.
                        bundle.putString("title_name", coverName);
                        bundle.putString("id", coverId);
                        bundle.putString("subjectId", coverSubjectId);
                        bundle.putString("type", coverType);
                        openActivity(CompensateTransActivity.class, bundle);
                        break;
                    case "2":
                    case "3":
                        // The same four-field check applies before the grade report is opened.
                        if (TextUtils.isEmpty(coverName) || TextUtils.isEmpty(coverSubjectId) || TextUtils.isEmpty(coverType) || TextUtils.isEmpty(coverId)) {
                            return;
                        }
                        bundle.putString("title_name", coverName);
                        bundle.putString("id", coverId);
                        bundle.putString("subjectId", coverSubjectId);
                        bundle.putString("type", coverType);
                        openActivity(GradeReportActivity.class, bundle);
                        break;
                }
                break;
        }
    }
    /**
     * Maps a subject code through SubjectEnum to its localized name, and any value not listed gets
     * the other string. The result is also stored in subjectName, overwriting any value taken from
     * the intent.
     */
    private  String  subjectIdToName(String subjectId){
        SubjectEnum subjectEnum = SubjectEnum.getEnumByCode(subjectId);
        switch (subjectEnum) {
            case CHINESE:
                subjectName=getString(R.string.chinese);
                break;
            case MATH:
                subjectName= getString(R.string.math);
                break;
            case ENGLISH:
                subjectName=getString(R.string.english);
                break;
            case MORALITY_AND_LAW:
                subjectName=getString(R.string.morality_and_law);
                break;
            case HISTORY:
                subjectName=getString(R.string.history);
                break;
            case PHYSICS:
                subjectName=getString(R.string.physics);
                break;
            case BIOLOGY:
                subjectName=getString(R.string.biology);
                break;
            case CHEMISTRY:
                subjectName=getString(R.string.chemistry);
                break;
            case GEOGRAPHY:
                subjectName=getString(R.string.geography);
                break;
            case SCIENCE:
                subjectName=getString(R.string.science);
                break;
            case HISTORY_AND_SOCIETY:
                subjectName= getString(R.string.history_and_society);
                break;
            default:
                subjectName=getString(R.string.other);
                break;
        }

        return subjectName;
    }

    @Override
    protected  void onResume(){
        super.onResume();
        // The page is fetched again every time the activity returns to the foreground, including
        // the first resume after onCreate.
        bcWebView.reload();
        isShowing=true;
    }

    @Override
    protected  void  onPause(){
        super.onPause();
        isShowing=false;
    }
}
