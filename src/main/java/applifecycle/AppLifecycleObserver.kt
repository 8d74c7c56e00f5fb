package applifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The app process's lifecycle (ProcessLifecycleOwner): true when the app comes to the foreground, false when it leaves. */
class AppLifecycleObserver : DefaultLifecycleObserver {
    private val foreground = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)
    val onForegroundChange: SharedFlow<Boolean> = foreground

    override fun onStart(owner: LifecycleOwner) {
        foreground.tryEmit(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        foreground.tryEmit(false)
    }

    companion object {
        @JvmField
        val instance: Lazy<AppLifecycleObserver> = lazy { AppLifecycleObserver() }
    }
}
