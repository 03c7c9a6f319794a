/*
 * Shows a swipeable pager of articles for one of three sections, chosen by the param1 extra; each
 * page is a detail fragment given the article and the section's web address. onCreate maps param1
 * to a record key, article category, subject code, title and URL, then requests the record.
 * success stores the returned id in lastId and requests the article list with the chosen category
 * and subject. The list reply triggers initView, which opens the page matching lastId.
 */
package cn.dorsavex.app.student.ui.activity.item_subject;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.TZTSArticleBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.item_subject.SubEngDetailFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:走遍英美 数学思维 国学共用
 */
public class SubjectEnglishFragmentActivity extends BaseFragmentActivity implements ApiContract.View {

    @BindView(R.id.subEnglish_header)
    XHeader subEnglishHeader;
    @BindView(R.id.vp_show_industry_list)
    ViewPager viewPager;
    @BindView(R.id.awq_rl_vpc)
    RelativeLayout awqRlVpc;
    @BindView(R.id.empty_remind)
    TextView emptyRemind;

    private List<TZTSArticleBean> tztsArticleBeanList=new ArrayList<>();
    public int currentPosition=0;//当前查看的位置

    private ApiPresenter mApiPresenter;
    public String lastId;

    /**
     * Raw param1 value; it stays empty when the extra is missing.
     */
    private String type="";
    /**
     * The defaults equal the case 41 values, so a missing or unknown param1 shows the English
     * section, though emptyRemind keeps its layout text in that case.
     */
    private String type_record= "heroBeauty";
    private String type_article= "41";
    private String type_subject= SubjectEnum.ENGLISH.getCode();
    private String type_title="走遍英美";
    private String type_articleUrl= API.SUBJECT_ENGLISH_WEB;//文章或视频对应的html5地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sub_english);
        ButterKnife.bind(this);

        mApiPresenter=new ApiPresenter(this);
        if (getIntent().hasExtra("param1")){
            type=getIntent().getStringExtra("param1");
        }

        // Example: param1 "40" gives record key promote, category 40, the math subject code, the
        // title 数学思维 and the math web address.
        switch (type){
            case "37":
                type_record="chineseCivilization";
                type_article="37";
                type_subject=SubjectEnum.CHINESE.getCode();
                type_title="国学";
                type_articleUrl=API.SUB_CHN_CHINESE_WEB;
                emptyRemind.setText("小编正在准备国学中...");
                break;
            case "40":
                type_record="promote";
                type_article="40";
                type_subject=SubjectEnum.MATH.getCode();
                type_title="数学思维";
                type_articleUrl= API.SUBJECT_MATH_WEB;
                emptyRemind.setText("小编正在准备数学思维中...");
                break;
            case "41":
                type_record="heroBeauty";
                type_article="41";
                type_subject=SubjectEnum.ENGLISH.getCode();
                type_title="走遍英美";
                type_articleUrl= API.SUBJECT_ENGLISH_WEB;
                emptyRemind.setText("小编正在准备走遍英美中...");
                break;
        }

        subEnglishHeader.setTitle(type_title);

        // First request; the article list is asked for only once this reply arrives, using the
        // category and subject chosen above.
        mApiPresenter.getRecords(type_record);
    }

    private void initView() {
        // A null or empty list shows the empty reminder instead of building pages.
        if (tztsArticleBeanList != null&&!tztsArticleBeanList.isEmpty()) {
            emptyRemind.setVisibility(View.INVISIBLE);

            if (lastId != null) {
                // The loop has no break, so the last article whose id equals lastId decides the
                // start page; no match leaves it at 0.
                for (int i = 0; i < tztsArticleBeanList.size(); i++) {
                    if (lastId.equals(tztsArticleBeanList.get(i).getId())) {
                        currentPosition = i;
                    }
                }
            }

            // The offscreen limit equals the list size, so every created page stays loaded while
            // swiping.
            viewPager.setOffscreenPageLimit(tztsArticleBeanList.size());
            viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_among_width));

            if (viewPager != null) {
                viewPager.removeAllViews();
            }
            if (viewPager != null) {
                viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
                viewPager.setCurrentItem(currentPosition);
            }
        } else {//网络异常，暂无内容
            emptyRemind.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void start(String tag) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String tag, Object o) {
        // The dialog is dismissed for every reply, before the tag decides what follows.
        dismissDialog();
        switch (tag) {
            case "appapi/student/catlogarticle/studentUserRecords":
                lastId=(String) o;
                // Chains the second request with the section's category and subject, after lastId
                // is stored for initView to match.
                mApiPresenter.getTZTSArticle(type_article,type_subject);
                break;
            case "appapi/student/catlogarticle/articleListForTzts":
                tztsArticleBeanList=(List<TZTSArticleBean>)o;
                initView();
                break;
        }
    }

    @Override
    public void error(String tag, ApiException e) {
        // When isValidationFailure accepts the error, the method returns without dismissing the
        // dialog or showing the empty reminder.
        if (isValidationFailure(e)) return;
        dismissDialog();
        emptyRemind.setVisibility(View.VISIBLE);
    }

    @Override
    public void completed(String tag) {
    }

    /**
     * Creates one detail fragment per position from the activity's current list. getCount reads
     * the same list, which initView replaces just before it installs a new adapter.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tztsArticleBeanList.size();
        }

        @Override
        public Fragment getItem(int position) {
            SubEngDetailFragment detailFragment = new SubEngDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("subjectEnglish", (Serializable) tztsArticleBeanList.get(position));
            // Every page of a section gets the same web address, chosen in onCreate from param1.
            bundle.putString("param1",type_articleUrl);
            detailFragment.setArguments(bundle);
            return detailFragment;
        }

        @Override
        public int getItemPosition(Object object){

            return super.getItemPosition(object);

        }
    }

}
