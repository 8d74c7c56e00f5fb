package assembly

/**
 * A kind.assembler registration: adds what its library needs to the target.
 */
interface HandlerRegistrar {
    fun register(target: RegistryTarget)
}
