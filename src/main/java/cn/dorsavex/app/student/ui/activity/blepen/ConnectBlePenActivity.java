/*
 * Lets the user search for a BLE pen, connect to it and update its firmware. onCreate binds the
 * views, starts the pen SDK with license bytes and binds BlePenService; when the binding
 * completes, the activity registers as the service's observer and lists any pen already connected.
 * A search tap runs checkPermissions, which checks Bluetooth hardware, Bluetooth power, location
 * providers and location permission in that order. When a check fails, the user is sent to a
 * system screen or dialog, and its result calls checkPermissions again before startScan. Scan,
 * connect and upload callbacks from the service update BlePenListAdapter and the shared progress
 * dialog. Update URLs from the adapter or from the event bus lead to a confirm dialog and then the
 * SDK update.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.blepen.BlePenService;
import cn.dorsavex.app.student.blepen.MyLicense;
import cn.dorsavex.app.student.library.dialog.AppStudentCommonDialog;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;
import com.tstudy.blepenlib.callback.BleUpdateCallback;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 智能笔连接界面
 */

public class ConnectBlePenActivity extends BaseFragmentActivity implements BlePenService.BleObserver, BlePenListAdapter.OnDeviceClickListener {
    private static final String TAG = "ConnectBlePenActivity";
    /**
     * Separate codes tell onActivityResult where to resume: code 3 re-runs checkPermissions after
     * Bluetooth is enabled for a scan, and code 4 resumes the connect of tempBleDevice.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    private static final int REQUEST_OPEN_BT_CODE_FOR_SCAN = 3;
    private static final int REQUEST_OPEN_BT_CODE_FOR_CONNECT = 4;
    /**
     * Null until onServiceConnected runs, which happens after onCreate returns, so each use checks
     * it first.
     */
    BlePenService mBlePenService;
    /**
     * True from onServiceConnected until tryUnbindService; startScan does nothing while it is
     * false.
     */
    boolean mBound = false;
    /**
     * Stays false here, so tapping a list row does nothing.
     */
    boolean debug = false;
    @BindView(R.id.header)
    XHeader xHeader;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.lay_devices)
    View layDevices;
    @BindView(R.id.list_device)
    ListView lvDevice;
    BlePenListAdapter mBlePenListAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    private RotateAnimation mRotateAnimation;
    private ProgressDialog progressDialog;

    /**
     * Device whose connect is waiting for the user to enable Bluetooth; onActivityResult passes it
     * back to connectDevice.
     */
    private BleDevice tempBleDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_ble_pen);
        ButterKnife.bind(this);
        initViews();
        initBleSdk();
        bindService();
    }

    private void initBleSdk() {
        // A failed init only shows a toast and setup continues; SDK logging is switched off either
        // way.
        if (!BlePenStreamManager.getInstance().init(getApplication(), MyLicense.getBytes())) {
            BCToast.showErrorImgToast(getApplicationContext(), getString(R.string.ble_sdk_init_fail));
        }
        BlePenStreamManager.getInstance().enableLog(false);
    }

    private void bindService() {
        Intent intent = new Intent(this, BlePenService.class);
        // BIND_AUTO_CREATE starts the service if needed; the connection callbacks arrive later and
        // asynchronously.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is stored before the tutorial opens, so it opens on the first onStart only;
        // later starts, including the return from the tutorial, see true and skip it.
        boolean hasOpen = (boolean) SPUtil.get(getApplicationContext(), "KEY_HAS_OPEN_BLE_PEN_TUTORIAL", false);
        if (!hasOpen) {
            SPUtil.putAndApply(getApplicationContext(), "KEY_HAS_OPEN_BLE_PEN_TUTORIAL", true);
            openTutorial();
        }
    }

    private void openTutorial() {
        startActivity(new Intent(this, BlePenTutorialActivity.class));
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        tryUnbindService();
        super.onDestroy();
    }

    private void tryUnbindService() {
        // Removes the observer and stops scanning only when the service is connected, but
        // unbindService is called in every case.
        if (mBlePenService != null && mBound) {
            mBlePenService.deleteObserver(this);
            mBlePenService.stopScanBlePen();
        }
        unbindService(connection);
        mBound = false;

    }

    private void initViews() {
        // A full turn around the icon centre every 2000 ms, repeating until cleared; while it runs
        // on ivSearch it marks a scan in progress.
        mRotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(2000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mBlePenListAdapter = new BlePenListAdapter(this);
        mBlePenListAdapter.setOnDeviceClickListener(this);
        lvDevice.setAdapter(mBlePenListAdapter);
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (debug) {
                    BleDevice bleDevice = mBlePenListAdapter.getItem(position);
                    if (bleDevice != null && BlePenStreamManager.getInstance().isConnected(bleDevice)) { //for debug
                        startActivity(new Intent(ConnectBlePenActivity.this, BlePenDrawDemoActivity.class));
                    }
                }
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        xHeader.setRightText(R.drawable.ic_ble_help, getString(R.string.ble_connect_tutorial), R.color.c8A8A8F, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that comes too soon, so the tutorial does not open twice.
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                openTutorial();
            }
        });
        xHeader.setRightTextSize(14);
    }

    @OnClick(R.id.iv_search)
    public void onClickSearch(View view) {
        if (TimeUtil.isDoubleClick()) {
            return;
        }
        // onScanStarted starts the animation and onScanFinished clears it, so a non-null animation
        // means a scan is still running.
        if (ivSearch.getAnimation() != null) {
            return; //正在搜索
        }
        checkPermissions(); //检测权限
    }

    private void checkPermissions() {
        //检测蓝牙功能是否支持
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            BCToast.showCenterShortToast(getApplicationContext(), getString(R.string.please_check_if_device_support_ble));
            return;
        }
        //检测蓝牙是否开启
        if (!mBluetoothAdapter.isEnabled()) {
            // Asks the system to turn Bluetooth on; onActivityResult re-runs these checks only if
            // the result is RESULT_OK.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_OPEN_BT_CODE_FOR_SCAN);
            return;
        }
        //检测GPS是否开启
        if (!gpsIsOpen()) {
            // "To open" goes to location settings, and returning from there re-runs the checks;
            // cancel just closes the dialog.
            new AppStudentCommonDialog.Builder(this)
                    .setMessage(getString(R.string.need_open_location_service_to_search_ble_device))
                    .setPositiveButton(R.string.to_open, (dialog, which) ->
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS))
                    .setNegativeButton(R.string.public_cancel, (dialog, which) -> {
                    })
                    .showDialog(false);
            return;
        }
        //检测位置权限是否打开
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startScan();
        } else {
            int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                // The rationale toast appears only when the system reports that an explanation
                // should be shown, such as after an earlier denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    BCToast.showCenterShortToast(getApplicationContext(), getString(R.string.need_open_location_permission_to_search_ble_device));
                }
                // Requests both coarse and fine location, but the result handler only checks the
                // first entry, which is the coarse permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSION_LOCATION);
            } else {
                startScan();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            // An empty result array, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    BCToast.showCenterShortToast(getApplicationContext(), getString(R.string.need_open_location_permission_to_search_ble_device));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth requests need RESULT_OK. The location settings return is handled
        // below whatever the result code, because checkPermissions reads the provider state again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_OPEN_BT_CODE_FOR_SCAN) { //打开蓝牙成功
                checkPermissions(); //重新检测权限
            } else if (requestCode == REQUEST_OPEN_BT_CODE_FOR_CONNECT) {
                connectDevice(tempBleDevice);
            }
        }
        if (requestCode == REQUEST_CODE_OPEN_GPS) { //从定位设置页返回
            checkPermissions();
        }
    }

    /**
     * Returns true if the GPS or network provider is enabled; the passive provider is only logged.
     * With no LocationManager, all three flags stay false and it returns false.
     */
    public boolean gpsIsOpen() {
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = false;
        boolean passive = false;
        boolean network = false;
        if (locationManager != null) {
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            passive = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
            network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        LogUtils.d(TAG, "检查gps是否开启：gps=" + gps + ", passive=" + passive + ", network=" + network);
        return gps || network;
    }

    private void startScan() {
        // A tap before the service connects does nothing.
        if (mBlePenService != null && mBound) {
            mBlePenService.startScanBlePen();
        }
    }


    /**
     * Hides the device panel with INVISIBLE when the adapter is empty, so the panel keeps its
     * layout space.
     */
    final void refreshDeviceAdapter() {
        mBlePenListAdapter.notifyDataSetChanged();
        if (mBlePenListAdapter.getCount() == 0) {
            layDevices.setVisibility(View.INVISIBLE);
        } else {
            layDevices.setVisibility(View.VISIBLE);
        }
    }


    /**
     * On connect, registers this activity as an observer and shows the already-connected pen with
     * its update URL, so reopening the screen keeps the current pen listed.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            BlePenService.BlePenBinder binder = (BlePenService.BlePenBinder) service;
            mBlePenService = binder.getService();
            mBound = true;
            mBlePenService.addObserver(ConnectBlePenActivity.this);
            if (mBlePenService.getCurrentConnectedBleDevice() != null) {
                mBlePenListAdapter.addDevice(mBlePenService.getCurrentConnectedBleDevice());
                mBlePenListAdapter.updateDeviceUrl(mBlePenService.getUpdateUrl());
                refreshDeviceAdapter();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // tryUnbindService also removes the observer and stops scanning while mBlePenService
            // and mBound still hold.
            tryUnbindService();
        }
    };


    /**
     * Called from a list item. If Bluetooth is known to be off, the device is parked in
     * tempBleDevice and the enable request goes out with code 4. Otherwise tempBleDevice is
     * cleared and the service connects and starts reading. When mBluetoothAdapter is still null,
     * the power check is skipped.
     */
    @Override
    public void connectDevice(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) { //打开蓝牙
            this.tempBleDevice = bleDevice;
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_OPEN_BT_CODE_FOR_CONNECT);
            return;
        } else {
            this.tempBleDevice = null;
        }
        if (mBlePenService != null) {
            mBlePenService.connectBlePenAndStartReadData(bleDevice);
        }
    }

    @Override
    public void disConnectDevice(BleDevice bleDevice) {
        if (mBlePenService != null) {
            mBlePenService.stopReadAndDisconnect();
        }
    }

    @Override
    public void clickToUpdate(String updateUrl) {
        showPaperPenUpdateDialog(updateUrl);
    }

    @Override
    public void onScanStarted(boolean success) {
        // A scan that fails to start leaves the list and the icon unchanged.
        if (!success) {
            return;
        }
        // Old scan results are cleared and the panel is refreshed before the spinning search icon
        // is shown.
        mBlePenListAdapter.clearScanDevice();
        refreshDeviceAdapter();
        ivSearch.setImageResource(R.drawable.bg_ble_searching);
        ivSearch.startAnimation(mRotateAnimation);
    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        // Shows the panel as soon as the first device arrives, without waiting for the refresh
        // below.
        if (layDevices.getVisibility() != View.VISIBLE) {
            layDevices.setVisibility(View.VISIBLE);
        }
        mBlePenListAdapter.addDevice(bleDevice);
        // Pushes the service's current update URL with each device added.
        mBlePenListAdapter.updateDeviceUrl(mBlePenService.getUpdateUrl());
        refreshDeviceAdapter();
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        ivSearch.clearAnimation();
        ivSearch.setImageResource(R.drawable.bg_ble_start_search);
        // Warns only if the adapter is still empty when the scan ends.
        if (mBlePenListAdapter.isEmpty()) {
            BCToast.showCenterShortToast(getApplicationContext(), getString(R.string.not_found_ble_pen));
        }
    }

    @Override
    public void onStartConnect(BleDevice bleDevice) {
        // The message is the localized prefix followed by the pen's name.
        progressDialog.setMessage(getString(R.string.connecting_ble_pen) + bleDevice.getName());
        progressDialog.show();
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        progressDialog.dismiss();
        //错误码101时关闭蓝牙
        if (exception.getCode() == 101) {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.disable();
            }
        }
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        progressDialog.dismiss();
        // Inserts at position 0, so the connected pen is listed first.
        mBlePenListAdapter.addDevice(0, bleDevice);
        mBlePenListAdapter.updateDeviceUrl(mBlePenService.getUpdateUrl());
        refreshDeviceAdapter();
        BCToast.showCenterShortToast(getApplicationContext(), getString(R.string.connect_success));
    }

    @Override
    public void onDisConnected(boolean isActive, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        progressDialog.dismiss();
        // The disconnected pen leaves the list, and the panel hides if nothing remains.
        mBlePenListAdapter.removeDevice(bleDevice);
        refreshDeviceAdapter();
    }

    @Override
    public void onOfflineDataUploadStart() {
        LogUtils.d(TAG, "数据同步中，请不要关闭应用...");
        // The same progress dialog is used for connecting and for offline upload, and each
        // finishing callback dismisses it.
        progressDialog.setMessage(getString(R.string.ble_data_syncing));
        progressDialog.show();
    }

    @Override
    public void onOfflineDataUploadComplete() {
        LogUtils.d(TAG, "数据同步结束");
        progressDialog.dismiss();
    }

    // 电子笔升级界面
    @Subscriber(tag = "TAG_PAPER_PEN_UPDATE_DIALOG")
    public void onEventPaperPenUpdate(EventCustom event) {
        // The event carries the URL as its object. With a null or empty URL no dialog appears, but
        // the adapter still receives the value.
        String updateUrl = (String) event.getObj();
        LogUtils.d("paperpen", "TAG_PAPER_PEN_UPDATE_DIALOG updateUrl = " + updateUrl);
        showPaperPenUpdateDialog(updateUrl);
        mBlePenListAdapter.updateDeviceUrl(updateUrl);
        refreshDeviceAdapter();
    }

    private void showPaperPenUpdateDialog(String updateUrl) {
        // Without a URL there is nothing to install, so no prompt is shown.
        if (StringUtils.isEmpty(updateUrl)) {
            return;
        }
        new AppStudentCommonDialog.Builder(this)
                .setMessage("检测到智能笔新版本，升级需要3-5分钟，是否进行升级？")
                .setPositiveButton("确定", (dialog, which) -> updatePaperPen(updateUrl))
                .setNegativeButton("取消", (dialog, which) -> {
                })
                .showDialog(false);
    }

    // 电子笔升级方法调用
    private void updatePaperPen(String updateUrl) {
        // Each SDK callback does its UI work through runOnUiThread.
        BlePenStreamManager.getInstance().updata(updateUrl, new BleUpdateCallback() {
            @Override
            public void onUpdateStart() {
                LogUtils.d("paperpen", "开始更新 onUpdateStart()");
                runOnUiThread(() -> {
                    showProgress("智能笔升级中...");
                    // Passes false to setBackCanDismiss while the upgrade progress is shown.
                    setBackCanDismiss(false);
                });
            }

            @Override
            public void onUpdating(int progress, String msg, int percent) {
                LogUtils.d("paperpen", "正在更新 onUpdating() -> 更新过程进度：" + progress + "，更新信息描述：" + msg + "，更新进度百分比：" + percent);
                runOnUiThread(() -> {
                    // hProgress is checked before use, so a progress report with no progress view
                    // is dropped.
                    if (null != hProgress) {
                        hProgress.showWithProgress(percent, "智能笔升级中...");
                    }
                });
            }

            /**
             * @param code 更新完成的状态码，code == 0 更新成功，code != 0 更新失败
             * @param msg  更新信息描述
             */
            @Override
            public void onUpdateFinished(int code, String msg) {
                LogUtils.d("paperpen", "更新完成 onUpdateFinished() -> 状态码：" + code + "，更新信息描述：" + msg);
                runOnUiThread(() -> {
                    dismissDialog();
                    // A non-zero code means the update failed; the failure dialog's message is
                    // left-aligned through the view-ready listener.
                    if (code != 0) { // 更新失败
                        new AppStudentCommonDialog.Builder(ConnectBlePenActivity.this)
                                .setMessage("智能笔升级失败，请打开网络连接并重新启动智能笔连接蓝牙进行升级。")
                                .setOnDialogViewReadyListener((dialog, view) -> {
                                    AppStudentCommonDialog mDialog = (AppStudentCommonDialog) dialog;
                                    mDialog.getMessageTextView().setGravity(Gravity.START);
                                })
                                .setPositiveButton(MyApplication.getInstance().getString(R.string.public_ok), null).showDialog();
                    } else { // 更新成功
                        // 清除当前连接的智能笔
                        mBlePenService.setCurrentConnectedBleDevice(null);
                        // After a successful upgrade, the service forgets the connected pen and
                        // the URL, and the adapter drops the URL, so the upgrade prompt is not
                        // offered again.
                        mBlePenService.setUpdateUrl(null);
                        mBlePenListAdapter.updateDeviceUrl(null);
                        refreshDeviceAdapter();
                        BCToast.showTopShortToast(getApplicationContext(), "智能笔升级成功");
                    }
                });
            }
        });
    }
}
