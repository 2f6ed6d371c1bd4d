/*
 * Pairs an Okio AsyncTimeout with a socket. When the timeout fires, the socket is closed, so that
 * I/O blocked on it fails, and close failures are logged rather than propagated.
 * newTimeoutException builds the SocketTimeoutException that callers report for the timeout.
 */
package streams;

import okio.AsyncTimeout;
import okio.Okio;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    /**
     * The original cause, if there is one, is kept as the exception's cause, so the underlying I/O
     * error is still visible.
     */
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException timeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            timeoutException.initCause(cause);
        }
        return timeoutException;
    }

    @Override // okio.AsyncTimeout
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            // Closing the socket is what makes a read or write blocked on it return with an error
            // once the deadline passes.
            socket.close();
        } catch (Exception e) {
            // Failing to close is only logged, because the timeout has already happened and there
            // is nobody to report it to.
            Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError error) {
            // Only errors recognised by Okio.isAndroidGetsocknameError are logged; any other AssertionError
            // is rethrown.
            if (Okio.isAndroidGetsocknameError(error)) {
                Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + socket, error);
            } else {
                throw error;
            }
        }
    }
}
