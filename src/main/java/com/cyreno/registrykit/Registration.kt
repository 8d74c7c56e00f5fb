/*
 * One registry entry: a kind, an id, an order, an eager flag and a target class, compared by
 * value.
 */
package com.cyreno.registrykit

import kotlin.reflect.KClass

data class Registration(
    val kind: String,
    val id: String,
    val order: Int,
    val eager: Boolean,
    val kClass: KClass<*>,
)
