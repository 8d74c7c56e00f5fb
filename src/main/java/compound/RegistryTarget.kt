package compound

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/** A web view's own Koin container; WKWebView.destroy closes it. */
class RegistryTarget(val app: KoinApplication = koinApplication())
