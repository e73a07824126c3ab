/*
 * Counts the bytes written through this OutputStream into a RandomAccessFile; size() reports the
 * total since construction, not the file's length or pointer.
 */
package com.ralvitor.geoeditor.util

import java.io.OutputStream
import java.io.RandomAccessFile

class CountedOutputStream(val stream: RandomAccessFile): OutputStream() {
    private var size: Long = 0

    override fun write(b: Int) {
        size += 1
        stream.write(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        size += len.toLong()
        stream.write(b, off, len)
    }

    override fun write(buffer: ByteArray) {
        size += buffer.size
        stream.write(buffer)
    }

    fun size() = size

    override fun flush() {
        super.flush()
    }

    override fun close() {
        super.close()
        // Closing this stream also closes the wrapped file.
        stream.close()
    }
}
