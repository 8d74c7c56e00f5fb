/*
 * Turns one pattern key into a segment: "*" is the wildcard, ":id" becomes parameter "id", and
 * anything else is literal.
 */
package app.route

object RoutePatterns {
  @JvmStatic
  fun parse(key: String): RouteSegment = if (key == "*") WildcardSegment else  {
    if (key.startsWith(":")) {
      val name = key.substring(1)
      ParameterSegment(name)
    } else {
      LiteralSegment(key)
    }
  }
}
