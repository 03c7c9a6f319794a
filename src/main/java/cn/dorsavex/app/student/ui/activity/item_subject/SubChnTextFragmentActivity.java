/*
 * Shows a swipeable pager of Chinese essay articles, one detail fragment per article. Loading runs
 * as two chained presenter requests. onCreate asks for the user's record, and success stores the
 * returned id in lastId before requesting the article list. The list reply then triggers initView.
 * initView picks the starting page from lastId, or from the scan position when the activity was
 * opened with a material id, and installs an adapter that reads the shared article list.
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
import cn.dorsavex.app.student.bean.GXMWArticleBean;
import cn.dorsavex.app.student.comkey.EnumCategraySubType;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.item_subject.SubChnTextDetailFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:美文
 */
public class SubChnTextFragmentActivity extends BaseFragmentActivity implements ApiContract.View{

    @BindView(R.id.sub_chn_text_header)
    XHeader subChnTextHeader;
    @BindView(R.id.sub_chn_text_list)
    ViewPager viewPager;
    @BindView(R.id.sub_chn_text_layout)
    RelativeLayout subChnTextLayout;
    @BindView(R.id.empty_remind)
    TextView emptyRemind;

    /**
     * Only the presence of this extra is checked here; its value is not read in this class.
     */
    public static final String MATERIAL_ID ="materialId"; //传参标记（扫码进来是传参）
    public static final String MENUID="menuId";
    /**
     * Key of the extra that holds the page index for a scanned entry; it is read in onCreate.
     */
    public static final String SANMA_POS = "";

    private List<GXMWArticleBean> gxmwArticleBeanList=new ArrayList<>();
    /**
     * Page shown first; initView sets it from lastId, and it stays 0 when no article matches.
     */
    public int currentPosition=0;//当前查看的位置

    private ApiPresenter mApiPresenter;
    public String lastId;
    /**
     * String form of the scanned page index, parsed back to an int in initView; it stays empty
     * unless the activity was opened from a scan.
     */
    public String scanPostion = "";
    private boolean isFromScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_sub_chn_text);
        ButterKnife.bind(this);

        mApiPresenter = new ApiPresenter(this);
        if(getIntent().hasExtra(MATERIAL_ID)){
            // The extra is read as an Object because a scan delivers an Integer. String.valueOf
            // turns 3 into "3", and a missing value leaves isFromScan false.
            Object scanPos = getIntent().getExtras().get(SANMA_POS);//获取从哪个地方过来的（扫码过来的值是Integer）
            scanPostion = scanPos != null ? String.valueOf(scanPos) : "";
            isFromScan = scanPos != null;
        }
        emptyRemind.setText("小编正在准备美文中...");
        // First of two chained requests; the article list is only requested after this reply
        // succeeds.
        mApiPresenter.getRecords("beautifulEssay");

    }

    private void initView() {
        // A null or empty list shows the empty reminder instead of building pages.
        if (gxmwArticleBeanList != null&&!gxmwArticleBeanList.isEmpty()) {
            emptyRemind.setVisibility(View.INVISIBLE);
            if (lastId != null) {
                // The loop has no break, so if several articles share lastId the last matching
                // index wins.
                for (int i = 0; i < gxmwArticleBeanList.size(); i++) {
                    if (lastId.equals(gxmwArticleBeanList.get(i).getArticle().getId())) {
                        currentPosition = i;
                    }
                }
            }
            // The offscreen limit equals the list size, so every created fragment stays alive
            // while swiping; with 20 articles all 20 are retained.
            viewPager.setOffscreenPageLimit(gxmwArticleBeanList.size());
            viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_among_width));

            if (viewPager != null) {
                viewPager.removeAllViews();
            }
            if (viewPager != null) {
                viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
                viewPager.setCurrentItem(currentPosition);
            }
            // This runs after the lastId position is applied, so for a scanned entry the scan
            // index overrides it: lastId matching page 4 and scan 2 ends on page 2.
            if (isFromScan) {
                viewPager.setCurrentItem(Integer.parseInt(scanPostion));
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
                // Chains the second request. lastId is already set when the list arrives, which
                // initView needs for its match.
                mApiPresenter.getGXMWArticle(EnumCategraySubType.ARTICLE.getValue(),SubjectEnum.CHINESE.getCode());
                break;
            case "appapi/student/catlogarticle/articleListForGxmw":
                gxmwArticleBeanList=(List<GXMWArticleBean>)o;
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
     * Builds a fresh detail fragment per position from the activity's current list. getCount reads
     * the same list, which initView replaces just before it installs a new adapter.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return gxmwArticleBeanList.size();
        }

        @Override
        public Fragment getItem(int position) {
            SubChnTextDetailFragment detailFragment = new SubChnTextDetailFragment();
            Bundle bundle = new Bundle();
            // The article is passed in the fragment arguments under the key subChnText as a
            // Serializable.
            bundle.putSerializable("subChnText", (Serializable) gxmwArticleBeanList.get(position));
            detailFragment.setArguments(bundle);
            return detailFragment;
        }

        @Override
        public int getItemPosition(Object object){

            return super.getItemPosition(object);

        }
    }

}
