package provider

import assembly.RegistryTarget
import assembly.getInstance
import com.dravatro.kit.ad.AdMarker

/** Looks up a registered instance, chosen by kind: 3 is the ad config (AdMarker) an assembler registered. */
class InstanceProvider(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> RegistryTarget.target.getInstance(AdMarker::class)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
