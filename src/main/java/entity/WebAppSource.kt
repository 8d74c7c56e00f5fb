package entity

/** Where a web app comes from; stored as 1 (OFFICIAL) or 3 (THIRD_PARTY). */
enum class WebAppSource {
    OFFICIAL,
    THIRD_PARTY,
}
