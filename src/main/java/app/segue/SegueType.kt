package app.segue

/** Missing own class: how a route is shown (the "segue" query parameter, any case; navigation.Segue is its second name). */
enum class SegueType {
    PUSH,
    PANMODAL,
    FULLSCREEN,
}
