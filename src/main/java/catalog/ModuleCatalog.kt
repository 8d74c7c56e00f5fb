package catalog

import appcontext.AppContextHolder
import coil3.ImageLoader
import coil3.SingletonImageLoader

/** Missing own class: the image loader AtomUIAssembler puts into Koin (the app's coil singleton). */
object ModuleCatalog {
    val instance: Lazy<ImageLoader> = lazy { SingletonImageLoader.get(AppContextHolder.context) }
}
