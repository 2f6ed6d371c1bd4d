package app.messages;

import java.io.File;
import java.io.IOException;

/**
 * Loads the message list from messages.json in the app's private files directory.
 */
public final class ReadLocalMessages extends f3.g_2 implements n3.p_2 {
    public final MessagesStore store;

    public ReadLocalMessages(MessagesStore store, d3.d_2 completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final d3.d_2 a(d3.d_2 completion, Object value) {
        return new ReadLocalMessages(store, completion);
    }

    @Override
    public final Object e(Object obj, Object value) {
        return ((ReadLocalMessages)a((d3.d_2)value, (y3.w_2)obj)).m(Z2.w_2.a);
    }

    @Override
    public final Object m(Object value) {
        try {
            // Rethrows a failure that was handed to the resumed call instead of a normal value.
            Z2.a_2.d(value);

            File localFile = new File(store.application.getFilesDir(), "messages.json");
            if (!localFile.exists()) {
                // A missing file is reported as an error rather than an empty list.
                throw new IOException("Local json file not found: messages.json");
            } else {
                try {
                    String content = a.a_2.R(localFile);
                    return store.json.a(MessageList.Companion.serializer(), content);
                } catch (Exception e) {
                    // Read and parse failures share one message; the original error is kept as the
                    // cause.
                    throw new IOException("Failed to read or parse local json file.", e);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
