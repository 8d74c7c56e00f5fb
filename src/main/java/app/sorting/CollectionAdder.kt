/*
 * Function object that passes each OrderedItem it receives to receiver.b.
 */
package app.sorting

import androidx.compose.runtime.collection.e_2

private class CollectionAdder(private val receiver: e_2<OrderedItem>) : (OrderedItem) -> Unit {
  override fun invoke(item: OrderedItem) {
    receiver.b(item)
  }
}
