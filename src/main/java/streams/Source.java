/*
 * Defines a byte source that reads into an Okio Buffer, returning a long count, and exposes its
 * Timeout.
 */
package streams;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public interface Source extends Closeable, AutoCloseable {
    long read(Buffer buffer, long count);

    Timeout timeout();
}
