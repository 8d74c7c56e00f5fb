package ui.dialog

/** The text editor's mode (tw.showTextEditor's mode, upper-cased); the tree names only ONCE, the default. */
enum class ToastType {
    ONCE,
}
