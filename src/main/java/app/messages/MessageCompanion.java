package app.messages;

/**
 * Exposes the Message serializer for use as Message serialization lookups.
 */
public final class MessageCompanion {
    public final H3.a_2 serializer() {
        return MessageSerializer.INSTANCE;
    }
}
