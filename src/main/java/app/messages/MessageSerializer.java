/*
 * Converts Message to and from kotlinx serialization formats through a static descriptor with
 * elements id, title and content. deserialize accepts the elements in any order, sets one bit per
 * element read and passes the bits to the flag-checked Message constructor, which rejects
 * incomplete input. serialize writes the three elements in descriptor order.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class MessageSerializer implements GeneratedSerializer {

    public static final MessageSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new MessageSerializer();
        // The serial name and the element order below must stay in step with the indexes used in
        // deserialize() and serialize().
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.prinevex.krasoft.amessageforyou.data.Message", INSTANCE, 3);
        // "id" is the serial name of messageId, so in JSON the field appears as the key id.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("title", false);
        pluginGeneratedSerialDescriptor.addElement("content", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The entries follow the descriptor order: an int id, then two strings.
        return new KSerializer[] { IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = MessageSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);

        boolean flag = true;
        int flags = 0;
        String title = null;
        // Holds 0 until an id element is read; flags bit 1 tells whether it was.
        int messageId = 0;
        String content = null;
        while (flag) {
            int index = structure.decodeElementIndex(descriptor);

            // Example: {"content":"c","id":3,"title":"t"} yields indexes 2, 0 and 1 in key order,
            // so flags becomes 4, then 5, then 7, and the constructor check passes.
            switch (index) {
                case -1:
                    flag = false;
                    break;
                case 0:
                    messageId = structure.decodeIntElement(descriptor, 0);
                    flags |= 1;
                    break;
                case 1:
                    title = structure.decodeStringElement(descriptor, 1);
                    flags |= 2;
                    break;
                case 2:
                    content = structure.decodeStringElement(descriptor, 2);
                    flags |= 4;
                    break;
                default:
                    // An index outside 0 to 2 has no field to go to, so decoding stops here.
                    throw new UnknownFieldException(index);
            }
        }

        // The structure is closed only after -1 ends the loop, and before the Message is built.
        structure.endStructure(descriptor);
        // Missing elements are reported by the constructor: without content, flags is 3, and 3 & 7
        // is not 7.
        return new Message(flags, messageId, title, content);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Message self = (Message)value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // The indexes must match the descriptor: 0 is id, 1 is title, 2 is content.
        output.encodeIntElement(serialDesc, 0, self.messageId);
        output.encodeStringElement(serialDesc, 1, self.title);
        output.encodeStringElement(serialDesc, 2, self.content);
        output.endStructure(serialDesc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
