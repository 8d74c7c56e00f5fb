package coil.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.Image
import coil3.asDrawable

/**
 * Lifecycle observer that runs an animatable drawable only between onStart and onStop, even when
 * the drawable changes.
 */
internal class ImageViewTarget(
    val view: ImageView,
) : DefaultLifecycleObserver {

    private var isRunning = false

    override fun onStart(owner: LifecycleOwner) {
        isRunning = true

        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isRunning = false

        updateAnimation()
    }

    /** Start/stop any [Animatable] this view is holding based on [isRunning]. */
    private fun updateAnimation() {
        // Null or non-animatable drawables are skipped.
        val drawable = view.drawable as? Animatable ?: return

        if (isRunning) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    fun setImage(image: Image?) {
        // A null image gives a null drawable, which clears the view.
        val drawable: Drawable? = image?.asDrawable(view.resources)

        // Stop animating the existing Drawable. start() will be called in updateAnimation()
        // if the new Drawable is animatable and isRunning is true.
        (view.drawable as? Animatable)?.stop()

        // Set the new drawable.
        view.setImageDrawable(drawable)

        // Start animating the new Drawable if necessary.
        updateAnimation()
    }

    /**
     * Targets wrapping the same view are equal, whatever their isRunning state.
     */
    override fun equals(other: Any?) = this === other || other is ImageViewTarget && view == other.view

    override fun hashCode() = view.hashCode()

    override fun toString() = "ImageViewTarget(view=$view)"
}
