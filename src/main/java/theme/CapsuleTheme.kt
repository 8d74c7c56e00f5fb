package theme

/** The capsule's colours (ARGB) for a light or a dark system theme. */
enum class CapsuleTheme(val backgroundColor: Int, val tintColor: Int, val fillColor: Int, val strokeColor: Int) {
    LIGHT(0x1F000000, 0xFF000000.toInt(), 0x99FFFFFF.toInt(), 0x14000000),
    DARK(0x33FFFFFF, 0xFFFFFFFF.toInt(), 0x4D000000, 0x26FFFFFF),
}
