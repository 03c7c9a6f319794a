/*
 * Runs file downloads inside an Android Service and resumes from the bytes already on disk.
 * startDownload puts a DownloadRecord under its URL in a static map, starts the service with that
 * URL and returns the record's LiveData. onStartCommand looks the record up, and doDownload issues
 * a ranged GET on an IO thread. writeResponseToFile appends the body to the file and posts
 * progress, while the completion and error paths remove the record, post a final state and stop
 * the service once the map is empty. A connectivity receiver pauses every record when the network
 * drops and restarts paused ones when it returns.
 */
package cn.dorsavex.platform.library.base.network.dowload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.ArrayMap;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;

import cn.dorsavex.platform.library.util.BaseConfig;
import cn.dorsavex.platform.library.util.util.AppUtils;
import cn.dorsavex.platform.library.util.util.LogUtils;
import cn.dorsavex.platform.library.util.util.NotificationUtils;
import cn.dorsavex.platform.library.util.util.ToastUtils;
import cn.dorsavex.platform.library.util.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 下载工具类
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    private static final String EXTRA_URL = "EXTRA_URL";

    /**
     * Records keyed by URL, at most one per URL. The map is shared by callers, the service and IO
     * threads, so every access in this class locks on the map itself.
     */
    private static ArrayMap<String, DownloadRecord> downloadRecordArrayMap = new ArrayMap<>();

    /**
     * Returns null before onCreate has run and again after onDestroy.
     */
    public static DownloadService getInstance() {
        return instance;
    }

    /**
     * Shortcut overloads: a plain file type, then the notification icon taken from BaseConfig.
     */
    public static LiveData<DownloadState> startDownload(@NonNull String downloadUrl, @NonNull String fileSavePath) {
        return startDownload(downloadUrl, fileSavePath, FileType.TYPE_FILE);
    }

    public static LiveData<DownloadState> startDownload(@NonNull String downloadUrl, @NonNull String fileSavePath, @FileType.Type String type) {
        return startDownload(downloadUrl, fileSavePath, BaseConfig.getNotificationIcon(), type);
    }

    public static LiveData<DownloadState> startDownload(@NonNull String downloadUrl,
                                                        @NonNull String fileSavePath,
                                                        @IdRes int notificationIconId, @FileType.Type String type) {
        Context context = Utils.getApp();
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, downloadUrl);
        DownloadRecord downloadRecord;
        // A repeat call with the same URL and the same save path returns the existing LiveData
        // without starting the service again. The same URL with another path replaces the record
        // in the map and starts the service for the new one.
        synchronized (downloadRecordArrayMap) {
            boolean isExist = downloadRecordArrayMap.containsKey(downloadUrl);
            if (isExist) {
                DownloadRecord existRecord = downloadRecordArrayMap.get(downloadUrl);
                if (existRecord != null && fileSavePath.equals(existRecord.getFileSavePath()))
                    return existRecord.getDownloadStateLiveData();
            }
            downloadRecord = new DownloadRecord(downloadUrl, fileSavePath);
            downloadRecord.setFileType(type);
            downloadRecord.setNotificationIconId(notificationIconId);
            downloadRecordArrayMap.put(downloadUrl, downloadRecord);
        }
        // Only the URL travels in the Intent, and onStartCommand reads the record back from the
        // map. The record must therefore be stored before this call.
        context.startService(intent);
        return downloadRecord.getDownloadStateLiveData();
    }

    private static DownloadService instance;

    /**
     * Built in onCreate and cleared in onDestroy.
     */
    private DownloadApi downloadApi;

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registering the receiver delivers the last sticky connectivity broadcast at once.
            // Skipping it keeps registration from immediately pausing or resuming downloads.
            if (isInitialStickyBroadcast()) return;
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // Only an active network that is both available and connected resumes downloads;
                // no active network pauses all of them.
                if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                    resumeAllDownloads();
                } else {
                    pauseAllDownloads();
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initDownloadApi();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        downloadApi = null;
        instance = null;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(networkReceiver);
    }

    /**
     * Pauses every record in the map, including ones whose request has not started yet.
     */
    private void pauseAllDownloads() {
        synchronized (downloadRecordArrayMap) {
            for (int i = 0, size = downloadRecordArrayMap.size(); i < size; i++) {
                pauseDownload(downloadRecordArrayMap.valueAt(i));
            }
        }
    }

    /**
     * Only records paused by pauseDownload (status -1) restart. doDownload re-reads the file
     * length, so each one continues from the bytes already written.
     */
    private void resumeAllDownloads() {
        synchronized (downloadRecordArrayMap) {
            for (int i = 0, size = downloadRecordArrayMap.size(); i < size; i++) {
                DownloadRecord downloadRecord = downloadRecordArrayMap.valueAt(i);
                // -1：已暂停
                if (downloadRecord.getDownloadStatus() == -1) {
                    doDownload(downloadRecord);
                }
            }
        }
    }

    /**
     * The record stays in the map and keeps its download length, which is what lets a later
     * doDownload continue from that offset.
     */
    private void pauseDownload(DownloadRecord downloadRecord) {
        if (downloadRecord != null) {
            downloadRecord.setDownloadStatus(-1);
            Disposable disposable = downloadRecord.getDisposable();
            if (disposable != null)
                disposable.dispose();
            downloadRecord.setDisposable(null);
        }
    }

    private void initDownloadApi() {
        // A separate client for downloads, with a 10-minute read timeout and a 5-minute write
        // timeout for long streamed bodies, instead of any RetrofitManager client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.download.example/")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        downloadApi = retrofit.create(DownloadApi.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Settings other than the URL come from the record stored by startDownload. If that record
        // is gone, for example removed after an error, the command does nothing.
        if (intent != null) {
            String extraUrl = intent.getStringExtra(EXTRA_URL);
            DownloadRecord downloadRecord;
            synchronized (downloadRecordArrayMap) {
                downloadRecord = downloadRecordArrayMap.get(extraUrl);
            }
            if (downloadRecord != null) {
                doDownload(downloadRecord);
            }
        }
        // The system does not recreate the service after killing it, so interrupted downloads
        // restart only through a new startDownload.
        return START_NOT_STICKY;
    }

    private void doDownload(@NonNull DownloadRecord downloadRecord) {
        String fileSavePath = downloadRecord.getFileSavePath();
        File file = new File(fileSavePath);
        // 创建父目录
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The file on disk decides the resume offset. A record saying 500 bytes with a 480-byte
        // file requests from 480. A record at 0 deletes any leftover file. A nonzero record with
        // no file starts over at 0.
        long downloadLength = downloadRecord.getDownloadLength();
        if (downloadLength == 0) {
            // 尚未下载，删除残留文件
            if (file.exists())
                file.delete();
        } else {
            if (file.exists()) {
                long length = file.length();
                // 文件长度与记录的文件长度不一致
                if (length != downloadLength) {
                    downloadRecord.setDownloadLength(length);
                    downloadLength = length;
                }
            } else {
                // 文件不存在，但记录中有说明有已下载文件
                downloadLength = 0;
                downloadRecord.setDownloadLength(downloadLength);
            }
        }
        DisposableObserver<Response> observer = new DisposableObserver<Response>() {
            @Override
            public void onNext(Response response) {
                writeResponseToFile(response, downloadRecord);
            }

            @Override
            public void onError(Throwable e) {
                onDownloadError(downloadRecord, (DownloadException) e);
            }

            @Override
            public void onComplete() {
                onDownloadComplete(downloadRecord);
            }
        };
        // Accept-Encoding identity asks for uncompressed bytes, so the Range offset and the
        // content length count bytes as stored in the file. "bytes=N-" requests everything from
        // offset N. The io scheduler keeps the request, and the file writing in onNext, off the
        // calling thread.
        Observable<Response<ResponseBody>> observable = downloadApi.download("identity", "bytes=" + downloadLength + "-", downloadRecord.getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Response<ResponseBody>>>() {
                    @Override
                    public ObservableSource<? extends Response<ResponseBody>> apply(Throwable throwable) throws Exception {
                        LogUtils.d("onErrorResumeNext:" + throwable.getMessage());
                        // 将其它错误统一包装为DownloadException，保证onError中的强转成立
                        if (throwable instanceof DownloadException)
                            return Observable.error(throwable);
                        return Observable.error(new DownloadException(1002, throwable.getMessage()));
                    }
                });
        // The disposable is kept on the record so that pause, error and completion can cancel this
        // request.
        Disposable disposable = observable.subscribeWith(observer);
        downloadRecord.setDisposable(disposable);
        // 1：下载中
        downloadRecord.setDownloadStatus(1);
        // The start time becomes the notification's timestamp. Status 1, set just above, is what
        // writeResponseToFile checks before it writes.
        downloadRecord.setDownloadStartTime(System.currentTimeMillis());
    }

    private void writeResponseToFile(Response response, @NonNull DownloadRecord downloadRecord) {
        // A record that was paused or failed in the meantime (status not 1) is reported as an
        // error instead of being written.
        if (downloadRecord.getDownloadStatus() != 1) {
            onDownloadError(downloadRecord, new DownloadException(1002, "下载状态出错"));
            return;
        }
        long progress = 0;
        String fileSavePath = downloadRecord.getFileSavePath();
        File file = new File(fileSavePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        ResponseBody responseBody = (ResponseBody) response.body();
        // With Response as the emitted type, HTTP error codes such as 404 or 416 arrive here as a
        // value rather than as an Rx error, so they are turned into a download error.
        if (!response.isSuccessful() || responseBody == null) {
            onDownloadError(downloadRecord, new DownloadException(1002, "下载请求失败:" + response.code()));
            return;
        }
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        try {
            // 服务器不支持断点续传时从头下载
            if (response.code() != 206 && !"bytes".equals(response.headers().get("Accept-Ranges"))) {
                // With neither a 206 reply nor "Accept-Ranges: bytes", the body is taken as the
                // whole file. The partial file is deleted and writing restarts at 0.
                downloadRecord.setDownloadLength(0);
                if (file.exists())
                    file.delete();
            }

            progress = downloadRecord.getDownloadLength();
            // The total size is read only on a fresh download. On a resume, a 206 body covers just
            // the remainder, so the total stored on the first attempt is kept.
            if (progress == 0) {
                long contentLength = responseBody.contentLength();
                //noinspection ConstantConditions
                if (contentLength > 0) {
                    downloadRecord.setTotalLength(contentLength);
                }
                if (downloadRecord.getTotalLength() <= 0) {
                    // 因无法获取文件大小，直接抛出异常停止下载
                    throw new DownloadException(
                            1002,
                            "无法获取文件大小");
                }
            }
            long totalLength = downloadRecord.getTotalLength();
            // "rwd" mode writes file content to storage synchronously on each write. Seeking to
            // the saved length makes the new bytes continue the partial file.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            randomAccessFile.seek(progress);
            is = responseBody.byteStream();
            byte[] bytes = new byte[4096];
            int length;
            // lengthCount counts reads of up to 4096 bytes. The first report comes on the 11th
            // read and later ones every 10 reads after the reset, plus one when progress reaches
            // the total. This keeps LiveData and the notification from updating on every buffer.
            for (int lengthCount = 0; (length = is.read(bytes)) != -1; lengthCount++) {
                progress += length;
                randomAccessFile.write(bytes, 0, length);
                // The length is saved after every buffer, so a pause keeps an exact resume offset.
                downloadRecord.setDownloadLength(progress);
                if (lengthCount == 10 || progress == totalLength) {
                    onDownloadProgress(downloadRecord);
                    lengthCount = 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A socket error is treated as a lost connection. The record is paused rather than
            // removed, so the network receiver can resume it from the saved length.
            if (e instanceof SocketException) {
                ToastUtils.showShort("网络断开，下载已暂停");
                pauseDownload(downloadRecord);
            } else {
                onDownloadError(downloadRecord, new DownloadException(1002, e.getMessage()));
            }
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        responseBody.close();
    }

    /**
     * The error path removes the record and zeroes its lengths so nothing resumes from it. It then
     * cancels the request and the notification, posts DownloadStateError, and stops the service
     * once no records remain.
     */
    private void onDownloadError(DownloadRecord downloadRecord, DownloadException ex) {
        synchronized (downloadRecordArrayMap) {
            // The record is removed only when the map still holds this exact record, so a newer
            // record that replaced it under the same URL keeps running.
            if (downloadRecord == downloadRecordArrayMap.get(downloadRecord.getUrl())) {
                downloadRecordArrayMap.remove(downloadRecord.getUrl());
            }
        }
        // -10：下载出错
        downloadRecord.setDownloadStatus(-10);
        if (downloadRecord.getDisposable() != null)
            downloadRecord.getDisposable().dispose();
        downloadRecord.setDisposable(null);
        downloadRecord.setDownloadLength(0);
        downloadRecord.setTotalLength(0);
        downloadRecord.getDownloadStateLiveData().postValue(new DownloadStateError(ex.getMessage()));
        LogUtils.d("onDownloadError:" + ex.getMessage());
        ToastUtils.showLong("下载失败");
        // Notifications are shown only when an icon id is set. They use the record's hashCode as
        // id, so cancel targets the same notification that onDownloadProgress posted.
        if (downloadRecord.getNotificationIconId() != 0)
            NotificationUtils.cancel(downloadRecord.hashCode());
        // Paused records stay in the map and keep the service alive; stopSelf runs only when none
        // remain.
        synchronized (downloadRecordArrayMap) {
            if (downloadRecordArrayMap.isEmpty()) {
                stopSelf();
            }
        }
    }

    private void onDownloadProgress(DownloadRecord downloadRecord) {
        // Whole percent, computed in long arithmetic before the cast: 2500 of 10000 bytes gives
        // 25. postValue is used because this runs on an IO thread.
        int progress = (int) (downloadRecord.getDownloadLength() * 100L / downloadRecord.getTotalLength());
        downloadRecord.getDownloadStateLiveData().postValue(
                new DownloadStateProgress(progress, downloadRecord.getTotalLength(), downloadRecord.getDownloadLength()));
        if (downloadRecord.getNotificationIconId() != 0)
            NotificationUtils.notify(downloadRecord.hashCode(), new Utils.Consumer<NotificationCompat.Builder>() {
                @Override
                public void accept(NotificationCompat.Builder builder) {
                    builder.setSmallIcon(downloadRecord.getNotificationIconId())
                            .setWhen(downloadRecord.getDownloadStartTime())
                            .setContentTitle("文件下载")
                            .setContentText("已下载" + progress + "%")
                            .setProgress(100, progress, false)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setOngoing(false)
                            .setAutoCancel(false)
                            .setOnlyAlertOnce(true);
                }
            });
    }

    private void onDownloadComplete(DownloadRecord downloadRecord) {
        // 文件类型为apk时安装下载的apk文件
        if (FileType.TYPE_APK.equals(downloadRecord.getFileType())) {
            String fileSavePath = downloadRecord.getFileSavePath();
            File file = new File(fileSavePath);
            if (file.exists()) {
                // An install is started only when the type is TYPE_APK, the file exists and its
                // path ends in ".apk".
                if (fileSavePath.endsWith(".apk")) {
                    //下载完成自动安装
                    AppUtils.installApp(file);
                }
            }
        }
        synchronized (downloadRecordArrayMap) {
            // Same identity check as the error path, so a replacing record under the same URL is
            // left in place.
            if (downloadRecord == downloadRecordArrayMap.get(downloadRecord.getUrl())) {
                downloadRecordArrayMap.remove(downloadRecord.getUrl());
            }
        }
        // -3：下载完成
        downloadRecord.setDownloadStatus(-3);
        if (downloadRecord.getDisposable() != null)
            downloadRecord.getDisposable().dispose();
        downloadRecord.getDownloadStateLiveData().postValue(new DownloadStateComplete(downloadRecord.getTotalLength()));
        if (downloadRecord.getNotificationIconId() != 0)
            NotificationUtils.cancel(downloadRecord.hashCode());
        // The service stops once this was the last record in the map.
        synchronized (downloadRecordArrayMap) {
            if (downloadRecordArrayMap.isEmpty()) {
                stopSelf();
            }
        }
    }

}
