package com.dorsavex.bcdc.v1;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

/**
 * Uploads collected logs (http, crash, H5, H5 error, mpush). Every category goes into one disk
 * queue of its own ("bcdc-log") and is POSTed as a JSON array to the Builder's logUploadUrl by the
 * same batching machinery the user events use: a flush starts when flushQueueSize logs are
 * queued and every flushInterval. While upload is disabled new logs are dropped.
 */
class LogUploadManager implements ILogUpload {

    private final UserEventUploadManager uploader;
    private volatile boolean uploadEnabled = true;

    private LogUploadManager(UserEventUploadManager uploader) {
        this.uploader = uploader;
    }

    static synchronized LogUploadManager create(@NonNull BcDc bcdc) {
        PayloadQueue payloadQueue;
        try {
            File queueFileDir = bcdc.application.getDir("bcdc-disk-queue", Context.MODE_PRIVATE);
            payloadQueue = new PayloadQueue.PersistentQueue(
                    UserEventUploadManager.createQueueFile(queueFileDir, "bcdc-log"));
        } catch (IOException e) {
            payloadQueue = new PayloadQueue.MemoryQueue();
        }
        UploadClient uploadClient = new UploadClient(bcdc.logUploadUrl, new ConnectionFactory());
        return new LogUploadManager(new UserEventUploadManager(
                bcdc.application, bcdc.networkExecutor, payloadQueue, uploadClient,
                bcdc.flushQueueSize, bcdc.flushIntervalInMillis, bcdc.logger));
    }

    private void enqueue(String json) {
        if (uploadEnabled) {
            // appActive does nothing but hand the json to the dispatcher's enqueue.
            uploader.appActive(json);
        }
    }

    @Override
    public void setUploadEnabled(boolean enabled) {
        uploadEnabled = enabled;
    }

    @Override
    public void h5Log(String message) {
        enqueue(message);
    }

    @Override
    public void h5ErrorLog(String message) {
        enqueue(message);
    }

    @Override
    public void httpLog(String message) {
        enqueue(message);
    }

    @Override
    public void mpushLog(String message) {
        enqueue(message);
    }

    @Override
    public void crashLog(String message) {
        enqueue(message);
    }
}
