/*
 * Returns the single MessageListSerializer instance for kotlinx serialization lookups through the
 * companion.
 */
package app.messages;

import kotlinx.serialization.KSerializer;

public final class MessageListCompanion {
    public final KSerializer serializer() {
        return MessageListSerializer.INSTANCE;
    }
}
