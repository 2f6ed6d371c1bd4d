/*
 * Returns the single MessageSerializer instance for kotlinx serialization lookups through the
 * companion.
 */
package app.messages;

import kotlinx.serialization.KSerializer;

public final class MessageCompanion {
    public final KSerializer serializer() {
        return MessageSerializer.INSTANCE;
    }
}
