/*
 * Ad error kinds encoded by kotlinx.serialization under their @SerialName strings, so
 * LOADING_FAILED goes on the wire as "loadingFailed" and that string decodes back to it.
 */
package app.ads.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kinds of ad error (also read as aderror.AdErrorCode, aderrors.ErrorCode, error.ErrorCatalog). */
@Serializable
@SerialName("com.dravatro.kit.ad.error.AdsErrorType")
enum class AdsErrorType {
    @SerialName("unknown") UNKNOWN,
    @SerialName("invalidParams") INVALID_PARAMS,
    @SerialName("notReady") NOT_READY,
    @SerialName("loadingFailed") LOADING_FAILED,
    @SerialName("showFailed") SHOW_FAILED,
    @SerialName("serverFailed") SERVER_FAILED,
    @SerialName("playbackFailed") PLAYBACK_FAILED,
}
