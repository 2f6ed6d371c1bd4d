/*
 * Converts Link to and from any kotlinx serialization format using a static descriptor with two
 * required string elements. deserialize takes the elements in whatever order the decoder gives
 * them, records each one in a bit mask, and leaves the missing-field check to the Link
 * constructor. serialize writes both elements in index order.
 */
package app.messages;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class LinkSerializer implements GeneratedSerializer {
    public static final LinkSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new LinkSerializer();
        // The serial name and the element order below must stay in step with the indexes used in
        // deserialize() and serialize().
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.prinevex.krasoft.amessageforyou.data.Link", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("text", false);
        pluginGeneratedSerialDescriptor.addElement("url", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The positions match the descriptor elements, and both are plain strings.
        return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = LinkSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        int flags;
        String text;

        text = null;
        // Any non-zero value keeps the loop running until the decoder reports that the structure
        // has ended.
        int element = 1;
        flags = 0;

        String url = null;

        while (element != 0) {
            // -1 is the decoder's end-of-structure marker; 0 and 1 are the element indexes
            // registered in the static block.
            int index = composite.decodeElementIndex(descriptor);

            switch (index) {
                case -1:
                    element = 0;
                    break;
                case 0:
                    text = composite.decodeStringElement(descriptor, 0);
                    // Bit 1 is text and bit 2 is url. Input with only a url leaves flags at 2, and
                    // the Link constructor then rejects it.
                    flags |= 1;
                    break;
                case 1:
                    url = composite.decodeStringElement(descriptor, 1);
                    flags |= 2;
                    break;
                default:
                    // An index that is not in the descriptor cannot be mapped to a field, so
                    // decoding stops with this exception.
                    throw new UnknownFieldException(index);
            }
        }

        // The structure is closed only after the loop has consumed every element and before the
        // Link is built.
        composite.endStructure(descriptor);
        return new Link(flags, text, url);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Link self = (Link)value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDesc);

        // The element indexes here must match the descriptor order: 0 is text and 1 is url.
        composite.encodeStringElement(serialDesc, 0, self.text);
        composite.encodeStringElement(serialDesc, 1, self.url);

        composite.endStructure(serialDesc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Link has no type parameters, so the library default applies.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
