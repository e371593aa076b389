/*
 * Shares one RandomAccessFile among sources and sinks and counts how many are open. Opening a
 * stream and closing the handle check and update closed and openCount under the ReentrantLock.
 * Direct file calls (sync, length and close) run inside synchronized(this). After close no new
 * stream can open, but close releases the file here only when openCount is zero.
 */
package fenvotro;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
    public final RandomAccessFile file;
    public final boolean readWrite;
    /** Guards {@code closed} and {@code openCount}. */
    public final ReentrantLock lock = new ReentrantLock();
    public int openCount;
    public boolean closed;

    public FileHandle(
            boolean readWrite,
            RandomAccessFile file) {
        this.readWrite = readWrite;
        this.file = file;
    }

    /** Returns a sink that writes to the given handle; fails if the handle is read-only or closed. */
    public static FileHandleSink sink(FileHandle handle) {
        // Checked before taking the lock because readWrite is final. A read-only handle can still
        // open sources.
        if (!handle.readWrite) throw new IllegalStateException("file handle is read-only");

        ReentrantLock lock = handle.lock;
        lock.lock();
        try {
            if (handle.closed) throw new IllegalStateException("closed");
            // Example: with one source and this sink open, openCount is 2. A close at that point
            // marks the handle closed but leaves the file open.
            handle.openCount++;
        } finally {
            lock.unlock();
        }

        return new FileHandleSink(handle);
    }

    /**
     * Returns a source that reads sequentially, starting at {@code fileOffset}
     * in this file.
     */
    public final FileHandleSource source(long fileOffset) {
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
            openCount++;
        } finally {
            lock.unlock();
        }

        return new FileHandleSource(this, fileOffset);
    }

    public final void flush() {
        try {
            if (!readWrite) throw new IllegalStateException("file handle is read-only");

            lock.lock();
            try {
                if (closed) throw new IllegalStateException("closed");
            } finally {
                lock.unlock();
            }

            synchronized (this) {
                // Asks the OS to write the file's buffered data to the storage device.
                file.getFD().sync();
            }
        } catch (Throwable thrown) {
            // Rethrows an IOException from sync unchanged, although flush declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /** The current size of the file, in bytes. */
    public final long size() throws IOException {
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
        } finally {
            lock.unlock();
        }

        synchronized (this) {
            return file.length();
        }
    }

    @Override
    public final void close() {
        try {
            lock.lock();
            try {
                // A second close returns here, so this method never closes the file twice.
                if (closed) return;
                closed = true;
                // If streams are still open, the file stays open after this return, and closed
                // only blocks new sources and sinks.
                if (openCount != 0) return;
            } finally {
                lock.unlock();
            }

            synchronized (this) {
                file.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
