package presentation

/** The light/dark style a route asks for; UNSPECIFIED follows the system. */
enum class UserInterfaceStyle { UNSPECIFIED, LIGHT, DARK }
