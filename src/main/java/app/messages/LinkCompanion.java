/*
 * Returns the single LinkSerializer instance, which kotlinx serialization looks up through a
 * serializable class's companion.
 */
package app.messages;

import kotlinx.serialization.KSerializer;

public final class LinkCompanion {
    public final KSerializer serializer() {
        return LinkSerializer.INSTANCE;
    }
}
