package androidx.compose.runtime

import androidx.collection.MutableObjectIntMap
import scopemaps.ScopeMapOps

/**
 * Once the scope [a] still carries token [b] and still tracks [c], removes every tracked
 * instance recorded with another token from the composition's observations.
 */
class a2_2(
    val a: c2_2,
    val b: Int,
    val c: MutableObjectIntMap<Any>,
) : (v_2) -> Unit {

    /**
     * Does nothing unless the scope still carries token b, still tracks a map equal to c, and the
     * composition is a z_2.
     */
    override fun invoke(composition: v_2) {
        val scope = a
        val token = b
        if (scope.e == token) {
            val instances = c
            if (instances == scope.f && composition is z_2) {
                // Entries recorded with token b are kept; all others leave both c and the scope's
                // observations.
                instances.removeIf { instance, instanceToken ->
                    val shouldRemove = instanceToken != token
                    if (shouldRemove) {
                        val observations = composition.g
                        ScopeMapOps.removeValue(observations, instance, scope)
                        if (instance is k0_2) {
                            // A k0_2 instance is dropped from j only once no scope observes it
                            // anymore.
                            if (!observations.containsKey(instance)) {
                                ScopeMapOps.removeKey(composition.j, instance)
                            }
                            scope.g?.remove(instance)
                        }
                    }
                    shouldRemove
                }
            }
        }
    }
}
