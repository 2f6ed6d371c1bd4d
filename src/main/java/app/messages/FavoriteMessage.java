/*
 * Holds one immutable favourite row. Equality and hashing cover id, title and message, so two
 * instances read from the same row compare equal.
 */
package app.messages;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteMessage {
    public final int messageId;
    public final String title;
    public final String message;

    /**
     * Title and message are checked for null, so a null column fails here, when the object is
     * built, and not later.
     */
    public FavoriteMessage(int messageId, String title, String message) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.messageId = messageId;
        this.title = title;
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FavoriteMessage)) {
            return false;
        }
        FavoriteMessage other = (FavoriteMessage) object;
        // The fields are compared in the same order the hash combines them; any difference makes
        // the objects unequal.
        if (messageId != other.messageId) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = messageId;
        // Worked example: id 1, title "a" (97) and message "b" (98) give (1*31 + 97)*31 + 98 =
        // 4066.
        int result = (Integer.hashCode(hash) * 31 + title.hashCode()) * 31;
        return message.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The output labels the id field as id.
        StringBuilder sb = new StringBuilder("FavoriteMessage(id=");
        sb.append(messageId);
        sb.append(", title=");
        sb.append(title);
        sb.append(", message=");
        return sb.append(message).append(")").toString();
    }
}
