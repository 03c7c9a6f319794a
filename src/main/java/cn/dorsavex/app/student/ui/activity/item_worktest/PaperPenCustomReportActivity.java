/*
 * Shows a student's report for a custom paper-and-pen paper as tabbed pages. onCreate sets the
 * header title from the "title" extra and requests the report for the "param1" extra. success
 * splits the returned answers into two static lists: subjective items go to listData with one tab
 * title each, and objective items go to lookStDetailCustomBenas. It then attaches the pager
 * adapter. If any objective item exists, the pager gets a leading objective page and every later
 * page shifts by one; otherwise pages map directly onto listData. onResume points the static lists
 * back at this instance's own lists, and onDestroy clears them only while they still belong to it.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.LookStDetailCustomAnswerBena;
import cn.dorsavex.app.student.bean.LookStDetailCustomBena;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.item_worktest.CorrectCustomPaperPenAnswerFragment;
import cn.dorsavex.app.student.ui.fragment.item_worktest.CorrectCustomPaperPenChoiceFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.EnhanceTabLayout;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaperPenCustomReportActivity extends BaseFragmentActivity implements ApiContract.View {

    @BindView(R.id.tabLayout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.empty_list_view)
    RelativeLayout empty_list_view;
    /**
     * Tab titles in the same order as listData, so index i in both refers to the same subjective
     * question.
     */
    List<String> paperNum= new ArrayList<>();
    public static List<LookStDetailCustomAnswerBena> listData;
    public static List<LookStDetailCustomBena> lookStDetailCustomBenas;
    /**
     * This instance's own lists, used to restore the static fields on resume and to check
     * ownership before clearing them.
     */
    private List<LookStDetailCustomAnswerBena> ownListData;
    private List<LookStDetailCustomBena> ownCustomBenas;
    private ApiPresenter apiPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_pen_custom_report_layout);
        ButterKnife.bind(this);
        apiPresenter = new ApiPresenter(this);
        // New lists replace whatever an earlier instance of this screen left in the static fields.
        listData = new ArrayList<>();
        lookStDetailCustomBenas = new ArrayList<>();
        ownListData = listData;
        ownCustomBenas = lookStDetailCustomBenas;
        XHeader header = findViewById(R.id.custom_webview_header);
        String title = getIntent().getStringExtra("title");
        header.setTitle(title);
        String param1 = getIntent().getStringExtra("param1");
        // The report comes back through success or error, keyed by the request URL.
        apiPresenter.reprotArticle(param1);
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void success(String url, Object object) {
        switch (url) {
            case "appapi/student/report/getUserPaperReport":
                NewPaperBean newPaperBean = (NewPaperBean) object;
                // A missing bean or missing user paper shows the empty view and leaves the pager
                // without an adapter.
                if (newPaperBean == null) {
                    empty_list_view.setVisibility(View.VISIBLE);
                    return;
                }
                ResPaperUserBean resPaperUser = newPaperBean.getResPaperUser();
                if (resPaperUser == null) {
                    empty_list_view.setVisibility(View.VISIBLE);
                    return;
                }
                List<PaperUserAnswersBean> paperUserAnswers = resPaperUser.getPaperUserAnswers();
                if (paperUserAnswers.isEmpty()) {
                    empty_list_view.setVisibility(View.VISIBLE);
                }else {
                    empty_list_view.setVisibility(View.GONE);
                    for (int i = 0; i < paperUserAnswers.size(); i++) {
                        //自定义习题答案
                        if ("0".equals(paperUserAnswers.get(i).getType())) {
                            listData.add(new LookStDetailCustomAnswerBena("" + paperUserAnswers.get(i).getSequenceNumber()
                                    , paperUserAnswers.get(i).getPaperPenMarkList(), paperUserAnswers.get(i).getResult(), paperUserAnswers.get(i).getAudioList()));
                            // A sequence number of 3 gives the title "第3题".
                            paperNum.add("第" + paperUserAnswers.get(i).getSequenceNumber() + "题");
                            //自定义客观题答案
                        } else {
                            // For question type "10", an answer that StringUtils.isEmpty reports
                            // as empty becomes ""; other types pass the answer through unchanged.
                            String userAnswer = "10".equals(paperUserAnswers.get(i).getQuestionType()) ?
                                    (StringUtils.isEmpty(paperUserAnswers.get(i).getUserAnswer()) ? "" : paperUserAnswers.get(i).getUserAnswer()) :
                                    paperUserAnswers.get(i).getUserAnswer();
                            LookStDetailCustomBena customBena = new LookStDetailCustomBena("" + paperUserAnswers.get(i).getSequenceNumber(), userAnswer
                                    , paperUserAnswers.get(i).getResult());
                            lookStDetailCustomBenas.add(customBena);
                        }
                    }
                    // The adapter is built only after both lists are filled, because getCount,
                    // getItem and getPageTitle read them directly.
                    MyFrageStatePagerAdapter myFragmentPagerAdapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
                    vpViewpager.setAdapter(myFragmentPagerAdapter);
                    tabLayout.setupWithViewPager(vpViewpager);
                }
                break;
        }
    }

    @Override
    public void error(String url, ApiException ex) {
        if (isValidationFailure(ex)) {
            return;
        }
        showToast(ex.getMessage());
    }
    /**
     * Decides page layout from whether any objective items exist, and reads the outer activity's
     * static lists at call time.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            // Only the visible fragment is resumed; neighbouring pages stay at STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The first page is the objective-answer page only when objective items exist.
            if (position == 0 && lookStDetailCustomBenas.size() > 0) {
                return new CorrectCustomPaperPenChoiceFragment();
            } else {
                if (lookStDetailCustomBenas.size() > 0) {
                    CorrectCustomPaperPenAnswerFragment oneFragment = new CorrectCustomPaperPenAnswerFragment();
                    Bundle bundle = new Bundle();
                    // Shifts the pager position to a listData index. For example, with objective
                    // items present, position 2 gets param1 1, which is the second subjective
                    // question.
                    bundle.putInt("param1", position - 1);
                    oneFragment.setArguments(bundle);
                    return oneFragment;
                } else {
                    CorrectCustomPaperPenAnswerFragment oneFragment = new CorrectCustomPaperPenAnswerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("param1", position);
                    oneFragment.setArguments(bundle);
                    return oneFragment;
                }

            }
        }

        @Override
        public int getCount() {
            // With 3 subjective items this gives 4 pages when objective items exist and 3 pages
            // when none do.
            if(lookStDetailCustomBenas.size()>0){
                return listData.size()+1;
            }else{
                return listData.size();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on a data change instead of keeping
            // existing fragments.
            return POSITION_NONE;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0 && lookStDetailCustomBenas.size() > 0) {
                return "客观题";
            } else {
                if(lookStDetailCustomBenas.size()>0) {
                    // Uses the same one-page offset as getItem so each title matches its fragment.
                    return paperNum.get(position-1);
                }else{
                    return paperNum.get(position);
                }

            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another instance may have replaced the static lists while this one was hidden, so this
        // points them back at this instance's data.
        listData = ownListData;
        lookStDetailCustomBenas = ownCustomBenas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static fields only if no other instance has taken them over.
        if (lookStDetailCustomBenas == ownCustomBenas) {
            lookStDetailCustomBenas = null;
        }
        if (listData == ownListData) {
            listData = null;
        }
    }
}
