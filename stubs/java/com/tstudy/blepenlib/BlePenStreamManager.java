// Stand-in for the smart-pen BLE SDK's BlePenStreamManager. Plain stand-in for a BLE device: there
// is no radio here and the one pen in range is simulated. The SDK works only after init() accepts
// the vendor licence; this stand-in cannot check any licence, so init() refuses every one, and
// scan and connect then fail as they do in an SDK that is not initialised. Only test code may set
// `initialized` (by reflection), to drive the pen as it is once a licensed init has passed; no
// start, setting or app code can. Callbacks arrive on the main thread. The simulated pen writes
// the dots that a test feeds it through writeDots (not an SDK member).
package com.tstudy.blepenlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tstudy.blepenlib.callback.BleGattCallback;
import com.tstudy.blepenlib.callback.BlePenStreamCallback;
import com.tstudy.blepenlib.callback.BleScanCallback;
import com.tstudy.blepenlib.callback.BleUpdateCallback;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.data.CoordinateInfo;
import com.tstudy.blepenlib.exception.BleException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

public class BlePenStreamManager {
    private static final String TAG = "BlePenStreamManager";
    private static final long SCAN_MILLIS = 3000;
    private static final BleDevice SIMULATED_PEN = new BleDevice("SIMPEN-01", "02:00:00:00:00:01");
    private static final BlePenStreamManager INSTANCE = new BlePenStreamManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean logEnabled;
    private Runnable pendingScanFinish;
    private BleDevice connectedDevice;
    private BleGattCallback gattCallback;
    private BlePenStreamCallback streamCallback;
    /** Pen clock minus this device's clock, set by setPenRTC. */
    private long penClockOffset;

    public static BlePenStreamManager getInstance() {
        return INSTANCE;
    }

    /** Accepts the licence only if it can be verified, which the stand-in cannot do: always false. */
    public boolean init(Application application, byte[] license) {
        initialized = false;
        log("init refused: the licence cannot be verified");
        return false;
    }

    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public void scan(final BleScanCallback callback) {
        if (!initialized || pendingScanFinish != null) {
            mainHandler.post(() -> callback.onScanStarted(false));
            return;
        }
        mainHandler.post(() -> {
            callback.onScanStarted(true);
            callback.onLeScan(SIMULATED_PEN);
            callback.onScanning(SIMULATED_PEN);
        });
        pendingScanFinish = () -> {
            pendingScanFinish = null;
            callback.onScanFinished(Collections.singletonList(SIMULATED_PEN));
        };
        mainHandler.postDelayed(pendingScanFinish, SCAN_MILLIS);
    }

    /** Ends a running scan at once; its onScanFinished reports what was found so far. */
    public void cancelScan() {
        Runnable finish = pendingScanFinish;
        if (finish != null) {
            mainHandler.removeCallbacks(finish);
            mainHandler.post(finish);
        }
    }

    public void connect(final BleDevice device, final BleGattCallback callback) {
        mainHandler.post(() -> {
            callback.onStartConnect();
            if (!initialized) {
                callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_NOT_INITIALIZED, "SDK not initialised"));
            } else if (!SIMULATED_PEN.getKey().equals(device.getKey())) {
                callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_NOT_FOUND, "pen not in range"));
            } else {
                connectedDevice = device;
                gattCallback = callback;
                callback.onConnectSuccess(device, null, 0);
            }
        });
    }

    public void disconnect(BleDevice device) {
        if (!isConnected(device)) {
            return;
        }
        final BleDevice gone = connectedDevice;
        final BleGattCallback callback = gattCallback;
        connectedDevice = null;
        gattCallback = null;
        streamCallback = null;
        mainHandler.post(() -> callback.onDisConnected(true, gone, null, 0));
    }

    public boolean isConnected(BleDevice device) {
        return device != null && connectedDevice != null && connectedDevice.getKey().equals(device.getKey());
    }

    public void openPenStream(BleDevice device, final BlePenStreamCallback callback) {
        if (!isConnected(device)) {
            mainHandler.post(() -> callback.onOpenPenStreamStatus(false, "pen not connected"));
            return;
        }
        streamCallback = callback;
        mainHandler.post(() -> {
            callback.onOpenPenStreamStatus(true, "pen stream open");
            callback.onVersionAndserialNumber("1.0", "1.0.0", "SIM0001");
            callback.onRemainBatteryAndMemory(100, 0, 0);
        });
    }

    /** The simulated pen writes: each dot goes to the open pen stream, as the pen sends it. */
    public void writeDots(final CoordinateInfo... dots) {
        final BlePenStreamCallback callback = streamCallback;
        if (callback != null) {
            mainHandler.post(() -> {
                for (CoordinateInfo dot : dots) {
                    callback.onCoordDraw(dot);
                }
            });
        }
    }

    /** Puts the pen in standard (online) mode; the simulated pen has no other mode. */
    public void setStandMode() {
        log("setStandMode, connected=" + (connectedDevice != null));
    }

    /** Asks the pen for its clock; the answer comes in onCurrentTime. */
    public void getPenRTC() {
        final BlePenStreamCallback callback = streamCallback;
        if (callback != null) {
            final long penTime = System.currentTimeMillis() + penClockOffset;
            mainHandler.post(() -> callback.onCurrentTime(penTime));
        }
    }

    public void setPenRTC(long time) {
        if (connectedDevice != null) {
            penClockOffset = time - System.currentTimeMillis();
        }
    }

    /** Downloads the firmware at url and writes it to the connected pen. */
    public void updata(final String url, final BleUpdateCallback callback) {
        if (connectedDevice == null) {
            mainHandler.post(() -> callback.onUpdateFinished(1, "pen not connected"));
            return;
        }
        new Thread(() -> {
            callback.onUpdateStart();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int total = connection.getContentLength();
                long read = 0;
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        read += n;
                        int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        callback.onUpdating((int) read, "firmware transfer", percent);
                    }
                }
                callback.onUpdateFinished(0, "updated, " + read + " bytes");
            } catch (Exception e) {
                callback.onUpdateFinished(2, "update failed: " + e.getMessage());
            }
        }, "BlePenUpdate").start();
    }

    private void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
