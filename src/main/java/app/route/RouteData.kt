/*
 * Bundles a URL with the decoder and requestHandler values chosen for it and gives it value
 * semantics: two instances are equal only when all three fields are equal, and hashCode folds the
 * same three fields with the factor 31.
 */
package app.route

import android.net.Uri
import androidx.compose.runtime.snapshots.a_2
import androidx.compose.runtime.t_2

class RouteData(
  val url: Uri,
  val decoder: t_2,
  val requestHandler: a_2,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteData) return false

    return url == other.url &&
      decoder == other.decoder &&
      requestHandler == other.requestHandler
  }

  override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + decoder.hashCode()
    result = 31 * result + requestHandler.hashCode()
    return result
  }

  override fun toString(): String =
    "InternalRouteData(" +
      "url=$url, " +
      "decoder=$decoder, " +
      "requestHandler=$requestHandler)"
}
