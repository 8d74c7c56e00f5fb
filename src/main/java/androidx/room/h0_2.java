package androidx.room;

/**
 * Result of an OAID lookup (not a Room class): a holds the id read from a vendor service, or null.
 */
public class h0_2 {
    public String a;
}
