package inode;

/**
 * The inode values the conversion events' header carries (EventTracker.sendEvent). Nothing in the
 * tree collects them, so inodes stays unset.
 */
public final class InodeTracker {
    public static final InodeTracker info = new InodeTracker();
    public long[] inodes;
}
