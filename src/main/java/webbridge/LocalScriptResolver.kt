package webbridge

import scripting.CoreScriptHolder
import java.io.InputStream

/** Writes the page's script tags and opens local_scripts files from the app's assets. */
class LocalScriptResolver(val bridge: WebViewBridge) {

    fun appendScript(builder: StringBuilder, name: String, content: String) {
        builder.append("<script data-name=\"").append(name).append("\">\n").append(content).append("\n</script>\n")
    }

    fun resolveFile(path: String): LocalScript = LocalScript(path)

    class LocalScript(val path: String) {
        fun inputStream(): InputStream = CoreScriptHolder.assets.open(path)
    }
}
