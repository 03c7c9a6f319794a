/*
 * Shows one magazine issue handed in through the fragment arguments: a cover image, an HTML title
 * and a numbered list of its articles. onCreate reads the issue from the arguments, then
 * onCreateView binds the views and initView fills them, so initView only sees the bean after
 * onCreate has run. Tapping the background layout toggles the title panel. Tapping an article
 * opens a web viewer with the URLs and titles of every article in the issue, so the viewer can
 * page between them.
 */
package cn.dorsavex.app.student.ui.fragment.item_subject;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.TZTSArticleBean;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 中语
 * </pre>
 */
public class SubChnMagazineDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument key under which callers put the serialized TZTSArticleBean.
     */
    public static final String KEY_SUBJECT_CHN_MAGAZINE = "subChnMagazine";

    @BindView(R.id.fragment_sub_chn_layout)
    RelativeLayout fragmentSubChnLayout;
    @BindView(R.id.fragment_img)
    ImageView fragmentImg;
    @BindView(R.id.fragment_title_layout)
    ScrollView fragmentTitleLayout;
    @BindView(R.id.fragment_title_famous)
    TextView fragmentTitleFamous;
    @BindView(R.id.fragment_famous_list)
    XListView fragmentFamousList;
    @BindView(R.id.fragment_title_view)
    LinearLayout fragmentTitleView;
    private TZTSArticleBean allArticleBean;
    private List<TZTSArticleBean.ChildrensBean> videoList;
    private ArrayList<Map<String, Object>> simpleList;
    private SimpleAdapter simpleAdapter;

    /**
     * Tracks whether onClick last made the title panel visible; it starts false, so the first tap
     * shows the panel.
     */
    private boolean visible_Flag = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without the key an error is shown and allArticleBean stays null, so initView leaves
        // every view as inflated.
        if (bundle.containsKey(KEY_SUBJECT_CHN_MAGAZINE)) {
            allArticleBean = (TZTSArticleBean) bundle.getSerializable(KEY_SUBJECT_CHN_MAGAZINE);
        } else {
            hProgress.showErrorWithStatus(getString(R.string.sys_intent_data_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_chn_magazine_detail, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView(){
        if (allArticleBean != null) {
            // An empty picture URL skips image loading and leaves the image view as laid out.
            if(!"".equals(allArticleBean.getPicUrl())) {
                GlideUtils.load(this, allArticleBean.getPicUrl(), fragmentImg);
            }
            // Titles are treated as HTML, so any markup in them is rendered rather than shown as
            // text.
            fragmentTitleFamous.setText(StringUtils.isEmpty(allArticleBean.getTitle()) ? "" : Html.fromHtml(allArticleBean.getTitle()));

            videoList = allArticleBean.getChildrens();
            if (!StringUtils.isEmpty(videoList)) {
                simpleList = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < videoList.size(); i++) {
                    Map<String, Object> map = new HashMap();
                    // Items are numbered from one, so the third article appears as "3. " followed
                    // by its rendered title.
                    map.put("video", (i + 1) + ". " + Html.fromHtml(videoList.get(i).getTitle()));
                    simpleList.add(map);
                }
                String[] from = {"video"};
                int[] to = {R.id.sub_chn_magazine_list_text};
                simpleAdapter = new SimpleAdapter(getContext(), simpleList, R.layout.sub_chn_magazine_list_item, from, to);
                fragmentFamousList.setAdapter(simpleAdapter);
                fragmentFamousList.setOnItemClickListener(this);
            }
        }
    }

    @OnClick({R.id.fragment_sub_chn_layout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fragment_sub_chn_layout:
                if (visible_Flag) {
                    // INVISIBLE hides the panel but keeps its space in the layout.
                    fragmentTitleLayout.setVisibility(View.INVISIBLE);
                    visible_Flag = false;
                } else {
                    fragmentTitleLayout.setVisibility(View.VISIBLE);
                    visible_Flag = true;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent id check limits this handler to the article list.
        if (R.id.fragment_famous_list == parent.getId()) {
            String title = videoList.get(position).getTitle();
            String articleId = videoList.get(position).getId();

            // urlList and titleList are built in the same order as videoList, so index i of each
            // describes the same article and the passed position points into both; for a tap on
            // the second of three articles, position is 1 and both lists hold three entries.
            ArrayList<String> urlList = new ArrayList<>();
            for (int i = 0; i < videoList.size(); i++) {
                urlList.add(API.SUB_CHN_MAGAZINE_WEB + videoList.get(i).getId() + "?uuid=" + MyApplication.getUUID());
            }

            ArrayList<String> titleList = new ArrayList<>();
            for (int i = 0; i < videoList.size(); i++) {
                titleList.add(videoList.get(i).getTitle());
            }

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            // Each URL is the magazine web base, then the article id, then the app's UUID as the
            // uuid query parameter.
            bundle.putString("url", API.SUB_CHN_MAGAZINE_WEB + articleId + "?uuid=" + MyApplication.getUUID());
            bundle.putStringArrayList("urlList", urlList);
            bundle.putStringArrayList("titleList", titleList);
            bundle.putInt("position", position);
            openActivity(WebViewRSNoTitleActivity.class, bundle);
        }
    }
}
