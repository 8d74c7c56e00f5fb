package ads.network;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;

import java.util.HashMap;

/** Loads GDT draw ads for the mediation SDK and reports them to its draw loader. */
public abstract class DrawAdLoader {
    public GdtDrawLoader drawLoader;
    public boolean useExecutor;
    /** The express ad views handed out and not yet released. */
    public HashMap expressAdViews;

    public abstract void load(Context context, MediationAdSlotValueSet slot);
}
