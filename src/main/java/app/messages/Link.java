/*
 * Holds a link as display text plus a URL. LinkSerializer decodes and encodes it, and equality and
 * hashing cover both fields.
 */
package app.messages;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Link {
    public static final LinkCompanion Companion = new LinkCompanion();

    public final String text;
    public final String url;

    /**
     * LinkSerializer.deserialize uses this constructor. Each bit of flags stands for one decoded
     * field (1 is text, 2 is url), and both bits must be set. For flags 1 the check fails, and the
     * exception reports the fields that were not set.
     */
    public Link(int flags, String text, String url) {
        if (3 != (flags & 3)) {
            PluginExceptionsKt.throwMissingFieldException(flags, 3, LinkSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.text = text;
        this.url = url;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Link)) {
            return false;
        }
        Link link = (Link) object;
        if (!Intrinsics.areEqual(this.text, link.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, link.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes text hash * 31 + url hash, which agrees with equals over the same two fields.
        return this.url.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Link(text=" + this.text + ", url=" + this.url + ")";
    }
}
