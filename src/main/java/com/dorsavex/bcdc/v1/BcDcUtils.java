/*
 * Static helpers for the logging package: date strings in the default locale and time zone, string
 * and stream utilities, Android permission and connectivity checks, and a one-worker executor for
 * background network tasks. The executor gets its threads from BcDcThreadFactory. Each BcDcThread
 * takes a process-wide sequence number for its name and lowers its own priority before it runs its
 * task.
 */
package com.dorsavex.bcdc.v1;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class BcDcUtils {
    public static final int DEFAULT_FLUSH_QUEUE_SIZE = 10;
    public static final int DEFAULT_FLUSH_INTERVAL = 30000;
    public static final String THREAD_PREFIX = "BcDc-";

    /**
     * Each date helper builds a new SimpleDateFormat on every call because that class is not
     * thread-safe, so the helpers can be called from any thread, including the executor below.
     */
    static String getNowMDHMSTime() {
        return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    static String getNowYMDHMSTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    static String getNowYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    static String getYMD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    static String getMD(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }


    /**
     * Formats the current time with a pattern the caller supplies; an invalid pattern makes the
     * constructor throw IllegalArgumentException.
     */
    static String getNameByFormat(String format) {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(d);
    }

    static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Uses form-style UTF-8 encoding, so "a b&c" becomes "a+b%26c"; a null input or an encoding
     * failure returns an empty string.
     */
    public static String getURLEncoderString(String str) {
        if (null == str) {
            return "";
        }
        String result = "";
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The isDirectory check after a failed mkdirs still accepts a directory that appeared in the
     * meantime; IOException is thrown only when all three checks fail.
     */
    public static void createDirectory(File dir) throws IOException {
        if (!(dir.exists() || dir.mkdirs() || dir.isDirectory())) {
            throw new IOException("Could not create directory at " + dir);
        }
    }
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Returns a buffered reader for the given stream. */
    public static BufferedReader buffer(InputStream body) {
        return new BufferedReader(new InputStreamReader(body));
    }

    /** Reads all lines of the stream and joins them without line separators. */
    public static String readFully(InputStream in) throws IOException {
        return readFully(buffer(in));
    }

    /** Reads all lines of the reader and joins them without line separators. */
    public static String readFully(BufferedReader reader) throws IOException {
        // readLine strips line terminators, so "a\nb" yields "ab", and an empty stream yields an
        // empty string.
        StringBuilder result = new StringBuilder();
        for (;;) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            result.append(line);
        }
        return result.toString();
    }

    /**
     * Unchecked cast to whatever type the caller assigns the result to; a wrong target type fails
     * with ClassCastException at the call site.
     */
    public static <T> T getSystemService(Context context, String name) {
        return (T) context.getSystemService(name);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isConnected(Context context) {
        // Without ACCESS_NETWORK_STATE the network state cannot be read, so the device is reported
        // as connected.
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return true;
        }
        ConnectivityManager manager = getSystemService(context, Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as disconnected; a network that is still
        // connecting counts as connected.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    public static class BcDcThreadFactory implements ThreadFactory{
       public BcDcThreadFactory(){

        }

        @Override
        public Thread newThread(final Runnable runnable) {
            return new BcDcThread(runnable);
        }
    }

    private static class BcDcThread extends Thread{

        /**
         * Shared by every BcDcThread, so thread names run BcDc-1, BcDc-2 and so on across the
         * whole process.
         */
        private static final AtomicInteger SEQUENCE_GENERATOR = new AtomicInteger(1);
        public BcDcThread(final Runnable target){
            super(target,THREAD_PREFIX + SEQUENCE_GENERATOR.getAndIncrement());
        }
        @Override
        public void run() {
            // setThreadPriority without a thread id changes the calling thread, so it has to run
            // here, on the new thread itself.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    /**
     * The core size is 1 and the LinkedBlockingQueue is unbounded. ThreadPoolExecutor adds threads
     * above the core size only when the queue refuses a task, which never happens here, so tasks
     * run one at a time, in submission order, on a single thread.
     */
    public static class BcDcNetworkExecutorService extends ThreadPoolExecutor{

        private static final int DEFAULT_THREAD_COUNT = 1;
        private static final int MAX_THREAD_COUNT = 2;


        public BcDcNetworkExecutorService() {
            super(DEFAULT_THREAD_COUNT, MAX_THREAD_COUNT,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new BcDcThreadFactory());
        }
    }

}
