/*
 * Gives serialized payloads one queue contract with two implementations: PersistentQueue forwards
 * each call to a QueueFile, while MemoryQueue keeps the arrays in a LinkedList that lives only as
 * long as the object. Callers add payloads, read them oldest first with forEach, then remove the
 * number they handled. Both implementations report removing more payloads than they hold as an
 * IOException, so callers deal with one failure type.
 */
package com.dorsavex.bcdc.v1;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedList;

/**
 * FIFO of serialized payloads waiting for upload, kept in a {@link QueueFile} on disk or, when
 * that cannot be opened, in memory.
 */
abstract class PayloadQueue implements Closeable {
    abstract int size();

    /** Removes the n oldest payloads. */
    abstract void remove(int n) throws IOException;

    abstract void add(byte[] data) throws IOException;

    /** Visits payloads oldest first until the visitor returns false. */
    abstract void forEach(ElementVisitor visitor) throws IOException;

    /**
     * Extending QueueFile's visitor lets PersistentQueue hand the same visitor straight to
     * QueueFile.forEach.
     */
    interface ElementVisitor extends QueueFile.ElementVisitor {
    }

    static class PersistentQueue extends PayloadQueue {
        final QueueFile queueFile;

        PersistentQueue(QueueFile queueFile) {
            this.queueFile = queueFile;
        }

        @Override
        int size() {
            return queueFile.size();
        }

        @Override
        void remove(int n) throws IOException {
            // QueueFile signals too few elements with an ArrayIndexOutOfBoundsException; wrapping
            // it keeps the IOException contract that MemoryQueue also uses.
            try {
                queueFile.remove(n);
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new IOException(e);
            }
        }

        @Override
        void add(byte[] data) throws IOException {
            queueFile.add(data);
        }

        @Override
        void forEach(ElementVisitor visitor) throws IOException {
            queueFile.forEach(visitor);
        }

        @Override
        public void close() throws IOException {
            queueFile.close();
        }

        @Override
        public String toString() {
            return "PersistentQueue{" + queueFile + '}';
        }
    }

    static class MemoryQueue extends PayloadQueue {
        final LinkedList<byte[]> queue = new LinkedList<>();

        @Override
        int size() {
            return queue.size();
        }

        @Override
        void remove(int n) throws IOException {
            // Checking first means a too-large n removes nothing, instead of emptying part of the
            // list before LinkedList.remove fails; a negative n runs no iterations.
            if (n > queue.size()) {
                throw new IOException("Cannot remove " + n + " of " + queue.size() + " payloads");
            }
            for (int i = 0; i < n; i++) {
                queue.remove();
            }
        }

        @Override
        void add(byte[] data) throws IOException {
            queue.add(data);
        }

        @Override
        void forEach(ElementVisitor visitor) throws IOException {
            for (byte[] data : queue) {
                // Each payload gets its own stream, and a false from the visitor stops the walk
                // before any later payloads.
                if (!visitor.read(new ByteArrayInputStream(data), data.length)) {
                    return;
                }
            }
        }

        /**
         * Nothing to release; the queued arrays are simply dropped with the object.
         */
        @Override
        public void close() {
        }

        @Override
        public String toString() {
            return "MemoryQueue{size=" + queue.size() + '}';
        }
    }
}
