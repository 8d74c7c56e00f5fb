/*
 * Key selector that throws NullPointerException for any item given.
 */
package app.sorting

private object FirstKeySelector : (OrderedItem) -> Comparable<*>? {
  override fun invoke(item: OrderedItem): Comparable<*>? {
    throw NullPointerException()
  }
}
