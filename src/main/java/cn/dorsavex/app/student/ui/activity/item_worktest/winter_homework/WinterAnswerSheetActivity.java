package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.MultiViewClickInterface;
import cn.dorsavex.app.student.ui.fragment.item_worktest.WinterAnswerSheetFragment;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.utils.StringUtils;

/**
 * Answer sheet of a submitted holiday (winter/summer) paper: the question numbers coloured by
 * result, loaded by WinterAnswerSheetFragment. A number opens WinterAnswerDetailActivity at that
 * question; the header's right text opens the uploaded answer pictures (WinterPicAnswerActivity).
 * Extras: KEY_ACTIVE_ID, KEY_CATEGORY_ID, KEY_SUBJECT_ID, KEY_TITLE, KEY_STATUS.
 */
public class WinterAnswerSheetActivity extends BaseFragmentActivity implements MultiViewClickInterface {

    public static final String KEY_ACTIVE_ID = "KEY_ACTIVE_ID";
    public static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    public static final String KEY_SUBJECT_ID = "KEY_SUBJECT_ID";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_STATUS = "KEY_STATUS";

    private String activeId, categoryId, subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet_host);
        activeId = getIntent().getStringExtra(KEY_ACTIVE_ID);
        categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
        subjectId = getIntent().getStringExtra(KEY_SUBJECT_ID);
        if (StringUtils.isEmpty(activeId) || StringUtils.isEmpty(categoryId) || StringUtils.isEmpty(subjectId)) {
            finish();
            return;
        }
        XHeader header = findViewById(R.id.header);
        header.setTitle(StringUtils.getText(getIntent().getStringExtra(KEY_TITLE)));
        header.setRightText(getString(R.string.wtact_my_pic_answer), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(WinterPicAnswerActivity.class, getIntent().getExtras());
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragments, WinterAnswerSheetFragment.newInstance(activeId, categoryId, subjectId, this, false))
                    .commit();
        } else {
            // The callback is a field of the fragment and is lost when it is recreated.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragments);
            if (f instanceof WinterAnswerSheetFragment) {
                ((WinterAnswerSheetFragment) f).setClickCallBack(this);
            }
        }
    }

    /**
     * CustomAnsExpdListAdapter passes the overall question index as parentPosition and the
     * question id as content.
     */
    @Override
    public void clickItemView(View v, int type, int position, int parentPosition, String id, String content) {
        Bundle bundle = new Bundle(getIntent().getExtras());
        bundle.putString(WinterAnswerDetailActivity.KEY_QUESTION_ID, content);
        openActivity(WinterAnswerDetailActivity.class, bundle);
    }
}
