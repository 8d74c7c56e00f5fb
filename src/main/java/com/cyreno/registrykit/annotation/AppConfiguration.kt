/*
 * Annotation holding a PlayerRegistry subtype as its key, kept only in source and not in class
 * files.
 */
package com.cyreno.registrykit.annotation

import kotlin.reflect.KClass
import pe.PlayerRegistry

@Retention(AnnotationRetention.SOURCE)
annotation class AppConfiguration(
    val key: KClass<out PlayerRegistry>,
)
