/*
 * Shows a classical text entry handed in through the arguments: a picture, an expandable list of
 * article groups, and an optional list of teacher-advice resources. onCreate reads the
 * GXMWArticleBean; onCreateView binds the views, creates ApiPresenter, runs initView and then
 * expands every group. Tapping a child opens a web viewer over the articles of the tapped group.
 * Tapping an advice item branches on its resource type: videos are resolved through ApiPresenter,
 * whose success callback starts MediaPlayActivity, while articles open the web viewer over all
 * advice articles.
 */
package cn.dorsavex.app.student.ui.fragment.item_subject;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.GXMWArticleBean;
import cn.dorsavex.app.student.bean.TZTSArticleBean;
import cn.dorsavex.app.student.bean.VideoBean;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.student.ui.adapter.SubChnTextExpdListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;
import cn.dorsavex.whdxbase.view.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 古诗文
 * </pre>
 */
public class SubChnTextDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ApiContract.View {

    /**
     * Argument key under which callers put the serialized GXMWArticleBean.
     */
    public static final String KEY_SUBJECT_CHN_TEXT = "subChnText";

    @BindView(R.id.sct_ExpdListText)
    XExpandableListView sctExpdListText;
    @BindView(R.id.fragment_img)
    ImageView fragmentImg;
    @BindView(R.id.famous_line)
    View famousLine;
    @BindView(R.id.fragment_title_famous)
    TextView fragmentTitleFamous;
    @BindView(R.id.fragment_famous_list)
    XListView fragmentFamousList;

    private GXMWArticleBean allArticleBean;
    private List<TZTSArticleBean> numberList;
    private List<GXMWArticleBean.AdviceBean.ResListBean> videoList;

    private ArrayList<Map<String, Object>> simpleList;
    private SimpleAdapter simpleAdapter;
    private SubChnTextExpdListAdapter numAdapter;
    private ApiPresenter mApiPresenter;

    /**
     * Resource type codes matched against getResType in onItemClick.
     */
    final String VIDEO_TYPE = "1";//视频资源
    final String ARTICLE_TYPE = "4";// 文章资源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the key is absent an error is shown and allArticleBean stays null, so initView fills
        // nothing and no group is expanded.
        if (bundle.containsKey(KEY_SUBJECT_CHN_TEXT)) {
            allArticleBean = (GXMWArticleBean) bundle.getSerializable(KEY_SUBJECT_CHN_TEXT);
        } else {
            hProgress.showErrorWithStatus(getString(R.string.sys_intent_data_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_chn_text_detail, container, false);
        ButterKnife.bind(this, view);
        mApiPresenter = new ApiPresenter(this);
        // initView must run first because it assigns numberList, which the expansion loop reads.
        initView();
        // Groups are expanded here and onGroupClick consumes group taps, so the groups stay open.
        if (numberList != null && !numberList.isEmpty()) {
            // 循环所有groups，全部展开！
            for (int i = 0; i < numberList.size(); i++) {
                sctExpdListText.expandGroup(i, true);
            }
        }
        return view;
    }

    private void initView() {
        if (allArticleBean != null) {
            if (!"".equals(allArticleBean.getArticle().getPicUrl())) {
                GlideUtils.load(this, allArticleBean.getArticle().getPicUrl(), fragmentImg);
            }

            numberList = allArticleBean.getArticle().getResList();
            if (!StringUtils.isEmpty(numberList)) {
                numAdapter = new SubChnTextExpdListAdapter(this.getContext(), numberList);
                // Passing null removes the default group arrow.
                sctExpdListText.setGroupIndicator(null);
                sctExpdListText.setAdapter(numAdapter);
                sctExpdListText.setOnChildClickListener(this);
                sctExpdListText.setOnGroupClickListener(this);
            }

            videoList = allArticleBean.getAdvice().getResList();
            // The advice heading and its divider line are shown only when there are advice
            // resources, and hidden otherwise.
            if (!StringUtils.isEmpty(videoList)) {
                fragmentTitleFamous.setText("名师指点");
                famousLine.setVisibility(View.VISIBLE);
                fragmentTitleFamous.setVisibility(View.VISIBLE);

                simpleList = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < videoList.size(); i++) {
                    Map<String, Object> map = new HashMap();
                    // Each row puts null under "video" and the HTML-rendered title under "title";
                    // SimpleAdapter binds the keys to the views in the to array by matching index.
                    map.put("video", null);
                    map.put("title", Html.fromHtml(videoList.get(i).getTitle()));

                    simpleList.add(map);
                }

                String[] from = {"video", "title"};
                int[] to = {R.id.sub_eng_list_video, R.id.sub_eng_list_title};
                simpleAdapter = new SimpleAdapter(
                        getContext(),//context: 一般为this
                        simpleList,//listview将要加载的数据
                        R.layout.sub_eng_list_item,//目标布局
                        from,//key值数组，与Map<String, Object>的Key值一致，意味着数据来源于此
                        to//空间id值数组。
                );
                fragmentFamousList.setAdapter(simpleAdapter);
                fragmentFamousList.setOnItemClickListener(this);
            } else {
                famousLine.setVisibility(View.GONE);
                fragmentTitleFamous.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only the children of the tapped group are offered to the viewer, and childPosition
        // indexes into that group's lists; tapping the first child of a group with four children
        // passes position 0 with four URLs.
        String title = numberList.get(groupPosition).getChildrens().get(childPosition).getTitle();
        String articleId = numberList.get(groupPosition).getChildrens().get(childPosition).getId();

        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < numberList.get(groupPosition).getChildrens().size(); i++) {
            // Group article URLs use the Chinese web base, while advice articles in onItemClick
            // use the text web base.
            urlList.add(API.SUB_CHN_CHINESE_WEB + numberList.get(groupPosition).getChildrens().get(i).getId() + "?uuid=" + MyApplication.getUUID());
        }

        ArrayList<String> titleList = new ArrayList<>();
        for (int i = 0; i < numberList.get(groupPosition).getChildrens().size(); i++) {
            titleList.add(numberList.get(groupPosition).getChildrens().get(i).getTitle());
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", API.SUB_CHN_CHINESE_WEB + articleId + "?uuid=" + MyApplication.getUUID());
        bundle.putStringArrayList("urlList", urlList);
        bundle.putStringArrayList("titleList", titleList);
        bundle.putInt("position", childPosition);
        openActivity(WebViewRSNoTitleActivity.class, bundle);

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.fragment_famous_list == parent.getId()) {
            // The type is read through the same getter chain that initView used to fill videoList,
            // while the id and title come from videoList.
            GXMWArticleBean.AdviceBean.ResListBean resListBean = allArticleBean.getAdvice().getResList().get(position);
            if(VIDEO_TYPE.equals(resListBean.getResType())){
                // The video is not opened here; success receives the reply for the play method and
                // starts the player.
                mApiPresenter.videoInfoByResId(videoList.get(position).getId());
            } else if(ARTICLE_TYPE.equals(resListBean.getResType())){
                String title = videoList.get(position).getTitle();
                String articleId = videoList.get(position).getId();

                ArrayList<String> urlList = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    urlList.add(API.SUB_CHN_TEXT_WEB + videoList.get(i).getId() + "?uuid=" + MyApplication.getUUID());
                }

                ArrayList<String> titleList = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    titleList.add(videoList.get(i).getTitle());
                }
                // Recomputes position as the index whose URL matches the tapped one; if ids
                // repeat, the last match wins, so position can differ from the tapped row.
                for (int i = 0; i < urlList.size(); i++) {
                    if((API.SUB_CHN_TEXT_WEB + articleId + "?uuid=" + MyApplication.getUUID()).equals(urlList.get(i))){
                        position = i;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", API.SUB_CHN_TEXT_WEB + articleId + "?uuid=" + MyApplication.getUUID());
                // Article taps also pass the id and an empty type, which the child-click path does
                // not set.
                bundle.putString("id", articleId);
                bundle.putString("type", "");
                bundle.putStringArrayList("urlList", urlList);
                bundle.putStringArrayList("titleList", titleList);
                bundle.putInt("position", position);
                openActivity(WebViewRSNoTitleActivity.class, bundle);
            }else{
                // Any other resource type shows a toast and opens nothing.
                BCToast.makeText(MyApplication.getInstance(),"没有分类");
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the group tap as handled, so ExpandableListView does not collapse
        // or expand the group.
        return true;
    }

    @Override
    public void start(String method) {

    }

    @Override
    public void success(String method, Object data) {
        dismissDialog();
        switch (method) {
            // Reply to videoInfoByResId; a null bean starts nothing.
            case "appapi/student/prepare/video/play":
                VideoBean videoBean = (VideoBean) data;
                if (videoBean != null) {
                    Intent intent = new Intent(this.getContext(), MediaPlayActivity.class);
                    // The player gets the resource id from the reply, not the id that was sent in
                    // the request.
                    intent.putExtra("preLessId", videoBean.getResId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void completed(String method) {

    }

    @Override
    public void error(String method, ApiException e) {
        // When isValidationFailure reports true, the handler returns before the dialog is
        // dismissed, and no message is shown.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }
}
