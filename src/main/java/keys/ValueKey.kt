package keys

/** The key a util.holder.ValueHolder is compared by. */
interface ValueKey
