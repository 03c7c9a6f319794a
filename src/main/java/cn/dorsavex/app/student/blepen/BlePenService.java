/*
 * Runs the smart pen session as an Android service: it scans for a pen, connects to it through
 * BlePenStreamManager, opens the pen's data stream and passes each coordinate to
 * BleDataUploadManager. Callers bind through BlePenBinder, register BleObserver instances, then
 * call startScanBlePen and connectBlePenAndStartReadData. A successful connect starts the service
 * itself, and onStartCommand then opens the stream. Scan, connect, stream and disconnect events go
 * to BleObserverManager, which replays them on the main thread. At creation the service asks the
 * server for the current time, used to set the pen clock, and for the exercise-book page addresses
 * that decide which dots raise pen-down and pen-up events.
 */
package cn.dorsavex.app.student.blepen;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.Keys;
import cn.dorsavex.app.student.bean.AppVersion;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.callback.BleGattCallback;
import com.tstudy.blepenlib.callback.BlePenStreamCallback;
import com.tstudy.blepenlib.callback.BleScanCallback;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.data.CoordinateInfo;
import com.tstudy.blepenlib.exception.BleException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.simple.eventbus.EventBus;

public class BlePenService extends Service implements ApiContract.View, CommonContract.View {
    private static final String TAG = "BlePenService";
    public static final String TAG_PEN_UP_MESSAGE = "PEN_UP_MESSAGE";
    public static final String TAG_PEN_DOWN_MESSAGE = "PEN_DOWN_MESSAGE";
    private final IBinder mBinder = new BlePenBinder();
    private BleDevice mBleDevice;
    private BleObserverManager mBleObserverManager;
    /**
     * True only between a successful scan start and the end of that scan; stopScanBlePen cancels a
     * scan only while this is set.
     */
    private boolean canStopScan;
    /**
     * Firmware version reduced to its digits as an int, compared with the server's version number
     * in success().
     */
    private int softVersion;
    /**
     * Download link set when the server reports a newer pen version, otherwise null; it is cleared
     * on disconnect and on destroy.
     */
    private String updateUrl;
    private PowerManager.WakeLock mWakeLock;
    private ApiPresenter apiPresenter;
    private CommonPresenter commonPresenter;
    private List<String> mExerciseBookPageAddressList;
    /**
     * Server time in ms paired with initStartupTime, the elapsedRealtime taken when it arrived;
     * onCurrentTime adds the elapsed gap. It stays zero until the time request succeeds.
     */
    private long initServerTime;
    private long initStartupTime;


    @Override
    public void onCreate() {
        super.onCreate();
        mBleObserverManager = new BleObserverManager();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            //PARTIAL_WAKE_LOCK  目标不是为了点亮屏幕，而是保持cpu运转，防止系统休眠。
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
            // The lock has a timeout of 3,600,000 ms, one hour, after which it frees itself;
            // onDestroy releases it sooner if it is still held.
            mWakeLock.acquire(60 * 60 * 1000L);
        }

        // Posts a keep-screen-on request as an event that stays in place until onDestroy posts the
        // opposite value.
        startKeepScreenOn();

        apiPresenter = new ApiPresenter(this);
        commonPresenter = new CommonPresenter(this);
        // Both requests are asynchronous and their results land in success(). If the stream opens
        // first, onCurrentTime falls back to the device clock and the page address list is still
        // unset.
        apiPresenter.getSysDatetime("0");
        apiPresenter.latticeBookAddresses();
    }


    private BleGattCallback mBleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            // mBleDevice was assigned in connectBlePenAndStartReadData before connect was called,
            // which is why it can be read here.
            LogUtils.d(TAG, " 开始连接到蓝牙笔：" + mBleDevice.getMac());
            if (mBleObserverManager != null) {
                mBleObserverManager.onStartConnect(mBleDevice);
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            LogUtils.d(TAG, " 无法连接到蓝牙笔：" + bleDevice.getMac() + "  exception:" + exception);
            //无法连接到蓝牙笔
            BCToast.showErrorImgToast(getApplicationContext(),getString(R.string.failed_to_connect_to_ble_pen));
            if (mBleObserverManager != null) {
                mBleObserverManager.onConnectFail(bleDevice, exception);
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            LogUtils.d(TAG, " 成功连接到蓝牙笔：" + bleDevice.getMac()+"  status:"+status);
            mBleDevice = bleDevice;
            if (mBleObserverManager != null) {
                mBleObserverManager.onConnectSuccess(bleDevice, gatt, status);
            }
            // Starting itself leads to onStartCommand, which now finds mBleDevice connected and
            // opens the pen stream.
            startSelf();
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // The device and update link are cleared before observers hear of the disconnect, so a
            // getCurrentConnectedBleDevice call from an observer returns null.
            mBleDevice = null;
            updateUrl = null;
            String disconnectStr = isActiveDisConnected ? "已断开蓝牙连接" :
                    "蓝牙连接异常断开";
            LogUtils.d(TAG, "蓝牙笔：" + device.getMac()+ disconnectStr+ " status:"+status);
            if (mBleObserverManager != null) {
                mBleObserverManager.onDisConnected(isActiveDisConnected, device, gatt,status);
            }
            //终止蓝牙service
            stopSelf();
        }
    };

    private BlePenStreamCallback mBlePenStreamCallback = new BlePenStreamCallback() {
        // Holds whether the previous dot was offline, so offline upload start and end are reported
        // only when this state changes, not once per dot.
        private AtomicBoolean offLine = new AtomicBoolean(false);

        @Override
        public void onOpenPenStreamStatus(boolean isSuccess, String message) {
            if (isSuccess) {
                //设置标准模式
                BlePenStreamManager.getInstance().setStandMode();
                //获取上传数据管理器
                BleDataUploadManager.getInstance(getApplication());
                // Hands over the page list as it stands now; if the address request has not yet
                // returned, the list is still unset.
                BleDataUploadManager.obtain().setExerciseBookPageAddressList(mExerciseBookPageAddressList);
                LogUtils.d(TAG, "打开蓝牙笔输入流成功 ");

                //时间校准
                BlePenStreamManager.getInstance().getPenRTC();
                if (mBleObserverManager != null) {
                    mBleObserverManager.onOpenPenStream();
                }
            } else {
                LogUtils.d(TAG, "打开蓝牙笔输入流失败: " + message);
            }
        }

        @Override
        public void onRemainBatteryAndMemory(int battery, int internalMemory, int hasUsedMemory) {
            LogUtils.d(TAG, "电量：" + battery + "%, 内存：" + internalMemory + "%, 已使用字节数：" + hasUsedMemory);
        }

        @Override
        public void onCoordDraw(CoordinateInfo coordinateInfo) {
            LogUtils.d(TAG, "获取到蓝牙坐标: x=" + coordinateInfo.coordX + ", y=" + coordinateInfo.coordY);
            LogUtils.d(TAG, "offLineDataAllSize=" + coordinateInfo.offLineDataAllSize + ", offLineDateCurrentSize=" + coordinateInfo.offLineDateCurrentSize + ", isOffline=" + coordinateInfo.isOFFLine);
            //将坐标信息放入队列缓存
            BleDataUploadManager.getInstance(getApplication()).addBlePenDot(coordinateInfo);
            //如果是离线数据
            LogUtils.d(TAG, "offLine=" + offLine.get());
            // The last dot of the offline batch is treated as online. For example, with
            // offLineDataAllSize 100, dots 1 to 99 stay offline, and dot 100 flips the flag and
            // ends the upload.
            if (coordinateInfo.offLineDataAllSize == coordinateInfo.offLineDateCurrentSize) {
                coordinateInfo.isOFFLine = false;
            }
            // getAndSet returns the previous state. For example, previous false and this dot
            // offline gives a mismatch, which means offline upload starts; previous true and this
            // dot online means it completes.
            boolean isOffline = offLine.getAndSet(coordinateInfo.isOFFLine);
            if (isOffline != coordinateInfo.isOFFLine) {
                LogUtils.d(TAG, "是离线数据：" + offLine.get());
                if (mBleObserverManager != null) {
                    if (coordinateInfo.isOFFLine) {
                        mBleObserverManager.onOfflineDataUploadStart();
                        BleDataUploadManager.getInstance(getApplication()).setOffLine(true);
                    } else {
                        mBleObserverManager.onOfflineDataUploadComplete();
                        BleDataUploadManager.getInstance(getApplication()).setOffLine(false);
                    }
                }
            }
            // 离线数据不通知页面落笔、抬笔
            if (coordinateInfo.isOFFLine) {
                // Offline dots were already queued for upload above; they only skip the page
                // events below.
                return;
            }

            EventCustom event = new EventCustom();
            event.setTag("TAG_PAPER_PEN");
            //练字册
            if (!StringUtils.isEmpty(mExerciseBookPageAddressList) && mExerciseBookPageAddressList.contains(coordinateInfo.pageAddress)) {
                //笔尖触在纸上
                if (coordinateInfo.state ==(byte) 0xe6) {
                    //通知页面
                    event.setContent1(TAG_PEN_DOWN_MESSAGE);
                    EventBus.getDefault().post(event);
                }
                //笔尖离开纸面
                else if (coordinateInfo.state == (byte) 0xe7) {
                    event.setContent1(TAG_PEN_UP_MESSAGE);
                    EventBus.getDefault().post(event);
                }
            }

        }

        @Override
        public void onWarnActiveReport(int warnType) {
            switch (warnType) {
                case 5:
                    //电量低
                    LogUtils.d(TAG, "智能笔电量有点低，请充电");
                    BCToast.showErrorImgToast(getApplicationContext(),getString(R.string.ble_pen_battery_warning));
                    break;
                case 8:
                    //内存不足
                    LogUtils.d(TAG, "智能笔内存空间有点低");
                    break;
            }
        }

        /**
         * @param hardwareVersion  硬件版本
         * @param softVersion      软件版本
         * @param serialNumber     编号
         */
        @Override
        public void onVersionAndserialNumber(String hardwareVersion, String softVersion, String serialNumber) {
            if (StringUtils.isNotEmpty(softVersion)) {
                String softVersionNumber = softVersion.replace(".", "");
                // Dots are stripped before parsing, so "1.2.3" becomes "123" and is stored as 123.
                BlePenService.this.softVersion = Integer.parseInt(softVersionNumber);
                LogUtils.d(TAG, "软件版本：" + softVersion+ ", int类型："+ BlePenService.this.softVersion);
            }
            String name = mBleDevice.getName();
            // The first six characters of the device name are sent as the pen model; names shorter
            // than six characters skip the version check.
            if (name != null && name.length()>=6) {
                String penType = name.subSequence(0, 6).toString();
                LogUtils.d(TAG, "笔名称："+name+"， 智能笔型号 penType："+penType+"， 硬件版本："+hardwareVersion);
                commonPresenter.getAppVersion(Keys.APP_TYPE_BLE_PEN, HostConfig.CHANNEL, penType, hardwareVersion);
            }
        }

        @Override
        public void onCurrentTime(final long currentTime) {
            LogUtils.d(TAG, "笔端时间：" + currentTime);
            long currentServerTime;
            // Server time is projected forward from the time it was received. For example, if it
            // arrived at elapsed 10,000 ms and now it is 70,000 ms, 60,000 ms are added to
            // initServerTime.
            if (initServerTime > 0) {
                long diff = SystemClock.elapsedRealtime()-initStartupTime;
                currentServerTime = initServerTime+diff;
                LogUtils.d(TAG, "当前服务器时间：" + currentServerTime);
            } else {
                currentServerTime = System.currentTimeMillis();
                LogUtils.d(TAG, "当前时间：" + currentServerTime);
            }
            BlePenStreamManager.getInstance().setPenRTC(currentServerTime);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "服务绑定");
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stream is opened only when a connected device is recorded, so a start command before
        // any connection only leaves the service running.
        if (mBleDevice != null && BlePenStreamManager.getInstance().isConnected(mBleDevice)) {
            LogUtils.d(TAG, "服务开启");
            //如果mBleDevice不为空，开始读取蓝牙数据
            startReadBlePenData();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d(TAG, "服务解绑");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        stopKeepScreenOn();

        if(mWakeLock!=null){
            // A timed wake lock may have timed out already, so it is released only if it is still
            // held.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
        // Disconnecting here happens before the manager is dropped; with mBleObserverManager null,
        // any later callbacks skip the observer dispatch.
        stopReadAndDisconnect();
        mBleDevice = null;
        updateUrl = null;
        mBleObserverManager = null;
        super.onDestroy();
        LogUtils.d(TAG, "服务关闭");
    }

    public BleDevice getCurrentConnectedBleDevice() {
        return mBleDevice;
    }

    public void setCurrentConnectedBleDevice(BleDevice bleDevice) {
        mBleDevice = bleDevice;
    }


    public void startScanBlePen() {
        BlePenStreamManager.getInstance().scan(mScanCallback);
    }

    public void stopScanBlePen() {
        if (canStopScan) {
            BlePenStreamManager.getInstance().cancelScan();
        }
    }

    public void connectBlePenAndStartReadData(BleDevice bleDevice) {
        // Only one pen may be connected at a time, so a second connect request while the current
        // pen is still connected is refused with a toast.
        if (mBleDevice != null && BlePenStreamManager.getInstance().isConnected(mBleDevice)) {
            BCToast.showErrorImgToast(getApplicationContext(),getString(R.string.only_one_ble_pen_can_be_connected_the_same_time));
            return;
        }
        // The device is recorded before connecting, and any running scan is stopped first.
        mBleDevice = bleDevice;
        stopScanBlePen();
        BlePenStreamManager.getInstance().connect(bleDevice, mBleGattCallback);
    }

    /**
     * Starting itself as well as being bound keeps the service alive after clients unbind, until
     * stopSelf runs on disconnect.
     */
    private void startSelf() {
        Intent startServiceIntent = new Intent(this, BlePenService.class);
        startService(startServiceIntent);
    }

    public void addObserver(BleObserver observer) {
        if (mBleObserverManager != null) {
            mBleObserverManager.addObserver(observer);
        }
    }

    public void deleteObserver(BleObserver observer) {
        if (mBleObserverManager != null) {
            mBleObserverManager.deleteObserver(observer);
        }
    }

    /**
     * Returned from onBind, so bound clients call the service's public methods directly in the
     * same process.
     */
    public class BlePenBinder extends Binder {
        public BlePenService getService() {
            return BlePenService.this;
        }
    }

    public interface BleObserver {

        void onScanStarted(boolean success);

        void onScanning(BleDevice device);

        void onScanFinished(List<BleDevice> list);

        void onStartConnect(BleDevice bleDevice);

        void onConnectFail(BleDevice bleDevice, BleException exception);

        void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

        void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);

        void onOfflineDataUploadStart();

        void onOfflineDataUploadComplete();

        default void onOpenPenStream() {}
    }

    /**
     * BleObserverManager implements this, receiving every BleObserver event and relaying it to the
     * registered observers.
     */
    public interface Subject extends BleObserver {
        void addObserver(BleObserver observer);

        void deleteObserver(BleObserver observer);
    }

    private BleScanCallback mScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            LogUtils.d(TAG, "开始搜索蓝牙笔");
            // The scan can be cancelled only if it actually started.
            canStopScan = success;
            if (mBleObserverManager != null) {
                mBleObserverManager.onScanStarted(success);
            }
        }

        @Override
        public void onLeScan(BleDevice bleDevice) {
            super.onLeScan(bleDevice);
        }

        @Override
        public void onScanning(BleDevice result) {
            LogUtils.d(TAG, "发现蓝牙笔：" + result.getMac());
            if (mBleObserverManager != null) {
                mBleObserverManager.onScanning(result);
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            LogUtils.d(TAG, "搜索结束，共搜到 " + scanResultList.size() + " 个蓝牙笔");
            canStopScan = false;
            if (mBleObserverManager != null) {
                mBleObserverManager.onScanFinished(scanResultList);
            }
        }
    };

    private void startReadBlePenData() {
        if (mBleDevice == null) {
            return;
        }
        // The connection is checked again before opening the stream, so a pen that dropped in the
        // meantime is not read.
        if (BlePenStreamManager.getInstance().isConnected(mBleDevice)) {
            BlePenStreamManager.getInstance().openPenStream(mBleDevice, mBlePenStreamCallback);
        }
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void stopReadAndDisconnect() {
        // Exceptions from disconnect are swallowed so that BleDataUploadManager.destroy still
        // runs.
        try {
            if (mBleDevice != null) {
                BlePenStreamManager.getInstance().disconnect(mBleDevice);
            }
        } catch (Exception ignored) {
        }
        BleDataUploadManager.destroy();
    }

    @Override
    public void start(String apiPath) {

    }

    @Override
    public void completed(String apiPath) {

    }

    @Override
    public void success(String apiPath, Object data) {
        if ("appapi/sysAlert/getSysTime".equals(apiPath)) {
            String serverTime = data.toString();
            Calendar cal = Calendar.getInstance();
            // The pattern keeps minute precision, so seconds are dropped; if parsing fails, the
            // device's current time is used instead.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            Date date;
            try {
                date = sdf.parse(serverTime);
            } catch (ParseException e) {
                date = new Date();
            }
            if (date != null) {
                cal.setTime(date);
            } else {
                cal.setTime(new Date());
            }
            initServerTime = cal.getTimeInMillis();
            // Taken right after the server time is set, so the elapsed gap measured in
            // onCurrentTime starts from this moment.
            initStartupTime = SystemClock.elapsedRealtime();
            LogUtils.d(TAG, "获取到服务器时间："+initServerTime+"， 已开机时间："+initStartupTime);
        } else if ("appapi/common/resource/appVersion".equals(apiPath)) {
            AppVersion appVersion = (AppVersion) data;
            if (appVersion == null) {
                return;
            }
            // For example, a server versionNo of 124 against a pen softVersion of 123 stores the
            // download link; an equal or lower number clears it.
            if (appVersion.getVersionNo() > softVersion) {
                this.updateUrl = appVersion.getDownloadUrl();
            } else {
                this.updateUrl = null;
            }
            // The event is posted even when updateUrl is null, so listeners also learn that no
            // update is needed.
            noticeToUpdate();
        } else if ("appapi/assign/paperbook/latticeBookAddresses".equals(apiPath)) {
            mExerciseBookPageAddressList = (List<String>) data;
        }
    }

    @Override
    public void error(String apiPath, ApiException e) {
        // Only a failure to load page addresses is shown to the user; other request errors are
        // ignored.
        if ("appapi/assign/paperbook/latticeBookAddresses".equals(apiPath)) {
            BCToast.makeText(getApplicationContext(),e.getMessage());
        }
    }

    private void startKeepScreenOn() {
        // The old sticky value is removed before the new one is posted, so only the latest
        // keep-screen-on state stays stored.
        EventBus.getDefault().removeStickyEvent(EventCustom.class,"TAG_KEEP_SCREEN_ON");
        EventCustom event = new EventCustom();
        event.setObj(true);
        // Posted both as a sticky event and as a regular event under the same tag.
        EventBus.getDefault().postSticky(event,"TAG_KEEP_SCREEN_ON");
        EventBus.getDefault().post(event,"TAG_KEEP_SCREEN_ON");
    }

    private void stopKeepScreenOn() {
        EventBus.getDefault().removeStickyEvent(EventCustom.class,"TAG_KEEP_SCREEN_ON");
        EventCustom event = new EventCustom();
        event.setObj(false);
        EventBus.getDefault().postSticky(event,"TAG_KEEP_SCREEN_ON");
        EventBus.getDefault().post(event,"TAG_KEEP_SCREEN_ON");
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * Sends the current updateUrl under the update-dialog tag for whichever page shows the
     * firmware update prompt.
     */
    private void noticeToUpdate() {
        EventCustom event = new EventCustom();
        event.setObj(updateUrl);
        EventBus.getDefault().post(event,"TAG_PAPER_PEN_UPDATE_DIALOG");
    }
}
