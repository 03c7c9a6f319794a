/*
 * Shows one subject's wrong questions in an embedded web page, and lets the student narrow the
 * page to a textbook and a chapter. Startup builds the web view and asks the presenter for the
 * student's materials. The success callback then chains requests by API path. The materials
 * response picks this subject's material, loads the page and adds a header button. That button
 * fetches the press's material list. The material list leads to the knowledge tree, which fills
 * and shows the picker wheel. Fields such as materialId, pressId, list_school_andpress and
 * selectedMaterialIndex carry state between these callbacks. A wheel choice rebuilds the web view
 * with a new address.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.ChangeMaterialBean;
import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.app.student.ui.view.wheel.NewChooseAddressWheel;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ErrorBookWebActivity extends BaseActivity implements ApiContract.View, PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = "ErrorBookWebActivity";
    /**
     * Intent extra key for the subject id; onCreate calls equals on it, so the extra must be
     * present.
     */
    public static final String SUBJECTID = "subjectId";
    /**
     * Intent extra key for the subject name, which prefixes the header title.
     */
    public static final String TIT = "TIT";
    @BindView(R.id.hw_header)
    XHeader header;
    @BindView(R.id.activityChangeMaterialctivity)
    RelativeLayout activityChangeMaterialctivity;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    String subjectId;
    private ApiPresenter mPresenter;
    List<ChangeMaterialBean> listChange;
    /**
     * Starts empty so the first page address still builds when no material matches the subject.
     */
    String materialId = "";
    String pressId;
    List<ChangeMaterialBean> list_school_andpress;
    List<KnowledgeTree> knowledgeTreeList;
    NewChooseAddressWheel chooseAddressWheel;

    /**
     * Starting address handed to createWebView in initView; pages are loaded later through
     * loadUrl.
     */
    String url = "";
    private BCWebView bcWebView;
    boolean isBiology = false;
    /**
     * -1 means no material picked yet; set from the matching materialId, from the material wheel,
     * or defaulted to 0.
     */
    public int selectedMaterialIndex = -1;//选择的教材


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book_web);
        ButterKnife.bind(this);
        subjectId = getIntent().getStringExtra(SUBJECTID);
        header.setTitle(getIntent().getStringExtra(TIT) + "错题本");
        // Biology gets a three-level picker (chapter and child), other subjects a two-level one.
        isBiology = subjectId.equals(SubjectEnum.BIOLOGY.getCode());
        initView();
        scrollView.setOnRefreshListener(this);
        // Only the pull-from-end gesture is enabled, which maps to onPullUpToRefresh.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPresenter = new ApiPresenter(this);
        // First request of the chain; every later request starts from its success.
        mPresenter.getMaterialList();
        LogUtils.d("H5ReportFirstLevelActivity", url);
    }

    private void initView() {
        // Builds a web view inside linAll; a load error swaps in the bundled 404 page. It is
        // called again from the wheel callbacks after linAll is cleared.
        bcWebView = BCWebView.createWebView(this, linAll, url, BcInterfaceJavaObject.getInstance(), new AppStudentWebViewClientCallback() {
            @Override
            public void onReceivedError(View view, int errorCode, String description, String failingUrl, BCWebView bcWebView) {
                bcWebView.loadUrl("file:///android_asset/404.html");
            }

            @Override
            public void overrideUrlLoading(View view, String url) {
            }
        });
        bcWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Full width, with height wrapping the page inside the pull-to-refresh scroll view.
        bcWebView.setWebViewLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void start(String apiPath) {
        showProgress();
    }

    @Override
    public void completed(String apiPath) {

    }

    /**
     * Lifecycle calls are forwarded to the web view so it pauses, resumes and is torn down with
     * the activity.
     */
    protected void onPause() {
        super.onPause();
        bcWebView.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
        bcWebView.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        bcWebView.onResume();
    }

    @Override
    public void success(String apiPath, Object result) {
        dismissDialog();
        switch (apiPath) {
            // Knowledge tree for the selected material. The helper prepends an "all" entry to
            // knowledgeTreeList before the wheel is filled, so index 0 always means the whole
            // material.
            case "appapi/common/resKnowledge/student/knowledgetree":
                knowledgeTreeList = (List<KnowledgeTree>) result;
                if (isBiology) {
                    threeWheel();
                } else {
                    twoWheel();
                }
                // When the material column stops scrolling, the new index is stored and its tree
                // is requested. The response returns to this case and refills the wheel.
                chooseAddressWheel.setScrollingfinished(new NewChooseAddressWheel.ScrollingFinished() {
                    @Override
                    public void ScrollingFinished(int index) {
                        selectedMaterialIndex = index;
                        mPresenter.knowledgeTree(subjectId, "WRONGBOOK_TEACHER_WEB", list_school_andpress.get(index).getMaterialId());
                    }
                });

                // The two knowledge columns start at 0, the prepended "all" entry.
                chooseAddressWheel.setProvince(list_school_andpress, knowledgeTreeList, selectedMaterialIndex, 0, 0);
                chooseAddressWheel.show(activityChangeMaterialctivity);
                break;

            // Student's materials: the first entry whose subject matches this screen's subject
            // supplies materialId and pressId. With no match, materialId keeps its earlier value
            // and pressId may stay null.
            case "appapi/student/classinfo/selectStudentMaterialListWithSchool":
                listChange = (List<ChangeMaterialBean>) result;
                for (int i = 0; i < listChange.size(); i++) {
                    if (listChange.get(i).getSubjectId().equals(subjectId)) {
                        materialId = listChange.get(i).getMaterialId();
                        pressId = listChange.get(i).getPressId();

                        break;
                    }
                }

                // A local url that hides the field. The empty unitId asks the page for the whole
                // material.
                String url = API.H5_WRONG_PROBLEM_LIST + "?uuid=" + MyApplication.getUUID() + "&subjectId=" + subjectId + "&materialId=" + materialId + "&unitId=";
                LogUtils.d(">>>>>>>>>>url", url);
                if (!StringUtils.isEmpty(url)) {
                    bcWebView.loadUrl(url);
                }
                // Each tap fetches the list of materials for the stored subject and press, which
                // leads on to the knowledge tree and the wheel.
                header.setRight("切换目录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mPresenter.selectSubjectMaterialListByLengthSchoolAndPress(subjectId, pressId);

                    }
                });
                header.setRightTextColor(ContextCompat.getColor(getApplicationContext(), R.color.c2DA3FF));

                break;
            // Materials of one press. On the first pass the index of the entry matching materialId
            // is found. The loop does not break, so the last match wins.
            case "appapi/user/selectSubjectMaterialListByLengthSchoolAndPress":
                list_school_andpress = (List<ChangeMaterialBean>) result;
                if (selectedMaterialIndex == -1) {
                    for (int i = 0; i < list_school_andpress.size(); i++) {
                        if (list_school_andpress.get(i).getMaterialId().equals(materialId)) {
                            selectedMaterialIndex = i;
                        }
                    }
                }

                // For each material, removes every occurrence of its subject's display name from
                // the material name. An unknown subject leaves subjectName empty; contains("") is
                // true and replace("", "") leaves the name as it was.
                if (!StringUtils.isEmpty(list_school_andpress)) {
                    // strip the subject name from each material name
                    for (int m = 0; m < list_school_andpress.size(); m++) {
                        String subjectName = "";
                        // This local hides the subjectId field only inside the loop; the
                        // knowledgeTree call below uses the screen's subject again.
                        String subjectId = list_school_andpress.get(m).getSubjectId();
                        if (SubjectEnum.CHINESE.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.chinese);
                        } else if (SubjectEnum.MATH.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.math);
                        } else if (SubjectEnum.ENGLISH.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.english);
                        } else if (SubjectEnum.MORALITY_AND_LAW.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.morality_and_law);
                        } else if (SubjectEnum.HISTORY.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.history);
                        } else if (SubjectEnum.PHYSICS.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.physics);
                        } else if (SubjectEnum.BIOLOGY.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.biology);
                        } else if (SubjectEnum.CHEMISTRY.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.chemistry);
                        } else if (SubjectEnum.GEOGRAPHY.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.geography);
                        } else if (SubjectEnum.SCIENCE.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.science);
                        } else if (SubjectEnum.HISTORY_AND_SOCIETY.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.history_and_society);
                        } else if (SubjectEnum.OTHER.getCode().equalsIgnoreCase(subjectId)) {
                            subjectName = getString(R.string.other);
                        }
                        if (list_school_andpress.get(m).getMaterialName().contains(subjectName)) {
                            String name = list_school_andpress.get(m).getMaterialName().replace(subjectName, "");
                            list_school_andpress.get(m).setMaterialName(name);
                        }
                    }
                    // Falls back to the first material when no entry matched.
                    if (selectedMaterialIndex == -1) {
                        selectedMaterialIndex = 0;
                    }
                    mPresenter.knowledgeTree(subjectId, "WRONGBOOK_TEACHER_WEB", list_school_andpress.get(selectedMaterialIndex).getMaterialId());

                } else {
                    // An empty list stops the chain here and no wheel is shown.
                    BCToast.showTopShortToast(this, "没有教材");
                }
                break;
        }
    }

    @Override
    public void error(String apiPath, ApiException e) {
        // Shows the failure message and closes the progress dialog, whatever the path.
        showToast(e.getMessage());
        dismissDialog();
    }

    /**
     * 3层列表
     */
    private void threeWheel() {

        // One wheel is created and then reused on every knowledge-tree response.
        if (chooseAddressWheel == null) {
            chooseAddressWheel = new NewChooseAddressWheel(this, true);
        }
        KnowledgeTree knowledgeInfo = new KnowledgeTree();
        knowledgeInfo.setName("全部");
        knowledgeInfo.setKnowledgeId("");
        List<KnowledgeTree> list = new ArrayList<>();
        list.add(knowledgeInfo);
        // The "all" node lists itself as its only child, so child index 0 under it resolves to the
        // same empty id.
        knowledgeInfo.setChildrens(list);
        knowledgeTreeList.add(0, knowledgeInfo);
        chooseAddressWheel.setDetermine(new NewChooseAddressWheel.Determine() {
            @Override
            public void onAddressChange(int materialIndex, int knowledgeIndex, int childKnowledgeIndex) {
                // With children, the selected child's id is used; without them, the chapter's own
                // id is used. An empty tree leaves the id empty, which is the whole material.
                String knowledgeId = "";

                if (!StringUtils.isEmpty(knowledgeTreeList)) {
                    if (!StringUtils.isEmpty(knowledgeTreeList.get(knowledgeIndex).getChildrens())) {
                        knowledgeId = knowledgeTreeList.get(knowledgeIndex).getChildrens().get(childKnowledgeIndex).getKnowledgeId();
                    } else {
                        knowledgeId = knowledgeTreeList.get(knowledgeIndex).getKnowledgeId();

                    }

                }

                // The material comes from the wheel's material index into list_school_andpress,
                // and unitId carries the chosen knowledge id.
                String url = API.H5_WRONG_PROBLEM_LIST + "?uuid=" + MyApplication.getUUID() + "&subjectId=" + subjectId + "&materialId=" + list_school_andpress.get(materialIndex).getMaterialId() + "&unitId=" + knowledgeId;
                LogUtils.d(TAG, url);
                // Destroys the current web view, clears its container and builds a fresh one
                // before loading the new address.
                if (bcWebView != null) {
                    bcWebView.onDestroy();
                    linAll.removeAllViews();
                    initView();
                    bcWebView.loadUrl(url);
                }
            }
        });
    }


    /**
     * 2层列表
     */
    private void twoWheel() {
        if (chooseAddressWheel == null) {
            chooseAddressWheel = new NewChooseAddressWheel(this, false);
        }

        // The "all" chapter has no children and takes the chapter level name, so the two-level
        // wheel shows it at the top of the chapter column.
        KnowledgeTree knowledgeInfo = new KnowledgeTree();
        knowledgeInfo.setName("全部");
        knowledgeInfo.setLevelName("章");
        knowledgeInfo.setKnowledgeId("");
        knowledgeTreeList.add(0, knowledgeInfo);
        chooseAddressWheel.setDetermine(new NewChooseAddressWheel.Determine() {
            @Override
            public void onAddressChange(int materialIndex, int knowledgeIndex, int childKnowledgeIndex) {

                String knowledgeId = "";
                if (!StringUtils.isEmpty(knowledgeTreeList)) {
                    // Only the chapter column matters here; childKnowledgeIndex is ignored.
                    knowledgeId = knowledgeTreeList.get(knowledgeIndex).getKnowledgeId();
                }

                String url = API.H5_WRONG_PROBLEM_LIST + "?uuid=" + MyApplication.getUUID() + "&subjectId=" + subjectId + "&materialId=" + list_school_andpress.get(materialIndex).getMaterialId() + "&unitId=" + knowledgeId;
                LogUtils.d(TAG, url);
                if (bcWebView != null) {
                    bcWebView.onDestroy();
                    linAll.removeAllViews();
                    initView();
                    bcWebView.loadUrl(url);
                }
            }
        });

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The refresh indicator closes at once; the page handles the gesture through the named
        // JavaScript function.
        scrollView.onRefreshComplete();
        bcWebView.callJs("onPullDown");

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        scrollView.onRefreshComplete();
        bcWebView.callJs("onPullUp");

    }

    @Subscriber
    public void onEventMainThread(EventCustom event) {
        Bundle bundle;
        String url;
        // Events come through the event bus keyed by tag; unknown tags are ignored.
        switch (event.getTag()) {
            case "RET":
                LogUtils.d("okhttp----", "retCode=" + event.getContent1() + "， retMsg=" + event.getContent2());
                // Hands the returned code and message to the base-class check as an ApiException.
                isValidationFailure(new ApiException(event.getContent1(), event.getContent2()));
                break;
            case "CHECK_DETAIL_PROBLEM":
                // These locals hide the materialId and subjectId fields; the detail page uses the
                // values sent in the event.
                String materialId = event.getContent1();
                String questionId = event.getContent2();
                String groupCode = event.getContent3();
                String subjectId = event.getContent4();
                if (StringUtils.isEmpty(materialId)) return;
                // A detail needs a material and at least one of a question id or a group code.
                if (StringUtils.isEmpty(questionId) && StringUtils.isEmpty(groupCode)) return;
                bundle = new Bundle();
                bundle.putString("title", "详情");
                bundle.putString("questionId", questionId);
                bundle.putString("groupCode", groupCode);
                url = API.H5_WRONG_PROBLEM_DETAIL + "?uuid=" + MyApplication.getUUID() + "&materialId=" + materialId + "&questionId=" + questionId + "&groupCode=" + groupCode + "&subjectId=" + subjectId;
                bundle.putString("url", url);
                // Opens the detail screen with a fixed title, both ids and the detail page
                // address.
                openActivity(ErrorBookWebDetailActivity.class, bundle);
                LogUtils.d("okhttp----", "detailUrl = " + bundle.getString("url"));
                break;
            case "KEY_DEL":
                // A KEY_DEL event reloads the current page so it reflects the change.
                bcWebView.reload();
                break;

        }
    }


}
