/*
 * Key selector that, like the first, throws NullPointerException on every call.
 */
package app.sorting

private object SecondKeySelector : (OrderedItem) -> Comparable<*>? {
  override fun invoke(item: OrderedItem): Comparable<*>? {
    throw NullPointerException()
  }
}
