package floating

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ld.ClipGroup

/** tw.window.showFloating/updateFloating options: what the page hands on, and where the floating web app takes touches. */
@Serializable
class FloatingRequest(
    val payload: JsonElement? = null,
    val regions: List<ClipGroup>? = null,
)
