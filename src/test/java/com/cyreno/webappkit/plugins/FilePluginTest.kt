/*
 * Drives FilePlugin for app1 through a WebAppView the way a page does: each call posts a bridge
 * message whose last argument is a numbered callback, runs the main looper so the reply script is
 * evaluated, and keeps what follows the callback id. The calls share one sandbox, so their order
 * matters: a write comes first, then reads, copies and moves, an exists check after each move or
 * remove, and a path that climbs into another app's sandbox must come back as an error.
 */
package com.cyreno.webappkit.plugins

import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import com.cyreno.webappkit.views.WebAppView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.postTo

/** tw.fs.* called as a page calls them: files stay inside <root>/<appId>/Sandbox. */
@RunWith(RobolectricTestRunner::class)
class FilePluginTest {
    @Test
    fun fsCallsWorkInsideTheSandboxAndRefuseTraversal() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.application
        val view = WebAppView(activity)
        FilePlugin("app1").attach(view)
        var n = 0
        // Callback ids count up from cb_1, and everything after the first "', " of the last script
        // is returned, so each expected string is the reply object plus the closing parenthesis.
        fun call(identifier: String, vararg args: String): String {
            postTo(view, identifier, args.toList() + """{"id":"cb_${++n}"}""")
            ShadowLooper.idleMainLooper()
            return shadowOf(view).lastEvaluatedJavascript.substringAfter("', ")
        }
        // "/a/b.txt" and "a/b.txt" name the same file: the read returns the written base64 with a
        // newline appended.
        assertEquals("""{"value":0})""", call("tw.fs.write", "\"aGk=\"", "\"/a/b.txt\""))
        assertEquals("""{"value":"aGk=\n"})""", call("tw.fs.read", "\"a/b.txt\""))
        assertEquals("""{"value":0})""", call("tw.fs.copy", "\"a/b.txt\"", "\"c.txt\""))
        // Copying a file onto itself through ./ and moving it onto its own name both still answer
        // 0.
        assertEquals("""{"value":0})""", call("tw.fs.copy", "\"c.txt\"", "\"./c.txt\""))
        assertEquals("""{"value":0})""", call("tw.fs.move", "\"c.txt\"", "\"c.txt\""))
        assertEquals("""{"value":0})""", call("tw.fs.move", "\"c.txt\"", "\"d/e.txt\""))
        assertEquals("""{"value":false})""", call("tw.fs.exists", "\"c.txt\""))
        assertEquals("""{"value":true})""", call("tw.fs.exists", "\"webappfile://app1/d/e.txt\""))
        assertEquals("""{"value":0})""", call("tw.fs.remove", "\"d/e.txt\""))
        assertEquals("""{"value":false})""", call("tw.fs.exists", "\"d/e.txt\""))
        assertTrue(call("tw.fs.read", "\"../../app2/Sandbox/a/b.txt\"").startsWith("""{"error":"""))
    }
}
