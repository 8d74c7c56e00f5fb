/*
 * Offers static helpers on the companion for adding everything from an iterable to a collection,
 * removing elements by a Boolean predicate, and taking the last element off a list. Predicates are
 * Action values whose results are cast to Boolean, so a predicate returning anything else throws
 * ClassCastException. removeAllInPlace uses index-based compaction for RandomAccess lists and
 * otherwise falls back to removeAllMatching's iterator path.
 */
package app.dispatch

import errors.Failures
import functions.Action
import java.util.AbstractList
import java.util.RandomAccess
import kotlin.jvm.internal.TypeIntrinsics

abstract class MutableCollectionsKt : CollectionsBase() {
    companion object {
        @JvmStatic
        fun addAllTo(iterable: Iterable<Any?>, collection: MutableCollection<Any?>) {
            // Collections go through a single addAll; other iterables are walked and added one
            // element at a time.
            if (iterable is Collection) {
                collection.addAll(iterable)
                return
            }
            for (element in iterable) {
                collection.add(element)
            }
        }

        @JvmStatic
        fun removeAllMatching(iterable: MutableIterable<Any?>, predicate: Action, shouldBeRemoved: Boolean): Boolean {
            val it2 = iterable.iterator()
            var z = false
            while (it2.hasNext()) {
                // An element is removed when the predicate result equals shouldBeRemoved, so
                // passing false keeps only the matching elements; the return value is true if
                // anything was removed.
                if ((predicate.invoke(it2.next()) as Boolean) == shouldBeRemoved) {
                    it2.remove()
                    z = true
                }
            }
            return z
        }

        @JvmStatic
        fun removeAllInPlace(list: MutableList<Any?>, predicate: Action) {
            if (list !is RandomAccess) {
                removeAllMatching(TypeIntrinsics.asMutableIterable(list), predicate, true)
                return
            }
            // Example: [1, 2, 3, 4] with an is-even predicate copies 1 and 3 to indices 0 and 1,
            // leaving i2 = 2, then removes indices 3 and 2 from the end to give [1, 3]; an empty
            // list skips both loops.
            val lastIndex = list.size - 1
            var i2 = 0
            if (lastIndex >= 0) {
                // Compact the kept elements to the front of the list
                var i3 = 0
                while (true) {
                    val obj = list.get(i2)
                    if (!(predicate.invoke(obj) as Boolean)) {
                        if (i3 != i2) {
                            list.set(i3, obj)
                        }
                        i3++
                    }
                    if (i2 == lastIndex) {
                        // After the scan, i2 holds the count of kept elements, which is also the
                        // first index to drop.
                        i2 = i3
                        break
                    }
                    i2++
                }
            }
            if (i2 < list.size) {
                var size = list.size - 1
                if (i2 <= size) {
                    while (true) {
                        // Removing from the end means no remaining element has to shift.
                        list.removeAt(size)
                        if (size == i2) {
                            return
                        }
                        size--
                    }
                }
            }
        }

        @JvmStatic
        fun removeLastOrThrow(list: MutableList<Any?>): Any? {
            if (!list.isEmpty()) {
                // Only a non-empty list reaches removeAt; an empty one goes to Failures.fail with
                // "List is empty.".
                return list.removeAt(list.size - 1)
            }
            Failures.fail("List is empty.")
            return null
        }

        @JvmStatic
        fun removeLastOrNull(abstractList: AbstractList<Any?>): Any? {
            // A null result means either the list was empty or the removed last element was itself
            // null.
            if (abstractList.isEmpty()) {
                return null
            }
            return abstractList.removeAt(abstractList.size - 1)
        }
    }
}
