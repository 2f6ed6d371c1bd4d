package app.messages;

import L3.W_2;
import L3.h0_2;

/**
 * Reads and writes Message as a JSON object with a required int id and required string title and
 * content.
 */
public final class MessageSerializer implements L3.z_2 {

    public static final MessageSerializer INSTANCE;

    private static final J3.g_2 descriptor;

    static {
        INSTANCE = new MessageSerializer();
        // The serial name and the element order below must stay in step with the indexes used in
        // b() and c().
        W_2 W2 = new W_2("com.prinevex.krasoft.amessageforyou.data.Message", INSTANCE, 3);
        W2.m("id", false);
        W2.m("title", false);
        W2.m("content", false);
        descriptor = W2;
    }

    @Override
    public final H3.a_2[] a() {
        // One serializer per element, in descriptor order: int id, then title and content as
        // strings.
        return new H3.a_2[] { L3.E_2.a, h0_2.a, h0_2.a };
    }

    @Override
    public final Object b(K3.b_2 decoder) {
        J3.g_2 descriptor = MessageSerializer.descriptor;
        K3.a_2 structure = decoder.u(descriptor);

        boolean flag = true;
        int flags = 0;
        String title = null;
        int messageId = 0;
        String content = null;
        while (flag) {
            // Fields may arrive in any order; -1 means no elements are left.
            int index = structure.b(descriptor);

            switch (index) {
                case -1:
                    flag = false;
                    break;
                case 0:
                    messageId = structure.l(descriptor, 0);
                    // Bits 1, 2 and 4 record id, title and content; Message needs all three, a
                    // total of 7.
                    flags |= 1;
                    break;
                case 1:
                    title = structure.m(descriptor, 1);
                    flags |= 2;
                    break;
                case 2:
                    content = structure.m(descriptor, 2);
                    flags |= 4;
                    break;
                default:
                    // An index outside the descriptor cannot be mapped to a field.
                    throw new H3.g_2(index);
            }
        }

        structure.A(descriptor);
        return new Message(flags, messageId, title, content);
    }

    @Override
    public final void c(N3.q_2 encoder, Object value) {
        Message self = (Message)value;
        o3.h_2.e(self, "value");
        J3.g_2 serialDesc = descriptor;
        N3.q_2 output = encoder.a(serialDesc);
        // The id is written through the element header and a raw int, rather than a single call as
        // for the strings.
        output.f(serialDesc, 0);
        output.j(self.messageId);
        output.r(serialDesc, 1, self.title);
        output.r(serialDesc, 2, self.content);
        output.s(serialDesc);
    }

    @Override
    public final J3.g_2 d() {
        return descriptor;
    }
}
