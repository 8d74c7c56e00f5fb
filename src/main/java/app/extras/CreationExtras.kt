/*
 * Base class whose equality, hash and string form come only from its mutable extras map, so
 * changing the map changes all three.
 */
package app.extras

abstract class CreationExtras {
    val extras = mutableMapOf<Any?, Any?>()
    override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras
    override fun hashCode(): Int = extras.hashCode()
    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }

    companion object
}
