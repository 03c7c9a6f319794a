/*
 * Collects handwriting from a Bluetooth pen, turns each finished stroke into JSON, keeps it in a
 * cache queue and uploads the cache to the server in batches. Dots and strokes are handled on a
 * single collect thread, which posts each stroke's JSON to the "BlePen-Dispatcher" HandlerThread.
 * That thread adds it to a file-backed queue (or an in-memory one if the file can't be opened) and
 * asks for a flush once 10 entries are waiting. A scheduler also asks for a flush every 3000 ms.
 * Each flush runs on a single network thread, which streams queued entries into one POST body of
 * the form {"studentId":"…","penMarkList":[…]} and removes them only after the server answers with
 * a code below 300. The instance is a singleton: getInstance creates it, destroy stops its
 * threads, and the static setters only work while it exists.
 */
package cn.dorsavex.app.student.blepen;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.net.ApiSign;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.whdxbase.blepen.bean.BleStroke;
import cn.dorsavex.whdxbase.utils.LogUtils;

import com.dorsavex.bcdc.v1.ConnectionFactory;
import com.google.gson.Gson;
import com.tstudy.blepenlib.data.CoordinateInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.jetbrains.annotations.NotNull;

/**
 * 上传数据到服务器
 */
@SuppressWarnings("unused")
public class BleDataUploadManager {

    /**
     * Per-entry limit in bytes: performEnqueue drops any stroke whose UTF-8 JSON is empty or
     * longer than 1000000 bytes.
     */
    private static final int MAX_PAYLOAD_SIZE = 1000000; // 1MB
    /**
     * Limit on the total entry bytes in one request body. Because it equals the per-entry limit,
     * the first entry of a batch always fits.
     */
    private static final int MAX_BATCH_SIZE = MAX_PAYLOAD_SIZE;

    /**
     * Queue length at which an enqueue triggers a flush at once, and at which the constructor
     * starts the periodic flush with no delay.
     */
    private static final int DEFAULT_FLUSH_QUEUE_SIZE = 10;
    private static final int DEFAULT_FLUSH_INTERVAL = 3000;

    private static final String TAG = "[BleDataUploadManager]";
    /**
     * Singleton that getInstance sets and destroy clears; the static helpers below fall back to
     * defaults while it is null.
     */
    private static BleDataUploadManager instance;
    private UploadClient mUploadClient;
    private Gson mGson = new Gson();
    /**
     * Stroke being built from incoming dots. Only tasks on the collect executor touch it, and a
     * new one replaces it after each pen-up.
     */
    private BleStroke mAStroke = new BleStroke();
    private Application mApplication;
    private ScheduledExecutorService mFlushScheduler;
    /**
     * These fields are volatile because callers on any thread set them and the worker threads read
     * them.
     */
    private volatile boolean isOffLine;
    private volatile DataReceiver mDataReceiver;
    private volatile BleDataUploadCallback mDataUploadCallback;
    private HandlerThread mHandlerThread;
    private Handler mDispatcherHandler;
    private BleDataPayloadQueue mPayloadQueue;
    /**
     * Set to false while performFlush runs on the network thread, so a second flush request does
     * not start an upload that overlaps the first.
     */
    private static volatile boolean canFlush = true;
    /**
     * Student id taken from local base info. It is part of the queue file name and of every upload
     * body, and is empty when no info is stored.
     */
    private String mStudentId = "";

    private ExecutorService mNetworkExecutor;
    private ExecutorService mDataCollectExecutor;

    private BleDataUploadManager(Application application) {
        mApplication = application;
        // Every upload goes to this single endpoint under HostConfig.API_HOST.
        mUploadClient = new UploadClient(HostConfig.API_HOST + "appapi/paperpen/analysis/save", new ConnectionFactory());
        mDataCollectExecutor = Executors.newSingleThreadExecutor(new MyThreadFactory());
        mNetworkExecutor = Executors.newSingleThreadExecutor(new MyThreadFactory());
        mHandlerThread = new HandlerThread("BlePen-Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mDispatcherHandler = new DispatcherHandler(mHandlerThread.getLooper(), this);
        // Private app directory. Because the file name includes the student id, each student's
        // cached strokes go to a separate file.
        File directory = application.getDir("BlePen-Disk-Queue", Context.MODE_PRIVATE);
        StudentBaseInfo baseInfo = StudentDaoHelper.getInstance().findBaseInfo();
        mStudentId = baseInfo == null ? "" : baseInfo.getId();
        // getId may return null. Without this check the file name would become
        // "ble-pen-cache-null" and the body would carry null.
        if (mStudentId == null) {
            mStudentId = "";
        }
        // If the file queue can't be created, even after one delete and retry, the manager keeps
        // working with a memory queue.
        try {
            QueueFile queueFile = createQueueFile(directory, "ble-pen-cache-" + mStudentId);
            mPayloadQueue = new BleDataPayloadQueue.PersistentQueue(queueFile);
        } catch (IOException e) {
            mPayloadQueue = new BleDataPayloadQueue.MemoryQueue();
        }
        // The queue must exist before this point, because the delay below reads its size and the
        // first scheduled flush uses it.
        mFlushScheduler = Executors.newScheduledThreadPool(1, new MyThreadFactory());
        // For example, a persisted queue that already holds 12 entries gets its first flush
        // request at once; with 3 entries the first request comes after 3000 ms.
        long delay = mPayloadQueue.size() >= DEFAULT_FLUSH_QUEUE_SIZE ? 0 : DEFAULT_FLUSH_INTERVAL;
        mFlushScheduler.scheduleAtFixedRate(this::dispatchFlush, delay, DEFAULT_FLUSH_INTERVAL, TimeUnit.MILLISECONDS);
    }

    /**
     * Thread used by all three executors. It gets a sequential name and lowers itself to
     * background priority when it starts.
     */
    private static class MyThread extends Thread {

        /**
         * Shared by every MyThread, so the names BlePen-Thread-1, -2, -3 … are unique across the
         * executors.
         */
        private static final AtomicInteger SEQUENCE_GENERATOR = new AtomicInteger(1);

        /**
         * Creates a new thread with a sequential number as name.
         *
         * @param target the code to run in this thread.
         */
        MyThread(Runnable target) {
            super(target, "BlePen-Thread-" + SEQUENCE_GENERATOR.getAndIncrement());
        }

        @Override
        public void run() {
            // Process.setThreadPriority affects the calling thread, so it has to be called inside
            // run rather than in the constructor.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    public static class MyThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(@NotNull Runnable r) {
            return new MyThread(r);
        }
    }

    /**
     * Page address list kept here for other classes to read; nothing in the upload path uses it.
     */
    private List<String> mExerciseBookPageAddressList;

    /*package*/ void setExerciseBookPageAddressList(List<String> list) {
        mExerciseBookPageAddressList = list;
    }

    public List<String> getExerciseBookPageAddressList() {
        return mExerciseBookPageAddressList;
    }

    /**
     * Lazy singleton. The application argument only matters on the first call; later calls return
     * the existing instance.
     */
    static synchronized BleDataUploadManager getInstance(Application application) {
        if (instance == null) {
            instance = new BleDataUploadManager(application);
        }
        return instance;
    }

    /**
     * shutdown lets executor tasks that are already submitted finish. The dispatcher looper is
     * told to quit, and its pending enqueue and flush messages are removed. Afterwards obtain
     * returns null and the static setters do nothing.
     */
    static synchronized void destroy() {
        if (instance != null) {
            instance.mDataCollectExecutor.shutdown();
            instance.mHandlerThread.quitSafely();
            instance.mDispatcherHandler.removeCallbacksAndMessages(null);
            instance.mFlushScheduler.shutdown();
            instance.mNetworkExecutor.shutdown();
            instance = null;
        }
    }

    /**
     * Returns null before getInstance has been called or after destroy.
     */
    public static BleDataUploadManager obtain() {
        return instance;
    }

    public void addBlePenDot(CoordinateInfo coordinateInfo) {
        // All dot handling runs on one thread, so dots join the stroke in arrival order and
        // mAStroke is never touched by two threads at once. States other than the two handled
        // below are ignored.
        mDataCollectExecutor.submit(() -> {
            // -114: pen down / moving, -25: pen up (stroke finished)
            if (coordinateInfo.state == -114) {
                mAStroke.addDot(coordinateInfo);
            } else if (coordinateInfo.state == -25) {
                if (!mAStroke.isEmpty()) {
                    String json = mGson.toJson(mAStroke);

                    // The receiver is called on the collect thread, before the stroke is queued
                    // for upload.
                    if (mDataReceiver != null) {
                        mDataReceiver.onReceiveBleStroke(mAStroke, json);
                    }
                    dispatchEnqueue(json);
                }
                // A fresh object is assigned instead of clearing the old one, so the stroke handed
                // to the receiver is not changed by later dots. This also happens when the stroke
                // was empty.
                mAStroke = new BleStroke();
            }
        });
    }

    public void addBleStroke(BleStroke bleStroke) {
        // Uses the same single-thread executor as addBlePenDot, so a whole stroke passed in here
        // keeps its order relative to strokes built from dots. Empty strokes are dropped.
        mDataCollectExecutor.submit(() -> {
            if (!bleStroke.isEmpty()) {
                String json = mGson.toJson(bleStroke);
                if (mDataReceiver != null) {
                    mDataReceiver.onReceiveBleStroke(bleStroke, json);
                }
                dispatchEnqueue(json);
            }
        });
    }

    /**
     * While offline is true, shouldNotFlush returns true: strokes keep collecting in the queue but
     * nothing is uploaded.
     */
    void setOffLine(boolean offLine) {
        isOffLine = offLine;
    }

    /**
     * Has no effect unless getInstance has already run; after destroy the listener has to be set
     * again.
     */
    public static void setDataReceiver(DataReceiver listener) {
        if (instance != null) {
            instance.mDataReceiver = listener;
        }
    }

    public static void setDataUploadCallback(BleDataUploadCallback callback) {
        if (instance != null) {
            instance.mDataUploadCallback = callback;
        }
    }

    /**
     * The scheduler calls this every 3000 ms. It only posts a message, so the flush check runs on
     * the dispatcher thread instead of the scheduler thread.
     */
    private void dispatchFlush() {
        mDispatcherHandler.sendMessage(mDispatcherHandler.obtainMessage(DispatcherHandler.REQUEST_FLUSH));
    }

    private void dispatchEnqueue(String json) {
        mDispatcherHandler.sendMessage(mDispatcherHandler.obtainMessage(DispatcherHandler.REQUEST_ENQUEUE, json));
    }

    /**
     * A flush is skipped when the queue is empty, when no network is reported, or while offline.
     */
    private boolean shouldNotFlush() {
        return mPayloadQueue.size() <= 0 || !isConnected(mApplication) || isOffLine;
    }

    /**
     * Runs on the dispatcher thread. For example, a 2,000-byte stroke is added; if the queue then
     * holds 10 entries, a flush is requested at once rather than at the next scheduled tick.
     */
    private void performEnqueue(String json) {
        byte[] original = json.getBytes(StandardCharsets.UTF_8);
        LogUtils.v(TAG, "数据字节数：" +original.length);
        if (original.length == 0 || original.length > MAX_PAYLOAD_SIZE) {
            LogUtils.e(TAG, String.format("无法添加蓝牙数据 %s 到缓存队列: %s.", json, mPayloadQueue));
            return;
        }
        try {
            mPayloadQueue.add(original);
        } catch (IOException e) {
            LogUtils.e(TAG, String.format("无法添加蓝牙数据 %s 到缓存队列: %s.", json, mPayloadQueue));
            return;
        }
        LogUtils.v(TAG, String.format("添加蓝牙数据到缓存队列. %s 条数据在队列里面.", mPayloadQueue.size()));
        if (mPayloadQueue.size() >= DEFAULT_FLUSH_QUEUE_SIZE) {
            submitFlush();
        }
    }

    private void submitFlush() {
        if (shouldNotFlush()) { // 不能flush
            return;
        }

        // This first check stops extra tasks from being queued while an upload is running. The
        // check inside the task covers tasks that were already queued before the flag changed.
        if (!canFlush) {
            return;
        }
        mNetworkExecutor.submit(() -> {
            if(canFlush){
                canFlush = false;
                performFlush();
                canFlush = true;
            }
        });
    }

    /**
     * Runs on the network thread. Entries leave the queue only after the whole request succeeds,
     * so any IOException keeps them for a later attempt. For example, with three 400,000-byte
     * entries, PayloadWriter writes two (800,000 bytes) and rejects the third (1,200,000 >
     * 1,000,000). remove(2) follows, and the recursive call sends the third in a new request.
     */
    private void performFlush() {
        if (shouldNotFlush()) { // 不能flush
            return;
        }

        LogUtils.v(TAG, "正在上传蓝牙数据到服务端.");
        UploadClient.Connection upload = null;
        int payloadCount = 0;
        try {
            upload = mUploadClient.upload();
            BatchPayloadWriter batch = new BatchPayloadWriter(upload.os).beginPayload().beginBatchArray();
            PayloadWriter writer = new PayloadWriter(batch);
            mPayloadQueue.forEach(writer);
            // Closing the writer closes the request body stream before upload.close reads the
            // response. If nothing was written, endBatchArray throws IOException and the queue
            // stays unchanged.
            batch.endBatchArray().endPayload().close();
            payloadCount = writer.payloadCount;
            // closing checks the response code and throws HTTPException on failure
            upload.close();
        } catch (UploadClient.HTTPException e) {
            LogUtils.e(TAG, String.format("上传数据出现异常. HTTPException: %s \n %s 条数据仍存在缓存中.", e.getMessage(), mPayloadQueue.size()));
            return;
        } catch (SocketTimeoutException e) {
            LogUtils.e(TAG, String.format("上传数据出现异常. SocketTimeoutException: %s \n %s 条数据仍存在缓存中.", e.getMessage(), mPayloadQueue.size()));
            return;
        } catch (IOException e) {
            LogUtils.e(TAG, String.format("上传数据出现异常. IOException: %s \n %s 条数据仍存在缓存中.", e.getMessage(), mPayloadQueue.size()));
            return;
        } finally {
            // Runs on every path, so the connection is disconnected even when writing fails. Any
            // error it raises is ignored.
            closeQuietly(upload);
            LogUtils.v(TAG, "关闭网络连接.");
        }
        try {
            // payloadCount is the number of entries PayloadWriter actually wrote into the body
            // that the server accepted.
            mPayloadQueue.remove(payloadCount);
        } catch (IOException e) {
            LogUtils.e(TAG, String.format("无法从缓存中删除 %s 条数据. IOException: %s \n %s 条数据仍存在缓存中.", payloadCount, e.getMessage(), mPayloadQueue.size()));
            return;
        }
        LogUtils.v(TAG, String.format("已成功上传 %s 条数据. %s 条数据仍存在缓存中.", payloadCount, mPayloadQueue.size()));

        // The callback runs on the network thread once per successful batch.
        if (mDataUploadCallback != null) {
            mDataUploadCallback.onDataUploadSuccess();
        }

        // Sends the remaining backlog in further requests, each with its own connection, until the
        // queue is empty or an attempt fails.
        if(mPayloadQueue.size() > 0) {
            performFlush();
        }
    }

    /**
     * Sent as the "common-param" request header on every upload.
     */
    private static String getCommonHeader() {
        return ApiSign.getCommonHttpHeadersParamJsonStr();
    }

    /**
     * Static so the static BatchPayloadWriter can read it. It returns an empty id once the
     * instance has been destroyed.
     */
    private static String getStudentId() {
        if (instance == null) {
            return "";
        }
        return instance.mStudentId;
    }

    private static Gson getGson() {
        if (instance == null) {
            return new Gson();
        }
        return instance.mGson;
    }

    /**
     * If opening the file fails, for example on a damaged file, it deletes the file and tries once
     * more. A second failure goes up to the constructor, which then uses the memory queue.
     */
    private static QueueFile createQueueFile(File directory, String name) throws IOException {
        createDirectory(directory);
        File file = new File(directory, name);
        try {
            return new QueueFile(file);
        } catch (IOException e) { // 文件损坏？删除文件重试
            boolean deleted = file.delete();
            if (!deleted) {
                throw new IOException("无法创建队列文件 (" + name + ") 在目录： " + directory + ".");
            }
        }
        return new QueueFile(file);
    }
    private static void createDirectory(File directory) throws IOException {
        // mkdirs also returns false when the directory appeared in the meantime; the isDirectory
        // check treats that case as success.
        if (!directory.exists() && !directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("无法创建目录： " + directory);
        }
    }
    /**
     * Without ACCESS_NETWORK_STATE the connection state can't be read, so the device counts as
     * connected and upload errors are left to performFlush.
     */
    private static boolean isConnected(Context context) {
        if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return true;
        }
        // noinspection MissingPermission
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(context, Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    private static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    @SuppressWarnings("unchecked")
    private static <T> T getSystemService(Context context, String name) {
        return (T) context.getSystemService(name);
    }

    /**
     * Queue visitor that copies entries into the batch body. size is the running byte total and
     * payloadCount the number of entries written; performFlush removes that many entries.
     */
    static class PayloadWriter implements BleDataPayloadQueue.ElementVisitor {

        final BatchPayloadWriter writer;

        int size;
        int payloadCount;

        PayloadWriter(BatchPayloadWriter writer) {
            this.writer = writer;
        }

        @Override
        public boolean read(InputStream in, int byteCount) throws IOException {
            // Checked before reading, so a rejected entry adds neither to size nor to
            // payloadCount.
            int newSize = size + byteCount;
            if (newSize > BleDataUploadManager.MAX_BATCH_SIZE) {
                return false;
            }
            size = newSize;
            byte[] bytes = new byte[byteCount];
            in.read(bytes, 0, byteCount);
            // Each entry is already a JSON object, so it goes into the array as-is without
            // re-encoding.
            writer.emitPayloadObject(new String(bytes, StandardCharsets.UTF_8));
            ++payloadCount;
            return true;
        }
    }

    /**
     * Builds the request JSON by hand. The calls must follow this order: beginPayload,
     * beginBatchArray, emitPayloadObject one or more times, endBatchArray, endPayload, close. Two
     * strokes a and b give {"studentId":"id","penMarkList":[a,b]}.
     */
    static class BatchPayloadWriter implements Closeable {

        private final BufferedWriter bufferedWriter;
        private boolean needsComma = false;

        BatchPayloadWriter(OutputStream out) {
            // With no charset given, the platform default is used, which on Android is UTF-8 and
            // matches the bytes stored by performEnqueue.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(out));
        }
        BatchPayloadWriter(StringWriter out) {
            bufferedWriter = new BufferedWriter(out);
        }
        BatchPayloadWriter beginPayload() throws IOException {
            bufferedWriter.write("{\"studentId\":\"" + getStudentId() + "\",\"penMarkList\":");
            return this;
        }
        BatchPayloadWriter beginBatchArray() throws IOException {
            bufferedWriter.write("[");
            needsComma = false;
            return this;
        }
        /**
         * The first call only sets the flag; every later call writes a comma first. Three calls
         * therefore give a,b,c.
         */
        BatchPayloadWriter emitPayloadObject(String json) throws IOException {
            if (needsComma) {
                bufferedWriter.write(',');
            } else {
                needsComma = true;
            }
            bufferedWriter.write(json);
            return this;
        }
        BatchPayloadWriter endBatchArray() throws IOException {
            // needsComma is still false only when no object was written, so an empty penMarkList
            // is never sent.
            if (!needsComma) {
                throw new IOException("至少需要上传一条数据.");
            }
            bufferedWriter.write("]");
            return this;
        }
        BatchPayloadWriter endPayload() throws IOException {
            bufferedWriter.write("}");
            return this;
        }

        @Override
        public void close() throws IOException {
            // Closes the underlying stream too, which ends the request body.
            bufferedWriter.close();
        }
    }

    /**
     * Handles enqueue and flush requests on the dispatcher thread.
     */
    static class DispatcherHandler extends Handler {

        /**
         * Values of Message.what posted by dispatchEnqueue and dispatchFlush.
         */
        static final int REQUEST_ENQUEUE = 0;
        static final int REQUEST_FLUSH = 1;
        private final BleDataUploadManager bleDataUploadManager;

        DispatcherHandler(Looper looper, BleDataUploadManager bleDataUploadManager) {
            super(looper);
            this.bleDataUploadManager = bleDataUploadManager;
        }

        /**
         * Runs on the BlePen-Dispatcher thread and handles messages one at a time, in the order
         * they were posted.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_ENQUEUE:
                    String json = (String) msg.obj;
                    bleDataUploadManager.performEnqueue(json);
                    break;
                case REQUEST_FLUSH:
                    bleDataUploadManager.submitFlush();
                    break;
                default:
                    LogUtils.e(TAG, "未知类型的消息: " + msg.what);
                    break;
            }
        }
    }

    /**
     * Utility class for uploading payloads.
     */
    private static class UploadClient {

        final String url;
        final ConnectionFactory connectionFactory;

        UploadClient(String url, ConnectionFactory connectionFactory) {
            this.url = url;
            this.connectionFactory = connectionFactory;
        }

        /**
         * Marks the body as not compressed, adds the signed common header and wraps the connection
         * for writing.
         */
        Connection upload() throws IOException {
            HttpURLConnection connection = connectionFactory.upload(url);
            connection.setRequestProperty("Content-Encoding", "identity");
            connection.setRequestProperty("common-param", getCommonHeader());
            return createPostConnection(connection);
        }

        private static Connection createPostConnection(HttpURLConnection connection) throws IOException {
            // upload sets Content-Encoding to identity, so on that path the body goes to the raw
            // stream and not through GZIP.
            OutputStream outputStream = TextUtils.equals("gzip", connection.getRequestProperty("Content-Encoding")) ?
                    new GZIPOutputStream(connection.getOutputStream()) : connection.getOutputStream();
            return new Connection(connection, null, outputStream) {
                @Override
                public void close() throws IOException {
                    // Reading the response code completes the request. Any code of 300 or above
                    // becomes an HTTPException carrying the error body, or the normal body when
                    // there is no error stream. The finally block disconnects and closes the
                    // stream even when it throws.
                    try {
                        int responseCode = connection.getResponseCode();
                        if (responseCode >= 300) {
                            String body;
                            try {
                                InputStream errorStream = connection.getErrorStream();
                                body = readFully(errorStream != null ? errorStream : connection.getInputStream());
                            } catch (IOException e) {
                                body = "无法读取响应体: " + e.toString();
                            }
                            throw new HTTPException(responseCode, connection.getResponseMessage(), body);
                        }
                    } finally {
                        super.close();
                        os.close();
                    }
                }
            };
        }

        /**
         * Wrapper for reading. Its close disconnects first and then closes the input stream.
         */
        private static Connection createGetConnection(HttpURLConnection connection) throws IOException {
            return new Connection(connection, connection.getInputStream(), null) {
                @Override
                public void close() throws IOException {
                    super.close();
                    is.close();
                }
            };
        }

        /**
         * Holds either an input or an output stream, and the other is null. The base close only
         * disconnects, and subclasses close their own stream.
         */
        static abstract class Connection implements Closeable {

            final HttpURLConnection connection;
            final InputStream is;
            final OutputStream os;

            Connection(HttpURLConnection connection, InputStream is, OutputStream os) {
                if (connection == null) throw new IllegalArgumentException("connection == null");
                this.connection = connection;
                this.is = is;
                this.os = os;
            }

            @Override
            public void close() throws IOException {
                connection.disconnect();
            }

            /**
             * Returns the body only for HTTP 200; any other code or a read error gives null.
             */
            @SuppressWarnings("unused")
            String getResponse() {
                try {
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return readFully(connection.getInputStream());
                    }
                } catch (IOException ignored) {
                    // Ignore.
                }
                return null;
            }
        }

        /**
         * Its message reads like "HTTP 500: Internal Server Error. Response: …", and performFlush
         * logs it.
         */
        static class HTTPException extends IOException {

            final int responseCode;
            final String responseMessage;
            final String responseBody;

            HTTPException(int responseCode, String responseMessage, String responseBody) {
                super("HTTP " + responseCode + ": " + responseMessage + ". Response: " + responseBody);
                this.responseCode = responseCode;
                this.responseMessage = responseMessage;
                this.responseBody = responseBody;
            }
        }
    }

    /**
     * Called on the network thread after each batch that was uploaded and removed from the queue.
     */
    public interface BleDataUploadCallback {
        void onDataUploadSuccess();
    }

    public interface DataReceiver {

        /**
         * No-op by default. The stroke object and its JSON arrive on the collect thread.
         */
        default void onReceiveBleStroke(@NonNull BleStroke bleStroke, @NonNull String json) {
        }
    }

    //region io utils

    private static BufferedReader buffer(InputStream in) {
        // InputStreamReader with no charset uses the platform default.
        return new BufferedReader(new InputStreamReader(in));
    }
    private static String readFully(InputStream in) throws IOException {
        return readFully(buffer(in));
    }
    /**
     * readLine drops line breaks, so the lines of a multi-line body are joined without separators.
     */
    private static String readFully(BufferedReader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            builder.append(line);
        }
        return builder.toString();
    }
    /**
     * Accepts null and swallows IOException, so cleanup in a finally block can't replace the
     * exception already being reported.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Ignore
        }
    }
    //endregion io utils
}
