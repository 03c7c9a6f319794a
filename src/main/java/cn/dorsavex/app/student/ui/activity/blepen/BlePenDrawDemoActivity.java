/*
 * Draws strokes from a Bluetooth pen onto an A4 canvas and can replay them. While the activity is
 * started it is registered with BleDataUploadManager as stroke receiver and upload callback, and
 * onStop clears both. Each received stroke is posted to the UI thread and added to the canvas. The
 * replay button chooses start or stop by its label and stays disabled until the canvas reports
 * that replay started or stopped.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.blepen.BleDataUploadManager;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.whdxbase.blepen.bean.BleStroke;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import org.jetbrains.annotations.NotNull;

public class BlePenDrawDemoActivity extends BaseFragmentActivity implements BleDataUploadManager.DataReceiver, BleDataUploadManager.BleDataUploadCallback {

    @BindView(R.id.blePenCanvasFrame)
    BlePenCanvasFrame canvasFrame;
    @BindView(R.id.layout_container)
    LinearLayout layout_container;
    @BindView(R.id.btn_replay)
    Button btn_replay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_pen_draw_demo);
        ButterKnife.bind(this);
        canvasFrame.setReplayCallback(new BlePenCanvasFrame.ReplayCallback() {
            @Override
            public void onStartReplay() {
                // Replay callbacks may arrive off the UI thread, so button changes are posted to
                // it.
                runOnUiThread(() -> {
                    btn_replay.setText("停止");
                    btn_replay.setEnabled(true);
                });
            }

            @Override
            public void onStopReplay() {
                runOnUiThread(() -> {
                    btn_replay.setText("回放");
                    btn_replay.setEnabled(true);
                });
            }
        });

        canvasFrame.setOnClickListener(view -> BCToast.showCenterShortToast(getApplicationContext(), "点击了画布"));
    }

    @OnClick(R.id.btn_replay)
    void onClickReplay(View view) {
        // Stays disabled until onStartReplay or onStopReplay re-enables it, so a second click
        // cannot toggle again mid-change.
        btn_replay.setEnabled(false);
        // Only the callbacks change the label, so it reflects the last state the canvas reported.
        if (btn_replay.getText().equals("回放")) {
            canvasFrame.startReplay();
        } else {
            canvasFrame.stopReplay();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the canvas on every start to no lattice region or type, at A4 size.
        canvasFrame.setLatticeRegionAndType(null, null, BlePenCanvasFrame.TYPE_A4);
        BleDataUploadManager.setDataReceiver(this);
        BleDataUploadManager.setDataUploadCallback(this);
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop so no more strokes or upload results reach the stopped
        // activity.
        BleDataUploadManager.setDataReceiver(null);
        BleDataUploadManager.setDataUploadCallback(null);
        super.onStop();
    }

    @Override
    public void onReceiveBleStroke(@NotNull BleStroke stroke, @NotNull String deviceMacAddress) {
        //接受到笔迹，尽快绘制
        runOnUiThread(() -> {
            // The canvas is a view, so strokes are added on the UI thread.
            canvasFrame.addBleStroke(stroke);
        });
    }

    @Override
    public void onDataUploadSuccess() {
        //笔迹上传服务器成功
        LogUtils.v("Robin", "数据上传成功");
    }

}
