package app.messages;

import L3.U_2;

import com.google.android.gms.internal.ads.wC;

@H3.e_2
public final class Message {

    public static final MessageCompanion Companion = new MessageCompanion();

    public final int messageId;
    public final String title;
    public final String content;

    public Message(int flags, int messageId, String title, String content) {
        // All three fields are required; with only id and title seen flags is 3, and 3 & 7 is not
        // 7, so construction fails.
        if (7 != (flags & 7)) {
            U_2.h(flags, 7, MessageSerializer.INSTANCE.d());
            // Never reached; the call above reports the missing fields by throwing.
            throw null;
        }
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    /**
     * For building a message in code; title and content must be non-null.
     */
    public Message(int messageId, String title, String content) {
        o3.h_2.e(title, "title");
        o3.h_2.e(content, "content");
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
        if (messageId != message.messageId) {
            return false;
        }
        if (!o3.h_2.a(title, message.title)) {
            return false;
        }
        if (!o3.h_2.a(content, message.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same fields and order as equals: id, then title, then content.
        return content.hashCode() + wC.d(Integer.hashCode(messageId) * 31, 31, title);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Message(id=");
        sb.append(messageId);
        sb.append(", title=");
        sb.append(title);
        sb.append(", content=");
        return l0.a_2.l(sb, content, ")");
    }
}
