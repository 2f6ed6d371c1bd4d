package app.messages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Saves a message list to messages.json, keeping whichever copy has the higher version.
 */
public final class WriteLocalMessages extends f3.g_2 implements n3.p_2 {
    public final MessagesStore store;
    public final MessageList messages;

    public WriteLocalMessages(MessagesStore store, MessageList messages, d3.d_2 completion) {
        super(completion);
        this.store = store;
        this.messages = messages;
    }

    @Override
    public final d3.d_2 a(d3.d_2 completion, Object value) {
        return new WriteLocalMessages(store, messages, completion);
    }

    @Override
    public final Object e(Object obj, Object value) {
        return ((WriteLocalMessages)a((d3.d_2)value, (y3.w_2)obj)).m(Z2.w_2.a);
    }

    @Override
    public final Object m(Object value) {
        try {
            MessagesStore store = this.store;
            // Rethrows a failure that was handed to the resumed call instead of a normal value.
            Z2.a_2.d(value);

            try {
                File localFile = new File(store.application.getFilesDir(), "messages.json");
                boolean exists = localFile.exists();
                M3.c_2 json = store.json;
                MessageList messages = this.messages;
                if (exists) {
                    MessageList existing = null;
                    try {
                        String content = a.a_2.R(localFile);
                        existing = (MessageList) json.a(MessageList.Companion.serializer(), content);
                    } catch (Exception e) {
                        // A local file that cannot be read or parsed gets overwritten
                    }
                    // Only a newer version replaces the stored messages
                    if (existing != null && messages.version <= existing.version) {
                        // Equal versions also skip the write: saving version 3 over a stored 3
                        // returns false and leaves the file as it is.
                        return Boolean.FALSE;
                    }
                }
                String encoded = json.b(MessageList.Companion.serializer(), messages);
                Charset charset = v3.a_2.a;
                o3.h_2.e(charset, "charset");
                // Opening the stream truncates the existing file, so the old content is lost once
                // this line runs.
                FileOutputStream stream = new FileOutputStream(localFile);
                try {
                    a.a_2.c0(stream, encoded, charset);
                } catch (Throwable cause) {
                    // Closes the stream, keeping any close error attached to the original cause,
                    // before rethrowing.
                    X3.l_2.k(stream, cause);
                    throw cause;
                }
                stream.close();
                // True means the file now holds the given list.
                return Boolean.TRUE;
            } catch (Exception failure) {
                // Every failure, including a failed encode, is wrapped as an IOException.
                throw new IOException("Erro ao salvar arquivo local", failure);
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
