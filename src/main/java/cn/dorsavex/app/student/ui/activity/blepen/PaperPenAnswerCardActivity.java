/*
 * Shows a student's answer card for a paper-and-pen assignment as a web page, and picks the page
 * URL from the lattice type extra. While the activity is resumed it is BleDataUploadManager's
 * upload callback. Each successful upload makes the handler call the page's JavaScript getPenPaper
 * two seconds later. Event-bus subscribers leave the screen when the paper is submitted, revoked,
 * closed or expired. A jump-to-question event returns the question id and lattice type to the
 * caller as the activity result.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paperpen.LatticeTypeEnum;
import cn.dorsavex.app.student.blepen.BleDataUploadManager;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.webview.AppStudentWebViewClientCallback;
import cn.dorsavex.app.student.ui.view.webview.BcInterfaceJavaObject;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

import org.simple.eventbus.Subscriber;

public class PaperPenAnswerCardActivity extends BaseFragmentActivity
    implements BleDataUploadManager.BleDataUploadCallback {

  /**
   * Wait in milliseconds between a finished upload and the JavaScript refresh of the card.
   */
  private static final long GET_USER_ANSWERS_CARD_DELAY = 2000L;

  /**
   * What-code of the delayed refresh message; handleMessage reacts to no other code.
   */
  private static final int WHAT_GET_USER_ANSWERS_CARD = 333;

  @BindView(R.id.header)
  XHeader xHeader;

  @BindView(R.id.container)
  ViewGroup h5Container;

  private BCWebView mWebView;

  private String mLatticeType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paper_pen_write);
    ButterKnife.bind(this);

    String userId = getIntent().getStringExtra("KEY_RES_PAPER_USER_ID");
    String title = getIntent().getStringExtra("KEY_TITLE");
    mLatticeType = getIntent().getStringExtra("KEY_LATTICE_TYPE");
    if (!StringUtils.isEmpty(title)) {
      // The title may carry HTML markup, which is rendered in legacy mode. A missing or empty
      // title leaves the header's title unchanged.
      xHeader.setTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    // isDoubleClick makes a fast second tap return early, so onBackPressed is not run twice.
    xHeader.setLeft(0, v -> {
      if (TimeUtil.isDoubleClick()) {
        return;
      }
      onBackPressed();
    });

    String url;
    // Lattice type "6" (TOTAL_QUESTION_PAPER) loads a different card page. A missing value or any
    // other value loads the default card.
    if (!TextUtils.isEmpty(mLatticeType) && LatticeTypeEnum.TOTAL_QUESTION_PAPER.getValue().equals(mLatticeType)) {
      url = String.format(API.H5_WRITE_PAPER_PEN_BAO_TI_GAN_ANSWER_CARD, userId);
    } else {
      url = String.format(API.H5_WRITE_PAPER_PEN_ANSWER_CARD, userId);
    }
    // The web view is placed inside h5Container with the shared JavaScript bridge object and a
    // callback that overrides nothing.
    mWebView = BCWebView.createWebView(this, h5Container, url,
        BcInterfaceJavaObject.getInstance(),
        new AppStudentWebViewClientCallback() {

        });
  }

  @Subscriber(tag = "TAG_PAPER_HAS_SUBMIT")
  public void onEventPaperHasSubmit(EventCustom event) {
    openActivity(TabActivity.class);
    finish();
  }

  @Subscriber(tag = "TAG_PAPER_REVOKED")
  public void onEventPaperRevoked(EventCustom event) {
    // The dialog has its close control hidden, so the got-it button is the way out; it opens the
    // tab screen and finishes this one.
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

  @Subscriber(tag = "TAG_PAPER_HAS_EXPIRED")
  public void onEventPaperExpired(EventCustom event) {
    new AppStudentCommonDialog.Builder(this)
        .setMessage(R.string.paper_has_expired)
        .setPositiveButton(R.string.got_it, (dialog, which) -> {
          openActivity(TabActivity.class);
          finish();
        })
        .setHideClose(true)
        .showDialog(false);
  }

  @Subscriber(tag = "TAG_JUMP_TO_QUESTION")
  public void onEventJumpToQuestion(EventCustom event) {
    // Drops a second jump that arrives within the double-click interval, so setResult and finish
    // run once.
    if (TimeUtil.isDoubleClick()) {
      return;
    }
    // The event's object must be a String; any other type throws ClassCastException here.
    String questionId = (String) event.getObj();
    Intent intent = new Intent();
    intent.putExtra("KEY_QUESTION_ID", questionId);
    intent.putExtra("KEY_LATTICE_TYPE", mLatticeType);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Registered only while the activity is in the foreground and cleared in onPause, so uploads
    // done elsewhere do not refresh this card.
    BleDataUploadManager.setDataUploadCallback(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    BleDataUploadManager.setDataUploadCallback(null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes any pending refresh so callJs is not run on a web view after the activity is
    // destroyed.
    mHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onDataUploadSuccess() {
    // Messages are not merged: three successes within two seconds queue three separate getPenPaper
    // calls.
    mHandler.sendEmptyMessageDelayed(WHAT_GET_USER_ANSWERS_CARD, GET_USER_ANSWERS_CARD_DELAY);
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case WHAT_GET_USER_ANSWERS_CARD:
        mWebView.callJs("getPenPaper");
        break;
    }
  }
}
