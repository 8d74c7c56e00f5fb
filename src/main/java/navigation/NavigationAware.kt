package navigation

/** A screen shown by the app's navigation (a route's fragment). */
interface NavigationAware
