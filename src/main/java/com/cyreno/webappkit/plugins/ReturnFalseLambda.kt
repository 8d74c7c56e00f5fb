/*
 * Holds a suspend call that always answers false.
 */
package com.cyreno.webappkit.plugins

class ReturnFalseLambda {
    suspend fun invoke(): Boolean = false
}
