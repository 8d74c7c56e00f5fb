/*
 * Route segment for fixed path text, equal and hashed by name; this comparison is case-sensitive,
 * unlike trie lookups.
 */
package app.route

class LiteralSegment(val name: String) : RouteSegment() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LiteralSegment) return false

    return name == other.name
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }

  override fun toString(): String {
    return "Literal(name=$name)"
  }
}
