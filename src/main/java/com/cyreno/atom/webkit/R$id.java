/*
 * Holds three integer IDs for the webkit module, each in a mutable public static field.
 */
package com.cyreno.atom.webkit;

public final class R$id {
    private R$id() { /* utility class */ }

    public static int atom_webkit_event_dispatcher = 2131230807;
    public static int atom_webkit_event_jobs = 2131230808;
    public static int pipeline_callbacks = 2131231128;
}
