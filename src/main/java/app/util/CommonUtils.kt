/*
 * Groups app-wide helpers in a singleton. They cover a photo picker request builder, encrypted
 * settings kept in one SharedPreferences file, an external storage check, and a NavController
 * lookup that climbs the fragment tree. A deep-link handler turns query flags and path segments
 * into navigation by way of a route registry and ActionRunner, and further helpers make immutable
 * copies of lists and maps. The settings read and write lock on the same class object. No other
 * method here shares state, and no method in this object reads the three public fields.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment as l0_2
import androidx.fragment.app.DialogFragment as y_2
import android.text.TextUtils
import androidx.navigation.fragment.NavHostFragment as s_2
import androidx.navigation.NavController as h0_2
import androidx.navigation.Navigation as i2_2
import app.logging.ErrorLogger
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.transformed
import app.route.RouteRegistry
import presentation.FragmentResult
import app.security.StreamCloser
import app.segue.NavigationParams
import app.segue.SegueType
import actions.ActionRunner
import c3.t_2
import com.cyreno.atom.ui.nav.model.NavigationOptions
import androidx.activity.result.PickVisualMediaRequest.Builder as k_2
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.Companion as g_2
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab as h
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as i_2
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType as l_2
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

object CommonUtils {
    /**
     * Name of the SharedPreferences file that holds the encrypted settings.
     */
    private const val SETTINGS_FILE_NAME = "vkeyid_settings"

    var mediaPickerEnabled = false
    var cameraEnabled = false
    var currentTag = ""

    /**
     * Returns the builder without calling build. The builder ends with media type l and the photos
     * tab as the default tab.
     */
    fun createPickerOptions(l: l_2): k_2 {
        val contract = i_2
        // Int.MAX_VALUE is used unless the system picker is available, in which case the MediaStore limit applies.
        val maxSelection = if (g_2.isPhotoPickerAvailable()) MediaStore.getPickImagesMaxLimit() else Int.MAX_VALUE
        val defaultTab = h
        val builder = k_2()
        builder.setMediaType(contract)
        if (g_2.isPhotoPickerAvailable()) {
            MediaStore.getPickImagesMaxLimit()
        }
        builder.setDefaultTab(defaultTab)
        // This overwrites contract, so the builder ends up holding l.
        builder.setMediaType(l)
        builder.setMaxItems(maxSelection)
        builder.setDefaultTab(defaultTab)
        return builder

    }

    /**
     * Holds the class lock that putSecureSetting also takes, so reads and writes cannot
     * interleave. Returns null when ctx is null, when the key or the stored value is empty,
     * or when reading or decrypting fails. A missing key reads as an empty string before the
     * emptiness check.
     */
    fun getSecureSetting(ctx: Context?, key: String?): String? {
        synchronized(CommonUtils::class.java) {
            if (ctx == null || TextUtils.isEmpty(SETTINGS_FILE_NAME) || TextUtils.isEmpty(key)) {
                return null
            }
            return runCatching {
                // MODE_PRIVATE keeps the file readable only by this app.
                val settings = ctx.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE)
                settings.getString(key, "")?.let { value ->
                    if (TextUtils.isEmpty(value)) null else StreamCloser.decrypt(StreamCloser.defaultKey(), value)
                }
            }.getOrNull()
        }
    }

    /**
     * Encrypts value with StreamCloser's default key and writes it under key through
     * PreferenceUtils.putAll, holding the same class lock as getSecureSetting. It does nothing
     * when ctx is null or key is empty. runCatching absorbs any exception from encrypting or
     * writing, so the caller gets no signal of failure.
     */
    fun putSecureSetting(ctx: Context?, key: String?, value: String?) {
        synchronized(CommonUtils::class.java) {
            if (TextUtils.isEmpty(SETTINGS_FILE_NAME) || TextUtils.isEmpty(key) || ctx == null) {
                return
            }
            runCatching {
                val encryptedValue = StreamCloser.encrypt(StreamCloser.defaultKey(), value)
                // A one-entry map lets the bulk putAll helper store a single value.
                val map = HashMap<String?, String?>()
                map[key] = encryptedValue
                PreferenceUtils.putAll(
                    ctx,
                    SETTINGS_FILE_NAME,
                    map
                )
            }
        }
    }

    /**
     * True only when the state is MEDIA_MOUNTED or MEDIA_MOUNTED_READ_ONLY and the storage
     * directory is non-null; a null or empty state gives false. Read-only media counts as mounted,
     * so true does not promise that writes will succeed.
     */
    fun isExternalStorageMounted(): Boolean {
        val status = Environment.getExternalStorageState()
        return !(status == null || status.length <= 0
                || status != Environment.MEDIA_MOUNTED && status != Environment.MEDIA_MOUNTED_READ_ONLY
                || Environment.getExternalStorageDirectory() == null)
    }

    /**
     * Finds the Navigation Controller associated with a fragment.
     *
     * 1. Search upwards the fragment hierarchy for a NavHostFragment, either the fragment itself or
     * the primary navigation fragment of its parent fragment manager, and return its controller.
     * 2. If not found, return the controller based on the fragment's view.
     * 3. If still not found, return the controller based on the decor view of the fragment's dialog.
     *
     * @return [h0_2] associated with the fragment.
     */
    fun findNavController(fragment: l0_2): h0_2? {
        var current: l0_2? = fragment
        // At each level the fragment itself is checked before its manager's primary navigation
        // fragment, so the nearest host up the chain wins.
        while (current != null) {
            if (current is s_2) {
                return (current as s_2?)?.navController
            }
            val primaryNavFragment: l0_2? = current.parentFragmentManager.primaryNavigationFragment
            if (primaryNavFragment is s_2) {
                return primaryNavFragment.navController
            }
            current = current.parentFragment
        }

        // Reached only when the chain has no NavHostFragment. Navigation.findNavController throws
        // IllegalStateException rather than returning null when the view tree holds no controller.
        val view = fragment.view
        if (view != null) {
            return i2_2.findNavController(view)
        }

        // Only a DialogFragment has a dialog to fall back on; any other fragment without a view
        // goes straight to the failure.
        val parentFragment = fragment as? y_2
        val parentDialog: Dialog? = parentFragment?.dialog
        val parentWindow = parentDialog?.window
        val parentView = parentWindow?.decorView
        if (parentView != null) {
            return i2_2.findNavController(parentView)
        }

        // The failure is logged and the caller receives null.
        ErrorLogger.fail("Fragment $fragment does not have a NavController set")
        return null
    }

    /**
     * Builds NavigationParams from query flags and resolves the path through resolver.root. When
     * the matched handler returns a FragmentResult, it runs that result with ActionRunner. An
     * unmatched path, or any other kind of result, leads to no navigation.
     */
    fun handleDeepLink(
        resolver: RouteRegistry,
        fullUri: Uri,
        controller: h0_2
    ) {

        // Upper-casing makes the match case-insensitive. An unknown name falls back just as a
        // missing one does: segue=push gives PUSH, while segue=bogus on host miniapp gives
        // FULLSCREEN, and on any other host gives PUSH.
        val segueParam = fullUri.getQueryParameter("segue")
        val segue = segueParam?.let {
            try {
                SegueType.valueOf(it.uppercase())
            } catch (e: Exception) {
                e.message
                null
            }
        } ?: if (fullUri.host == "miniapp") SegueType.FULLSCREEN else SegueType.PUSH

        // These flags are true only for the exact lowercase string "true"; "True", "1" or an
        // absent parameter all give false.
        val forceLightMode = fullUri.getQueryParameter("forceLightMode") == "true"
        val forceDarkMode = fullUri.getQueryParameter("forceDarkMode") == "true"
        val dismissCurrent = fullUri.getQueryParameter("dismissCurrent") == "true"
        val disableDismissCurrentAnimations = fullUri.getQueryParameter("disableDismissCurrentAnimations") == "true"
        val disableAnimations = fullUri.getQueryParameter("disableAnimations") == "true"
        val withFadeAnimation = fullUri.getQueryParameter("withFadeAnimation") == "true"
        val hideNavigationBar = fullUri.getQueryParameter("hideNavigationBar") == "true"
        // Unlike the other flags, presence alone sets this one, with any value or none.
        val fromTopMost = fullUri.queryParameterNames.contains("fromTopMost")
        // Parsed as a double, then truncated toward zero, so "120.9" gives 120; a non-numeric
        // value gives null.
        val panHeight = fullUri.getQueryParameter("panHeight")?.toDoubleOrNull()?.toInt()
        val transparentBackground = fullUri.getQueryParameter("transparentBackground") == "true"
        val trackingKeyboard = fullUri.getQueryParameter("trackingKeyboard") == "true"

        val params = NavigationParams(
            uri = fullUri,
            segueType = segue,
            disableAnimations = disableAnimations,
            dismissCurrent = dismissCurrent,
            disableDismissCurrentAnimations = disableDismissCurrentAnimations,
            forceLightMode = forceLightMode,
            forceDarkMode = forceDarkMode,
            withFadeAnimation = withFadeAnimation,
            fromTopMost = fromTopMost,
            panHeight = panHeight,
            transparentBackground = transparentBackground,
            trackingKeyboard = trackingKeyboard,
            hideNavigationBar = hideNavigationBar
        )

        // Resolve Path
        val pathSegments = mutableListOf<String>().apply {
            add(fullUri.scheme ?: "")
            add(fullUri.host ?: "")
            fullUri.path?.removePrefix("/")?.split("/")
                ?.filter { it.isNotEmpty() }
                ?.let { addAll(it) }
        }

        val pathParams = LinkedHashMap<String, Any>()
        // pathParams goes into match and is then handed to the handler, so anything match stores
        // there reaches the handler as args; a null handler means no route matched.
        val handler = resolver.root.match("", pathSegments.iterator(), pathParams)
        val resolved = handler?.let { Pair(it, pathParams) }

        val screenEvent = resolved?.let { res ->
            val args = res.second
            val uri = fullUri

            res.first.invoke(uri, args)
        }

        // Only the segue type and the two animation flags carry into options; the third argument
        // is null.
        val options = NavigationOptions(
            params.segueType,
            params.disableAnimations,
            null,
            params.disableDismissCurrentAnimations
        )

        // Dismiss Logic
        if (params.dismissCurrent) {
            val top = controller.currentBackStackEntry
            // popUpId becomes the current top destination's id, or null when the back stack has no
            // entry.
            options.popUpId = top?.destination?.id
        }

        val repFrag = screenEvent as? FragmentResult
        repFrag?.let {
            ActionRunner.run(
                t_2(1, it, options, params, controller)
            )
        }
    }

    /**
     * Sizes 0 and 1 map to the shared empty list and a singleton. Larger lists are copied before
     * wrapping, so later changes to the source do not show through; a 3-item ArrayList, for
     * example, yields an unmodifiable 3-item copy.
     */
    fun <T> toImmutableList(list: List<T>): List<T> {
        return when (list.size) {
            0 -> emptyList()
            1 -> Collections.singletonList(
                list.first()
            )

            else -> Collections.unmodifiableList(ArrayList(list))
        }
    }

    /**
     * Follows the same size cases as toImmutableList, and the LinkedHashMap copy keeps the
     * source's iteration order.
     */
    fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> {
        when (map.size) {
            0 -> return emptyMap()
            1 -> {
                val entry = map.entries.first()
                return Collections.singletonMap(entry.key, entry.value)
            }

            else -> return Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    /**
     * The return type Nothing lets callers use it where a value is expected; it always throws.
     */
    fun preventInstantiation(): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * Delegates to the graphics-shapes transformed extension with matrix.
     */
    fun transformShape(
        shape: RoundedPolygon,
        matrix: Matrix
    ): RoundedPolygon {
        return shape.transformed(matrix)
    }

}
