/*
 * Fans out pen scan, connect, stream and offline-upload events from BlePenService to every
 * registered BleObserver, always on the main thread. Each event is posted to a main-looper Handler
 * once per observer, so callers may fire events from any thread. Observers live in a copy-on-write
 * set: adding or removing one while an event is being dispatched does not disturb that loop. A
 * disconnect also shows a message of its own: a toast for an active disconnect, and for an
 * abnormal one a dialog that leads back to the connect screen.
 */
package cn.dorsavex.app.student.blepen;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.ui.activity.blepen.ConnectBlePenActivity;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class BleObserverManager implements BlePenService.Subject {
    /**
     * Bound to the main looper, so every observer callback and the disconnect message below run on
     * the UI thread.
     */
    private Handler uiHandler;
    //每次修改都生成一个新的数组，不会抛异常
    private final CopyOnWriteArraySet<BlePenService.BleObserver> observers;

    public BleObserverManager() {
        uiHandler = new Handler(Looper.getMainLooper());
        observers = new CopyOnWriteArraySet<>();
    }

    @Override
    public void onScanStarted(boolean canStopScan) {
        // One runnable is posted per observer, so an observer removed after the post still
        // receives this call when the queue reaches it.
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onScanStarted(canStopScan));
        }
    }

    @Override
    public void onScanning(BleDevice result) {
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onScanning(result));
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onScanFinished(scanResultList));
        }
    }

    @Override
    public void onStartConnect(BleDevice bleDevice) {
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onStartConnect(bleDevice));
        }
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onConnectFail(bleDevice, exception));
        }
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onConnectSuccess(bleDevice, gatt, status));
        }
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onDisConnected(isActiveDisConnected, device, gatt,status));
        }

        // Posted after the observer runnables, so on the main queue it runs after every observer
        // has seen the disconnect.
        uiHandler.post(() -> {
        // Starts with the abnormal-disconnect text and swaps it only for an active disconnect.
        String disconnectMessage = MyApplication.getInstance().getString(R.string.ble_pen_abnormal_disconnect);
        if (isActiveDisConnected) {
            disconnectMessage = MyApplication.getInstance().getString(R.string.ble_pen_disconnect);
            BCToast.showCenterShortToast(MyApplication.getInstance(),disconnectMessage);
        } else {
            AppCompatActivity lastActivity = (AppCompatActivity) ActivityManager.getLastActivity();
            // The dialog is shown only if the top activity is at least STARTED; otherwise,
            // including when there is no activity, the same text appears as a toast.
            if (lastActivity != null && lastActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                new AppStudentCommonDialog
                        .Builder(lastActivity)
                        .setMessage(disconnectMessage)
                        .setOnDialogViewReadyListener((dialog, content) -> {
                            AppStudentCommonDialog lb_dialog = (AppStudentCommonDialog) dialog;
                            lb_dialog.getMessageTextView().setGravity(Gravity.START);
                        })
                        .setPositiveButton(MyApplication.getInstance().getString(R.string.public_ok), (dialog, which) -> {
                            // OK opens ConnectBlePenActivity from the activity that hosts the
                            // dialog, so the user can pair again.
                            lastActivity.startActivity(new Intent(lastActivity, ConnectBlePenActivity.class));
                        })
                        .showDialog();
            } else {
                //不显示对话框，toast提示
                BCToast.showCenterShortToast(MyApplication.getInstance(), disconnectMessage);
            }
        }
        });
    }

    @Override
    public void onOfflineDataUploadStart(){
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onOfflineDataUploadStart());
        }
    }

    @Override
    public void onOfflineDataUploadComplete(){
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onOfflineDataUploadComplete());
        }
    }

    @Override
    public void onOpenPenStream(){
        for (BlePenService.BleObserver observer : observers) {
            uiHandler.post(() -> observer.onOpenPenStream());
        }
    }

    @Override
    public void addObserver(BlePenService.BleObserver observer) {
        // The set ignores an observer that is already registered, so adding it twice still gives
        // one callback per event.
        observers.add(observer);
    }

    @Override
    public void deleteObserver(BlePenService.BleObserver observer) {
        observers.remove(observer);
    }
}
