package activity

import app.dispatch.g0_2
import z4.h

internal class r_2(
    @JvmField val f: s_2,
    @JvmField val a: OnBackPressedCallbackInfo,
) {
    @JvmField var e: z4.e_2? = null
    @JvmField val b: g0_2 = g0_2
    @JvmField val c: g0_2 = b
    @JvmField var d: Boolean = f.b
    @JvmField var g: Boolean = true

    /**
     * Detaches this handler from its registry, clearing it as the active
     * handler if needed, and refreshes the registry state.
     */
    fun a() {
        // Without a registry there is nothing to detach.
        val registry = e ?: return
        if (registry.c.remove(this)) {
            val state: h = registry.b
            // When this is the active handler, its state is cleared, and f.a() is called first if
            // g is -1.
            if (this == state.f) {
                if (state.g == -1) {
                    f.a()
                }
                state.f = null
                state.g = 0
                state.h = null
            }
            state.d.remove(this)
            state.e.remove(this)
            e = null
            // The refresh runs only after this handler is gone from every list.
            state.b()
        }
    }

    /**
     * Sets whether this handler is enabled and refreshes the registry state
     * when the value changes.
     */
    fun b(enabled: Boolean) {
        // The refresh is skipped when the value is unchanged.
        if (this.d != enabled) {
            this.d = enabled
            e?.b?.b()
        }
    }

    fun c(enabled: Boolean) {
        this.g = enabled
        // This handler is enabled only when both g and f.b are true.
        b(enabled && f.b)
    }
}
