/*
 * Replays the pen strokes of one answer item on a canvas, over an optional background image. The
 * item is looked up by position in PaperPenMyAnswerActivity.sPenMarkListItemMap, so that map must
 * be filled before this screen opens. If the item is missing, an error toast is shown and the
 * screen closes. After the strokes are added, replay starts by clicking the replay button in code.
 * The replay callbacks switch the button between its stop and play icons.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paperpen.LatticeTypeEnum;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class PaperPenAnswerReplayActivity extends BaseFragmentActivity {

  private static String IMG_URL = "IMG_URL";

  @BindView(R.id.header)
  XHeader xHeader;

  @BindView(R.id.blePenCanvasFrame)
  BlePenCanvasFrame canvasFrame;

  @BindView(R.id.layout_container)
  FrameLayout container;

  @BindView(R.id.btn_replay)
  ImageView btn_replay;

  @BindView(R.id.ivImg)
  ImageView mIvImg;

  private PaperUserAnswersBean.PenMarkListItem mPenMarkListItem;

  /**
   * The title and position travel as the "param1" and "param2" extras. The position is the key
   * into sPenMarkListItemMap.
   */
  public static void openActivity(Context context, String title, int position, String imgUrl) {
    Intent intent = new Intent(context, PaperPenAnswerReplayActivity.class);
    intent.putExtra("param1", title);
    intent.putExtra("param2", position);
    intent.putExtra(IMG_URL, imgUrl);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paper_pen_answer_replay);
    ButterKnife.bind(this);

    String title = getIntent().getStringExtra("param1");
    int position = getIntent().getIntExtra("param2", 0);
    String imgUrl = getIntent().getStringExtra(IMG_URL);
    mPenMarkListItem = PaperPenMyAnswerActivity.sPenMarkListItemMap.get(position);

    // A title equal to the question_num_zero string is shown as an empty header.
    if (getResources().getString(R.string.question_num_zero).equals(title)) {
      xHeader.setTitle("");
    } else {
      xHeader.setTitle(title);
    }

    if (mPenMarkListItem == null) {
      BCToast.showErrorImgToast(getApplicationContext(), getString(R.string.data_error));
      finish();
      return;
    }
    // An item without a region gets an empty LatticeRegion, so the getLeftTop and getRightBottom
    // calls below do not throw.
    if (mPenMarkListItem.getLatticeRegion() == null) {
      mPenMarkListItem.setLatticeRegion(new PaperUserAnswersBean.LatticeRegion());
    }

    String latticeType = mPenMarkListItem.getLatticeType();
    // TYPE_A4 draws within the item's lattice region. Practice book and homework book types use
    // TYPE_B5 with null corners.
    int replayType = BlePenCanvasFrame.TYPE_A4;
    // For example, a value that maps to PRACTICE_BOOK or HOMEWORK_BOOK gives TYPE_B5 with null
    // corners. An empty value, or one that maps to any other constant, keeps TYPE_A4 and the
    // item's region.
    if (!TextUtils.isEmpty(latticeType)) {
      LatticeTypeEnum latticeTypeEnum = LatticeTypeEnum.getEnumByValue(latticeType);
      if (latticeTypeEnum == LatticeTypeEnum.PRACTICE_BOOK || latticeTypeEnum == LatticeTypeEnum.HOMEWORK_BOOK) {
        replayType = BlePenCanvasFrame.TYPE_B5;
      }
    }

    boolean passiveLatticeType = replayType == BlePenCanvasFrame.TYPE_B5;

    canvasFrame.setLatticeRegionAndType(passiveLatticeType ? null : mPenMarkListItem.getLatticeRegion().getLeftTop(),
        passiveLatticeType ? null : mPenMarkListItem.getLatticeRegion().getRightBottom(), replayType);

    canvasFrame.setReplayCallback(new BlePenCanvasFrame.ReplayCallback() {
      @Override
      public void onStartReplay() {
        // runOnUiThread makes sure the button is changed on the UI thread, whatever thread the
        // canvas calls back on.
        runOnUiThread(() -> {
          btn_replay.setImageResource(R.drawable.ic_stop);
          // Enables the button again after onClickReplay disabled it.
          btn_replay.setEnabled(true);
        });
      }

      @Override
      public void onStopReplay() {
        runOnUiThread(() -> {
          btn_replay.setImageResource(R.drawable.ic_play);
          btn_replay.setEnabled(true);
        });
      }
    });

    // Posted so the strokes are added after the setup above. performClick then starts replay
    // through the same path as a user tap.
    canvasFrame.post(() -> {
      canvasFrame.addBleStrokes(mPenMarkListItem.getPenMarkList());
      btn_replay.performClick();
    });

    if (!TextUtils.isEmpty(imgUrl)) {
      // Clears any earlier drawable before the posted Glide load, which shows img_load_error if
      // loading fails.
      mIvImg.setImageDrawable(null);
      mIvImg.post(new Runnable() {
        @Override
        public void run() {
          GlideUtils.load(PaperPenAnswerReplayActivity.this, imgUrl, 0, R.mipmap.img_load_error, mIvImg);
        }
      });
    }

    // The touch listener is built around the container it is attached to.
    container.setOnTouchListener(new BlePenCanvasFrame.TouchListener(container));
  }

  @OnClick(R.id.btn_replay)
  void onClickReplay(View view) {
    // The button stays disabled until onStartReplay or onStopReplay enables it again, so fast taps
    // cannot toggle replay twice.
    btn_replay.setEnabled(false);
    if (canvasFrame.isInReplayMode()) {
      canvasFrame.stopReplay();
    } else {
      canvasFrame.startReplay();
    }
  }
}
