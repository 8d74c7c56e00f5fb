/*
 * Creates a model by running the create function of the first initializer whose modelClass equals
 * the requested class. If no initializer matches, or create is absent or returns null, it calls
 * ErrorLogger.failArgumentWith with the class name and then returns null.
 */
package app.extras

import androidx.lifecycle.b1_2
import androidx.lifecycle.g1_2
import app.errors.ErrorLogger

class InitializerViewModelFactory(
    vararg val initializers: InitializerEntry
) : g1_2 {
    override fun b(modelClass: Class<*>, extras: FactoryExtras): b1_2? {
        val kClass = modelClass.kotlin
        return initializers
            .firstOrNull { it.modelClass == kClass }
            ?.let { it.create?.invoke(extras) as b1_2? }
            ?: run {
                ErrorLogger.failArgumentWith(
                    kClass.qualifiedName,
                    "No initializer set for given class "
                )
                null
            }
    }
}
