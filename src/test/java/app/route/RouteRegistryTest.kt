package app.route

import android.net.Uri
import androidx.compose.runtime.snapshots.a_2
import com.cyreno.atom.ui.routes.FragmentRouteFactory
import com.cyreno.atom.ui.routes.MiniAppRoute
import com.cyreno.webappkit.WebAppFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.FragmentResult

@RunWith(RobolectricTestRunner::class)
class RouteRegistryTest {
    /** A route to a mini app named by the path's :id, with anything after it. */
    object AppFactory : FragmentRouteFactory<MiniAppRoute> {
        override val urlText = "tw://app/:id/*"
        override fun decode(uri: Uri, parameters: Map<String, String>) = MiniAppRoute(parameters.getValue("id"))
    }

    /** An :id route with a literal tail, and a literal route beside it. */
    object OpenFactory : FragmentRouteFactory<MiniAppRoute> {
        override val urlText = "tw://app/:id/open"
        override fun decode(uri: Uri, parameters: Map<String, String>) = MiniAppRoute("open " + parameters.getValue("id"))
    }
    object ListFactory : FragmentRouteFactory<MiniAppRoute> {
        override val urlText = "tw://app/new/list"
        override fun decode(uri: Uri, parameters: Map<String, String>) = MiniAppRoute("list")
    }

    /** The matched route's fragment, as CommonUtils.handleDeepLink resolves it; null without a match. */
    private fun open(registry: RouteRegistry, url: String): FragmentResult? {
        val uri = Uri.parse(url)
        val params = LinkedHashMap<String, Any>()
        val segments = listOf(uri.scheme!!, uri.host!!) + uri.pathSegments
        return registry.root.match("", segments.iterator(), params)?.invoke(uri, params) as FragmentResult?
    }

    private fun FragmentResult.appId() = arguments.getParcelable<MiniAppRoute>("webapp.configuration")!!.bundleIdentifier

    /** WebAppKitAssembler, run from App's start, maps tw://miniapp to a WebAppFragment. */
    @Test
    fun miniAppRouteIsRegisteredAtStart() {
        val result = open(RouteRegistry.shared, "tw://miniapp?id=beebook.launch")!!
        assertEquals(WebAppFragment::class, result.fragmentClass)
        assertEquals("beebook.launch", result.appId())
    }

    @Test
    fun literalsIgnoreCaseParametersAreCollectedAndTheWildcardEndsThePath() {
        val registry = RouteRegistry()
        registry.register(MiniAppRoute::class, AppFactory, a_2(13))
        assertEquals("a1", open(registry, "tw://APP/a1")!!.appId())
        assertNull(open(registry, "tw://app"))
        assertNull(open(registry, "tw://other/a1"))
        // A literal segment that fails deeper down leaves the rest of the path to the parameter routes.
        registry.register(MiniAppRoute::class, OpenFactory, a_2(13))
        registry.register(MiniAppRoute::class, ListFactory, a_2(13))
        assertEquals("open new", open(registry, "tw://app/new/open")!!.appId())
        assertEquals("list", open(registry, "tw://app/new/list")!!.appId())
    }
}
