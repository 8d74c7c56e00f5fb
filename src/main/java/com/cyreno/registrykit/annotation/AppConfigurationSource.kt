/*
 * Argument-free class marker, kept at runtime so reflection can read it.
 */
package com.cyreno.registrykit.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AppConfigurationSource
