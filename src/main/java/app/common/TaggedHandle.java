package app.common;

/**
 * A handle tagged with a kind, held by SdkConfig (kind 6); nothing in the tree reads it.
 */
public final class TaggedHandle {
    public final int kind;

    public TaggedHandle(int kind) {
        this.kind = kind;
    }
}
