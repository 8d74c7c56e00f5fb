/*
 * Re-emits each list of part requests downstream as a map keyed by bundle identifier, keeping list
 * order.
 */
package com.cyreno.atom.storage

import entity.PartRequest
import kotlinx.coroutines.flow.FlowCollector

class BundleIdentifierMapCollector (
    val downstream: FlowCollector<Map<String, PartRequest>>
) : FlowCollector<List<PartRequest>> {

    override suspend fun emit(value: List<PartRequest>) {
        val map = LinkedHashMap<String, PartRequest>()
        for (element in value) {
            // A duplicate identifier keeps its first position in the map but holds the later
            // element.
            map[element.bundleIdentifier] = element
        }
        downstream.emit(map)
    }
}
