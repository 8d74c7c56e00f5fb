/*
 * Builds the shared Room database named webapp-storage during registry assembly, using the Context
 * obtained from the registry target, then starts observing on it.
 */
package com.cyreno.atom.storage

import android.content.Context

import androidx.room.Room

import com.cyreno.registrykit.annotation.Registry

import assembly.HandlerRegistrar
import assembly.RegistryTarget
import assembly.getInstance


@Registry(kind = "kind.assembler", order = (-1))
public class AtomStorageInitializer : HandlerRegistrar {
    override fun register(target: RegistryTarget) {
        val context = target.getInstance(Context::class) as Context
        // The new database is stored in the shared field before observing starts, so observation
        // runs on the same instance that other code reads.
        WebAppStorage.shared = Room.databaseBuilder(context, WebAppStorage::class.java, "webapp-storage").build()
        val storage = WebAppStorage.shared
        storage.startObserving()
    }
}
