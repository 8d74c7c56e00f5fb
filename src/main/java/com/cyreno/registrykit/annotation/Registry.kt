/*
 * Runtime class annotation whose four values share names and types with Registration; only kind
 * has no default.
 */
package com.cyreno.registrykit.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Registry(
    val kind: String,
    val id: String = "None",
    val order: Int = 0,
    val eager: Boolean = false,
)
