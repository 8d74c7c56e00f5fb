package app.route

/** Missing own class: one segment of a route pattern (RoutePatterns.parse): literal, :parameter or the wildcard. */
abstract class RouteSegment

/** The "*" segment. */
object WildcardSegment : RouteSegment()
