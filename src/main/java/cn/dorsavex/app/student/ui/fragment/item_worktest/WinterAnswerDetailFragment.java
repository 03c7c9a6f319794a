/*
 * Shows one question group of a holiday homework paper as HTML in a web view, with an optional
 * title line above it and a submit button on the last group. The host activity hands in the group,
 * its index, the total count and a listening flag through setQuestionInfo, and assignView renders
 * them. assignView runs from onCreateView and also from setQuestionInfo once a view exists, so
 * data and view creation can arrive in either order. A click on the submit button is passed to the
 * host activity's checkSubmitFlag.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.bean.CustomQuestionGroupBean;
import cn.dorsavex.app.student.ui.activity.custom.HtmlFormat2;
import cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework.WinterAnswerDetailActivity;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

/**
 * 作业、试题详情的题目展示界面
 */
@Deprecated
public class WinterAnswerDetailFragment extends BaseFragment {


    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;

    @BindView(R.id.ad_title)
    TextView adTitle;

    @BindView(R.id.correctSubmit)
    Button correctSubmit;

    Unbinder unbinder;

    public static final String KEY_TEST = "testBean";
    public static final String KEY_POSITION = "postion";
    public static final String KEY_COUNT = "count";
    AnswerSheetItemBean.QuestionNumberListBean questionBean;

    /**
     * Set in onCreateView by casting the host, so this fragment must live inside
     * WinterAnswerDetailActivity; assignView reads its status and onClick calls into it.
     */
    private WinterAnswerDetailActivity answerDetailActivity;

    private int position = 0;
    private int count = 0;
    /**
     * Stays null until setQuestionInfo runs; assignView returns early while it is null, so a view
     * created before the data arrives shows nothing yet.
     */
    private CustomQuestionGroupBean CQGBean = null;
    private boolean isListen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_winter_answer_detail, container, false);
        ButterKnife.bind(this, view);
        // Must come before assignView, which reads the host's status.
        answerDetailActivity = (WinterAnswerDetailActivity) getActivity();
        assignView();
        return view;
    }


    public void setQuestionInfo(CustomQuestionGroupBean CQGBean, int postion, int count, boolean isListen) {
        this.CQGBean = CQGBean;
        this.position = postion;
        this.count = count;
        this.isListen = isListen;
        // Before onCreateView the bound views are still null, so rendering waits until
        // onCreateView calls assignView itself.
        if (getView() != null) {
            assignView();
        }
    }

    /**
     * 给界面的文本框填充值
     */
    private void assignView() {
        if (CQGBean == null) return;

        //显示题头
        if (!StringUtils.isEmpty(CQGBean.getTitle())) {
            adTitle.setText(CQGBean.getTitle() + "");
            adTitle.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an empty title takes no space above the question.
            adTitle.setText("");
            adTitle.setVisibility(View.GONE);
        }

        //题目
        String groupHtml = HtmlFormat2.getQuestionGroupHtmlByBean(CQGBean, position, true, isListen);
        String newContent = HtmlFormat2.getNewContent(groupHtml);

        LogUtils.e("WinterAnswerDetailFragment:HtmlFormat = ", newContent);
        // The HTML is loaded as a string with an empty base URL, using the text/html type and
        // UTF-8 encoding declared below.
        plTestTitle.loadDataWithBaseURL("", newContent, MIME_TYPE, ENCODING, null);

        // With status "6" the button's visibility is left as the layout set it. Otherwise only the
        // last group shows it: with count 5, position 4 shows the button and positions 0 to 3 hide
        // it.
        if (! "6".equals(answerDetailActivity.status)) {
            if (position == count - 1) {
                correctSubmit.setVisibility(View.VISIBLE);
            } else {
                correctSubmit.setVisibility(View.GONE);
            }
        }
    }

    static final String MIME_TYPE = "text/html";
    static final String ENCODING = "utf-8";

    @OnClick({R.id.correctSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.correctSubmit:
                // Submission itself is left to the host activity.
                answerDetailActivity.checkSubmitFlag();
                break;
        }
    }
}
