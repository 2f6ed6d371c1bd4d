package streams;

import java.io.Closeable;

/**
 * Origin of bytes; read fills the given buffer with up to count bytes.
 */
public interface Source extends Closeable, AutoCloseable {
    long read(Buffer buffer, long count);

    Timeout timeout();
}
