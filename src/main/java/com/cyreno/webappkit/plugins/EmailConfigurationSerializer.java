/*
 * Serializer for EmailConfiguration, which has seven nullable elements at indices 0–6: subject,
 * to, cc, bcc, body, isHTML and attachments. The two strings use gg.r1 and the boolean uses
 * gg.g_2. The four lists use entries 1, 2, 3 and 6 of EmailConfiguration.childSerializers, which
 * are fetched lazily through getValue(). c returns these serializers in index order, each wrapped
 * by o5.a_2.e. b passes each field on under the same non-null rule. d gathers elements in whatever
 * order they arrive, keeps a bitmask of the indices it saw, and hands both the mask and the values
 * to the constructor.
 */
package com.cyreno.webappkit.plugins;

import kotlinx.serialization.json.internal.a0_2;
import java.util.List;

public final class EmailConfigurationSerializer implements gg.f0_2 {

    private static final eg.p_2 descriptor;
    public static final EmailConfigurationSerializer INSTANCE = new EmailConfigurationSerializer();

    static {
        // The count 7 must match the seven names added below and indices 0–6 used in c, b and d.
        // INSTANCE is already set when this block runs.
        final gg.f1_2 descriptorBuilder = new gg.f1_2("com.cyreno.webappkit.plugins.EmailPlugin.EmailConfiguration", INSTANCE, 7);
        descriptorBuilder.j("subject", true);
        descriptorBuilder.j("to", true);
        descriptorBuilder.j("cc", true);
        descriptorBuilder.j("bcc", true);
        descriptorBuilder.j("body", true);
        descriptorBuilder.j("isHTML", true);
        descriptorBuilder.j("attachments", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final cg.a_2[] a() {
        return gg.d1_2.b;
    }

    @Override
    public final cg.a_2[] c() {
        // Slots 0, 4 and 5 of childSerializers are not read; those elements use the fixed string
        // and boolean serializers, as in b and d.
        ze.k_2[] lazyArr = EmailConfiguration.childSerializers;
        gg.r1 stringSerializer = gg.r1.INSTANCE;
        return new cg.a_2[] {o5.a_2.e(stringSerializer), o5.a_2.e((cg.a_2) lazyArr[1].getValue()), o5.a_2.e((cg.a_2) lazyArr[2].getValue()),
                o5.a_2.e((cg.a_2) lazyArr[3].getValue()), o5.a_2.e(stringSerializer), o5.a_2.e(gg.g_2.INSTANCE),
                o5.a_2.e((cg.a_2) lazyArr[6].getValue())};
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object v) {
        EmailConfiguration emailConfiguration = (EmailConfiguration) v;
        emailConfiguration.getClass();
        List list = emailConfiguration.attachments;
        Boolean b = emailConfiguration.isHTML;
        String s = emailConfiguration.body;
        List list2 = emailConfiguration.bcc;
        List list3 = emailConfiguration.cc;
        List list4 = emailConfiguration.to;
        String s2 = emailConfiguration.subject;
        eg.p_2 serialDescriptor = descriptor;
        a0_2 structure = encoder.a(serialDescriptor);
        ze.k_2[] lazyArr = EmailConfiguration.childSerializers;
        // Each element is passed on when the descriptor check passes or the field is non-null.
        // Otherwise a null field is left out. The index and serializer in each call must match the
        // element's position in the static block.
        if (structure.z(serialDescriptor) || s2 != null) {
            structure.r(serialDescriptor, 0, gg.r1.INSTANCE, s2);
        }
        if (structure.z(serialDescriptor) || list4 != null) {
            structure.r(serialDescriptor, 1, (cg.a_2) lazyArr[1].getValue(), list4);
        }
        if (structure.z(serialDescriptor) || list3 != null) {
            structure.r(serialDescriptor, 2, (cg.a_2) lazyArr[2].getValue(), list3);
        }
        if (structure.z(serialDescriptor) || list2 != null) {
            structure.r(serialDescriptor, 3, (cg.a_2) lazyArr[3].getValue(), list2);
        }
        if (structure.z(serialDescriptor) || s != null) {
            structure.r(serialDescriptor, 4, gg.r1.INSTANCE, s);
        }
        if (structure.z(serialDescriptor) || b != null) {
            structure.r(serialDescriptor, 5, gg.g_2.INSTANCE, b);
        }
        if (structure.z(serialDescriptor) || list != null) {
            structure.r(serialDescriptor, 6, (cg.a_2) lazyArr[6].getValue(), list);
        }
        structure.x(serialDescriptor);
    }

    @Override
    public final Object d(fg.c_2 v) {
        eg.p_2 serialDescriptor = descriptor;
        fg.b_2 composite = v.k(serialDescriptor);
        ze.k_2[] lazyArr = EmailConfiguration.childSerializers;
        boolean z = true;
        int index = 0;
        String subject = null;
        List to = null;
        List cc = null;
        List bcc = null;
        String body = null;
        Boolean isHtml = null;
        List attachments = null;
        // The loop runs until the index source returns -1. An index above 6 ends decoding with
        // null.
        while (z) {
            int c = composite.f(serialDescriptor);
            switch (c) {
                case -1:
                    z = false;
                    break;
                case 0:
                    // The current value is passed back in as the last argument, so an element seen
                    // twice is handed what the first occurrence produced.
                    subject = (String) composite.w(serialDescriptor, 0, gg.r1.INSTANCE, subject);
                    // Bit n marks index n: subject 1, to 2, cc 4, bcc 8, body 16, isHTML 32,
                    // attachments 64. An input holding only to and body ends with index 2 | 16 =
                    // 18.
                    index |= 1;
                    break;
                case 1:
                    to = (List) composite.w(serialDescriptor, 1, (cg.a_2) lazyArr[1].getValue(), to);
                    index |= 2;
                    break;
                case 2:
                    cc = (List) composite.w(serialDescriptor, 2, (cg.a_2) lazyArr[2].getValue(), cc);
                    index |= 4;
                    break;
                case 3:
                    bcc = (List) composite.w(serialDescriptor, 3, (cg.a_2) lazyArr[3].getValue(), bcc);
                    index |= 8;
                    break;
                case 4:
                    body = (String) composite.w(serialDescriptor, 4, gg.r1.INSTANCE, body);
                    index |= 16;
                    break;
                case 5:
                    isHtml = (Boolean) composite.w(serialDescriptor, 5, gg.g_2.INSTANCE, isHtml);
                    index |= 32;
                    break;
                case 6:
                    attachments = (List) composite.w(serialDescriptor, 6, (cg.a_2) lazyArr[6].getValue(), attachments);
                    index |= 64;
                    break;
                default:
                    // Unknown element index
                    com.google.android.material.internal.i_2.d(c);
                    return null;
            }

        }
        composite.t(serialDescriptor);
        // Elements that never appeared stay null here, and their bits in index stay clear.
        return new EmailConfiguration(index, subject, to, cc, bcc, body, isHtml, attachments);
    }

}
