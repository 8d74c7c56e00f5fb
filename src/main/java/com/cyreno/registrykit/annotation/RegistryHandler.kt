/*
 * Argument-free class marker, retained at runtime and readable through reflection.
 */
package com.cyreno.registrykit.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RegistryHandler
