/*
 * Exercises tw.social.share and tw.social.isInstalled on a PageView that WebPluginRegistrar(3)
 * attaches to, set as a FragmentActivity's content view. Each call takes the view's next id, posts
 * the arguments with {"id":…} appended as the last one, and waits through replyTo for the reply.
 * The expected replies, such as "true)", keep the script's closing parenthesis. Shares to "system"
 * are checked through the chooser intent the activity started, and the pasteboard share through
 * the clipboard. The activity tracker and FileProvider's cache outlive each test, so both are
 * reset before the activity is used.
 */
package com.dravatro.kit.social

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityTrackerHolder
import com.zalledex.beebook.jscore.WebPluginRegistrar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.PageView
import testing.postTo
import testing.replyTo

/** tw.social.share and tw.social.isInstalled as the registrar SocialPluginProvider gives (kind 3) registers them. */
@RunWith(RobolectricTestRunner::class)
class SocialPluginTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        // The share chooser starts from the tracked top activity (the tracker outlives each test).
        ActivityTrackerHolder.getTracker().activityStack.clear()
        ActivityTrackerHolder.getTracker().onActivityCreated(it, null)
        // FileProvider keeps each authority's roots for the process: drop those of earlier tests' data dirs.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
    private val view = PageView(activity).also { activity.setContentView(it); WebPluginRegistrar(3).attach(it) }

    /**
     * Each arg is JSON text, so string arguments carry their own quotes, as in "\"system\"". tries
     * = 500 bounds the wait for the reply.
     */
    private fun call(identifier: String, vararg args: String) =
        view.nextId().let { postTo(view, identifier, args.toList() + """{"id":"$it"}"""); replyTo(view, it, tries = 500) }

    /** The intent the chooser offers. */
    private fun shared(): Intent {
        // nextStartedActivity takes the intent off the shadow's queue, so each share is read once
        // and in order.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun shareThroughTheSystemChooserAndThePasteboard() {
        assertEquals("true)", call("tw.social.share", """{"type":"text","description":"hi"}""", "\"system\""))
        assertEquals("hi", shared().getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("true)", call("tw.social.share", """{"type":"link","title":"A","url":"https://x/a"}""", "\"system\""))
        // A link shared to system joins title and url with a newline into EXTRA_TEXT.
        assertEquals("A\nhttps://x/a", shared().getStringExtra(Intent.EXTRA_TEXT))

        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        // The image arrives as base64. It is shared as a FileProvider content URI whose last
        // segment starts with share_image_, and read permission is granted on the intent.
        assertEquals("true)", call("tw.social.share", """{"type":"image","image":"$png"}""", "\"system\""))
        val image = shared()
        val uri = image.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.zalledex.beebook.fileprovider", uri.authority)
        assertTrue(uri.path!!, uri.lastPathSegment!!.startsWith("share_image_"))
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, image.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        assertEquals("true)", call("tw.social.share", """{"type":"video","url":"https://x/v.mp4"}""", "\"system\""))
        // For a video, the URL itself goes into EXTRA_STREAM.
        assertEquals(Uri.parse("https://x/v.mp4"), shared().getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        // The pasteboard target copies only the link's url, not its title.
        assertEquals("true)", call("tw.social.share", """{"type":"link","title":"A","url":"https://x/a"}""", "\"pasteboard\""))
        val clip = (activity.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals("https://x/a", clip.getItemAt(0).text)
        // The ins-reels target answers false to a share.
        assertEquals("false)", call("tw.social.share", """{"type":"text","description":"hi"}""", "\"ins-reels\""))
    }

    @Test
    fun isInstalledForTheServedTargets() {
        // Under Robolectric, with no packages set up, system and sms report installed while
        // ins-stories does not.
        assertEquals("""{"value":true})""", call("tw.social.isInstalled", "\"system\""))
        assertEquals("""{"value":true})""", call("tw.social.isInstalled", "\"sms\""))
        assertEquals("""{"value":false})""", call("tw.social.isInstalled", "\"ins-stories\""))
    }
}
