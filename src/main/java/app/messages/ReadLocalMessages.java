/*
 * Coroutine body that loads the cached message list. It reads messages.json from the application's
 * files directory through the store and decodes it into a MessageList with the store's Json. It
 * has no suspension point, so one invokeSuspend call finishes it, and every failure surfaces as an
 * IOException.
 */
package app.messages;

import java.io.File;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class ReadLocalMessages extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessagesStore store;

    public ReadLocalMessages(MessagesStore store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance bound to the same store.
        return new ReadLocalMessages(store, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Starts the body directly, using Unit as the result of a first run.
        return ((ReadLocalMessages)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        try {
            // Rethrows when the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(value);

            File localFile = new File(store.application.getFilesDir(), "messages.json");
            if (!localFile.exists()) {
                // This exception is thrown outside the inner try, so it keeps its own message and
                // is not wrapped.
                throw new IOException("Local json file not found: messages.json");
            } else {
                try {
                    // The file is read whole as UTF-8 text before decoding starts.
                    String content = FilesKt.readText(localFile, Charsets.UTF_8);
                    return store.json.decodeFromString(MessageList.Companion.serializer(), content);
                } catch (Exception e) {
                    // Read errors and JSON errors both end up here and are wrapped, with the
                    // original cause kept.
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
