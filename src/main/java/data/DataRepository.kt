package data

/** The web-app kit's data repository (a Koin singleton, getWebAppKitModule); it holds nothing yet. */
class DataRepository
