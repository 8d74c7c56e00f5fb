package ads.network;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/** Starts the GDT SDK with the mediation SDK's init config (MultiActionTask mode 1). */
public abstract class AdapterInitializer {
    public abstract void initialize(MediationInitConfig config);
}
