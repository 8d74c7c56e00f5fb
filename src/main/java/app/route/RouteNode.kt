package app.route

/** Missing own class: a literal or wildcard node of the trie; it matches any segment it is reached by. */
class RouteNode : RouteTrie()

/** Missing own class: a ":name" node of the trie; it records the segment it matches under [name]. */
class ParameterNode(val name: String) : RouteTrie() {
  override fun match(
    first: String,
    segments: Iterator<String>,
    collector: LinkedHashMap<String, Any>,
  ) = super.match(first, segments, collector)?.also { collector[name] = first }
}
