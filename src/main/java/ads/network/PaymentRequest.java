package ads.network;

import android.app.Activity;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

/** Loads a GDT ad for an activity with the mediation SDK's slot settings (DispatchTask mode 0). */
public abstract class PaymentRequest {
    public abstract void loadAd(MediationAdSlotValueSet slot, Activity activity);
}
