/*
 * Buffers byte payloads that are waiting to be written, behind one abstract API with two backings.
 * PersistentQueue passes every call through to a QueueFile. MemoryQueue keeps the arrays in a
 * LinkedList and removes them from the head in insertion order. forEach hands each element to an
 * ElementVisitor as a stream plus its length until the visitor returns false, and visiting removes
 * nothing. Callers drop elements explicitly with remove(n). close releases the file only for the
 * persistent backing.
 */
package cn.dorsavex.app.student.blepen;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

/**
 * 缓存待写入的数据，可存于内存或文件
 */
abstract class BleDataPayloadQueue implements Closeable {
    abstract int size();

    abstract void remove(int n) throws IOException;

    abstract void add(byte[] data) throws IOException;

    abstract void forEach(ElementVisitor elementVisitor) throws IOException;

    abstract void clear() throws IOException;

    interface ElementVisitor {
        /**
         * Called when a single element is visited.
         * @param in stream to data
         * @param length of data
         * @return true if the visitor wants to keep reading, false if reading should stop
         * @throws IOException when an IO error occurs
         */
        boolean read(InputStream in, int length) throws IOException;
    }

    static class PersistentQueue extends BleDataPayloadQueue {
        final QueueFile queueFile;

        PersistentQueue(QueueFile qf) {
            queueFile = qf;
        }

        @Override
        int size() {
            return queueFile.size();
        }

        @Override
        void remove(int n) throws IOException {
            // Rewraps an ArrayIndexOutOfBoundsException from queueFile.remove as an IOException.
            // That way callers of remove only have to handle the declared IOException.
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
        void forEach(ElementVisitor elementVisitor) throws IOException {
            queueFile.forEach(elementVisitor);
        }

        @Override
        void clear() throws IOException {
            queueFile.clear();

        }

        @Override
        public void close() throws IOException {
            queueFile.close();
        }
    }

    static class MemoryQueue extends BleDataPayloadQueue {
        /**
         * Index 0 is the oldest element. add stores the caller's array reference rather than a
         * copy, so changing that array later changes the queued payload.
         */
        final LinkedList<byte[]> queue;

        MemoryQueue() {
            queue = new LinkedList<byte[]>();
        }

        @Override
        int size() {
            return queue.size();
        }

        @Override
        void remove(int n) throws IOException {
            // Each remove() takes the head element. When n is zero or negative, nothing is
            // removed. When n is larger than size, every element is removed and then
            // NoSuchElementException is thrown.
            for (int i = 0; i < n; i++) {
                queue.remove();
            }
        }

        @Override
        void add(byte[] data) throws IOException {
            queue.add(data);
        }

        @Override
        void forEach(ElementVisitor elementVisitor) throws IOException {
            // Wraps each stored array in a new ByteArrayInputStream and passes data.length as the
            // length. Returning false from the visitor ends the loop at once and leaves later
            // elements unvisited.
            for (int i = 0; i < queue.size(); i++) {
                byte[] data = queue.get(i);
                if (!elementVisitor.read(new ByteArrayInputStream(data), data.length)) {
                    return;
                }
            }
        }

        @Override
        void clear() throws IOException {
            queue.clear();

        }

        /**
         * Nothing needs releasing, and the buffered arrays stay in the list after close.
         */
        @Override
        public void close() throws IOException {
            // Do nothing.
        }
    }
}
