/*
 * Builds the question groups of the passed paper and shows one page per group in a ViewPager.
 * Answers are recorded as the fragments report them through the SubmitCallBack methods.
 * submitOpiton stores each chosen option on its question and moves to the next page. submitPaper
 * checks that every group is answered, writes the elapsed time into the paper, and hands that same
 * paper, now carrying the answers, to the report screen. startTime is taken when the pages are set
 * up.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.ccvideo.ParamsUtil;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.fragment.item_prelesson.DoPreLessTestFragment;
import cn.dorsavex.app.student.ui.view.XHeader;

/**
 * 预习测试: the test of a pre-lesson video (opened by the player's 预习测试 button), one
 * DoPreLessTestFragment per question group. A chosen option is checked against the question's
 * answer at once; submitting opens the report (PLTestReportActivity) with the time used.
 * Extra: "bean" = the PaperBean of the test.
 */
public class PLTestActivity extends BaseActivity implements DoPreLessTestFragment.SubmitCallBack {

    public static final String KEY_BEAN = "bean";

    /**
     * Filled once in onCreate. The fragments get their group by position, and the callbacks write
     * answers back into these same objects.
     */
    private final List<QuestionGroupBean> groups = new ArrayList<>();
    private PaperBean paper;
    private ViewPager pager;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pltest);
        XHeader header = findViewById(R.id.pl_test_header);
        pager = findViewById(R.id.pl_test_pager);
        paper = (PaperBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (paper != null) {
            groups.addAll(GroupBeanHtmlHelper.getQuestionGroupBeans(paper, MyApplication.getSpecialQuestionType(), true));
        }
        if (groups.isEmpty()) {
            // With no groups the screen stays empty: no title, timer or adapter is set.
            hProgress.showInfoWithStatus("没有题目");
            return;
        }
        header.setTitle(paper.getPaperName());
        startTime = SystemClock.elapsedRealtime();
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                Bundle args = new Bundle();
                // Each page gets its group and index; the index comes back in submitOpiton to find
                // the group again.
                args.putSerializable(DoPreLessTestFragment.KEY_BEAN, groups.get(i));
                args.putInt(DoPreLessTestFragment.KEY_POSITION, i);
                DoPreLessTestFragment fragment = new DoPreLessTestFragment();
                fragment.setArguments(args);
                fragment.setCallBack(PLTestActivity.this);
                return fragment;
            }

            @Override
            public int getCount() {
                return groups.size();
            }
        });
    }

    @Override
    public void submitOpiton(String questionId, String optionValue, int position) {
        for (QuestionsBean question : groups.get(position).getQuestions()) {
            // Each question with a matching id gets a new answer object each time, replacing any
            // earlier one.
            if (question.getQuestionId().equals(questionId)) {
                PaperUserAnswersBean answer = new PaperUserAnswersBean();
                answer.setQuestionId(questionId);
                answer.setUserAnswer(optionValue);
                // Result "0" marks a match with the key, ignoring case so "b" matches "B"; "1"
                // marks a mismatch.
                answer.setResult(optionValue.equalsIgnoreCase(question.getAnswer()) ? "0" : "1");
                question.setPaperUserAnswer(answer);
            }
        }
        // The last page stays put; submitting is left to the user.
        if (!isLastOne(position)) {
            pager.setCurrentItem(position + 1, true);
        }
    }

    @Override
    public void submitPaper() {
        for (int i = 0; i < groups.size(); i++) {
            // Only the first question of each group is checked. For example, with groups 1 and 3
            // answered and 2 not, the toast names 第2题 and the pager jumps to index 1.
            if (groups.get(i).getQuestions().get(0).getPaperUserAnswer() == null) {
                showToast("第" + (i + 1) + "题还没有作答");
                pager.setCurrentItem(i, true);
                return;
            }
        }
        // The milliseconds elapsed since startTime, formatted by ParamsUtil, travel to the report
        // in the paper's editorId field.
        paper.setEditorId(ParamsUtil.millsecondsToStr((int) (SystemClock.elapsedRealtime() - startTime)));
        Bundle bundle = new Bundle();
        bundle.putSerializable(PLTestReportActivity.KEY_BEAN, paper);
        openActivity(PLTestReportActivity.class, bundle);
        // finish keeps the completed test off the back stack.
        finish();
    }

    @Override
    public boolean isLastOne(int position) {
        // True only for the final page; for example, position 4 of 5 groups.
        return position == groups.size() - 1;
    }
}
