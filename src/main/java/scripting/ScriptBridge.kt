package scripting

/** Holds scripts injected into every page, by name. */
interface ScriptBridge {
    fun addScript(scriptContent: String, scriptName: String)
}
