package com.cyreno.atom.ui;

/** Navigation graph IDs for AtomUI fragment hosts. */
public final class R$navigation {
    private R$navigation() { /* utility class */ }

    /**
     * This is the only navigation graph ID here; it is non-final and read at runtime.
     */
    public static int atomui_nav_graph = 2131623936;
}
