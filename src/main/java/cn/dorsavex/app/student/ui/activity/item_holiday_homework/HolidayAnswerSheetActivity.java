/*
 * Builds the answer sheet from two separate presenter requests that onResume sends together. The
 * first returns the question-number sections, which showSheet draws as one title and one
 * five-column grid per section. The second returns the answer photos, which go straight into an
 * adapter. Both replies arrive through success and are told apart by their api template strings.
 * Each NumberAdapter holds its own section's list. The HolidayListBean read in onCreate is the
 * shared state, and it is passed to the detail page together with the tapped number.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import cn.dorsavex.app.student.ui.adapter.HoliAnswerPicsAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.contract.HolidayContract;
import cn.dorsavex.app.student.ui.presenter.HolidayPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.widget.XGridView;

import java.util.List;

/**
 * Answer sheet of a submitted holiday paper (opened by HolidayDoPaperActivity with the paper's
 * HolidayListBean as "param1"). Question numbers are listed by section and coloured by result
 * ("0" right, "1" wrong, "2" half right, else not marked); a tap opens HolidayAnswerDetailActivity
 * on that question; the photos that answered the subjective questions show below. The sheet
 * reloads on every resume, so marks made there show up here.
 */
public class HolidayAnswerSheetActivity extends BaseFragmentActivity implements HolidayContract.View {

    /**
     * These strings are compared with the apiName the presenter reports, so they must match
     * exactly, placeholders included.
     */
    private static final String API_SUBJECTIVE_PICS = "appapi/student/holidaypaper/subjectivePicList/{id}";
    private static final String API_QUESTION_NUMBER = "appapi/student/holidaypaper/getQuestionNumber/{activeId}/{materialId}/{categoryId}";

    private HolidayListBean holiTopicDetial;
    private HolidayPresenter holidayPresenter;
    private LinearLayout groupsLayout;
    private XStateView svEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_answer_sheet);
        // Without "param1" there is nothing to load, so finish and return keep onCreate from
        // reading a missing bean.
        if (!getIntent().hasExtra("param1")) {
            finish();
            return;
        }
        holiTopicDetial = getIntent().getParcelableExtra("param1");
        holidayPresenter = new HolidayPresenter(this);
        XHeader header = findViewById(R.id.header);
        header.setTitle(StringUtils.isEmpty(holiTopicDetial.getTitle()) ? getString(R.string.holsub_answer_sheet) : holiTopicDetial.getTitle());
        TextView state = findViewById(R.id.tv_sheet_state);
        // Status "6" shows the corrected text; any other status, including null, shows the done
        // text.
        state.setText("6".equals(holiTopicDetial.getStatus()) ? R.string.holsub_sheet_state_corrected : R.string.holsub_sheet_state_done);
        groupsLayout = findViewById(R.id.ll_sheet_groups);
        svEmpty = findViewById(R.id.sv_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // holiTopicDetial stays null when onCreate ended early without "param1", and in that case
        // no request is sent.
        if (holiTopicDetial != null) {
            // This runs on every resume, so both lists are fetched again after returning from the
            // detail page.
            holidayPresenter.getQuestionNumber(holiTopicDetial.getHolidayId(), holiTopicDetial.getMaterialId(), holiTopicDetial.getCategoryId());
            holidayPresenter.subjectivePics(holiTopicDetial.getResPaperUserId());
        }
    }

    private void showSheet(List<AnswerSheetItemBean> items) {
        // Views from the previous load are removed first, so repeated resumes do not stack
        // duplicate sections.
        groupsLayout.removeAllViews();
        boolean any = false;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (AnswerSheetItemBean item : items) {
            final List<AnswerSheetItemBean.QuestionNumberListBean> numbers = item.getQuestionNumberList();
            // A section with a null or empty number list gets neither a title nor a grid. If every
            // section is empty, any stays false and the empty view is shown.
            if (numbers == null || numbers.isEmpty()) {
                continue;
            }
            any = true;
            TextView title = new TextView(this);
            title.setText(item.getLineName() == null ? "" : item.getLineName());
            title.setTextColor(ContextCompat.getColor(this, R.color.c333333));
            title.setTextSize(15);
            title.setPadding(0, 20, 0, 10);
            groupsLayout.addView(title);

            XGridView grid = new XGridView(this);
            // With five columns, a section of 12 numbers fills two full rows plus two cells of a
            // third.
            grid.setNumColumns(5);
            grid.setAdapter(new NumberAdapter(inflater, numbers));
            // numbers is this section's own final list, so each grid's listener indexes its own
            // section, and position is the index within it.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(HolidayAnswerSheetActivity.this, HolidayAnswerDetailActivity.class);
                    intent.putExtra("param1", holiTopicDetial);
                    // The cast picks the Parcelable overload of putExtra, so the number bean must
                    // be Parcelable at run time.
                    intent.putExtra("param2", (android.os.Parcelable) numbers.get(position));
                    startActivity(intent);
                }
            });
            groupsLayout.addView(grid);
        }
        if (any) {
            svEmpty.setVisibility(View.GONE);
        } else {
            svEmpty.setVisibility(View.VISIBLE);
            svEmpty.showEmptyView(getString(R.string.holsub_no_question), R.drawable.holiday_emptyview_01);
        }
    }

    /** Number circles, drawn like the tabs of HolidayAnswerDetailActivity (layout p_tab_circle). */
    private class NumberAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final List<AnswerSheetItemBean.QuestionNumberListBean> numbers;

        NumberAdapter(LayoutInflater inflater, List<AnswerSheetItemBean.QuestionNumberListBean> numbers) {
            this.inflater = inflater;
            this.numbers = numbers;
        }

        @Override
        public int getCount() {
            return numbers.size();
        }

        @Override
        public Object getItem(int position) {
            return numbers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and every branch below sets both the background image and the text
            // colour, so a recycled view never keeps the previous number's look.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.p_tab_circle, parent, false);
            }
            AnswerSheetItemBean.QuestionNumberListBean bean = numbers.get(position);
            TextView text = convertView.findViewById(R.id.item_text);
            ImageView bg = convertView.findViewById(R.id.item_bg);
            // Concatenating with "" turns getNumberName into a string, so setText takes it as text
            // and never as a resource id.
            text.setText("" + bean.getNumberName());
            String result = bean.getResult();
            if ("0".equals(result)) {
                bg.setImageResource(R.mipmap.iright_bg);
                text.setTextColor(ContextCompat.getColor(HolidayAnswerSheetActivity.this, R.color.c30C3A6));
            } else if ("1".equals(result)) {
                bg.setImageResource(R.mipmap.iwrong_bg);
                text.setTextColor(ContextCompat.getColor(HolidayAnswerSheetActivity.this, R.color.cFB3954));
            } else if ("2".equals(result)) {
                bg.setImageResource(R.mipmap.ihalfright_bg);
                text.setTextColor(ContextCompat.getColor(HolidayAnswerSheetActivity.this, R.color.cFD9433));
            } else {
                // A null result, or any value other than "0", "1" or "2", falls through to the
                // iundo_bg background and grey text.
                bg.setImageResource(R.mipmap.iundo_bg);
                text.setTextColor(ContextCompat.getColor(HolidayAnswerSheetActivity.this, R.color.c999999));
            }
            return convertView;
        }
    }

    @Override
    public void start(String apiName) {
        // start is called once per request, so each of the two onResume requests shows the loading
        // progress.
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String apiName, Object data) {
        dismissDialog();
        // Each photo reply installs a new adapter on the grid; a null reply keeps the previous
        // adapter.
        if (API_SUBJECTIVE_PICS.equals(apiName) && data != null) {
            XGridView pics = findViewById(R.id.gv_answer_pics);
            pics.setAdapter(new HoliAnswerPicsAdapter(this, (List<AnswersFileIdsBean>) data));
        }
        if (API_QUESTION_NUMBER.equals(apiName)) {
            List<AnswerSheetItemBean> items = (List<AnswerSheetItemBean>) data;
            if (items != null) {
                showSheet(items);
            }
        }
    }

    @Override
    public void error(String apiName, ApiException e) {
        // When isValidationFailure accepts the error, the method returns before dismissDialog, so
        // the dialog is left as it is in that case.
        if (isValidationFailure(e)) return;
        dismissDialog();
        hProgress.showInfoWithStatus(e.getMessage() + "");
    }

    @Override
    public void completed(String apiName) {
        // dismissDialog runs here as well as in success and error.
        dismissDialog();
    }
}
