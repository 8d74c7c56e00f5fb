/*
 * Walks a PersistentVectorBuilder in both directions and allows add, remove and set through the
 * iterator. Elements before the tail's start are read through a VectorLeafIterator over the tree,
 * and the rest come straight from the builder's tail array. Each operation first compares its
 * saved modCount with the builder's, so changes made elsewhere are detected. Each mutation made
 * here refreshes that copy, clears lastReturned and rebuilds the leaf iterator.
 */
package persistent

import com.google.android.material.internal.i_2
import errors.ErrorLogger
import iteration.IteratorErrors

internal class MutableVectorIterator<T>(
    private val vector: PersistentVectorBuilder<T>,
    index: Int
) : ListIteratorBase<T>(index, vector.size), MutableListIterator<T> {
    private var leafIterator: VectorLeafIterator<T>? = null
    private var modCount = vector.modCount
    /**
     * Index of the element last returned by next or previous, or -1 when there is none; remove and
     * set refuse to run while it is -1.
     */
    private var lastReturned = -1

    init {
        updateLeaf()
    }

    private fun checkModCount() {
        if (modCount != vector.modCount) i_2.k()
    }

    override fun add(element: T) {
        checkModCount()
        vector.add(index, element)
        index++
        endIndex = vector.size
        modCount = vector.modCount
        lastReturned = -1
        updateLeaf()
    }

    /**
     * Points the leaf iterator at the current root, or drops it when the builder has no tree, so
     * next and previous then read only the tail. An existing leaf iterator and its path buffer are
     * reused, and the buffer is reallocated only when the tree has grown deeper.
     */
    private fun updateLeaf() {
        val root = vector.root
        if (root === null) {
            leafIterator = null
            return
        }

        val tailStartIndex = (vector.size - 1).leafFloor
        val index = index.coerceAtMost(tailStartIndex)

        // Each tree level indexes 5 bits (32 entries per buffer).
        val rootSize = vector.shift / 5 + 1
        if (leafIterator === null) {
            leafIterator = VectorLeafIterator(root, index, tailStartIndex, rootSize)
        } else {
            val leafIterator = leafIterator!!

            leafIterator.index = index
            leafIterator.endIndex = tailStartIndex
            leafIterator.rootSize = rootSize
            if (leafIterator.buffer.size < rootSize)
                leafIterator.buffer = arrayOfNulls(rootSize)
            leafIterator.buffer[0] = root
            val isTrailingLeaf = index == tailStartIndex
            leafIterator.isTrailingLeaf = isTrailingLeaf
            leafIterator.reset(index - (if (isTrailingLeaf) 1 else 0), 1)
        }
    }

    override fun next(): T {
        checkModCount()
        if (!hasNext()) IteratorErrors.noSuchElement()
        lastReturned = index

        val leafIterator = leafIterator
        val tail = vector.tail
        return if (leafIterator === null) {
            tail[index++]
        } else if (leafIterator.hasNext()) {
            index++
            leafIterator.next()
        } else tail[index++ - leafIterator.endIndex]
    }

    override fun previous(): T {
        checkModCount()
        if (!hasPrevious()) IteratorErrors.noSuchElement()
        lastReturned = index - 1

        val leafIterator = leafIterator
        val tail = vector.tail
        return if (leafIterator === null) {
            tail[--index]
        } else if (index > leafIterator.endIndex) {
            tail[--index - leafIterator.endIndex]
        } else {
            index--
            leafIterator.previous()
        }
    }

    override fun remove() {
        checkModCount()
        if (lastReturned == -1) ErrorLogger.illegalState()

        vector.removeAt(lastReturned)
        // After next, the removed element was before the cursor, so the later elements shift left
        // and index moves back onto the freed slot; after previous, lastReturned already equals
        // index and index stays put.
        if (lastReturned < index) index = lastReturned
        endIndex = vector.size
        modCount = vector.modCount
        lastReturned = -1
        updateLeaf()
    }

    override fun set(element: T) {
        checkModCount()
        if (lastReturned == -1) ErrorLogger.illegalState()

        vector[lastReturned] = element
        modCount = vector.modCount
        updateLeaf()
    }
}
