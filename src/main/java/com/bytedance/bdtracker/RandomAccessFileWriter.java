/*
 * Writes download data to a file at chosen positions. A RandomAccessFile is opened read-write for
 * seek and setLength, and a buffered stream over the same file descriptor carries the writes.
 * Because both share one descriptor, a seek moves where the next buffered bytes land, but only
 * after any earlier buffered data has been flushed. flush pushes the buffer and then syncs the
 * descriptor to storage.
 */
package com.bytedance.bdtracker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileWriter {
    public FileDescriptor fd;
    public BufferedOutputStream out;
    public RandomAccessFile file;

    public RandomAccessFileWriter(File file) throws DownloadException {
        try {
            this.file = new RandomAccessFile(file, "rw");
            fd = this.file.getFD();
            // Opening the stream on the same descriptor instead of the path keeps writes and seeks
            // on one shared file position.
            out = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
        } catch (IOException e) {
            // Any I/O failure while opening is rethrown as a DownloadException with fixed code
            // 1039 and the cause attached.
            throw new DownloadException(1039, e);
        }
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    public void close() throws IOException {
        // Flushes before closing the file so the buffered bytes reach the descriptor while it is
        // still open.
        out.flush();
        if (file != null) {
            file.close();
        }
        out.close();
    }

    public void flush() throws IOException {
        if (out != null) {
            out.flush();
        }
        if (fd != null) {
            // sync asks the OS to write the data to the device, so data survives a crash once this
            // call returns.
            fd.sync();
        }
    }

    public void setLength(final long newLength) throws IOException {
        file.setLength(newLength);
    }

    /**
     * 定位文件
     */
    public void seek(final long offset) throws IOException {
        file.seek(offset);
    }


}
