package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.MultiViewClickInterface;
import cn.dorsavex.app.student.ui.fragment.item_worktest.AnswerSheetFragment;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.utils.StringUtils;

/**
 * Answer sheet of a submitted, automatically marked paper (opened by AnswerSheetActivity after the
 * submit): the question numbers coloured by result. Tapping a number opens AnswerDetailActivity
 * (the answer analysis) at that question.
 * Extras: "paperId" (the paper user id), "resPaperAssignId", "paperName".
 */
public class NewAnswerSheetActivity extends BaseFragmentActivity implements MultiViewClickInterface {

    private String paperId;
    private String assignId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet_host);
        paperId = getIntent().getStringExtra("paperId");
        assignId = getIntent().getStringExtra("resPaperAssignId");
        if (StringUtils.isEmpty(paperId) || StringUtils.isEmpty(assignId)) {
            finish();
            return;
        }
        XHeader header = findViewById(R.id.header);
        header.setTitle(StringUtils.getText(getIntent().getStringExtra("paperName")));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragments, AnswerSheetFragment.newInstance(assignId, this, false))
                    .commit();
        } else {
            // The callback is a field of the fragment and is lost when it is recreated.
            androidx.fragment.app.Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragments);
            if (f instanceof AnswerSheetFragment) {
                ((AnswerSheetFragment) f).setClickCallBack(this);
            }
        }
    }

    @Override
    public void clickItemView(View v, int type, int position, int parentPosition, String id, String content) {
        // CustomAnsExpdListAdapter puts the tapped question's bean on the view.
        if (!(v.getTag() instanceof AnswerSheetItemBean.QuestionNumberListBean)) {
            return;
        }
        Intent intent = new Intent(this, AnswerDetailActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("resPaperAssignId", assignId);
        intent.putExtra("questionBean", (android.os.Parcelable) v.getTag());
        startActivity(intent);
    }
}
