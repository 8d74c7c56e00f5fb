/*
 * Route segment naming a path parameter, with equality and hashing on the name; RoutePatterns
 * builds it from colon-prefixed keys.
 */
package app.route

class ParameterSegment(val name: String) : RouteSegment() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParameterSegment) return false

    return name == other.name
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }

  override fun toString(): String {
    return "Parameter(name=$name)"
  }
}
