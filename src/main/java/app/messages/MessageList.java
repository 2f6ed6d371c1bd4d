package app.messages;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The message list as served and as stored in messages.json; the version decides which copy is kept.
 */
@Serializable
public final class MessageList {
    public static final MessageListCompanion Companion = new MessageListCompanion();

    // Element serializers by index; only the messages list (index 1) needs one.
    public static final Lazy[] childSerializers = { null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(MessageSerializer.INSTANCE)) };

    public final int version;
    public final List<Message> messages;

    /**
     * Worked example: flags 1 means messages was absent, so flags & 3 is 1, not 3, and
     * construction fails naming the missing field.
     */
    public MessageList(int flags, int version, List<Message> messages) {
        // Both fields are required: flags must hold bit 1 (version) and bit 2 (messages).
        if (3 != (flags & 3)) {
            PluginExceptionsKt.throwMissingFieldException(flags, 3, MessageListSerializer.INSTANCE.getDescriptor());
            // The call above always throws, so this line is never reached.
            throw null;
        }
        this.version = version;
        this.messages = messages;
    }

    public final List<Message> getMessages() {
        return messages;
    }

    public final int getVersion() {
        return version;
    }
}
