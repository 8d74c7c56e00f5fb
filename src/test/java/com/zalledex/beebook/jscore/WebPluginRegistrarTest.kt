/*
 * Exercises groups of page-callable plugins by attaching WebPluginRegistrar instances, each built
 * from an integer, to one WebAppView inside a Robolectric activity, then posting calls the way a
 * page does and reading what the view sends back. Calls go in through postTo, which hands a JSON
 * message straight to the view's webkit_bridge interface. Answers come out through replyTo, which
 * idles the main looper and takes the text after "('id', " in the last script the view evaluated,
 * closing parenthesis included. Several tests change process-wide holders (theme, language,
 * activity tracker), and resetAppearance puts some of them back after each test.
 */
package com.zalledex.beebook.jscore

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import app.webbridge.jsBridge
import com.cyreno.atom.webkit.registry.LoginStateHolder
import com.cyreno.webappkit.views.WebAppView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testing.postTo
import testing.replyTo

/** Plugin groups called as a page calls them (webkit_bridge.postMessage). */
@RunWith(RobolectricTestRunner::class)
class WebPluginRegistrarTest {
    /**
     * The activity is built and taken through setup, so the view below has a live context; JUnit
     * makes a new test instance, and so a new activity and view, for each test method.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val view = WebAppView(activity)

    /**
     * The message goes in as {"identifier", "args"}, with args passed as a quoted JSON string.
     */
    private fun post(identifier: String, args: String) = postTo(view, identifier, args)

    /**
     * Tries 500 rounds of idling plus a 10 ms sleep, then throws AssertionError; since this view
     * is not a PageView, only the last evaluated script is searched, so a reply followed at once
     * by another script can be missed.
     */
    private fun reply(id: String) = replyTo(view, id, tries = 500)

    @Test
    fun privacyAcceptOpensTheGate() {
        WebPluginRegistrar(8).attach(view)
        LoginStateHolder.privacyAccepted.value = false
        // Started UNDISPATCHED so the coroutine subscribes to privacyAcceptedEvents on this thread
        // before the accept call below is posted; first { it } completes on the first true event.
        val gate = GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { LoginStateHolder.privacyAcceptedEvents.first { it } }
        post("tw.privacy.isAccepted", """{"arg0":{"id":"cb_1"}}""")
        // The trailing ")" is the end of the callback script, which reply() leaves in place.
        assertEquals("""{"value":false})""", reply("cb_1"))

        post("tw.privacy.accept", "{}")
        // withTimeout turns a missing event into a failure after 5 s instead of a hung test.
        assertTrue(runBlocking { withTimeout(5000) { gate.await() } })
        // Accepting is also persisted, under privacy_policy_accepted in the app_privacy
        // preferences.
        assertTrue(activity.getSharedPreferences("app_privacy", 0).getBoolean("privacy_policy_accepted", false))
        post("tw.privacy.isAccepted", """{"arg0":{"id":"cb_2"}}""")
        assertEquals("""{"value":true})""", reply("cb_2"))
    }

    @Test
    fun editMenuAndForwardObserve() {
        WebPluginRegistrar(0).attach(view)
        WebPluginRegistrar(14).attach(view)
        post("tw.native.configureEditMenu", """{"arg0":{},"arg1":{"id":"menu"},"arg2":{"id":"cb_1"}}""")
        // The answer is a script fragment starting with a function literal rather than JSON, so
        // only its start is checked.
        assertTrue(reply("cb_1").startsWith("{ value: function() {}"))
        post("tw.forward.observe", """{"arg0":{"id":"cb_2"}}""")
        // The observe call answers at once with an empty JSON string.
        assertEquals("\"\")", reply("cb_2"))
    }

    @Test
    fun toastsShowTheirMessage() {
        AppContextHolder.context = activity.application
        WebPluginRegistrar(9).attach(view)
        post("tw.showToast", """{"arg0":{"message":"Saved","level":"warning"}}""")
        // The toast is checked only after the main looper is idled, so work the call posts there
        // has run.
        ShadowLooper.idleMainLooper()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // This call gives no level, unlike the one above.
        post("tw.showToastOnTop", """{"arg0":{"message":"On top"}}""")
        ShadowLooper.idleMainLooper()
        assertEquals("On top", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun actionToastCallsThePageBackFromItsAction() {
        // The tracker is process-wide, so it is emptied and then given this activity as its only
        // entry before the action toast is shown.
        app.lifecycle.ActivityTrackerHolder.getTracker().activityStack.clear()
        app.lifecycle.ActivityTrackerHolder.getTracker().onActivityCreated(activity, null)
        WebPluginRegistrar(9).attach(view)
        post("tw.showActionToast", """{"arg0":{"message":"Deleted","action":"Undo"},"arg1":{"id":"cb_1"}}""")
        ShadowLooper.idleMainLooper()
        // The action shows as a Material snackbar, so its button is found in the activity's view
        // tree by the library's snackbar_action id.
        val undo = activity.findViewById<android.widget.Button>(com.google.android.material.R.id.snackbar_action)
        assertEquals("Undo", undo.text.toString())
        undo.performClick()
        ShadowLooper.idleMainLooper()
        // Tapping the action calls the page's callback with no value, so the check reads the last
        // evaluated script directly instead of going through reply().
        assertEquals("window.__bridge__.CBDispatcher.invoke('cb_1')", shadowOf(view).lastEvaluatedJavascript)
    }

    @Test
    fun appStoreReviewOpensTheStorePage() {
        WebPluginRegistrar(10).attach(view)
        WebPluginRegistrar(15).attach(view)
        // Registers a status bar observer first; its answer is not checked.
        post("tw.observeStatusBarClicked", """{"arg0":{"id":"bar"}}""")
        post("tw.appstore.writeReview", """{"arg0":{"id":"cb_1"}}""")
        // Waited on only so the review call has run; the reply's text is not used.
        reply("cb_1")
        // Activities started from the application are recorded on its shadow, where the intent is
        // read back.
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=${activity.packageName}", intent.dataString)
        // The flag is tested with a bitwise and, so other flags may be set as well.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun twFetchReadsThroughTheViewsSchemeHandlers() {
        val dir = java.nio.file.Files.createTempDirectory("payload").toFile()
        java.io.File(dir, "data.txt").writeText("hello")
        // The payload handler serves files from the temporary folder under the twapp scheme
        // registered on the view itself, which __tw__.fetch reads through.
        view.addJsHandler("twapp", schemes.PayloadSchemeHandler(dir))
        WebPluginRegistrar(6).attach(view)
        post("__tw__.fetch", """{"arg0":"twapp://data.txt","arg1":null,"arg2":{"id":"cb_1"}}""")
        val reply = reply("cb_1")
        // The body comes back base64-encoded (aGVsbG8= is "hello"); only the start is compared
        // because the Content-Type value is left open, and the reply doubles as the failure
        // message.
        assertTrue(reply, reply.startsWith("""{"value":{"data":"aGVsbG8=","headers":{"Content-Type":"""))
        post("__tw__.fetch", """{"arg0":"unknown://x","arg1":{"method":"GET"},"arg2":{"id":"cb_2"}}""")
        // A scheme with no handler answers an empty object, even with a GET options argument.
        assertEquals("{})", reply("cb_2"))
    }

    @Test
    fun appearanceUpdateIsObservedAndKept() {
        AppContextHolder.context = activity.application
        // The view becomes the activity's content before the appearance group is attached.
        activity.setContentView(view)
        WebPluginRegistrar(11).attach(view)
        post("tw.appearance.observe", """{"arg0":{"id":"style"}}""")
        // Observing answers the current style at once, unspecified after resetAppearance.
        assertEquals("\"unspecified\")", reply("style"))
        post("tw.appearance.update", """{"arg0":"dark"}""")
        val deadline = System.currentTimeMillis() + 5000
        // reply() returns the latest matching script whatever it says, so this loop keeps
        // re-reading for up to 5 s until the observer reports dark.
        while (reply("style") != "\"dark\")" && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("\"dark\")", reply("style"))
        // The update also reaches ThemeManager: the mode flow holds Dark and the store keeps
        // "dark" under the interfaceStyle key.
        assertEquals(theme.ThemeMode.Dark, theme.ThemeManager.preferences.themeMode.value)
        assertEquals("dark", theme.ThemeManager.store.getString("com.cyreno.appearance.interfaceStyle"))
    }

    @Test
    fun showAlertAnswersTheTappedActionsId() {
        WebPluginRegistrar(15).attach(view)
        // Two actions with ids 0 and 7; the answer is the id of the one tapped, not its position.
        post("tw.showAlert", """{"arg0":{"title":"Delete?","message":null,"style":1,"actions":[{"title":"Cancel","style":1,"id":0},{"title":"Delete","style":2,"id":7}]},"arg1":{"id":"cb_1"}}""")
        ShadowLooper.idleMainLooper()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val buttons = dialog.findViewById<android.widget.LinearLayout>(com.cyreno.atom.ui.R.id.buttonsContainer)
        // Buttons are looked up by their text among the container's children.
        val delete = (0 until buttons.childCount).map { buttons.getChildAt(it) as android.widget.Button }.first { it.text == "Delete" }
        (delete.getTag(com.cyreno.atom.ui.R.id.atomui_action) as app.dialog.ActionItem).handler()
        // Running the Delete action's handler, kept in the button's atomui_action tag, answers the
        // bare id 7.
        assertEquals("7)", reply("cb_1"))
    }

    @Test
    fun textEditorAnswersTheConfirmedText() {
        WebPluginRegistrar(4).attach(view)
        post("tw.showTextEditor", """{"arg0":{"text":"hello"},"arg1":{"id":"cb_1"}}""")
        ShadowLooper.idleMainLooper()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val editor = dialog.findViewById<android.widget.EditText>(com.cyreno.atom.ui.R.id.atomui_editor)
        // The editor opens holding the text sent in arg0.
        assertEquals("hello", editor.text.toString())
        editor.setText("edited")
        dialog.findViewById<android.view.View>(com.cyreno.atom.ui.R.id.atomui_confirm).performClick()
        // After editing, the confirm button answers the new text as a JSON string.
        assertEquals("\"edited\")", reply("cb_1"))
    }

    @Test
    fun evaluateJavascriptAnswersTheScriptsResult() {
        WebPluginRegistrar(5).attach(view)
        post("tw.evaluateJavascript", """{"arg0":"document.title","arg1":{"id":"cb_1"}}""")
        // Up to 100 rounds of idling and 10 ms sleeps, until the view has been asked to evaluate
        // the script.
        repeat(100) { if (shadowOf(view).lastEvaluatedJavascript != "document.title") { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        // Robolectric's web view runs no JavaScript, so the script's result is fed to the stored
        // callback by hand.
        shadowOf(view).lastEvaluatedJavascriptCallback.onReceiveValue("\"Home\"")
        // The raw JSON result is passed on unchanged as the reply value.
        assertEquals("\"Home\")", reply("cb_1"))
    }

    @Test
    fun languagePreferenceIsKeptToTheSupportedOnes() {
        // This plugin is attached directly rather than through WebPluginRegistrar; attaching it
        // injects a script under the options key read below.
        com.cyreno.atom.webkit.plugins.SwitchablePlugin(0).attach(view)
        val injected = view.jsBridge.bridge.scripts.getValue("__webkit.global.options.tw.language.absolute")
        // The last line of that script ends in " = " followed by the current language as a JSON
        // string.
        assertEquals("\"${app.localization.LocalizationManager.getCurrentLanguage()}\"", injected.substringAfterLast("\n").substringAfter(" = "))
        post("tw.language.setSupported", """{"arg0":["en","ja"]}""")
        post("tw.language.supported", """{"arg0":{"id":"cb_1"}}""")
        // The supported list set above is answered back in the same order.
        assertEquals("""{"value":["en","ja"]})""", reply("cb_1"))
        post("tw.language.updatePreference", """{"arg0":"ja"}""")
        assertEquals("ja", app.localization.LocalizationManager.getCurrentLanguage())
        // fr is outside the supported list, and the test expects the language state to fall back
        // to DefaultLanguageState instead of taking fr.
        post("tw.language.updatePreference", """{"arg0":"fr"}""")
        assertEquals(app.localization.DefaultLanguageState, app.localization.LocalizationManager.languageFlow.value)
    }

    @After
    fun resetAppearance() {
        // These singletons outlive each test, so the tracker, theme mode, language flow and
        // fallback languages are put back to known values.
        app.lifecycle.ActivityTrackerHolder.getTracker().activityStack.clear()
        theme.ThemeManager.preferences.themeMode.value = theme.ThemeMode.Unspecified
        (app.localization.LocalizationManager.languageFlow as kotlinx.coroutines.flow.MutableStateFlow<Any>).value = app.localization.DefaultLanguageState
        app.localization.LocalizationManager.fallbackLanguages = listOf(app.localization.ItemWrapper("zh-Hans"))
    }
}
