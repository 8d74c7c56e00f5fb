package zc

enum class AppTarget(val rawValue: String) {
    APP("app"),
}
