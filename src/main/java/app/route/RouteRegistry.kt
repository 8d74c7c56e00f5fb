package app.route

import android.net.Uri
import androidx.compose.runtime.snapshots.a_2
import androidx.compose.runtime.t_2
import com.cyreno.atom.ui.router.Route
import com.cyreno.atom.ui.router.RouteFactory
import kotlin.reflect.KClass

/** Missing own class: the routes the assemblers register, in the trie that CommonUtils.handleDeepLink matches. */
class RouteRegistry {
  val root = RouteTrie()

  /**
   * Maps the factory's URL (scheme, host, then path segments: literal, :param or *) to a handler that decodes the
   * route and hands it to [handler] (t_2 case 11).
   */
  fun <R : Route<*>> register(type: KClass<R>, factory: RouteFactory<*, R>, handler: a_2) {
    val uri = Uri.parse(factory.urlText)
    val segments = listOf(uri.scheme ?: "", uri.host ?: "") + uri.pathSegments
    root.insert(segments.map(RoutePatterns::parse).iterator())?.handler = t_2(RouteData(uri, t_2(factory, -1), handler), 11)
  }

  companion object {
    val shared = RouteRegistry()
  }
}
