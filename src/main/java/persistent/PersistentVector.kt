package persistent

import app.dispatch.ListUtils2
import bounds.Indices
import com.bytedance.sdk.openadsdk.o

/**
 * List of at most 32 elements held in a single array. Every change returns a new instance, and
 * this class does not write to buffer. Growing past 32 elements returns a PersistentVectorTree.
 */
class PersistentVector<out E> internal constructor(val buffer: Array<Any?>) : PersistentList<E>() {

    override val size: Int get() = buffer.size

    override fun insertAt(index: Int, element: @UnsafeVariance E): PersistentList<E> {
        Indices.checkPositionIndex(index, size)
        // Inserting at size is the same as appending.
        if (index == size) return append(element)

        // If the buffer is small enough, just insert it in.
        if (size < 32) {
            val bufferArray: Array<Any?> = arrayOfNulls(size + 1)
            o.o(buffer, 0, bufferArray, index, 6)
            o.l(buffer, index + 1, bufferArray, index, size)
            bufferArray[index] = element
            return PersistentVector(bufferArray)
        }

        // If the buffer is full, split the last element.
        val bufferArray = buffer.copyOf()
        o.l(buffer, index + 1, bufferArray, index, size - 1)
        bufferArray[index] = element

        // The displaced last element becomes the only entry of a fresh 32-slot tail. For example,
        // a full vector of 32 becomes a tree of 33.
        return PersistentVectorTree(bufferArray, arrayOfNulls<Any?>(32).also { it[0] = buffer[31] }, size + 1, 0)
    }

    override fun append(element: @UnsafeVariance E): PersistentList<E> {
        // If the buffer isn't full, put the element in that slot (don't mutate the original).
        if (size < 32) {
            val bufferArray: Array<Any?> = buffer.copyOf(size + 1)
            bufferArray[size] = element
            return PersistentVector(bufferArray)
        }

        // The buffer is full, so return the tree form of the PersistentVector with just the tail.
        return PersistentVectorTree(buffer, arrayOfNulls<Any?>(32).also { it[0] = element }, size + 1, 0)
    }

    override fun appendAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> {
        // If it will fit in one buffer, return this updated buffer.
        if (elements.size + size <= 32) {
            val bufferArray: Array<Any?> = buffer.copyOf(size + elements.size)

            var index = size
            for (element in elements) bufferArray[index++] = element
            return PersistentVector(bufferArray)
        }

        // There are enough elements to not fit into a single buffer, create a builder.
        return builder().apply { addAll(elements) }.build()
    }

    override fun builder(): PersistentVectorBuilder<@UnsafeVariance E> =
        PersistentVectorBuilder(this, null, buffer, 0)

    /**
     * Elements for which predicate returns true are removed, and the rest are kept in order.
     */
    override fun filter(predicate: (E) -> Boolean): PersistentList<E> {
        // By default we keep the original.
        var newBuffer: Array<Any?> = buffer
        var newSize = size
        var originalModified = false
        for (i in 0 until size) {
            val element = buffer[i]
            @Suppress("UNCHECKED_CAST")
            if (predicate(element as E)) {
                // This element is dropped; on the first drop, copy the buffer.
                if (!originalModified) {
                    originalModified = true
                    newBuffer = buffer.copyOf()
                    // Every element before i was kept and already sits in place in the copy, so
                    // writing resumes at i.
                    newSize = i
                }
            } else {
                // Only put stuff in the new copy if we made a copy.
                if (originalModified) {
                    newBuffer[newSize] = element
                    newSize++
                }
            }
        }
        // Nothing was dropped, so the same instance is returned.
        if (newSize == size) return this
        // Everything was dropped, so the shared empty vector is returned.
        if (newSize == 0) return EMPTY

        // Removing elements can make it so it fits in one buffer, return it.
        return PersistentVector(o.p(newBuffer, 0, newSize))
    }

    override fun removeAt(index: Int): PersistentList<E> {
        Indices.checkElementIndex(index, size)

        // If we are removing the last element, return the empty collection.
        if (size == 1) return EMPTY

        // A single-element vector has already been handled, so the new buffer is never empty.
        val newBuffer = buffer.copyOf(size - 1)
        o.l(buffer, index, newBuffer, index + 1, size)

        return PersistentVector(newBuffer)
    }

    override fun get(index: Int): E {
        Indices.checkElementIndex(index, size)

        // Safe to do the index lookup since Indices has checked the index.
        @Suppress("UNCHECKED_CAST")
        return buffer[index] as E
    }

    override fun updateAt(index: Int, element: @UnsafeVariance E): PersistentList<E> {
        Indices.checkElementIndex(index, size)

        val newBuffer = buffer.copyOf()
        newBuffer[index] = element

        return PersistentVector(newBuffer)
    }

    override fun indexOf(element: @UnsafeVariance E): Int = ListUtils2.indexOf(buffer, element)

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        // A null element is found by identity, and any other element by equals. Returns -1 when it
        // is absent.
        if (element === null) {
            for (i in buffer.indices.reversed()) if (buffer[i] === null) return i
        } else {
            for (i in buffer.indices.reversed()) if (element == buffer[i]) return i
        }
        return -1 // if we never found it!
    }

    override fun listIterator(index: Int): @UnsafeVariance ListIterator<E> {
        Indices.checkPositionIndex(index, size)
        return VectorIterator(buffer, index, size)
    }

    companion object {
        /**
         * Shared empty instance. Being typed Nothing with an out parameter, it can serve as a
         * vector of any element type.
         */
        val EMPTY = PersistentVector<Nothing>(arrayOf())
    }
}
