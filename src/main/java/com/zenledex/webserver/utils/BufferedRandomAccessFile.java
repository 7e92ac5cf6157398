/*
 * Puts a 64 KiB write buffer in front of RandomAccessFile. Every operation that depends on the
 * real file position or contents writes the pending bytes out first, so the underlying file never
 * lags behind a read or a seek. getFilePointer instead adds the pending bytes, which lets callers
 * see the position their writes have reached.
 */
package com.zenledex.webserver.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A RandomAccessFile that gathers writes in a buffer and writes them out on seek, read, length and
 * close.
 */
public class BufferedRandomAccessFile extends RandomAccessFile {
    /**
     * The pending bytes are buffer[0, count). count stays between 0 and buffer.length.
     */
    private final byte[] buffer = new byte[64 * 1024];
    private int count;

    public BufferedRandomAccessFile(File file, String mode) throws FileNotFoundException {
        super(file, mode);
    }

    private void flushBuffer() throws IOException {
        if (count > 0) {
            super.write(buffer, 0, count);
            count = 0;
        }
    }

    @Override
    public void write(int b) throws IOException {
        // The buffer is written out only when it is full, so single-byte writes cost one real
        // write per 65536 bytes.
        if (count == buffer.length) flushBuffer();
        buffer[count++] = (byte) b;
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // A chunk at least as large as the buffer bypasses it. Writing out the pending bytes first
        // keeps the bytes in order.
        if (len >= buffer.length) {
            flushBuffer();
            super.write(b, off, len);
            return;
        }
        // Example: with count 60000 and len 10000, only 5536 bytes of room are left, so the buffer
        // is written out and the chunk goes to its start.
        if (len > buffer.length - count) flushBuffer();
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    @Override
    public int read() throws IOException {
        flushBuffer();
        return super.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        flushBuffer();
        return super.read(b, off, len);
    }

    @Override
    public void seek(long pos) throws IOException {
        flushBuffer();
        super.seek(pos);
    }

    @Override
    public long getFilePointer() throws IOException {
        // The pending bytes are not yet in the file, so the position they will end at is the real
        // position plus count.
        return super.getFilePointer() + count;
    }

    @Override
    public long length() throws IOException {
        flushBuffer();
        return super.length();
    }

    @Override
    public void close() throws IOException {
        flushBuffer();
        super.close();
    }
}
