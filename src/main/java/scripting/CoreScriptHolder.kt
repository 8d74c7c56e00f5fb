package scripting

import android.content.Context
import android.content.res.AssetManager

/** The page-side core of the bridge (window.__bridge__), the asset core.js. */
object CoreScriptHolder {
    lateinit var assets: AssetManager
        private set

    val coreScript: String by lazy { assets.open("core.js").bufferedReader().use { it.readText() } }

    fun init(context: Context) {
        if (!::assets.isInitialized) assets = context.applicationContext.assets
    }
}
