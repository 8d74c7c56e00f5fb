/*
 * Stores route patterns as a tree of segments and resolves request paths against it. insert
 * creates or reuses one child per segment and returns the final node, so the caller can attach a
 * handler there: literal children are keyed by lowercase text, each distinct parameter name gets
 * one node, and there is one wildcard child. match consumes path segments the same way and returns
 * the handler of the node where the path ends.
 */
package app.route

import androidx.compose.runtime.t_2
import app.logging.ErrorLogger

open class RouteTrie {
  val children = ArrayList<RouteTrie>()
  val literalChildren = LinkedHashMap<String, RouteTrie>()
  var wildcardChild: RouteNode? = null
  var handler: t_2? = null
  // when false, the handler of this node does not match
  var enabled = true

  open fun match(
    first: String,
    segments: Iterator<String>,
    collector: LinkedHashMap<String, Any>,
  ): t_2? {
    if (segments.hasNext()) {
      val segment = segments.next()
      // Copying the rest lets each candidate child restart from the same position with a fresh
      // iterator.
      val rest = segments.asSequence().toList()
      val match =
        literalChildren[segment.lowercase()]?.match(segment, rest.iterator(), collector)
      return if (match != null) {
        match
      } else {
        for(child in children) {
          val m = child.match(segment, rest.iterator(), collector)
          if(m != null) {
            return m
          }
        }
        null
      }
    } else {
      handler.also {
        if (it != null) {
          // A disabled handler yields null here and does not fall back to the wildcard child.
          return if(enabled) {
            it
          } else {
            null
          }
        }
      }
      return wildcardChild?.match("", segments, collector)
    }
  }

  fun insert(segments: Iterator<RouteSegment>): RouteTrie? {
    if (segments.hasNext()) {
      val node = when (val segment = segments.next()) {
        is WildcardSegment -> wildcardChild ?: RouteNode().also { wildcardChild = it }
        is LiteralSegment -> {
          val key = segment.name.lowercase()
          literalChildren[key] ?: RouteNode().also { literalChildren[key] = it }
        }
        is ParameterSegment -> {
          val nodes = children
            .filterIsInstance<ParameterNode>()
            .filter{ it.name == segment.name }
          if(nodes.isEmpty()) {
            ParameterNode(segment.name).also { children += it }
          } else {
            nodes[0]
          }
        }
        else -> { ErrorLogger.fail("unknown segment $segment"); return null }
      }

      return node.insert(segments)
    } else {
      return this
    }
  }
}
