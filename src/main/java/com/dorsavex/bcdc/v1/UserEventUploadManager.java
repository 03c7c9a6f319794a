/*
 * Queues JSON event strings and uploads them to a server in batches. Callers only post messages to
 * one background handler thread, which either adds a payload to the queue or asks for a flush; a
 * fixed-rate scheduler also posts flush requests there. Flushes run on the network executor under
 * flushLock and stream the queued payloads as one JSON array per request, then remove from the
 * queue head exactly as many as were written. The queue is file-backed when its file can be
 * opened, else in memory.
 */
package com.dorsavex.bcdc.v1;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UserEventUploadManager implements IUserEventUpload{

    private final Context context;
    private final PayloadQueue payloadQueue;
    private final UploadClient uploadClient;
    private final Logger logger;
    /**
     * Guards every path that removes from the queue: whole flushes on the network executor and the
     * capacity trim in performEnqueue on the dispatcher thread, so a trim cannot run in the middle
     * of a flush's count-and-remove.
     */
    final Object flushLock = new Object();

    private final ExecutorService networkExecutor;
    private final HandlerThread handlerThread;
    private final ScheduledExecutorService flushScheduler;
    private final Handler dispatcherHandler;
    private final int flushQueueSize;

    /**
     * Once the queue holds this many payloads, the oldest one is dropped before a new one is
     * added.
     */
    static final int MAX_QUEUE_SIZE = 1000;
    /**
     * Limit in UTF-8 bytes for one payload; a longer payload is logged and never queued.
     */
    static final int MAX_PAYLOAD_SIZE = 15000;
    /**
     * Limit in bytes of payload text per upload request; payloads past it wait for the next
     * request.
     */
    static final int MAX_BATCH_SIZE = 475000;
    static final Charset UTF_8 = Charset.forName("UTF-8");

    UserEventUploadManager(
            Context context,
            ExecutorService networkExecutor,
            PayloadQueue payloadQueue,
            UploadClient uploadClient,
            int flushQueueSize,
            long flushIntervalInMillis,
            Logger logger) {
        this.context = context;
        this.networkExecutor = networkExecutor;
        this.payloadQueue = payloadQueue;
        this.uploadClient = uploadClient;
        this.flushQueueSize = flushQueueSize;
        this.logger = logger;
        // All enqueue and flush requests are handled one at a time on this thread, so queue adds
        // and flush decisions never run at the same time.
        handlerThread = new HandlerThread("BcDc-Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        dispatcherHandler = new DispatcherHandler(handlerThread.getLooper(), this);
        flushScheduler =
                Executors.newScheduledThreadPool(1, new BcDcUtils.BcDcThreadFactory());

        // If payloads left in the persisted queue already reach the threshold, the first flush
        // runs at once. Example: flushQueueSize 20 with 25 stored payloads gives delay 0; with 5
        // stored it waits one full interval.
        long flushDelay =
                payloadQueue.size() >= flushQueueSize ? 0 : flushIntervalInMillis;
        flushScheduler.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        flush();
                    }
                },
                flushDelay,
                flushIntervalInMillis,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Falls back to a memory queue when the disk queue cannot be opened, so events still upload
     * but are lost if the process dies.
     */
    static synchronized UserEventUploadManager create(@NonNull BcDc bcdc) {
        PayloadQueue payloadQueue;
        try {
            File queueFileDir = bcdc.application.getDir("bcdc-disk-queue", Context.MODE_PRIVATE);
            QueueFile queueFile =
                    createQueueFile(queueFileDir, "bcdc-user-event");
            payloadQueue = new PayloadQueue.PersistentQueue(queueFile);
        } catch (IOException e) {
            payloadQueue = new PayloadQueue.MemoryQueue();
        }

        UploadClient uploadClient = new UploadClient(bcdc.userEventUploadUrl, new ConnectionFactory());
        return new UserEventUploadManager(
                bcdc.application, bcdc.networkExecutor, payloadQueue, uploadClient, bcdc.flushQueueSize,
                bcdc.flushIntervalInMillis, bcdc.logger);
    }

    /**
     * Creates the directory first, then opens the file. After one failed open it deletes the file
     * and tries once more, throwing if the delete fails.
     */
    static QueueFile createQueueFile(File folder, String fileName) throws IOException {
        BcDcUtils.createDirectory(folder);
        File queueFile = new File(folder, fileName);
        try {
            return new QueueFile(queueFile);
        } catch (IOException e) {
            // If opening the underlying queue file failed, it's possible that the
            // given queue file had some contents previously, but is now corrupted. There's
            // not much we can do so just attempt to create a new empty queue.
            boolean fileDeleted = queueFile.delete();
            if (!fileDeleted) {
                throw new IOException(
                        "Could not create queue file ("
                                + fileName
                                + ") in "
                                + folder
                                + ".");
            }
            return new QueueFile(queueFile);
        }
    }

    /**
     * Only posts a message, so the scheduler thread never touches the queue itself; the work runs
     * on the dispatcher thread.
     */
    private void flush() {
        dispatcherHandler.sendMessage(dispatcherHandler.obtainMessage(DispatcherHandler.REQUEST_FLUSH));
    }

    private void dispatchEnqueue (String json) {
        dispatcherHandler.sendMessage(dispatcherHandler.obtainMessage(DispatcherHandler.REQUEST_ENQUEUE, json));
    }

    /**
     * Runs on the dispatcher thread and hands the network work to the executor. performFlush
     * checks shouldFlush again, because the queue can be drained between submit and run.
     */
    private void submitFlush() {
        if (!shouldFlush()) return;
        networkExecutor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (flushLock) {
                            performFlush();
                        }
                    }
                });
    }

    private boolean shouldFlush() {
        return payloadQueue.size() > 0 && BcDcUtils.isConnected(context);
    }

    /**
     * Called on the dispatcher thread. The first size check is lock-free for the common case; it
     * is repeated under flushLock because a flush may have emptied the queue meanwhile. If
     * dropping the oldest payload fails, the new one is discarded instead.
     */
    void performEnqueue(String json) {
        if (payloadQueue.size() >= MAX_QUEUE_SIZE) {
            synchronized (flushLock) {
                if (payloadQueue.size() >= MAX_QUEUE_SIZE) {
                    // Queue is at max capacity, remove oldest element so we can add the new one
                    logger.i(
                            "Queue is at max capacity (%s), removing oldest payload.", payloadQueue.size());
                    try {
                        payloadQueue.remove(1);
                    } catch (IOException e) {
                        logger.error(e, "Unable to remove oldest payload from queue.");
                        return;
                    }
                }
            }
        }

        try {
            byte[] payload = json.getBytes(UTF_8);
            // An empty string yields zero bytes and is rejected. Example: a 15001-byte string is
            // logged and dropped; a 15000-byte one is queued.
            if (payload == null || payload.length == 0 || payload.length > MAX_PAYLOAD_SIZE) {
                throw new IOException("Could not serialize payload " + json);
            }
            payloadQueue.add(payload);
        } catch (IOException e) {
            logger.error(e, "Could not add payload %s to queue: %s.", json, payloadQueue);
            return;
        }
        logger.v("Enqueued payload. %s elements in the queue.", payloadQueue.size());
        // Reaching the threshold starts a flush right away instead of waiting for the next
        // scheduled tick.
        if (payloadQueue.size() >= flushQueueSize) {
            submitFlush();
        }
    }

    /**
     * Expects the caller to hold flushLock. One call sends one request holding at most
     * MAX_BATCH_SIZE bytes of payloads, then calls itself until the queue is empty or an error
     * stops it.
     */
    void performFlush() {
        if (!shouldFlush()) return;
        logger.v("Uploading payloads.");
        int payloadsCount = 0;
        UploadClient.Connection connection = null;
        try {
            connection = uploadClient.upload();
            BatchPayloadWriter writer =
                    new BatchPayloadWriter(connection.os).beginBatchArray();
            PayloadWriter payloadVisitor = new PayloadWriter(writer);
            payloadQueue.forEach(payloadVisitor);
            writer.endBatchArray().close();
            // Set before connection.close(), so if the HTTP error surfaces from close the catch
            // below still knows how many payloads were sent.
            payloadsCount = payloadVisitor.payloadCount;
            connection.close();

            // Remove all uploaded payloads
            try {
                // Removal counts from the head, which matches the order forEach visited, so only
                // the payloads just written are removed.
                payloadQueue.remove(payloadVisitor.payloadCount);
            } catch (IOException e) {
                logger.error(e, "Unable to remove " + payloadVisitor.payloadCount + " payload(s) from queue.");
                return;
            }
            logger.v(
                    "Uploaded %s payloads. %s remain in the queue.",
                    payloadVisitor.payloadCount, payloadQueue.size());

            // Example: 600000 bytes queued yields a first request of at most 475000 bytes, then a
            // second for the rest.
            if (payloadQueue.size() > 0) {
                // Re-flush if we haven't emptied the queue.
                performFlush();
            }
        } catch (UploadClient.HTTPException e) {
            // On a 4xx response other than 429, remove the rejected payloads from the queue;
            // otherwise just log.
            if (e.responseCode >= 400 && e.responseCode < 500 && e.responseCode != 429) {
                // Payloads kept after a 429, a 5xx or an IOException stay at the head and are sent
                // again on the next flush.
                logger.error(e, "Payloads were rejected by server. Marked for removal.");

                // Remove all payloads from the queue that have been observed by the writer
                try {
                    payloadQueue.remove(payloadsCount);
                } catch (IOException e2) {
                    logger.error(e, "Unable to remove " + payloadsCount + " payload(s) from queue.");
                }
            } else {
                logger.error(e, "Error while uploading payloads");
            }

        } catch (IOException e) {
            logger.error(e, "Error while uploading payloads");
        } finally {
            // Also runs on the success path after connection.close(); it covers the early exits
            // where the connection was never closed.
            BcDcUtils.closeQuietly(connection);
        }
    }

    @Override
    public void appActive(String json) {
        dispatchEnqueue(json);
    }

    @Override
    public void studentPrepareLesson(String json) {
        dispatchEnqueue(json);
    }

    /**
     * Visitor that writes each queued payload into the batch and counts them. Example: size 470000
     * and a payload of 6000 gives 476000, over 475000, so it returns false and neither size nor
     * payloadCount changes.
     */
    class PayloadWriter implements PayloadQueue.ElementVisitor {
        final BatchPayloadWriter writer;
        int size;
        int payloadCount;

        PayloadWriter(BatchPayloadWriter writer) {
            this.writer = writer;
        }

        @Override
        public boolean read(InputStream in, int length) throws IOException {
            int newSize = size + length;
            if (newSize > MAX_BATCH_SIZE) return false; // Hand it back, get me next time
            size = newSize;
            byte[] buffer = new byte[length];
            in.read(buffer, /* offset */ 0, /* count */ length);
            writer.emitPayloadObject(new String(buffer, UTF_8));
            payloadCount++;
            return true;
        }
    }

    /**
     * Writes payload strings as elements of a JSON array, separated by commas. The payloads are
     * written as given, so each must already be a JSON value.
     */
    static class BatchPayloadWriter implements Closeable {
        private final BufferedWriter bufferedWriter;
        /**
         * Also records whether any payload has been written, which endBatchArray relies on.
         */
        private boolean needsComma = false;

        BatchPayloadWriter(OutputStream out) {
            this.bufferedWriter = new BufferedWriter(new OutputStreamWriter(out));
        }

        BatchPayloadWriter(StringWriter out) {
            this.bufferedWriter = new BufferedWriter(out);
        }

        BatchPayloadWriter beginBatchArray() throws IOException {
            bufferedWriter.write("[");
            needsComma = false;
            return this;
        }

        BatchPayloadWriter emitPayloadObject(String payload) throws IOException {
            if (needsComma) {
                bufferedWriter.write(',');
            } else {
                needsComma = true;
            }
            bufferedWriter.write(payload);
            return this;
        }

        /**
         * With no payload written this throws, so performFlush ends in its IOException catch and
         * removes nothing.
         */
        BatchPayloadWriter endBatchArray() throws IOException {
            if (!needsComma) {
                throw new IOException("At least one payload must be provided.");
            }
            bufferedWriter.write("]");
            return this;
        }

        @Override
        public void close() throws IOException {
            bufferedWriter.close();
        }
    }

    /* package */ static class DispatcherHandler extends Handler {

        /** Request an enqueue of the payload. */
        static final int REQUEST_ENQUEUE = 0;

        /** Request a flush of the payloads. */
        static final int REQUEST_FLUSH = 1;

        /**
         * Holds the manager so each message can be routed to its perform or submit method on this
         * handler's thread.
         */
        private final UserEventUploadManager uploadManager;

        /* package */ DispatcherHandler(Looper looper, UserEventUploadManager uploadManager) {
            super(looper);
            this.uploadManager = uploadManager;
        }

        /**
         * REQUEST_ENQUEUE carries the JSON string in msg.obj; REQUEST_FLUSH carries no data.
         */
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case REQUEST_ENQUEUE:
                    String json = (String) msg.obj;
                    uploadManager.performEnqueue(json);
                    break;
                case REQUEST_FLUSH:
                    uploadManager.submitFlush();
                    break;
                default:
                    throw new AssertionError("Unknown dispatcher message: " + msg.what);
            }
        }
    }
}
