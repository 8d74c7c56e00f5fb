package xd

/** The levels ToastPresenter shows a toast with (WebPluginRegistrar.toToastLevel maps a page's ToastType here). */
enum class ToastLevel { WARNING, SUCCESS, ERROR }
