/*
 * Converts MessageList (a version number plus a list of messages) to and from kotlinx
 * serialization formats. The list serializer comes from slot 1 of MessageList's lazily built
 * childSerializers array, so decoding, encoding and childSerializers all use the same one.
 * deserialize reads the elements in any order, marks each in a bit mask, and passes that mask on
 * to the MessageList constructor.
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

import java.util.List;

import kotlin.Lazy;

public final class MessageListSerializer implements GeneratedSerializer {

    public static final MessageListSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new MessageListSerializer();
        // Element indexes 0 (version) and 1 (messages) must match the cases in deserialize, the
        // order in serialize and the array in childSerializers.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.prinevex.krasoft.amessageforyou.data.MessageList", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("version", false);
        pluginGeneratedSerialDescriptor.addElement("messages", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = MessageList.childSerializers;
        // Only slot 1 of MessageList.childSerializers is read; the version uses IntSerializer
        // directly.
        return new KSerializer[] { IntSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue() };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = MessageListSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = MessageList.childSerializers;

        boolean flag = true;
        int flags = 0;
        // Stays 0 when the input has no version, and the flags passed on show whether it was
        // actually read.
        int version = 0;
        List<Message> messages = null;
        while (flag) {
            int index = structure.decodeElementIndex(descriptor);

            switch (index) {
                case -1:
                    flag = false;
                    break;
                case 0:
                    version = structure.decodeIntElement(descriptor, 0);
                    // Bit 1 is version and bit 2 is messages, so input that has both gives flags
                    // 3.
                    flags |= 1;
                    break;
                case 1:
                    // The previously decoded value is passed in, so if messages appears twice, the
                    // decoder receives the earlier list as its previous value.
                    messages = (List<Message>) structure.decodeSerializableElement(descriptor, 1, (KSerializer)childSerializers[1].getValue(), messages);
                    flags |= 2;
                    break;
                default:
                    // An index that is not in the descriptor cannot be mapped, so decoding stops
                    // with this exception.
                    throw new UnknownFieldException(index);
            }
        }

        structure.endStructure(descriptor);
        // The constructor receives the flags along with the values, including a default 0 version
        // or a null list when that element was never read.
        return new MessageList(flags, version, messages);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MessageList self = (MessageList) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeIntElement(serialDesc, 0, self.version);
        // Uses the same list serializer as decoding, so the output reads back through this class.
        output.encodeSerializableElement(serialDesc, 1, (KSerializer)MessageList.childSerializers[1].getValue(), self.messages);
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
