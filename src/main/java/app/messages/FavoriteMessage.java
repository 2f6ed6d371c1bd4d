package app.messages;

import com.google.android.gms.internal.ads.wC;

/**
 * A saved favourite row; title and message must be non-null.
 */
public final class FavoriteMessage {
    public final int messageId;
    public final String title;
    public final String message;

    public FavoriteMessage(int messageId, String title, String message) {
        o3.h_2.e(title, "title");
        o3.h_2.e(message, "message");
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
        if (messageId != other.messageId) {
            return false;
        }
        if (!o3.h_2.a(title, other.title)) {
            return false;
        }
        if (!o3.h_2.a(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = messageId;
        // Combines id, then title, then message with the usual multiplier of 31, consistent with
        // equals over the same three fields.
        int result = wC.d(Integer.hashCode(hash) * 31, 31, title);
        return message.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FavoriteMessage(id=");
        sb.append(messageId);
        sb.append(", title=");
        sb.append(title);
        sb.append(", message=");
        return l0.a_2.l(sb, message, ")");
    }
}
