/*
 * Shows one question's pen strokes on a canvas over the question image, and keeps them live as an
 * observer of PaperPenQuestionAnswersHolder. Intent extras choose the question and page.
 * drawAnswer sets the title and the lattice region, then redraws the strokes stored in the holder.
 * When an update is for the question and page on screen, only the new stroke is appended;
 * otherwise the screen switches to that question and redraws it. The observer is added in onCreate
 * and removed in onDestroy. The window is kept in immersive full screen.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.blepen.bean.BleStroke;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 大题笔迹预览界面
 */
public class PaperPenAnswerPreviewActivity extends BaseFragmentActivity implements PaperPenQuestionAnswersHolder.AnswerObserver {

  @BindView(R.id.header)
  XHeader xHeader;

  @BindView(R.id.iv_question_image)
  ImageView mIvQuestionImage;

  @BindView(R.id.blePenCanvasFrame)
  BlePenCanvasFrame canvasFrame;

  private String questionId;
  private String pageAddress;
  private String sequenceNumber;
  private String mQuestionImageUrl;

  /**
   * sequenceNumber must be an integer string or "0"; drawAnswer parses it for the title.
   */
  public static void openActivity(Context context, String questionId, String pageAddress, String sequenceNumber, String questionImageUrl) {
    Intent intent = new Intent(context, PaperPenAnswerPreviewActivity.class);
    intent.putExtra("KEY_QUESTION_ID", questionId);
    intent.putExtra("KEY_PAGE_ADDRESS", pageAddress);
    intent.putExtra("KEY_SEQUENCE_NUMBER", sequenceNumber);
    intent.putExtra("KEY_QUESTION_IMAGE_URL", questionImageUrl);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paper_pen_answer_preview);
    ButterKnife.bind(this);

    init();

    // Registered after init, so the first full draw happens before any stroke updates arrive.
    PaperPenQuestionAnswersHolder.get().addObserver(this);
  }

  private void init() {
    questionId = getIntent().getStringExtra("KEY_QUESTION_ID");
    pageAddress = getIntent().getStringExtra("KEY_PAGE_ADDRESS");
    sequenceNumber = getIntent().getStringExtra("KEY_SEQUENCE_NUMBER");
    mQuestionImageUrl = getIntent().getStringExtra("KEY_QUESTION_IMAGE_URL");
    drawAnswer();
  }

  private void drawAnswer() {
    // An empty value or "0" gives a blank title. For example, "3" is parsed to 3 and formatted
    // into question_sequence. A non-numeric string throws NumberFormatException.
    if (!TextUtils.isEmpty(sequenceNumber) && !"0".equals(sequenceNumber)) {
      xHeader.setTitle(String.format(getString(R.string.question_sequence), Integer.parseInt(sequenceNumber)));
    } else {
      xHeader.setTitle("");
    }

    // The holder must have a region for this question and page, because the result is dereferenced
    // without a null check.
    PaperUserAnswersBean.LatticeRegion latticeRegion = PaperPenQuestionAnswersHolder.get().getLatticeRegionByQuestionIdAndPageAddress(questionId, pageAddress);
    canvasFrame.setLatticeRegionAndType(latticeRegion.getLeftTop(), latticeRegion.getRightBottom(), BlePenCanvasFrame.TYPE_A4);

    // Posted to the canvas's queue, so the clear and redraw run after the region change above.
    canvasFrame.post(new Runnable() {
      @Override
      public void run() {
        // Cleared first so that strokes from the previously shown question do not remain.
        canvasFrame.clear();
        List<BleStroke> answer = PaperPenQuestionAnswersHolder.get().getAnswerByQuestionIdAndPageAddress(questionId, pageAddress);
        if (answer != null) {
          canvasFrame.addBleStrokes(answer);
        }
      }
    });

    // Blanks the old picture so a previous question's image is not shown while the new one
    // loads, or when the new question has none.
    mIvQuestionImage.setImageDrawable(null);
    if (!TextUtils.isEmpty(mQuestionImageUrl)) {
      // Posted, like the canvas work, so the load runs on a later turn of the UI loop.
      mIvQuestionImage.post(() -> GlideUtils.load(PaperPenAnswerPreviewActivity.this, mQuestionImageUrl, mIvQuestionImage));
    }
  }

  @Override
  public void update(SubjectiveQuestionAnswerUpdate data) {
    // questionId and pageAddress must be non-null here, whether they came from the extras or from
    // an earlier update.
    if (questionId.equals(data.questionId) && pageAddress.equals(data.pageAddress)) {
      // Only the incoming stroke is drawn; the stored list is not redrawn for an update on the
      // same page.
      canvasFrame.addBleStroke(data.newStroke);
    } else {
      questionId = data.questionId;
      pageAddress = data.pageAddress;
      sequenceNumber = data.sequenceNumber;
      mQuestionImageUrl = data.questionImageUrl;
      drawAnswer();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the holder from calling update on this activity after it is destroyed.
    PaperPenQuestionAnswersHolder.get().deleteObserver(this);
  }

  @Subscriber(tag = "TAG_PAPER_REVOKED")
  public void onEventPaperRevoked(EventCustom event) {
    new AppStudentCommonDialog.Builder(this)
        .setMessage(R.string.teacher_has_revoked_this_homework)
        .setPositiveButton(R.string.got_it, (dialog, which) -> {
          openActivity(TabActivity.class);
          finish();
        })
        .setHideClose(true)
        .showDialog(false);
  }

  @Subscriber(tag = "TAG_PAPER_CLOSED")
  public void onEventPaperClosed(EventCustom event) {
    new AppStudentCommonDialog.Builder(this)
        .setMessage(R.string.teacher_has_closed_this_homework)
        .setPositiveButton(R.string.got_it, (dialog, which) -> {
          openActivity(TabActivity.class);
          finish();
        })
        .setHideClose(true)
        .showDialog(false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The flags are applied again each time the window regains focus, for example after one of the
    // dialogs closes.
    if (hasFocus) {
      hideSystemUi();
    }
  }

  private void hideSystemUi() {
    // With sticky immersive mode, a swipe shows the bars briefly and they hide again without more
    // code.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }
}
