package com.dorsavex.bcdc.v1;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * A FIFO of byte arrays stored in one file, so queued payloads survive a restart.
 * <p>
 * Layout: a 16-byte header (magic, element count, offset of the first element, end of the
 * last element) followed by elements, each a 4-byte length and its bytes. Adding appends at
 * the end; removing moves the first-element offset forward. The header is written after the
 * data it describes, so an interrupted add leaves the previous state. The live part is moved
 * back to the start of the file when the dead head grows larger than it.
 */
public class QueueFile implements Closeable {
    private static final int MAGIC = 0x42634471; // "BcDq"
    private static final int HEADER_LENGTH = 16;
    private static final int COMPACT_THRESHOLD = 64 * 1024;

    /** Receives the elements of the queue, oldest first. */
    public interface ElementVisitor {
        /**
         * @param in     stream over one element
         * @param length length of the element in bytes
         * @return true to go on with the next element, false to stop
         */
        boolean read(InputStream in, int length) throws IOException;
    }

    private final File file;
    private final RandomAccessFile raf;
    private int elementCount;
    private long first;
    private long end;

    /** Opens the queue stored in file, creating it if needed; a damaged file throws. */
    public QueueFile(File file) throws IOException {
        this.file = file;
        raf = new RandomAccessFile(file, "rwd");
        try {
            if (raf.length() < HEADER_LENGTH) {
                if (raf.length() != 0) {
                    throw new IOException("Queue file too short: " + file);
                }
                elementCount = 0;
                first = HEADER_LENGTH;
                end = HEADER_LENGTH;
                writeHeader();
            } else {
                raf.seek(0);
                int magic = raf.readInt();
                elementCount = raf.readInt();
                first = raf.readInt() & 0xffffffffL;
                end = raf.readInt() & 0xffffffffL;
                if (magic != MAGIC || elementCount < 0 || first < HEADER_LENGTH || end < first
                        || end > raf.length() || (elementCount == 0) != (first == end)) {
                    throw new IOException("Corrupt queue file: " + file);
                }
            }
        } catch (IOException e) {
            raf.close();
            throw e;
        }
    }

    private void writeHeader() throws IOException {
        raf.seek(0);
        raf.writeInt(MAGIC);
        raf.writeInt(elementCount);
        raf.writeInt((int) first);
        raf.writeInt((int) end);
    }

    public synchronized int size() {
        return elementCount;
    }

    public synchronized boolean isEmpty() {
        return elementCount == 0;
    }

    public synchronized void add(byte[] data) throws IOException {
        if (data == null) {
            throw new NullPointerException("data == null");
        }
        raf.seek(end);
        raf.writeInt(data.length);
        raf.write(data);
        end += 4 + data.length;
        elementCount++;
        writeHeader();
    }

    /** Visits elements oldest first; the visitor gets a copy of each element. */
    public synchronized void forEach(ElementVisitor visitor) throws IOException {
        long position = first;
        for (int i = 0; i < elementCount; i++) {
            raf.seek(position);
            int length = raf.readInt();
            if (length < 0 || position + 4 + length > end) {
                throw new IOException("Corrupt element at " + position + " in " + file);
            }
            byte[] data = new byte[length];
            raf.readFully(data);
            position += 4 + length;
            if (!visitor.read(new ByteArrayInputStream(data), length)) {
                return;
            }
        }
    }

    /**
     * Removes the n oldest elements.
     *
     * @throws ArrayIndexOutOfBoundsException if the queue holds fewer than n elements
     */
    public synchronized void remove(int n) throws IOException {
        if (n < 0) {
            throw new IllegalArgumentException("Cannot remove negative (" + n + ") number of elements.");
        }
        if (n == 0) {
            return;
        }
        if (n > elementCount) {
            throw new ArrayIndexOutOfBoundsException(
                    "Cannot remove more elements (" + n + ") than present in queue (" + elementCount + ").");
        }
        if (n == elementCount) {
            clear();
            return;
        }
        long position = first;
        for (int i = 0; i < n; i++) {
            raf.seek(position);
            position += 4 + raf.readInt();
        }
        first = position;
        elementCount -= n;
        writeHeader();
        if (first - HEADER_LENGTH > COMPACT_THRESHOLD && first - HEADER_LENGTH > end - first) {
            compact();
        }
    }

    private void compact() throws IOException {
        long live = end - first;
        byte[] buffer = new byte[8192];
        long read = first;
        long write = HEADER_LENGTH;
        while (read < end) {
            int chunk = (int) Math.min(buffer.length, end - read);
            raf.seek(read);
            raf.readFully(buffer, 0, chunk);
            raf.seek(write);
            raf.write(buffer, 0, chunk);
            read += chunk;
            write += chunk;
        }
        first = HEADER_LENGTH;
        end = HEADER_LENGTH + live;
        writeHeader();
        raf.setLength(end);
    }

    public synchronized void clear() throws IOException {
        elementCount = 0;
        first = HEADER_LENGTH;
        end = HEADER_LENGTH;
        writeHeader();
        raf.setLength(HEADER_LENGTH);
    }

    @Override
    public synchronized void close() throws IOException {
        raf.close();
    }

    @Override
    public String toString() {
        return "QueueFile{file=" + file + ", size=" + elementCount + '}';
    }
}
