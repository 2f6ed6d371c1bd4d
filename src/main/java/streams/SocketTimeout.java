package streams;

import util.Util;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    /**
     * Wraps any cause so callers see a SocketTimeoutException whose message is "timeout".
     */
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException timeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            timeoutException.initCause(cause);
        }
        return timeoutException;
    }

    @Override // streams.AsyncTimeout
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            Logs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
        } catch (AssertionError error) {
            // Only errors recognised by Util.isExpectedError are logged; any other AssertionError
            // is rethrown.
            if (Util.isExpectedError(error)) {
                Logs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) error);
            } else {
                throw error;
            }
        }
    }
}
