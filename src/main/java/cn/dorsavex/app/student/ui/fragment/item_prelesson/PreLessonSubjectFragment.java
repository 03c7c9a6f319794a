/*
 * Shows one subject's pre-lesson center: a horizontal video strip, a strip of must-see materials,
 * a Chinese read-aloud entry and English article and word entries. The current knowledge id and
 * chapter name are read from SPUtil keys "last_knowledge_id_"+subjectId and
 * "last_chapter_name_"+subjectId. onCreateView, pull-to-refresh and the refresh event all run the
 * same sequence: set widget visibility per subject, request videos for the stored id, then for
 * Chinese request the resource by knowledge id and, when materialType is "2", the midterm resource
 * list. Every response comes back through success or error, keyed by URL tag. The knowledge tree
 * response picks and stores a new knowledge id and issues the follow-up requests again. The
 * resource response chains to the oral article result, which decides whether the read-aloud button
 * opens a test or a result screen.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ChinesePreviewArticleBean;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.bean.MidtermResourceListBean;
import cn.dorsavex.app.student.bean.VideoListBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.custom.WebViewActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MultiKnowledgeTreeActivity;
import cn.dorsavex.app.student.ui.adapter.MustListAdapter;
import cn.dorsavex.app.student.ui.adapter.VideoPreviewAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.dorsavex.bcdc.v1.UserEventHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：学科 课程预习中心
 */
public class PreLessonSubjectFragment extends BaseFragment implements PreLessContract.View, ApiContract.View {


    /**
     * Each of WORD and READ is stored as both key and value in the bundle for
     * EnglishPrelessonActivity to mark word or article mode; TITLE carries the chapter name.
     */
    public static final String WORD = "word";
    public static final String TITLE = "title";
    public static final String READ = "read";

    @BindView(R.id.rl_spoken_test)
    RelativeLayout rlSpokenTest;
    @BindView(R.id.iv_chinese)
    ImageView ivChinese;
    @BindView(R.id.ll_english)
    LinearLayout llEnglish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    /**
     * Last oral article result; stays null until the getOralArticleResultMap response arrives, and
     * the iv_chinese click checks it before opening the test.
     */
    private ChinesePreviewArticleBean mArticleBean;
    private VideoPreviewAdapter adapter;

    private View emptyView;
    private ApiPresenter mApiPresenter;
    /**
     * Chapter title shown in tvTitle; the English buttons refuse to open while it is empty.
     */
    private String firstChapterName = "";
    private String subjectId = "";
    private String materialType = "";
    /**
     * Current knowledge id; reloaded from SPUtil before each request round and replaced when a
     * knowledge tree response selects a node.
     */
    private String mSpKnowLedgeId;
    /**
     * Id of the first resource returned for the knowledge id; passed to both read-aloud screens.
     */
    private String resourceId;
    private MustListAdapter mustAdapter;
    private ChinesePreviewArticleBean.PaperSnalshotDataBean mPaperSnalshotData;
    /**
     * When non-null, tapping iv_chinese opens the result screen instead of starting the test.
     */
    private ChinesePreviewArticleBean.PaperUserBean mPaperUser;

    @BindView(R.id.rv_must)
    RecyclerView rv_must;
    @BindView(R.id.re_all_must)
    RelativeLayout re_all_must;

    @BindView(R.id.iv_chinese_empty)
    ImageView mIvChineseEmpty;

    /**
     * Opens the material's preview URL in WebViewActivity and reports a prepare-lesson event; a
     * null bean opens nothing but still reports the event with an empty extras bundle.
     */
    private void onMustItemClick(MidtermResourceListBean.ListBean bean) {
        Bundle extras = new Bundle();
        if (bean != null) {
            WebViewActivity.startActivity(getActivity(), bean.getPreviewUrl(), bean.getTitle(), true);
            extras.putString("subject_id", subjectId);
            extras.putString("knowledge_id", mSpKnowLedgeId);
            extras.putString("res_id", bean.getId());
            extras.putString("previewUrl", bean.getPreviewUrl());
        }

        UserEventHelper.studentPrepareLessonEventDelegate(bean, extras, "cn.dorsavex.app.student.ui.fragment.item_prelesson.PreLessonSubjectFragment");

    }

    /**
     * Passes the resource id to MediaPlayActivity under "preLessId" and reports the same event
     * type as must-see clicks; a null bean only reports the event with empty extras.
     */
    private void onVideoItemClick(VideoListBean bean) {
        Bundle extras = new Bundle();
        if (bean != null) {
            Bundle videoParams = new Bundle();
            videoParams.putString("preLessId", bean.getResId());
            openActivity(MediaPlayActivity.class, videoParams);
            extras.putString("subject_id", subjectId);
            extras.putString("knowledge_id", mSpKnowLedgeId);
            extras.putString("res_id", bean.getResId());
        }

        UserEventHelper.studentPrepareLessonEventDelegate(bean, extras, "cn.dorsavex.app.student.ui.fragment.item_prelesson.PreLessonSubjectFragment");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prelesson_subject, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, subjectId and materialType keep their empty-string defaults.
            subjectId = bundle.getString("subjectId");
            materialType = bundle.getString("materialType");
        }
        mApiPresenter = new ApiPresenter(this);
        // Paired with the unregister in onDestroy; needed for onEventMainThread to receive refresh
        // events.
        EventBus.getDefault().register(PreLessonSubjectFragment.this);
        mSpKnowLedgeId = getVideoLastKnowledge(subjectId);
        initVideoAdapter();
        initMust();
        setTitleDrawable(R.drawable.preview_center_collapse);
        tvTitle.setVisibility(View.VISIBLE);
        // mApiPresenter must already exist here, because getLastChapterName issues a knowledge
        // tree request when no chapter name is stored.
        firstChapterName = getLastChapterName(subjectId);
        tvTitle.setText(firstChapterName);
        // Clears the video strip and shows the empty view until the video response replaces the
        // data.
        setEmptyView();

        // Chinese hides the read-aloud button and shows its empty image until a resource confirms
        // an article; English shows the article and word row; any other subject hides the whole
        // block.
        switch (SubjectEnum.getEnumByCode(subjectId)) {
            case CHINESE:
                showChineseSpokenTest(View.GONE, View.GONE);
                //语文  课文试读位置
                mSpKnowLedgeId = getVideoLastKnowledge(subjectId);
                break;
            case ENGLISH:
                showChineseSpokenTest(View.GONE, View.VISIBLE);
                mIvChineseEmpty.setVisibility(View.GONE);
                break;
            default:
                setSpokenTestVisible(View.GONE);
                break;
        }

        // Reads the id again right before the video request; preIndexVideo is sent even when the
        // id is empty.
        mSpKnowLedgeId = getVideoLastKnowledge(subjectId);
        mApiPresenter.preIndexVideo(subjectId, mSpKnowLedgeId);


        // Follow-up requests need a stored id; without one, the must-see block stays hidden and
        // the knowledge tree response sends these requests once it has chosen an id.
        if (!StringUtils.isBlank(mSpKnowLedgeId)) {

            if (SubjectEnum.CHINESE.getCode().equals(subjectId)){
                mApiPresenter.getResKnowId(mSpKnowLedgeId);
            }

            // Only materialType "2" has must-see materials; the block becomes visible when that
            // response arrives.
            if ("2".equals(materialType)) {
                //请求是否有重点资料
                mApiPresenter.getMidtermResourceList(mSpKnowLedgeId);
            } else {
                re_all_must.setVisibility(View.GONE);
            }

        } else {

            re_all_must.setVisibility(View.GONE);

        }

        // Pull-to-refresh reruns the whole request sequence; every success or error stops the
        // spinner.
        swipeRefresh.setOnRefreshListener(this::getVideoResource);

        return view;
    }

    /**
     * Horizontal video strip; LinearSnapHelper settles the nearest item after a fling, and only
     * taps on the fp_img child open a video.
     */
    private void initVideoAdapter() {
        adapter = new VideoPreviewAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.fp_img) {
                onVideoItemClick((VideoListBean) adapter.getItem(position));
            }
        });

    }

    /**
     * Horizontal must-see strip whose own empty view shows when the list is empty; a tap anywhere
     * on an item opens it.
     */
    private void initMust() {

        mustAdapter = new MustListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_must.setLayoutManager(layoutManager);
        // A separate empty-view instance from the video strip's, since one view can sit in only
        // one parent.
        View emptyView = getLayoutInflater().inflate(R.layout.video_empty_view, (ViewGroup) rv_must.getParent(), false);
        mustAdapter.setEmptyView(emptyView);
        rv_must.setAdapter(mustAdapter);

        mustAdapter.setOnItemClickListener((adapter1, view, position) -> {
            MidtermResourceListBean.ListBean item = (MidtermResourceListBean.ListBean) adapter1.getData().get(position);
            onMustItemClick(item);
        });

    }


    /**
     * Restores the collapsed arrow set before the knowledge tree screen opened; for Chinese,
     * re-requesting the resource chains to the result request and refreshes mPaperUser and the
     * button state.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTitleDrawable(R.drawable.preview_center_collapse);
        if (SubjectEnum.CHINESE.getCode().equals(subjectId) && !StringUtils.isBlank(mSpKnowLedgeId)){
            mApiPresenter.getResKnowId(mSpKnowLedgeId);
        }
    }

    @OnClick({R.id.iv_chinese, R.id.iv_english_article, R.id.iv_english_word, R.id.tv_title})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_chinese:
                //开始测试
                if (mPaperUser == null) {
                    if (mArticleBean != null) {
                        List<BaseArticleListBean> articleList = mArticleBean.getPaperSnalshotData().getArticleList();
                        if (!StringUtils.isEmpty(mSpKnowLedgeId) && articleList != null) {
                            bundle.putSerializable("paperSnalshotData", mPaperSnalshotData);
                            bundle.putSerializable("articleList", (Serializable) articleList);
                            bundle.putSerializable("RESOURCEID", resourceId);
                            bundle.putString("last_knowledge_id_", mSpKnowLedgeId);
                            openActivity(ChineseReadTextDetailsActivity.class, bundle);
                        }
                    } else {
                        if (!StringUtils.isBlank(mSpKnowLedgeId)){
                            mApiPresenter.getResKnowId(mSpKnowLedgeId);
                        }

                    }
                } else {
                    //看结果
                    if (!StringUtils.isEmpty(mSpKnowLedgeId)) {
                        bundle.putString("last_knowledge_id_", mSpKnowLedgeId + "");
                        bundle.putString("RESOURCEID", resourceId);
                        openActivity(ChineseKyReadResultActivity.class, bundle);
                    }
                }
                break;
            case R.id.iv_english_article:
                bundle.putString(READ, READ);
                // The title prefers the stored last chapter name over the one on screen;
                // getLastChapterName also sends a knowledge tree request when the stored name is
                // empty.
                if (!"".equals(firstChapterName) && !TextUtils.isEmpty(firstChapterName)) {
                    String lastChapterName = getLastChapterName(subjectId);
                    if (!TextUtils.isEmpty(lastChapterName)) {
                        bundle.putString(TITLE, lastChapterName);
                    } else {
                        bundle.putString(TITLE, firstChapterName);
                    }
                    openActivity(EnglishPrelessonActivity.class, bundle);
                } else {
                    showToast("当前目录为空");
                }
                break;
            case R.id.iv_english_word:
                if (!"".equals(firstChapterName) && !TextUtils.isEmpty(firstChapterName)) {
                    // Same rules as the article entry, but the bundle marks word mode.
                    String lastChapterName = getLastChapterName(subjectId);
                    bundle.putString(WORD, WORD);
                    if (!TextUtils.isEmpty(lastChapterName)) {
                        bundle.putString(TITLE, lastChapterName);
                    } else {
                        bundle.putString(TITLE, firstChapterName);
                    }
                    openActivity(EnglishPrelessonActivity.class, bundle);
                } else {
                    showToast("当前目录为空");
                }
                break;
            case R.id.tv_title:
                // Shows the expanded arrow while the knowledge tree screen is open; onResume and
                // the refresh event put the collapsed one back.
                setTitleDrawable(R.drawable.preview_center_expand);
                MultiKnowledgeTreeActivity.startActivity(getActivity(), subjectId);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the arrow drawable on the right of the title with 5 dp of padding, converted to pixels
     * for the screen density.
     */
    private void setTitleDrawable(int ResId) {
        Drawable dw = ContextCompat.getDrawable(getActivity(), ResId);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, dw, null);
        tvTitle.setCompoundDrawablePadding(DisplayUtil.dp2px(getActivity(), 5));
    }

    /**
     * 控件的显示和隐藏，英语单词和句子的显示逻辑相同，
     * 语文课文试读如果显示则隐藏空状态图，否则显示空状态图
     *
     * @param chinese 语文课文试读显示隐藏标识
     * @param english 英语单词句子显示隐藏标识
     */
    private void showChineseSpokenTest(int chinese, int english) {
        // The container is made visible first, so the visibility flags only decide which entry
        // shows inside it.
        setSpokenTestVisible(View.VISIBLE);
        if (ivChinese != null) {
            ivChinese.setVisibility(chinese);
            // The empty image is the inverse of the Chinese button: GONE for the button shows the
            // image.
            if (chinese == View.VISIBLE) {
                mIvChineseEmpty.setVisibility(View.GONE);
            } else {
                mIvChineseEmpty.setVisibility(View.VISIBLE);
            }
        }
        if (llEnglish != null) {
            llEnglish.setVisibility(english);
        }
    }

    private void setSpokenTestVisible(int visible) {
        if (rlSpokenTest != null) {
            rlSpokenTest.setVisibility(visible);
        }
    }

    @Override
    public void success(String urlTag, Object response) {
        // Every response stops the refresh spinner and the dialog before it is handled by URL tag.
        swipeRefresh.setRefreshing(false);
        dismissDialog();
        switch (urlTag) {
            case "appapi/student/prepare/index/video":
                List<VideoListBean> videoListBeans = (List<VideoListBean>) response;
                // A non-empty list replaces the strip and scrolls back to the first card; a null
                // or empty list shows the empty view.
                if (videoListBeans != null && !videoListBeans.isEmpty()) {
                    adapter.replaceData(videoListBeans);
                    recyclerView.scrollToPosition(0);
                } else {
                    setEmptyView();
                }
                break;
            case "appapi/common/resKnowledge/student/knowledgetree":
                List<KnowledgeTree> knowLedgeBeans = (List<KnowledgeTree>) response;
                // May replace mSpKnowLedgeId and save it to SPUtil, so the follow-up requests
                // below use the newly chosen node.
                requestKnowledgeTreeSuccess(knowLedgeBeans);

                if (!StringUtils.isBlank(mSpKnowLedgeId)) {

                    if (SubjectEnum.CHINESE.getCode().equals(subjectId)){

                        // The progress dialog is closed by whichever success or error arrives
                        // next.
                        showProgress();
                        mApiPresenter.getResKnowId(mSpKnowLedgeId);
                    }

                    if ("2".equals(materialType)) {
                        //请求是否有重点资料
                        mApiPresenter.getMidtermResourceList(mSpKnowLedgeId);
                    } else {
                        re_all_must.setVisibility(View.GONE);
                    }

                } else {

                    re_all_must.setVisibility(View.GONE);

                }

                break;
            case "appapi/common/resource/getResourceByknowledgeId":
                List<EngReadTextBean> engReadTextBeans = (List<EngReadTextBean>) response;
                // With no resource, Chinese shows the empty image; otherwise only the first
                // resource is used and its result is requested.
                if (StringUtils.isEmpty(engReadTextBeans)) {
                    //语文课文试读
                    if (SubjectEnum.CHINESE.getCode().equals(subjectId)) {
                        mIvChineseEmpty.setVisibility(View.VISIBLE);
                        ivChinese.setVisibility(View.GONE);
                    }

                } else {
                    //请求课文试读结果
                    resourceId = engReadTextBeans.get(0).getId();
                    mApiPresenter.getOralArticleResultMap(mSpKnowLedgeId, subjectId, engReadTextBeans.get(0).getId());
                }
                break;
            case "appapi/student/prepare/getMidtermResourceList":

                // 获取必看资料列表
                MidtermResourceListBean mustData = (MidtermResourceListBean) response;
                List<MidtermResourceListBean.ListBean> list = new ArrayList<>();

                if (mustData != null) {
                    list = mustData.getList();
                }
                mustAdapter.replaceData(list);
                re_all_must.setVisibility(View.VISIBLE);

                break;

            //语文课文试读成功回调
            case "appapi/student/oral/getOralArticleResultMap":
                // Saves the paper user and snapshot that the iv_chinese click reads; for Chinese,
                // the button shows only when the snapshot has an article list.
                mArticleBean = (ChinesePreviewArticleBean) response;
                mPaperUser = mArticleBean.getPaperUser();
                mPaperSnalshotData = mArticleBean.getPaperSnalshotData();
                List<BaseArticleListBean> articleList = mPaperSnalshotData.getArticleList();
                if (SubjectEnum.CHINESE.getCode().equals(subjectId)) {
                    if (articleList == null) {
                        mIvChineseEmpty.setVisibility(View.VISIBLE);
                        ivChinese.setVisibility(View.GONE);
                    } else {
                        mIvChineseEmpty.setVisibility(View.GONE);
                        ivChinese.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the onCreateView sequence for refreshes, without clearing the video strip first.
     */
    private void getVideoResource() {
        //控件的显示和隐藏
        switch (SubjectEnum.getEnumByCode(subjectId)) {
            case CHINESE:
                //语文控件的显示和隐藏
                showChineseSpokenTest(View.GONE, View.GONE);
                break;
            case ENGLISH:
                showChineseSpokenTest(View.GONE, View.VISIBLE);
                mIvChineseEmpty.setVisibility(View.GONE);
                break;
            default:
                setSpokenTestVisible(View.GONE);
                break;
        }

        mSpKnowLedgeId = getVideoLastKnowledge(subjectId);
        mApiPresenter.preIndexVideo(subjectId, mSpKnowLedgeId);

        //重新设置课程预习的名称
        tvTitle.setVisibility(View.VISIBLE);
        firstChapterName = getLastChapterName(subjectId);
        tvTitle.setText(firstChapterName);

        if (!StringUtils.isBlank(mSpKnowLedgeId)) {

            if (SubjectEnum.CHINESE.getCode().equals(subjectId)){
                // Reads the same SPUtil key as getVideoLastKnowledge, and skips the Chinese
                // request if that value is empty.
                mSpKnowLedgeId = (String) SPUtil.get(mContext, "last_knowledge_id_" + subjectId, "");
                if (!TextUtils.isEmpty(mSpKnowLedgeId)){
                    mApiPresenter.getResKnowId(mSpKnowLedgeId);
                }
            }

            if ("2".equals(materialType)) {
                //请求是否有重点资料
                mApiPresenter.getMidtermResourceList(mSpKnowLedgeId);
            } else {
                re_all_must.setVisibility(View.GONE);
            }

        } else {

            re_all_must.setVisibility(View.GONE);

        }

    }

    /**
     * Clears the adapter's data and notifies it; the empty view is inflated once and reused on
     * later calls.
     */
    private void setEmptyView() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (null == emptyView) {
            emptyView = getLayoutInflater().inflate(R.layout.video_empty_view, (ViewGroup) recyclerView.getParent(), false);
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * 请求课程预习列表的成功回调处理
     *
     * @param knowLedgeBeans 知识点列表
     */
    private void requestKnowledgeTreeSuccess(List<KnowledgeTree> knowLedgeBeans) {

        // An empty tree hides the title and clears the chapter name, which blocks the English
        // entries.
        if (knowLedgeBeans.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
            firstChapterName = "";
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            if (SubjectEnum.ENGLISH.getCode().equals(subjectId)) {
                // English uses the first top node, adding its first child when it has one; for
                // example "Unit 1" with child "Lesson A" gives "Unit 1 Lesson A", and the child's
                // id is stored.
                KnowledgeTree bean0 = knowLedgeBeans.get(0);
                firstChapterName = bean0.getName();
                if (bean0.getChildrens() != null && !bean0.getChildrens().isEmpty()){
                    firstChapterName = firstChapterName + " " + bean0.getChildrens().get(0).getName();
                    mSpKnowLedgeId = bean0.getChildrens().get(0).getKnowledgeId();
                    SPUtil.putAndApply(mContext, "last_knowledge_id_" + subjectId, mSpKnowLedgeId);
                } else {
                    mSpKnowLedgeId = bean0.getKnowledgeId();
                    SPUtil.putAndApply(mContext, "last_knowledge_id_" + subjectId, mSpKnowLedgeId);
                }
            } else {
                // Cleared first, because the recursive search stops once the name is non-empty.
                firstChapterName = "";
                getFirstChapterName(knowLedgeBeans);
            }
        }
        tvTitle.setText(firstChapterName);

    }

    /**
     * Depth-first, in list order: the first node with isLeaf "1" supplies the knowledge id, which
     * is saved to SPUtil, and the title, which is its alias unless that is null, the text "null"
     * or empty, in which case its name is used.
     */
    private void getFirstChapterName(List<KnowledgeTree> beans) {

        if (beans != null && !beans.isEmpty()) {
            for (KnowledgeTree bean : beans) {
                String aleas;
                if ("1".equals(bean.getIsLeaf())) {
                    aleas = bean.getAlias();
                    mSpKnowLedgeId = bean.getKnowledgeId();
                    SPUtil.putAndApply(mContext, "last_knowledge_id_" + subjectId, bean.getKnowledgeId());
                    if (aleas != null && !"null".equals(aleas) && !aleas.isEmpty()) {
                        firstChapterName = aleas;
                    } else {
                        firstChapterName = bean.getName();
                    }
                    // Ends this level; callers up the tree break out of their loops once
                    // firstChapterName is non-empty.
                    return;
                } else {
                    getFirstChapterName(bean.getChildrens());
                    if (!firstChapterName.isEmpty()) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void error(String url, ApiException exception) {
        swipeRefresh.setRefreshing(false);
        // For validation failures only the spinner is stopped before returning.
        if (isValidationFailure(exception)) {
            return;
        }

        dismissDialog();
        if ("appapi/student/prepare/index/video".equals(url)) {
            setEmptyView();
        }
        // A failed knowledge tree request empties the video strip, hides the must-see block and
        // resets the per-subject visibility as onCreateView does.
        if ("appapi/common/resKnowledge/student/knowledgetree".equals(url)) {
            setEmptyView();
            re_all_must.setVisibility(View.GONE);
            switch (SubjectEnum.getEnumByCode(subjectId)) {
                case CHINESE:
                    //语文控件的显示和隐藏
                    showChineseSpokenTest(View.GONE, View.GONE);
                    mSpKnowLedgeId = getVideoLastKnowledge(subjectId);
                    break;
                case ENGLISH:
                    showChineseSpokenTest(View.GONE, View.VISIBLE);
                    mIvChineseEmpty.setVisibility(View.GONE);
                    break;
                default:
                    setSpokenTestVisible(View.GONE);
                    break;
            }
        }

    }


    /**
     * 从sp文件中获得课程预习的知识点Id
     */
    private String getVideoLastKnowledge(String subjectId) {
        return (String) SPUtil.get(mContext, "last_knowledge_id_" + subjectId, "");
    }

    /**
     * 获得最后一章的名字，目录名
     */
    private String getLastChapterName(String subjectId) {
        String lastChapterName = (String) SPUtil.get(mContext, "last_chapter_name_" + subjectId, "");
        if ("".equals(lastChapterName)) {
            mApiPresenter.knowledgeTree(subjectId, "22", ""); //重新请求目录，刷新数据
        }
        return lastChapterName;
    }


    /**
     * Request start and completion need no handling; success and error make all the UI updates.
     */
    @Override
    public void completed(String urlTag) {

    }

    @Override
    public void start(String urlTag) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(PreLessonSubjectFragment.this);

    }

    //监听
    @Subscriber
    public void onEventMainThread(EventCustom eventCustom) {
        String tag = eventCustom.getTag();
        if ("key_refresh_prelesson_center".equals(tag)) {
            String select_subjectId = eventCustom.getContent1();
            if (select_subjectId != null && select_subjectId.equals(subjectId)) {
                setTitleDrawable(R.drawable.preview_center_collapse);
                getVideoResource();
            }
        }
    }

}
