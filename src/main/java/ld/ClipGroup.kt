package ld

import kotlinx.serialization.Serializable

/** One touch polygon of the floating web app, its points in dp. */
@Serializable
class ClipGroup(val points: List<ClipPoint>) {
    override fun toString() = points.toString()
}

@Serializable
data class ClipPoint(val x: Float, val y: Float)
