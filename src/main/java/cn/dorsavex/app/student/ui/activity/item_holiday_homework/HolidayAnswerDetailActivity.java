/*
 * Shows a holiday homework paper one question per page, lets the student self-mark each answer,
 * and submits the marking. onCreate reads the paper and the opening question from the intent and
 * asks the presenter for the question list. The presenter reports back through start, success,
 * error and completed, keyed by API path. When the list arrives, assiginPageView flattens it,
 * builds one fragment per question and only then calls initView to wire the tab strip and pager.
 * Marking buttons send one result per question; a success recolours that tab and a delayed handler
 * message moves to the next page. The fragment's submit callback runs a completeness check, then a
 * status request that either shows a dialog or finishes with a result.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.item_worktest.MyAnswerActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.contract.HolidayContract;
import cn.dorsavex.app.student.ui.presenter.HolidayPresenter;
import cn.dorsavex.app.student.ui.view.OnTransitionCircleListener;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.whdxbase.view.indicator.IndicatorViewPager;
import com.whdxbase.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callbacks: presenter replies (HolidayContract.View), the fragment's submit
 * request (SubmitCallBack) and delayed messages from mHandler (WeakRefHandler.Callback).
 */
public class HolidayAnswerDetailActivity extends BaseFragmentActivity implements HolidayContract.View, QuestionViewFragment.SubmitCallBack, WeakRefHandler.Callback {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.c_halfright)
    ImageView cHalfright;
    @BindView(R.id.c_right)
    ImageView cRight;
    @BindView(R.id.c_wrong)
    ImageView cWrong;
    @BindView(R.id.correctLayout)
    RelativeLayout correctLayout;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.pa_viewPager)
    ViewPager viewPager;
    /**
     * Created only in initView, so it stays null until the question list has loaded; the
     * selfCorrectResult branch of success calls notifyDataSetChanged on it.
     */
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Paper passed as the "param1" extra; every request and every fragment takes its ids from it,
     * so onCreate throws if the extra is absent.
     */
    HolidayListBean holiTopicDetial;
    /**
     * Question the screen was opened on ("param2"); only its question id is used, to choose the
     * starting page.
     */
    private AnswerSheetItemBean.QuestionNumberListBean questionNumberListBean;

    /**
     * Index into newQuestionListBean of the page on screen; set while pages are built and on every
     * page selection.
     */
    public int currentPosition = 0;
    /**
     * Number of flattened questions; it is the adapter's page count, the pager's offscreen limit
     * and the bound for showMyAnswer and auto-advance.
     */
    public int count = 0;
    /**
     * Questions from all answer-sheet groups in group order; entry i, tab i and fragmentList entry
     * i describe the same question.
     */
    private List<AnswerSheetItemBean.QuestionNumberListBean> newQuestionListBean = new ArrayList<>();
    /**
     * Mark of the current page: "0" from the right button, "1" from wrong, "2" from half-right, or
     * whatever result the item already holds.
     */
    private String correctResult = "";
    /**
     * Page and mark captured when a marking button is pressed, so the reply updates that item even
     * if the page changed before it arrived.
     */
    private int correctPosition = 0;
    private String correctMark = "";
    private HolidayPresenter holidayPresenter;
    /**
     * One fragment per flattened question, in the same order as newQuestionListBean.
     */
    private List<QuestionViewFragment> fragmentList = new ArrayList<>();
    public String activeId;
    public String subjectId;
    public String categoryId;
    public String title, status;
    public  static final int MSG_DELAY_NEXT = 2;
    /**
     * Delivers delayed messages to handleMessage.
     */
    public WeakRefHandler mHandler = new WeakRefHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winter_answer_detail);
        ButterKnife.bind(this);
        holidayPresenter = new HolidayPresenter(this);
        holiTopicDetial = getIntent().getParcelableExtra("param1");
        questionNumberListBean = getIntent().getParcelableExtra("param2");
        // The ids and status are copied out once here; status later decides whether the marking
        // bar may show.
        activeId = holiTopicDetial.getHolidayId();
        categoryId = holiTopicDetial.getCategoryId();
        subjectId = holiTopicDetial.getSubjectId();
        title = holiTopicDetial.getTitle();
        status = holiTopicDetial.getStatus();

        header.setTitle(title + "");
        // Nothing else is built here; pages appear only when the getQuestionNumber reply reaches
        // success.
        holidayPresenter.getQuestionNumber(holiTopicDetial.getHolidayId(), holiTopicDetial.getMaterialId(), holiTopicDetial.getCategoryId());
    }

    private void initView() {
        scrollIndicatorView.setOnTransitionListener(new OnTransitionCircleListener());
        scrollIndicatorView.setSplitAuto(true);
        // A limit equal to count keeps every question fragment alive while the student swipes
        // across the paper.
        viewPager.setOffscreenPageLimit(count);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());

        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        LogUtils.e("leilei", "currentPosition:" + currentPosition);
        // Jumps straight to the opening question without animation.
        indicatorViewPager.setCurrentItem(currentPosition, false);
        // Called directly so the header and marking bar match the starting page without waiting
        // for a page-change event.
        showMyAnswer(currentPosition);
    }

    @Override
    public void submitCorrectPaper() {
        checkSubmitPaper();
    }

    /**
     * 校验一下批改是否完毕
     */
    public void checkSubmitPaper() {
        // Without a paper-user id or login id there is nothing to check on the server, so the
        // screen just closes.
        if (StringUtils.isEmpty(holiTopicDetial.getResPaperUserId()) || StringUtils.isEmpty(holiTopicDetial.getLoginId())) {
            finish();
            return;
        }
        // The reply reaches the correctFlag branch of success, which calls submitPaper only when
        // the server answers "true".
        holidayPresenter.correctFlag(holiTopicDetial.getResPaperUserId(), holiTopicDetial.getLoginId());
    }

    public void submitPaper() {
        // The reply is handled by the selfCorrectStatus branch of success.
        holidayPresenter.selfCorrectStatus(holiTopicDetial.getResPaperUserId(), holiTopicDetial.getLoginId());
    }

    private void assiginPageView(List<AnswerSheetItemBean> listAll) {
        // Cleared first so a repeated reply does not duplicate questions; groups with a null or
        // empty list add nothing.
        newQuestionListBean.clear();
        for (int i = 0; i < listAll.size(); i++) {
            List<AnswerSheetItemBean.QuestionNumberListBean> list = listAll.get(i).getQuestionNumberList();
            if (list != null && !list.isEmpty()) {
                for (int j = 0; j < list.size(); j++) {
                    AnswerSheetItemBean.QuestionNumberListBean questionNumberListBean = list.get(j);
                    newQuestionListBean.add(questionNumberListBean);
                }
            }
        }
        // For example, groups of 3, 0 and 2 questions give count 5.
        count = newQuestionListBean.size();
        // The opening question must be present; its id is compared with each question id below.
        String openingQuestionId = questionNumberListBean.getQuestionId();
        int current = 0;
        for (AnswerSheetItemBean.QuestionNumberListBean bean : newQuestionListBean) {
            String numberId = bean.getQuestionId();
            // If no id matches, currentPosition keeps its previous value (0 on first load); if
            // several match, the last one wins. A question with a null id throws here.
            if (numberId.equals(openingQuestionId)) {
                currentPosition = current;
            }
            current++;
            QuestionViewFragment fragment = new QuestionViewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", holiTopicDetial);
            bundle.putString("id", numberId);
            // current was already incremented, so only the final fragment gets true; with count 5
            // that is the fifth, where current becomes 5.
            bundle.putBoolean("isLast", current == count);
            fragment.setArguments(bundle);
            fragment.setCallBack(this);
            fragmentList.add(fragment);
        }
        // Must come after the loop, because the adapter reads count, newQuestionListBean and
        // fragmentList.
        initView();
    }


    /**
     * Reads the activity's count, newQuestionListBean and fragmentList, so those must be filled
     * before setAdapter.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when given one and inflates only otherwise.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.p_tab_circle, container, false);
            }
            AnswerSheetItemBean.QuestionNumberListBean bean = newQuestionListBean.get(position);
            TextView textView = (TextView) convertView.findViewById(R.id.item_text);
            ImageView imageView = convertView.findViewById(R.id.item_bg);
            textView.setText("" + bean.getNumberName());
            String result = bean.getResult();
            // Tab style follows the stored result: "0" right, "1" wrong, "2" half-right; null or
            // any other value gets the not-yet-marked style.
            if ("0".equals(result)) {
                imageView.setImageResource(R.mipmap.iright_bg);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.c30C3A6));
            } else if ("1".equals(result)) {
                imageView.setImageResource(R.mipmap.iwrong_bg);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cFB3954));
            } else if ("2".equals(result)) {
                imageView.setImageResource(R.mipmap.ihalfright_bg);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cFD9433));
            } else {
                imageView.setImageResource(R.mipmap.iundo_bg);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.c999999));
            }
            // Adds 16 dp of horizontal padding on both sides of each tab.
            int padding = DisplayUtil.dp2px(getApplicationContext(), 16);
            convertView.setPadding(padding, 0, padding, 0);
            return convertView;
        }


        @Override
        public Fragment getFragmentForPage(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager re-evaluate every page on each notifyDataSetChanged
            // instead of treating positions as unchanged.
            return FragmentPagerAdapter.POSITION_NONE;
        }
    }


    @Override
    public void start(String api) {
        // Every request shows the progress view; success, error and completed each dismiss it.
        showProgress();
    }

    @Override
    public void success(String api, Object data) {
        dismissDialog();
        switch (api) {
            case "appapi/student/holidaypaper/paperInfo/{activeId}/{categoryId}":
                // The paper-info reply only reports a missing paper; nothing is stored.
                if (data == null) {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                }
                break;
            case "appapi/student/holidaypaper/getQuestionNumber/{activeId}/{materialId}/{categoryId}":
                List<AnswerSheetItemBean> listAll = (List<AnswerSheetItemBean>) data;
                // A null list is ignored, leaving the pager empty.
                if (listAll != null) {
                    assiginPageView(listAll);
                }
                break;
            case "appapi/student/homework/write/correctFlag/{resPaperUserId}":
                // The reply is read as text; anything other than "true" shows a one-button notice
                // whose button only closes the dialog.
                boolean resultData = "true".equals((String) data);
                if (resultData) {
                    submitPaper();
                } else {
                    correctDialog(null, "批改完所有题目后才能结束～", "我知道了", null, true);
                }
                break;
            case "appapi/student/holidaypaper/selfCorrectResult/{resPaperUserId}/{questionId}":
                // The new mark is written to the item that was shown when the button was pressed,
                // before the tabs redraw, so the tab colour changes at once.
                newQuestionListBean.get(correctPosition).setResult(correctMark);
                // Redraws the tabs so the marked question's tab changes colour.
                indicatorViewPager.notifyDataSetChanged();
                setCorrect(correctResult);
                // On the last page the branch returns without scheduling a move.
                if (currentPosition >= count - 1) {
                    return;
                }
                {
                    Message message = new Message();
                    message.what = MSG_DELAY_NEXT;
                    message.arg1 = currentPosition;
                    // After 500 ms the handler moves one page on from the page shown when the
                    // reply arrived, e.g. from index 2 to 3.
                    mHandler.sendMessageDelayed(message, 500);
                }
                break;
            case "appapi/student/holidaypaper/activeWork/selfCorrectStatus/{resPaperUserId}":
                ResPaperUserBean answerBean = (ResPaperUserBean) data;
                // A null body ends the branch quietly and the screen stays open.
                if (answerBean == null) {
                    return;
                }
                boolean result = "true".equals(answerBean.getIsFinished());
                // If the paper is not finished, control skips to jumpToWinterAnswerSheet below.
                if (result) {
                    //语数英物化自测批改完成
                    LogUtils.e("DoPaper", "holiTopicDetial.getSubType():" + holiTopicDetial.getSubType());
                    if (holiTopicDetial.getSubjectId().equals(SubjectEnum.CHINESE.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.MATH.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.ENGLISH.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.PHYSICS.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.CHEMISTRY.getCode())
                    ) {
                        // For subType "46" the two-button dialog uses different wording; both
                        // dialogs lead to HolidayHomeworkActivity through the right button.
                        if (("46".equals(holiTopicDetial.getSubType()))) {
                            correctDialog(null, "这学期的复习任务已经完成，快来看看下学期要学习的内容吧～", "稍后去看", "现在去看", false);
                            return;
                        }
                        correctDialog(null, "真棒，专题巩固都完成了呢！平台根据你的表现给你定制了5套习题，快去完成吧～", "稍后再做", "现在去做", false);
                        return;
                    }
                    // Finished papers in these subjects, unless the previous check already
                    // matched, close at once with a result.
                    if (holiTopicDetial.getSubjectId().equals(SubjectEnum.PHYSICS.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.HISTORY.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.BIOLOGY.getCode()) ||
                            holiTopicDetial.getSubjectId().equals(SubjectEnum.GEOGRAPHY.getCode())
                    ) {
                        jumpToWinterAnswerSheet();
                        return;
                    }
                    // A finished paper whose subject is in neither list leaves the screen open.
                    return;
                }
                jumpToWinterAnswerSheet();
                break;
        }

    }

    /**
     * 跳转到答题卡并刷新状态
     */
    private void jumpToWinterAnswerSheet() {
        showToast("批改完成");
        Intent intent = new Intent();
        // The caller receives RESULT_OK with "param1" set to "6".
        intent.putExtra("param1", "6");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void completed(String api) {
        dismissDialog();
    }

    @Override
    public void error(String api, ApiException exception) {
        dismissDialog();
        // When the base class treats the failure as a validation failure, no message is shown.
        if (isValidationFailure(exception)) {
            return;
        }
        switch (api) {
            case "appapi/student/holidaypaper/selfCorrectResult/{resPaperUserId}/{questionId}":
                // A failed mark upload keeps the item's stored result and the marking bar as they
                // were, since both change only in success.
                hProgress.showErrorWithStatus("提交失败，请重试");
                break;
            default:
                hProgress.showErrorWithStatus(exception.getMessage() + "");
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without a result code, whereas the toolbar back button sets RESULT_OK.
        finish();
    }

    @OnClick({R.id.toolbar_left_text, R.id.toolbar_left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img:
            case R.id.toolbar_left_text:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @OnClick({R.id.c_right, R.id.c_wrong, R.id.c_halfright})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c_halfright:
                correctResult = "2";
                break;
            case R.id.c_right:
                correctResult = "0";
                break;
            case R.id.c_wrong:
                correctResult = "1";
                break;
        }
        // Snapshot used by the success branch; the item and tab change only after the server
        // accepts the mark.
        correctPosition = currentPosition;
        correctMark = correctResult;
        // The question id comes from the page on screen at press time; the empty fourth argument
        // is sent as it is.
        holidayPresenter.selfCorrectResult(holiTopicDetial.getResPaperUserId(), newQuestionListBean.get(currentPosition).getQuestionId(), correctResult, "", holiTopicDetial.getLoginId());
    }


    private void showMyAnswer(int position) {
        // Guards against positions outside the list, such as any position when count is 0.
        if (position >= count) {
            return;
        }
        currentPosition = position;
        // The bar is rebuilt from the item's stored result, so paging back shows earlier marks.
        correctResult = newQuestionListBean.get(position).getResult();
        setCorrect(correctResult);
        // Only a selectable value of "1" hides both the "my answer" header button and the marking
        // bar.
        boolean isSelectable = "1".equals(newQuestionListBean.get(position).getSelectable());
        if (!isSelectable) {
            header.setRight("<font color = '#151515'>我的答案</font>", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HolidayAnswerDetailActivity.this, MyAnswerActivity.class);
                    intent.putExtra("param1", holiTopicDetial);
                    startActivity(intent);
                }
            });
            //status 不为 6 且需要自批时显示批改栏
            boolean isShowCorrectBar = !"6".equals(status)&&"1".equals(holiTopicDetial.getSelfCorrectFlag());
            correctLayout.setVisibility(isShowCorrectBar ? View.VISIBLE : View.GONE);
        } else {
            header.setRight(" ", null);
            correctLayout.setVisibility(View.GONE);
        }
    }

    private void setCorrect(String result) {
        // All three are cleared first, so at most one button is selected; a null or unknown result
        // leaves none selected.
        cRight.setSelected(false);
        cHalfright.setSelected(false);
        cWrong.setSelected(false);
        if ("0".equals(result)) {
            cRight.setSelected(true);
        } else if ("1".equals(result)) {
            cWrong.setSelected(true);
        } else if ("2".equals(result)) {
            cHalfright.setSelected(true);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each page selection, including the handler's auto-advance, updates currentPosition
            // and the marking bar.
            showMyAnswer(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void correctDialog(String titleText, String messageText, String leftText, String rightText, boolean isContinue) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.correct_exit_dialog);
        // The transparent background lets the custom layout supply the dialog's visible shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_title = (TextView) window.findViewById(R.id.title);
        TextView tv_msg = (TextView) window.findViewById(R.id.message);
        Button btnLeft = (Button) window.findViewById(R.id.leftButton);
        View v_middle = window.findViewById(R.id.middle_line);
        Button btnRight = (Button) window.findViewById(R.id.rightButton);


        if (StringUtils.isEmpty(titleText)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleText);
        }
        if (StringUtils.isEmpty(messageText)) {
            tv_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(messageText);
        }

        // The divider shows only when both buttons have text; checkSubmitPaper's notice passes no
        // right text, so it gets a single button and no divider.
        if (StringUtils.isEmpty(leftText) || StringUtils.isEmpty(rightText)) {
            v_middle.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(leftText)) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(leftText);
        }

        if (StringUtils.isEmpty(rightText)) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightText);
        }

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With isContinue true the student stays on this screen; with false the screen
                // closes with RESULT_OK.
                if (!isContinue) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(HolidayAnswerDetailActivity.this, HolidayHomeworkActivity.class);
                // subType "46" sends "61" to the next screen and every other value sends "55".
                if ("46".equalsIgnoreCase(holiTopicDetial.getSubType())) {
                    intent.putExtra("subType", "61");
                } else {
                    intent.putExtra("subType", "55");
                }
                intent.putExtra("holidayId", holiTopicDetial.getHolidayId());
                // CLEAR_TOP reuses an existing HolidayHomeworkActivity in the task and closes the
                // activities above it; this method does not call finish itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DELAY_NEXT:
                //自动跳到下一题
                int position = msg.arg1;
                // Checked again because arg1 was captured before the delay; from the last index
                // nothing moves, otherwise setCurrentItem leads on to showMyAnswer through the
                // page listener.
                if (position < count - 1) {
                    indicatorViewPager.setCurrentItem(position + 1, false);
                }
                break;
        }
    }

    /**
     * These lifecycle overrides add nothing beyond the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
