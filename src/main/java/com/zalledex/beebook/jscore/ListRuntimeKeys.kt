/*
 * Copies the registry's current keys, read from its key enumeration, into a new ArrayList and
 * returns it.
 */
package com.zalledex.beebook.jscore

import java.util.ArrayList

class ListRuntimeKeys : suspend () -> ArrayList<String> {

    override suspend operator fun invoke(): ArrayList<String> {
        val keysEnum = JsCoreRegistry.instances.keys()
        val keysList = java.util.Collections.list(keysEnum)

        return keysList
    }
}
