package util.holder

/** Base of the holders in this package (ValueHolder). */
abstract class HolderBase
