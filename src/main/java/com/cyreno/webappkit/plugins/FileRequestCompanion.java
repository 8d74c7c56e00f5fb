/*
 * serializer() returns EmailAttachmentSerializer.INSTANCE; the class holds no state.
 */
package com.cyreno.webappkit.plugins;

public final class FileRequestCompanion {

    public final cg.a_2 serializer() {
        return EmailAttachmentSerializer.INSTANCE;
    }

}
