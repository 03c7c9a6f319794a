/*
 * Shows a tabbed pager of English reading exercises: the first tab is a word-reading page, and
 * each further tab is one text loaded for a knowledge id kept in shared preferences. onCreate
 * binds the views, sets up the header and tabs, registers a page listener, then asks ApiPresenter
 * for the texts if an id is stored. The presenter reports back through start, success and error.
 * Only success for the resource method stores the list and installs the adapter, so the pager has
 * no pages until the list arrives.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.SPUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.simple.eventbus.EventBus;

public class EnglishPrelessonActivity extends BaseFragmentActivity implements ApiContract.View{
@BindView(R.id.work_header)
    XHeader workHeader;
@BindView(R.id.pl_viewPager)
    ViewPager viewPager;
@BindView(R.id.tab_layout)
    TabLayout tab_layout;
/**
 * Null until the request succeeds; list index i belongs to tab i + 1.
 */
List<EngReadTextBean> engReadTextBeans;
/**
 * Last selected tab, reapplied each time a new adapter is set.
 */
private int currentPostion=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_preleeson);
        ButterKnife.bind(this);
        initView();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the index and posts a KEY_REFRESH_READING event on EventBus, so
                // subscribers learn of every page change.
                currentPostion = position;
                EventCustom custom = new EventCustom();
                custom.setTag("KEY_REFRESH_READING");
                EventBus.getDefault().post(custom);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An empty default means no id was saved; then no request is sent and the pager stays
        // without an adapter.
        mSpKnowLedgeId = (String) SPUtil.get(this, "last_knowledge_id_03", "");
        mApiPresenter = new ApiPresenter(this);
        if (!TextUtils.isEmpty(mSpKnowLedgeId)){
            mApiPresenter.getResKnowId(mSpKnowLedgeId);
        }
    }

    private void initView() {
        if (workHeader != null)
            workHeader.setLeftAsBack();
        // Linked before any adapter exists; the tabs are filled when success later sets the
        // adapter.
        tab_layout.setupWithViewPager(viewPager);
        String word = getIntent().getStringExtra("word");
        String read = getIntent().getStringExtra("read");
        String title = getIntent().getStringExtra("title");
        workHeader.setTitle(title);
        if (!TextUtils.isEmpty(word)) {
            if (word.equals("word")) {

            }
        }
        if (!TextUtils.isEmpty(read)) {
            if (read.equals("read")) {

            }
        }
    }

    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Tab 0 is always the word page, and the others shift by one: tab 2 reads
            // engReadTextBeans.get(1).
            if (position==0){
                return new WordsReadFragment();
            }else if ("3".equals(engReadTextBeans.get(position - 1).getArticleType())) {
                EnglishReadDialogueFragment dialogueFragment = new EnglishReadDialogueFragment();
                Bundle build = new Bundle();
                build.putString("param1", engReadTextBeans.get(position - 1).getId());
                // param2 carries the tab position, not the list index.
                build.putInt("param2", position);
                build.putString("SPLITETYPE",engReadTextBeans.get(position - 1).getSpliteType());
                dialogueFragment.setArguments(build);
                return dialogueFragment;
            } else {
                EnglishReadTextFragmentNew englishReadTextFragmentNew = new EnglishReadTextFragmentNew();
                Bundle build = new Bundle();
                build.putString("param1", engReadTextBeans.get(position - 1).getId());
                build.putInt("param2", position);
                build.putString("SPLITETYPE",engReadTextBeans.get(position - 1).getSpliteType());
                englishReadTextFragmentNew.setArguments(build);
                return englishReadTextFragmentNew;
            }
        }

        @Override
        public int getCount() {
            // One tab more than there are texts: 3 texts give 4 tabs, and a null list gives only
            // the word tab.
            return engReadTextBeans!=null?engReadTextBeans.size()+1:1;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position==0){
                return "单词";
            }
            // Uses the same one-off index as getItem.
            return engReadTextBeans.get(position-1).getTitle();
        }
    }

    @Override
    public void start(String method) {
        showProgress();
    }

    @Override
    public void success(String method, Object result) {
        dismissDialog();
        // Only the resource method is handled; success for any other method just closes the
        // dialog.
        switch (method) {
            case "appapi/common/resource/getResourceByknowledgeId":
                engReadTextBeans = (List<EngReadTextBean>) result;
                // A new adapter is built on every success, and setCurrentItem restores the saved
                // tab, which is 0 on the first load.
                viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
                viewPager.setCurrentItem(currentPostion);
                break;
        }
    }

    @Override
    public void completed(String method) {

    }

    @Override
    public void error(String method, ApiException e) {
        // When isValidationFailure accepts the error, this returns without closing the progress
        // dialog; any other error just closes it.
        if (isValidationFailure(e)){
            return;
        }
        dismissDialog();
    }

    /**
     * Both are set in onCreate, and the presenter sends its results back to this activity.
     */
    private String mSpKnowLedgeId;
    private ApiPresenter mApiPresenter;
}
