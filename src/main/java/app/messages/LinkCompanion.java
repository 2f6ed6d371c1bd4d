package app.messages;

/**
 * Exposes the Link serializer for use as MessageList and Link serialization lookups.
 */
public final class LinkCompanion {
    public final H3.a_2 serializer() {
        return LinkSerializer.INSTANCE;
    }
}
