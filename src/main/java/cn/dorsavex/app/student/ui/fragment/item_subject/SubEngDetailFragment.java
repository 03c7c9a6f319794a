/*
 * Shows one English article group: a header image, a title, and a list of its children's titles.
 * Tapping a child opens a web page activity. onCreate reads the serialized article bean and a base
 * URL from the arguments. onCreateView binds the views and calls initView, which fills the list
 * from the bean's children. onItemClick reads the same videoList and articleUrl to build one URL
 * and one title per child, so the opened page receives the whole list together with the tapped
 * position.
 */
package cn.dorsavex.app.student.ui.fragment.item_subject;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.TZTSArticleBean;
import cn.dorsavex.app.student.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.student.ui.adapter.ArticleSimpleAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 英语知识内容Fragment
 */

public class SubEngDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument key under which the caller stores a serialized TZTSArticleBean.
     */
    public static final String KEY_SUBJECT_ENG = "subjectEnglish";//英语APP从后台传递过来的数据key

    private TZTSArticleBean allArticleBean;//文章数据
    /**
     * Base URL read from the "param1" argument. A child's page URL is this prefix plus the child
     * id plus a uuid query.
     */
    private String articleUrl;

    @BindView(R.id.fragment_img)
    ImageView fragmentImg;
    @BindView(R.id.fragment_title_famous)
    TextView fragmentTitleFamous;
    @BindView(R.id.fragment_famous_list)
    XListView fragmentFamousList;//英语听读接口返回的练习列表数据

    private ArticleSimpleAdapter simpleAdapter;//Simple适配器
    private ArrayList<Map<String, Object>> simpleList;//用于Simple适配器的数据
    private List<TZTSArticleBean.ChildrensBean> videoList;//父集合包含的子集列表

    public SubEngDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used directly, so arguments must be set before onCreate. If the key is
        // absent, allArticleBean stays null and initView draws nothing.
        if (getArguments().containsKey(KEY_SUBJECT_ENG)) {
            allArticleBean = (TZTSArticleBean) getArguments().getSerializable
                    (KEY_SUBJECT_ENG);//解析英语APP从后台传递过来的数据
            articleUrl=getArguments().getString("param1");
        } else {
            hProgress.showErrorWithStatus(getString(R.string.sys_intent_data_error));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_eng_detail, container, false);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * 初始化数据
     */
    private void initView() {
        if (allArticleBean != null) {
            // The header image is loaded only when the picture URL is not the empty string.
            if (!"".equals(allArticleBean.getPicUrl())) {//英语听读或童谣的头部列表图
                GlideUtils.load(this, allArticleBean.getPicUrl(), fragmentImg);
            }
            // The title is rendered as HTML. A title that StringUtils reports as empty shows blank
            // text.
            fragmentTitleFamous.setText(StringUtils.isEmpty(allArticleBean.getTitle()) ? "" : Html.fromHtml(
                    (allArticleBean.getTitle())));//英语听读或童谣对应分类的标题

            videoList = allArticleBean.getChildrens();//【其中打开的父集合中包含多个子项】
            // Only a child list that StringUtils.isEmpty does not flag gets an adapter and click
            // listener. Otherwise the list view stays unfilled.
            if (!StringUtils.isEmpty(videoList)) {//如果父集合中包含子项，就获取相对于的对象，并显示到ListView
                simpleList = new ArrayList<>();
                for (int j = 0; j < videoList.size(); j++) {
                    Map<String, Object> map = new HashMap<>();
                    // Each row is a one-entry map. Its key must match str_from so the adapter
                    // copies the HTML title into sub_english_list_text. Two children titled A and
                    // B give two rows, in videoList order.
                    map.put("video", Html.fromHtml(videoList.get(j).getTitle()));//英语听读一个分类下的标题列表
                    simpleList.add(map);
                }
                // from and to arrays pair by index: key "video" goes to view
                // sub_english_list_text.
                String[] str_from = {"video"};
                int[] int_to = {R.id.sub_english_list_text};
                //R.layout.sub_english_list_item为ListView的布局文件
                simpleAdapter = new ArticleSimpleAdapter(getContext(), simpleList, R.layout.sub_english_list_item, str_from, int_to);
                //ListView绑定适配器
                fragmentFamousList.setAdapter(simpleAdapter);
                //ListView条目点击监听
                fragmentFamousList.setOnItemClickListener(this);
            }
        }
    }

    /**
     * 点击跳转到内容详情
     * @param parent 所在的列表
     * @param view 所在的行的布局
     * @param position 条目所在的Item位置
     * @param id 行数
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.fragment_famous_list:
                //将列表标题和列表数据传递到详情页
                String title = videoList.get(position).getTitle();
                String ID = videoList.get(position).getId();

                //存储每一个id的URL
                List<String> list = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    // Example: articleUrl "base/" and child id "7" give "base/7?uuid=" followed by
                    // the app UUID.
                    list.add(articleUrl + videoList.get(i).getId() + "?uuid=" + MyApplication.getUUID());
                }
                //传递标题
                ArrayList<String> listTitle = new ArrayList<>();
                // Titles are listed in the same order as the URLs, so index i in both lists names
                // the same child and "position" points into both.
                for (int i = 0; i < videoList.size(); i++) {
                    listTitle.add(videoList.get(i).getTitle());
                }

                Bundle bundleEm = new Bundle();
                bundleEm.putString("title",title);
                // Built the same way as list.get(position), so it equals the tapped entry of
                // urlList.
                bundleEm.putString("url",articleUrl + ID + "?uuid=" + MyApplication.getUUID());
                bundleEm.putString("id",ID);
                bundleEm.putString("type","");
                // The cast succeeds because list was created as an ArrayList.
                bundleEm.putStringArrayList("urlList", (ArrayList<String>) list);
                bundleEm.putStringArrayList("titleList", listTitle);
                bundleEm.putInt("position", position);
                openActivity(WebViewRSNoTitleActivity.class, bundleEm);


                break;
        }
    }
}
