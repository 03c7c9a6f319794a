/*
 * Shows the result report for a pre-lesson test. onCreate reads the PaperBean from the intent,
 * then initView fills in the student's avatar and name from local storage, splits the paper into
 * question groups and counts the correct ones. The grid adapter is built on the same group list,
 * so a grid position is also an index into that list. Tapping a cell opens PLTestAnalysisActivity
 * with the whole paper and that position.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.ui.adapter.PLReprotGridAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课前预习报告
 */

public class PLTestReportActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String KEY_BEAN = "bean";

    /**
     * Set only when the intent carries KEY_BEAN. initView returns at once while it is still null.
     */
    PaperBean plTestBean;

    @BindView(R.id.about_header)
    XHeader aboutHeader;
    @BindView(R.id.plr_gradview)
    GridView plrGradview;
    @BindView(R.id.portrait)
    XCircleImageView portrait;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.report_right)
    TextView reportRight;
    @BindView(R.id.report_time)
    TextView reportTime;

    /**
     * Replaced in initView by the helper's result and shared with the grid adapter.
     */
    public List<QuestionGroupBean> questionGroupBeen = new ArrayList<>();
    private PLReprotGridAdapter adapter;
    StudentBaseInfo mStudentBaseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pltest_report);
        ButterKnife.bind(this);
        // Without the extra, the activity shows a message and keeps its blank layout, because
        // initView is never called.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递错误");
            return;
        }
        plTestBean = (PaperBean) getIntent().getSerializableExtra(KEY_BEAN);
        initView();
    }


    private void initView() {
        int pageRightTotal = 0;

        if (plTestBean == null)
            return;
        aboutHeader.setTitle("预习报告");
        mStudentBaseInfo = StudentDaoHelper.getInstance().findBaseInfo();
        if (mStudentBaseInfo != null) {
            GlideUtils.load(this, mStudentBaseInfo.getAvatar(), R.mipmap.img_load_place, R.mipmap.s_portrait_default, portrait);
            name.setText(mStudentBaseInfo.getName());
            // Only non-empty avatar and name values are written, so an empty field never
            // overwrites a value stored earlier.
            if (!StringUtils.isEmpty(mStudentBaseInfo.getAvatar())) {
                SPUtil.putAndApply(this.getApplicationContext(), "headPortrait", mStudentBaseInfo.getAvatar());
            }
            if (!StringUtils.isEmpty(mStudentBaseInfo.getName())) {
                SPUtil.putAndApply(this.getApplicationContext(), "nickName", mStudentBaseInfo.getName());
            }
        }
        // The time label shows whatever getEditorId returns, appended after the "用时" prefix.
        reportTime.setText("用时 " + plTestBean.getEditorId());
        questionGroupBeen = GroupBeanHtmlHelper.getQuestionGroupBeans(plTestBean, MyApplication.getSpecialQuestionType(), false);
        // Storing the groups on the bean means the analysis screen gets them inside the same
        // serialized object passed in onItemClick.
        plTestBean.setPageGroups(questionGroupBeen);
        if (questionGroupBeen.isEmpty()) {
            hProgress.showInfoWithStatus("没有题目");
            return;
        }

        // Every group counts toward the denominator, including groups skipped below.
        int pageTotal = questionGroupBeen.size();
        // Only each group's first question is judged. The loop needs every group to hold at least
        // one question, because get(0) is called without a check.
        for (QuestionGroupBean groupBean : questionGroupBeen) {
            QuestionsBean questionsBean = groupBean.getQuestions().get(0);
            // A question with no answer key or no user answer is not counted as correct, but it
            // still stays in pageTotal.
            if (questionsBean.getAnswer() == null ||
                    questionsBean.getPaperUserAnswer() == null) {
                continue;
            }

            String result = questionsBean.getPaperUserAnswer().getResult();
            // Only a result of exactly "0" counts as right. For example, 5 groups where 3 have
            // result "0" shows "正确率 3/5".
            if ("0".equals(result)) {
                pageRightTotal++;
            }
        }

        reportRight.setText("正确率 " + pageRightTotal + "/" + pageTotal);
        adapter = new PLReprotGridAdapter(this, questionGroupBeen);
        plrGradview.setAdapter(adapter);
        plrGradview.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Keys are "bean" and "positon" exactly as written; the receiving activity must read the
        // same strings.
        bundle.putSerializable("bean", plTestBean);
        bundle.putInt("positon", position);
        openActivity(PLTestAnalysisActivity.class, bundle);
    }
}
