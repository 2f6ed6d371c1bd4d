/*
 * Coroutine body that saves a MessageList to messages.json in the application's files directory.
 * If an existing file decodes to a list with the same or a higher version, nothing is written and
 * FALSE is returned. Otherwise the list is encoded with the store's Json, written over the file,
 * and TRUE is returned. Failures surface as IOException.
 */
package app.messages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

public final class WriteLocalMessages extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessagesStore store;
    public final MessageList messages;

    public WriteLocalMessages(MessagesStore store, MessageList messages, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.messages = messages;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance bound to the same store and list.
        return new WriteLocalMessages(store, messages, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Starts the body directly, using Unit as the result of a first run.
        return ((WriteLocalMessages)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        try {
            MessagesStore store = this.store;
            // Rethrows when the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(value);

            try {
                File localFile = new File(store.application.getFilesDir(), "messages.json");
                boolean exists = localFile.exists();
                Json json = store.json;
                MessageList messages = this.messages;
                if (exists) {
                    MessageList existing = null;
                    try {
                        String content = FilesKt.readText(localFile, Charsets.UTF_8);
                        // If decoding throws, existing stays null and the skip check below does
                        // not apply.
                        existing = (MessageList) json.decodeFromString(MessageList.Companion.serializer(), content);
                    } catch (Exception e) {
                        // A local file that cannot be read or parsed gets overwritten
                    }
                    // Only a newer version replaces the stored messages
                    if (existing != null && messages.version <= existing.version) {
                        // Worked example: stored version 3 and new version 3 return FALSE; new
                        // version 4 goes on to write the file.
                        return Boolean.FALSE;
                    }
                }
                // The whole list is encoded before the file is opened.
                String encoded = json.encodeToString(MessageList.Companion.serializer(), messages);
                Charset charset = Charsets.UTF_8;
                Intrinsics.checkNotNullParameter(charset, "charset");
                // Opening the stream truncates the existing file.
                FileOutputStream stream = new FileOutputStream(localFile);
                try {
                    FilesKt.writeTextImpl(stream, encoded, charset);
                } catch (Throwable cause) {
                    // closeFinally closes the stream and attaches any close error to the write
                    // error, which is then rethrown.
                    CloseableKt.closeFinally(stream, cause);
                    throw cause;
                }
                // On success the stream is closed here; a close error reaches the outer catch.
                stream.close();
                return Boolean.TRUE;
            } catch (Exception failure) {
                // Any Exception from reading, encoding or writing is wrapped with this message and
                // its cause kept. Errors and the FALSE return pass through unchanged.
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
