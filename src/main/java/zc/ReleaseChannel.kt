package zc

enum class ReleaseChannel(val rawValue: String) {
    RELEASE("release"),
}
