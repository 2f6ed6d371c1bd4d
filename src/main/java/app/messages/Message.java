/*
 * Holds a message with id, title and content. MessageSerializer builds it through the flag-checked
 * constructor; other code can use the null-checked one. Equality and hashing cover all three
 * fields.
 */
package app.messages;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Message {

    public static final MessageCompanion Companion = new MessageCompanion();

    public final int messageId;
    public final String title;
    public final String content;

    /**
     * Deserialization constructor. Bits 1, 2 and 4 stand for id, title and content. Worked
     * example: input without a title gives flags 1|4 = 5, and 5 & 7 = 5, which is not 7, so the
     * missing-field exception is raised before any field is set.
     */
    public Message(int flags, int messageId, String title, String content) {
        if (7 != (flags & 7)) {
            PluginExceptionsKt.throwMissingFieldException(flags, 7, MessageSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    /**
     * Direct construction path: it rejects a null title or content, a check the flag-checked
     * constructor does not make.
     */
    public Message(int messageId, String title, String content) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Message)) {
            return false;
        }
        Message message = (Message) object;
        // All three fields must match for two messages to be equal.
        if (messageId != message.messageId) {
            return false;
        }
        if (!Intrinsics.areEqual(title, message.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(content, message.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same formula as FavoriteMessage, (id*31 + title hash)*31 + content hash; for id 1, title
        // "a" and content "b" the result is 4066.
        return content.hashCode() + (Integer.hashCode(messageId) * 31 + title.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Message(id=");
        sb.append(messageId);
        sb.append(", title=");
        sb.append(title);
        sb.append(", content=");
        return sb.append(content).append(")").toString();
    }
}
