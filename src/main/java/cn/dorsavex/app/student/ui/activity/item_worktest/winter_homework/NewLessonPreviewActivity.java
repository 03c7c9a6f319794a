/*
 * Offers two actions: watching the item's video in MediaPlayActivity, and fetching the holiday
 * paper so that its submission status picks the next screen. WinterHomeworkPresenter sends the
 * paper request, and its reply arrives in success keyed by API path. The activity, category and
 * subject ids and the status are then passed on under WinterAnswerSheetActivity's keys.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import android.os.Bundle;
import android.view.View;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PaperDetailBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.WinterHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.WinterHomeworkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;

/**
 * New-lesson preview of a holiday homework item that comes with a video: watch the video, then
 * do the item's test. Status "3" (not submitted) opens the pre-lesson test HoliPLTestActivity, any
 * other status the answer sheet.
 * Extras: "param1" active id, "param2" category id, "subjectId", "videoId".
 */
public class NewLessonPreviewActivity extends BaseActivity implements WinterHomeworkContract.View {

    /**
     * Same path string as in HoliPLTestActivity; replies for any other path are dropped once the
     * dialog is closed.
     */
    private static final String API_PAPER = "api/student/activeHoliday/{activeId}/{categoryId}";

    private String activeId, categoryId, subjectId, videoId;
    private WinterHomeworkPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lesson_preview);
        activeId = getIntent().getStringExtra("param1");
        categoryId = getIntent().getStringExtra("param2");
        subjectId = getIntent().getStringExtra("subjectId");
        videoId = getIntent().getStringExtra("videoId");
        presenter = new WinterHomeworkPresenter(this);
        findViewById(R.id.v_watch_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a video id only a toast appears and nothing opens.
                if (StringUtils.isEmpty(videoId)) {
                    showToast(getString(R.string.wtact_no_video));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(MediaPlayActivity.KEY_VIDEO_ID, videoId);
                bundle.putString(MediaPlayActivity.KEY_TITLE, getString(R.string.wtact_new_lesson_preview));
                openActivity(MediaPlayActivity.class, bundle);
            }
        });
        findViewById(R.id.v_do_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a fresh request, so the status that picks the next screen is read
                // anew every time.
                presenter.holGetPaperDetail(activeId, categoryId, subjectId, "app");
            }
        });
    }

    @Override
    public void start(String apiName) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String apiName, Object data) {
        dismissDialog();
        if (!API_PAPER.equals(apiName)) {
            return;
        }
        PaperDetailBean paper = (PaperDetailBean) data;
        // The status is null when the paper or its resPaperUser is missing, and a null or empty
        // status stops here with paper-not-found.
        String status = paper == null || paper.getResPaperUser() == null ? null : paper.getResPaperUser().getStatus();
        if (StringUtils.isEmpty(status)) {
            hProgress.showInfoWithStatus(getString(R.string.wtact_paper_not_found));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(WinterAnswerSheetActivity.KEY_ACTIVE_ID, activeId);
        bundle.putString(WinterAnswerSheetActivity.KEY_CATEGORY_ID, categoryId);
        bundle.putString(WinterAnswerSheetActivity.KEY_SUBJECT_ID, subjectId);
        bundle.putString(WinterAnswerSheetActivity.KEY_TITLE, getString(R.string.wtact_new_lesson_preview));
        bundle.putString(WinterAnswerSheetActivity.KEY_STATUS, status);
        // Only the exact string "3" opens the test. A status such as "1", "2" or "4" opens
        // WinterAnswerSheetActivity, and both screens get the same bundle, including the status.
        if ("3".equals(status)) {
            openActivity(HoliPLTestActivity.class, bundle);
        } else {
            openActivity(WinterAnswerSheetActivity.class, bundle);
        }
    }

    @Override
    public void error(String apiName, ApiException e) {
        // When the base class judges a validation failure, the method returns before the dialog is
        // dismissed or the message shown.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage() + "");
    }

    @Override
    public void completed(String apiName) {
        dismissDialog();
    }
}
