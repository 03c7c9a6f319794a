/*
 * Shows two tabs over a ViewPager, each an AnswerScoreFragment built with the same exam, question
 * and subject ids from the intent and differing only in its "type" argument. The titles and pages
 * arrays are index-aligned, so tab 0 is the student's own answer and tab 1 the good answers.
 * setupWithViewPager takes the tab labels from getPageTitle.
 */
package cn.dorsavex.app.student.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.AnswerScoreFragment;

/**
 * Answers of one exam question, opened from the score-report H5 page ("SHOW_ANSWER"): two tabs,
 * the student's own marked answer and the good answers of the class, each an AnswerScoreFragment
 * for the exam, question and subject ids of the intent.
 */
public class AnswerScoreDetailActivity extends BaseFragmentActivity {

    /** AnswerScoreFragment reads "type": 0 = my answer, anything else = good answers. */
    private static final int TYPE_GOOD_ANSWER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_score_detail);

        final String[] titles = {getString(R.string.wtact_my_answer), getString(R.string.wtact_good_answer)};
        // Both fragments are built up front and kept here. getItem hands out these instances
        // rather than new ones, and FragmentPagerAdapter asks for an item only when its fragment
        // is not already in the fragment manager.
        final Fragment[] pages = {
                newPage(AnswerScoreFragment.TYPE_MY_ANSWER),
                newPage(TYPE_GOOD_ANSWER)};

        ViewPager viewPager = findViewById(R.id.view_pager);
        // With this behavior only the visible page reaches the resumed state and the other stays
        // started, so a fragment's onResume runs on each switch to its tab.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private Fragment newPage(int type) {
        Bundle args = new Bundle();
        // An absent intent extra becomes a null argument, and the fragment receives it unchanged.
        args.putInt("type", type);
        args.putString("examInfoId", getIntent().getStringExtra(WebViewSimpleActivity.EXAM_INFO_ID));
        args.putString("questionId", getIntent().getStringExtra(WebViewSimpleActivity.QUESTION_ID));
        args.putString("subjectId", getIntent().getStringExtra(WebViewSimpleActivity.SUBJECT_ID));
        AnswerScoreFragment fragment = new AnswerScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
