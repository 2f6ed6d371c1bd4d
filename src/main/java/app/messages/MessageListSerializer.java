package app.messages;

import L3.W_2;

import java.util.List;

/**
 * Reads and writes MessageList as a JSON object with a required int version and a required list of
 * messages.
 */
public final class MessageListSerializer implements L3.z_2 {

    public static final MessageListSerializer INSTANCE;

    private static final J3.g_2 descriptor;

    static {
        INSTANCE = new MessageListSerializer();
        W_2 W2 = new W_2("com.prinevex.krasoft.amessageforyou.data.MessageList", INSTANCE, 2);
        W2.m("version", false);
        W2.m("messages", false);
        descriptor = W2;
    }

    @Override
    public final H3.a_2[] a() {
        Z2.e_2[] eArr = MessageList.childSerializers;
        // Element 1 uses the shared list serializer taken from MessageList, so it stays the same
        // one used when encoding.
        return new H3.a_2[] { L3.E_2.a, (H3.a_2) eArr[1].getValue() };
    }

    @Override
    public final Object b(K3.b_2 decoder) {
        J3.g_2 descriptor = MessageListSerializer.descriptor;
        K3.a_2 structure = decoder.u(descriptor);
        Z2.e_2[] eArr = MessageList.childSerializers;

        boolean flag = true;
        int flags = 0;
        int version = 0;
        List<Message> messages = null;
        while (flag) {
            // Fields may arrive in any order; -1 means no elements are left.
            int index = structure.b(descriptor);

            switch (index) {
                case -1:
                    flag = false;
                    break;
                case 0:
                    version = structure.l(descriptor, 0);
                    flags |= 1;
                    break;
                case 1:
                    // The previous list is passed back in, so a repeated messages key is merged
                    // with it rather than simply replacing it.
                    messages = (List<Message>) structure.r(descriptor, 1, (H3.a_2)eArr[1].getValue(), messages);
                    flags |= 2;
                    break;
                default:
                    // An index outside the descriptor cannot be mapped to a field.
                    throw new H3.g_2(index);
            }
        }

        structure.A(descriptor);
        // Bits 1 and 2 mark version and messages as seen, and MessageList checks them.
        return new MessageList(flags, version, messages);
    }

    @Override
    public final void c(N3.q_2 encoder, Object value) {
        MessageList self = (MessageList) value;
        o3.h_2.e(self, "value");
        J3.g_2 serialDesc = descriptor;
        N3.q_2 output = encoder.a(serialDesc);
        output.f(serialDesc, 0);
        // WriteLocalMessages compares this version number before it overwrites the stored file.
        output.j(self.version);
        output.n(serialDesc, 1, (H3.a_2)MessageList.childSerializers[1].getValue(), self.messages);
        output.s(serialDesc);
    }

    @Override
    public final J3.g_2 d() {
        return descriptor;
    }
}
