/*
 * Runs a compensation training session, with one swipeable question page per number entry.
 * onCreate reads an id, subject id and type from the Intent and asks the presenter to create a
 * compensation. success then chains two calls: the created bean triggers the number lookup, and
 * the number list triggers assignViews, which builds a DoCompensationFragment for each entry.
 * Fragments call back through SubmitCallBack to advance pages or to submit, which opens
 * AnswerCardActivity with the same three extras and closes this screen.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CompensationBean;
import cn.dorsavex.app.student.bean.NumberBean;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.fragment.item_worktest.DoCompensationFragment;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CompensationActivity extends BaseFragmentActivity implements WorkContract.View, DoCompensationFragment.SubmitCallBack {

    @BindView(R.id.video_header)
    XHeader header;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pl_viewPager)
    public ViewPager viewPager;
    public int count = 0;
    /**
     * Index of the visible page; it drives the "n/count" header text.
     */
    private int currentPosition = 0;
    public List<QuestionGroupBean> groupListBeanList = new ArrayList<>();
    public List<DoCompensationFragment> views = new ArrayList<>();
    public String title = "";
    public List<QuestionGroupBean> questionGroupBeen = new ArrayList<>();
    private List<NumberBean> numberBeans = new ArrayList<>();
    public String id, subjectId, type;
    public CompensationBean compensationBean;
    public static final String KEY_COMPENSATION_ID = "key_compensation_id";
    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_POSTION = "postion";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";

    WorkPresenter mPresenter;
    PaperBean paperBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compensation);
        ButterKnife.bind(this);
        mPresenter = new WorkPresenter(this);
        groupListBeanList.clear();
        tabLayout.setupWithViewPager(viewPager);
        Intent intent = getIntent();
        // All three extras are required because compCreate and the later AnswerCardActivity launch
        // both need them; if any is missing, nothing is requested.
        if (intent.hasExtra(KEY_ID) && intent.hasExtra(KEY_SUBJECT_ID) && intent.hasExtra(KEY_TYPE)) {
            id = intent.getStringExtra(KEY_ID);
            subjectId = intent.getStringExtra(KEY_SUBJECT_ID);
            type = intent.getStringExtra(KEY_TYPE);
            mPresenter.compCreate(id, subjectId, type);
        } else {
            hProgress.showInfoWithStatus("数据传递错误");
        }
    }

    public void assignViews(CompensationBean compensationBean) {
        title = StringUtils.getText(compensationBean.getPaperName(), "补偿训练");
        header.setTitle(title);
        // The header's right side acts as an exit to the answer card, passing the same id, subject
        // id and type that submit passes.
        header.setRightText(null, 0, v -> {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_ID, id);
            bundle.putString(KEY_SUBJECT_ID, subjectId);
            bundle.putString(KEY_TYPE, type);
            openActivity(AnswerCardActivity.class, bundle);
            finish();
        });

        questionGroupBeen = compensationBean.getGroupList();
        if (questionGroupBeen.isEmpty()) {
            hProgress.showInfoWithStatus("没有找到测试题目");
            return;
        }
        // The count starts as the size of the number list and is printed to the log here.
        count = numberBeans.size();
        LogUtils.e("okhttp---------", "count = " + count);
        if (count > 0) {
            // Clearing first keeps the page list matching numberBeans if assignViews runs more
            // than once.
            views.clear();
            for (int i = 0; i < numberBeans.size(); i++) {
                DoCompensationFragment doCompensationFragment = new DoCompensationFragment();
                Bundle bundle = new Bundle();
                int groupIndex = numberBeans.get(i).getGroupIndex();
                bundle.putSerializable("bean", questionGroupBeen.get(groupIndex));
                bundle.putInt(KEY_POSTION, i);
                // The group index and question id travel as strings under their own keys, next to
                // the group bean itself.
                bundle.putString("key_index", String.valueOf(groupIndex));
                bundle.putString("key_id", numberBeans.get(i).getQuestionId());
                doCompensationFragment.setArguments(bundle);
                doCompensationFragment.setCallBack(this);
                views.add(doCompensationFragment);
            }
            viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            // The starting page is taken from the Intent's KEY_POSTION extra, with 0 when the
            // extra is absent.
            currentPosition = getIntent().getIntExtra(KEY_POSTION, 0);
            viewPager.setCurrentItem(currentPosition);
            // Every page is kept alive off screen, so moving between questions does not recreate
            // fragments.
            viewPager.setOffscreenPageLimit(count);
            // The shown position is one-based; with 5 pages starting at index 0, the header reads
            // "1/5".
            header.setRightText((currentPosition + 1) + "/" + count);
        }
    }

    @Override
    public boolean isLastOne(int currentPosition) {
        return currentPosition == (count - 1);
    }

    @Override
    public void submit() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        bundle.putString(KEY_SUBJECT_ID, subjectId);
        bundle.putString(KEY_TYPE, type);
        openActivity(AnswerCardActivity.class, bundle);
        finish();
    }

    @Override
    public void nextPage(int position) {
        currentPosition = position;
        // The move happens only when a later page exists; on the last page this call changes
        // currentPosition and nothing else.
        if (currentPosition < count - 1) {
            viewPager.setCurrentItem(currentPosition + 1);
        }
    }

    @Override
    public void start(String key) {
        // A loading dialog is shown for every request; success and error dismiss it.
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String key, Object o) {
        dismissDialog();
        switch (key) {
            case "appapi/student/compensation/createCompensation":
                // A created bean starts the second request, while a null bean stops the chain with
                // a message, so assignViews is never reached.
                compensationBean = (CompensationBean) o;
                if (compensationBean != null) {
                    mPresenter.getCompensationNumber(compensationBean.getId());
                } else {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                }
                break;
            case "appapi/student/compensation/getCompensationNumber":
                this.numberBeans = (List<NumberBean>) o;
                assignViews(compensationBean);
                break;
        }
    }

    @Override
    public void completed(String key) {

    }

    @Override
    public void error(String key, ApiException e) {
        // Validation failures return here, before the dialog is dismissed or the error text is
        // shown.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
        switch (key) {
            case "appapi/student/compensation/createCompensation":
                // When creation fails there is nothing to show, so the activity closes one second
                // after the error message appears.
                new Handler().postDelayed(CompensationActivity.this::finish, 1000);
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Keeps the "n/count" indicator in step with swipes as well as with nextPage moves.
            header.setRightText((currentPosition + 1) + "/" + count);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return numberBeans.get(position).getNumberName();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged runs, so pages are rebuilt from views.
            return POSITION_NONE;
        }
    }


}
