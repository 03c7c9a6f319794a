/*
 * Downloads files for the app in a started service and reports each result over EventBus.
 * startDownload packs the request into a CustomDownLoadBean and starts the service. onStartCommand
 * checks the request, skips a URL that is already downloading, records the bean in files by URL
 * and subscribes a NetSubscriber that calls back onSuccess or onError with that URL. Success
 * writes the body to a file and posts the bean. The service also listens for its own posts, so an
 * app-version bean opens its file. Each finished URL is dropped from the map, and the service
 * stops itself once the map is empty.
 */
package cn.dorsavex.app.student.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.hlbase.bean.FileProgressEvent;
import cn.dorsavex.hlbase.core.retrofit.download.DownloadManager;
import cn.dorsavex.hlbase.core.retrofit.download.FileDownLoad;
import cn.dorsavex.hlbase.core.retrofit.net.NetCancelListener;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.BcNotification;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.ServiceHelper;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DownloadService extends Service implements NetCancelListener {

    private String TAG = "DownloadService";
    public static final String KEY_DOWNBEAN = "CustomDownLoadBean";
    /**
     * In-flight downloads keyed by URL. It blocks duplicate requests and is how the URL-only
     * callbacks find their bean; an entry lives from onStartCommand until removeTask.
     */
    private HashMap<String, CustomDownLoadBean> files = new HashMap<>();
    BcNotification bcNotification = null;
    /**
     * Visible progress notifications keyed by URL, so the entry can be cancelled when progress
     * reaches 100.
     */
    private HashMap<String, BcNotification> notifications = new HashMap<>();
    NotificationManagerCompat notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.e(TAG, "onCreate");
        // The service is launched with startForegroundService, which obliges it to call
        // startForeground soon after starting, so this helper runs before any other setup.
        ServiceHelper.setStartForeground(this);
        // Registration enables both @Subscriber methods, including delivery of the beans this
        // service posts itself in onSuccess and onError.
        EventBus.getDefault().register(this);
        notificationManager = NotificationManagerCompat.from(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e(TAG, "onBind");
        return null;
    }

    /**
     * 完整参数下载
     *
     * @param context
     * @param fileNamePrefix 文件名
     * @param url            下载地址
     * @param notificationTitle     未使用
     * @param type           DownLoadBean 文件类型标识
     */
    public static void startDownload(Context context, String fileNamePrefix, String url, String notificationTitle, String type) {
        // showNotification is false here, so downloads started this way post results but never
        // show a progress notification.
        CustomDownLoadBean downLoadBean = new CustomDownLoadBean();
        downLoadBean.setFileName(fileNamePrefix);
        downLoadBean.setName("正在下载" + fileNamePrefix);
        downLoadBean.setUrl(url);
        downLoadBean.setLoadSucess(false);
        downLoadBean.setType(type);
        downLoadBean.setShowNotification(false);
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(KEY_DOWNBEAN, downLoadBean);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand");

        // A restart of the service by the system can deliver a null intent, so only an intent
        // carrying a bean starts work.
        if (intent != null && intent.hasExtra(KEY_DOWNBEAN)) {
            CustomDownLoadBean downLoadBean = intent.getParcelableExtra(KEY_DOWNBEAN);
            String baseUrl = HostConfig.API_HOST;
            String url = downLoadBean.getUrl();
            String fileName = downLoadBean.getFileName();
            String notificationTitle = downLoadBean.getName();
            boolean showNotification = downLoadBean.isShowNotification();

            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(baseUrl)) {
                LogUtils.e(TAG, "下载参数无效");
                return super.onStartCommand(intent, flags, startId);
            }
            // A second request for the same URL is ignored while the first is still in files; the
            // later bean's type and name are dropped.
            if (files.containsKey(url)) {
                LogUtils.e(TAG, "当前文件正在下载中");
                return super.onStartCommand(intent, flags, startId);
            }
            // startDownload always sets a name, so this only applies to beans with an empty name;
            // "report.pdf" gives "report", while "..." splits to an empty array and keeps the
            // whole file name.
            if (TextUtils.isEmpty(notificationTitle)) {
                String[] split = fileName.split("\\.");
                downLoadBean.setName(split.length>0?split[0]:fileName);
            }
            if (showNotification){
                showDownloadNotification(downLoadBean,0);
            }
            // Stored before subscribing so the bean is already in files when onSuccess, onError or
            // a progress event looks it up.
            files.put(url, downLoadBean);
            DownloadManager.getInstance(baseUrl).downLoad(url).subscribe(new NetSubscriber(url, this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscriber
    public void onEventMainThread(FileProgressEvent event) {
        // Progress for a URL not in files gives null, which showDownloadNotification ignores.
        CustomDownLoadBean downLoadBean = files.get(event.getUrl());
        showDownloadNotification(downLoadBean, event.getProgress());
    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean event) {
        if (event.getType() == null) {
            return;
        }
        // Only app-version beans are acted on; they arrive from this service's own onSuccess post,
        // and a missing file is silently skipped.
        switch (event.getType()) {
            case "TYPE_APP_VARSION":
                LogUtils.e(TAG, "====" + event.getFilePath());
                File file = new File(event.getFilePath());
                if (file.exists()) {
                    openFile(file, getApplication());
                }
                break;
        }
    }

    /**
     * 打开文件
     */
    public void openFile(File file, Context mContext) {
        //打开文件
        Intent intent = new Intent();
        //加flag，打开一个新的activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction(Intent.ACTION_VIEW);
        //判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri apkUri =
                    FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, mContext.getContentResolver().getType(apkUri));
        } else {
            // Without a dot, lastIndexOf gives -1, so the whole lower-cased name is looked up as
            // the extension.
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }
        // A missing handler for the type throws ActivityNotFoundException, which is caught and
        // reported with a toast.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("DownloadService", e);
            Toast.makeText(mContext, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    //判断文件MimeType的方法
    public String getMIMEType(File f) {
        String fName = f.getName();
        // 取得扩展名
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        //根据扩展名得到对应的MimeType
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
    }

    @Override
    public void onStart(String url) {
        LogUtils.e(TAG, "onStart url:" + url);

    }

    @Override
    public void onSuccess(String url, Object obj) {
        LogUtils.e(TAG, "onSuccess url:" + url);
        CustomDownLoadBean downLoadBean = files.get(url);
        // The body and file name go to FileDownLoad.downLoadFile; the download counts as
        // successful only if the returned file exists.
        File file = FileDownLoad.downLoadFile(getBaseContext(), (ResponseBody) obj, downLoadBean.getFileName());
        if (file.exists()) {
            downLoadBean.setLoadSucess(true);
            downLoadBean.setFilePath(file.getAbsolutePath());
        } else {
            downLoadBean.setLoadSucess(false);
        }
        // Text-audio, app-version and PPT beans are posted with their path and success flag; beans
        // of any other type post nothing but are still removed below.
        switch (downLoadBean.getType()) {
            case "TYPE_TEXT_AUDIO":
                EventBus.getDefault().post(downLoadBean);
                break;
            case "TYPE_APP_VARSION":
                EventBus.getDefault().post(downLoadBean);
                break;
            case "TYPE_FILE_PPT":
                EventBus.getDefault().post(downLoadBean);
                break;
        }
        removeTask(url);
    }

    @Override
    public void onError(String url, ApiException ex) {
        CustomDownLoadBean downLoadBean = files.get(url);
        // The type is overwritten with TYPE_FILED so subscribers can tell a failure apart, and
        // this service's own app-version handler ignores it.
        downLoadBean.setFilePath("");
        downLoadBean.setType("TYPE_FILED");
        downLoadBean.setLoadSucess(false);
        EventBus.getDefault().post(downLoadBean);
        LogUtils.e(TAG, "onCompleted url:" + url + ", e:" + ex.toString());
        removeTask(url);
    }

    /**
     * Left empty: cleanup happens in onSuccess and onError.
     */
    @Override
    public void onCompleted(String url) {

    }

    private void removeTask(String url) {
        if (files == null) {
            return;
        }
        files.remove(url);
        // The service stops only when no download is left, so parallel downloads keep it alive.
        if (files.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps later posts from reaching a destroyed service; stopForeground(true)
        // also removes its foreground notification.
        EventBus.getDefault().unregister(this);
        stopForeground(true);
        super.onDestroy();
    }

    private void showDownloadNotification(CustomDownLoadBean downLoadBean, int progress) {
        if (downLoadBean==null || !downLoadBean.isShowNotification()){
            return;
        }
        // The builder is cached on the bean, so the first call builds and shows the notification
        // and later calls only update text and progress.
        BcNotification.Builder builder = downLoadBean.getBuilder();
        if (builder == null) {
            builder = new BcNotification.Builder(this, "whdx")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.notification_icon)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setOnGoing(false)
                    .setAutoCancel(false)
                    .setOnlyAlertOnce(true)
                    .setNotificationTitle(downLoadBean.getName())
                    .setNotificationText("下载进度" + progress + "%")
                    .setMaxProgress(100)
                    .setProgress(progress);
            bcNotification = builder.build();
            notifications.put(downLoadBean.getUrl(), bcNotification);
            bcNotification.show();
            downLoadBean.setBuilder(builder);
        } else {
            builder.setNotificationText("下载进度" + progress + "%")
                    .upProgress(progress);
        }
        // At progress 100 the notification is removed from the map and cancelled, so a later event
        // for the same URL updates the builder without anything visible.
        if (100 == progress) {
            BcNotification notification = notifications.remove(downLoadBean.getUrl());
            if (notification != null) {
                notification.cancel();
            }
        }
    }

}
