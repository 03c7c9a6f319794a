/*
 * Pages through the words of one class-record exercise, one ClassRecordWordFragment per word.
 * onCreate sets the title and, for a non-empty RESID, requests the words. success stores the list,
 * installs a page listener that turns the previous and next buttons on or off at the ends, and
 * then sets the adapter. The buttons move the pager by one page either way. wordBeanList must be
 * set before the adapter is attached, since the adapter reads its size and items.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassRecordWordBean;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.item_classrecord.ClassRecordWordFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.List;

/**
 * 课上记录--词语练习
 */
public class RecordWordsActivity extends BaseFragmentActivity implements ApiContract.View{


    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    @BindView(R.id.tv_next)
    TextView tvNext;

    ApiPresenter presenter;
    /**
     * Filled by success; the adapter and the page listener both read it.
     */
    List<ClassRecordWordBean> wordBeanList;

    public static void openActivity(Context context, String resTitle,String resId) {
        Intent intent = new Intent(context, RecordWordsActivity.class);
        intent.putExtra("RESTITLE", resTitle);
        intent.putExtra("RESID", resId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_record_words);
        ButterKnife.bind(this);
        presenter=new ApiPresenter(this);
        String resId = getIntent().getStringExtra("RESID");
        header.setTitle(getIntent().getStringExtra("RESTITLE"));
        // With an empty or missing RESID no request is made and the pager stays empty.
        if (!StringUtils.isEmpty(resId)){
            presenter.getWordsByResId(resId);
        }
    }

    @Override
    public void start(String apiTag) {

    }

    @Override
    public void success(String apiTag, Object data) {
        wordBeanList=(List<ClassRecordWordBean>)data;
        // An empty or null list returns before the adapter is set, leaving no pages.
        if (StringUtils.isEmpty(wordBeanList)){
            return;
        }
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // At page 0 there is nothing before, so previous is disabled.
                if (position==0){
                    tvPrevious.setEnabled(false);
                    tvPrevious.setBackground(getDrawable(R.drawable.bg_round_corner_4_disable));
                }else {
                    tvPrevious.setEnabled(true);
                    tvPrevious.setBackground(getDrawable(R.drawable.bg_round_corner_4_enable));
                }
                // The last index is size-1: with 3 words, page 2 disables next while pages 0 and 1
                // enable it; with 1 word, page 0 disables both buttons.
                if (position==wordBeanList.size()-1){
                    tvNext.setEnabled(false);
                    tvNext.setBackground(getDrawable(R.drawable.bg_round_corner_4_disable));
                }else {
                    tvNext.setEnabled(true);
                    tvNext.setBackground(getDrawable(R.drawable.bg_round_corner_4_enable));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added before the adapter, so later page changes update the buttons.
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Sets next's starting state for the first page: with two or more words there is a page
        // after it.
        if (wordBeanList.size()>1){
            tvNext.setEnabled(true);
            tvNext.setBackground(getDrawable(R.drawable.bg_round_corner_4_enable));
        }
    }

    @Override
    public void completed(String apiTag) {

    }

    @Override
    public void error(String apiTag, ApiException e) {

    }

    @OnClick({R.id.tv_previous, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_previous:
                // Moves one page with animation; ViewPager keeps the target index within 0 to
                // count-1.
                vp.setCurrentItem(vp.getCurrentItem() - 1,true);
                break;
            case R.id.tv_next:
                vp.setCurrentItem(vp.getCurrentItem() + 1,true);
                break;
            default:
                break;
        }
    }


    class  MyPagerAdapter extends FragmentStatePagerAdapter{
        public MyPagerAdapter(@NonNull FragmentManager fm) {
            // With this behavior only the visible page's fragment is resumed; neighbours kept by
            // the pager stay merely started.
            super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment whenever the pager asks and passes the word bean under the key
            // word.
            ClassRecordWordFragment wordFragment = new ClassRecordWordFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("word",wordBeanList.get(position));
            wordFragment.setArguments(bundle);
            return wordFragment;
        }

        @Override
        public int getCount() {
            return wordBeanList.size();
        }
    }
}
