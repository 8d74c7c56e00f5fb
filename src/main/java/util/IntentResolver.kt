package util

import java.security.MessageDigest

/** Missing own class (helpers/util/app.ui IntentResolver); only the member the download plugin uses. */
object IntentResolver {
    /** A stable file name for [url] without extension: the hex MD5 of the URL. */
    @JvmStatic
    fun fileName(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
