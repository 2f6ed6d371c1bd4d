package app.messages;

import L3.W_2;
import L3.h0_2;

/**
 * Reads and writes Link as a JSON object with two required string fields, text and url.
 */
public final class LinkSerializer implements L3.z_2 {
    public static final LinkSerializer INSTANCE;

    private static final J3.g_2 descriptor;

    static {
        INSTANCE = new LinkSerializer();
        // The serial name and the element order below must stay in step with the indexes used in
        // b() and c().
        W_2 pluginGeneratedSerialDescriptor = new W_2("com.prinevex.krasoft.amessageforyou.data.Link", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.m("text", false);
        pluginGeneratedSerialDescriptor.m("url", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final H3.a_2[] a() {
        // One serializer per element, in descriptor order: text then url.
        return new H3.a_2[] { h0_2.a, h0_2.a };
    }

    @Override
    public final Object b(K3.b_2 decoder) {
        J3.g_2 descriptor = LinkSerializer.descriptor;
        K3.a_2 composite = decoder.u(descriptor);
        int flags;
        String text;

        text = null;
        int element = 1;
        flags = 0;

        String url = null;

        while (element != 0) {
            // Fields may arrive in any order; -1 means no elements are left.
            int index = composite.b(descriptor);

            switch (index) {
                case -1:
                    element = 0;
                    break;
                case 0:
                    text = composite.m(descriptor, 0);
                    // Each bit records that one field was seen: 1 for text, 2 for url.
                    flags |= 1;
                    break;
                case 1:
                    url = composite.m(descriptor, 1);
                    flags |= 2;
                    break;
                default:
                    // An index outside the descriptor cannot be mapped to a field.
                    throw new H3.g_2(index);
            }
        }

        composite.A(descriptor);
        // The Link constructor rejects the result unless both bits are set.
        return new Link(flags, text, url);
    }

    @Override
    public final void c(N3.q_2 encoder, Object value) {
        Link self = (Link)value;
        o3.h_2.e(self, "value");
        J3.g_2 serialDesc = descriptor;
        N3.q_2 composite = encoder.a(serialDesc);

        composite.r(serialDesc, 0, self.text);
        composite.r(serialDesc, 1, self.url);

        composite.s(serialDesc);
    }

    @Override
    public final J3.g_2 d() {
        return descriptor;
    }
}
