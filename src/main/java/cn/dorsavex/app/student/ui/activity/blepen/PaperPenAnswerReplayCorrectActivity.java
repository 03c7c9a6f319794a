/*
 * Replays a student's recorded pen strokes for one answer on an A4 canvas, with a play/stop
 * button. openActivity puts the item in a static field and passes the title in the Intent.
 * onCreate reads that field, configures the canvas region, and queues the strokes to load and
 * start playing. The canvas replay callback keeps the button icon in step with the replay state.
 * onDestroy clears the static item unless the activity is only being recreated, so a recreated
 * instance still finds it.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class PaperPenAnswerReplayCorrectActivity extends BaseFragmentActivity {

    @BindView(R.id.header)
    XHeader xHeader;

    @BindView(R.id.btn_replay)
    ImageView btn_replay;

    @BindView(R.id.blePenCanvasFrame)
    BlePenCanvasFrame canvasFrame;


    @BindView(R.id.layout_container)
    FrameLayout container;

    /**
     * The item travels in this static field, not in the Intent. It is set by openActivity, read in
     * onCreate and cleared in onDestroy, unless the activity is being recreated.
     */
    public static PaperUserAnswersBean.PenMarkListItem mPenMarkListItem;

    /**
     * The item must be set before startActivity, because onCreate reads the static field instead
     * of an Intent extra.
     */
    public static void openActivity(Context context, String title,
                                    PaperUserAnswersBean.PenMarkListItem penMarkListItem) {
        Intent intent = new Intent(context, PaperPenAnswerReplayCorrectActivity.class);
        intent.putExtra("param1", title);
        mPenMarkListItem = penMarkListItem;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paper_pen_answer_replay);
        ButterKnife.bind(this);

        // The title is the only value carried by the Intent, under the key "param1".
        String title = getIntent().getStringExtra("param1");
        xHeader.setTitle(title);

        // A null item, such as after the process has been restarted, shows an error toast and
        // closes the screen instead of crashing below.
        if (mPenMarkListItem == null) {
            BCToast.showErrorImgToast(getApplicationContext(), getString(R.string.data_error));

            finish();
            return;
        }

        // An empty region is filled in so the getLeftTop and getRightBottom calls below never hit
        // a null region.
        if (mPenMarkListItem.getLatticeRegion() == null) {
            mPenMarkListItem.setLatticeRegion(new PaperUserAnswersBean.LatticeRegion());
        }

        canvasFrame.setLatticeRegionAndType(
                mPenMarkListItem.getLatticeRegion().getLeftTop(),
                mPenMarkListItem.getLatticeRegion().getRightBottom(),
                BlePenCanvasFrame.TYPE_A4);

        // The callback may run off the UI thread, so each branch moves to runOnUiThread before
        // touching the button; both re-enable the button that onClickReplay disabled.
        canvasFrame.setReplayCallback(new BlePenCanvasFrame.ReplayCallback() {
            @Override
            public void onStartReplay() {
                runOnUiThread(() -> {
                    btn_replay.setImageResource(R.drawable.ic_stop);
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

        // Queued on the canvas so strokes are added after onCreate returns and the view is
        // attached, not while the layout is still being built.
        canvasFrame.post(() -> {
            canvasFrame.addBleStrokes(mPenMarkListItem.getPenMarkList());
            // Simulating a tap goes through onClickReplay, so playback starts on its own with the
            // same button-state handling as a real tap.
            btn_replay.performClick();
        });

        // Touches on the container are handled by the canvas frame's own TouchListener.
        container.setOnTouchListener(new BlePenCanvasFrame.TouchListener(container));
    }


    @OnClick(R.id.btn_replay)
    void onClickReplay(View view) {
        // The button stays disabled until onStartReplay or onStopReplay re-enables it, so a second
        // tap cannot toggle replay while a change is still pending.
        btn_replay.setEnabled(false);
        if (canvasFrame.isInReplayMode()) {
            canvasFrame.stopReplay();
        } else {
            canvasFrame.startReplay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On rotation or another configuration change the new instance reads mPenMarkListItem
        // again in onCreate, so it is kept; a real exit clears it.
        if (!isChangingConfigurations()) {
            mPenMarkListItem = null;
        }
    }
}
