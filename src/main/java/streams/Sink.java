/*
 * Defines a byte sink that takes bytes from an Okio Buffer, can be flushed and closed, and exposes
 * its Timeout.
 */
package streams;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable, AutoCloseable {
    @Override // java.io.Flushable
    void flush() throws IOException;

    void write(Buffer buffer, long count);

    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    Timeout timeout();
}
