package app.messages;

/**
 * Exposes the MessageList serializer, used by both local file tasks.
 */
public final class MessageListCompanion {
    public final H3.a_2 serializer() {
        return MessageListSerializer.INSTANCE;
    }
}
