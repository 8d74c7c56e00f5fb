package ads.network;

import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;

import java.util.HashMap;

/** Loads GDT draw ads for the mediation SDK and reports them to its draw loader. */
public class DrawAdLoader {
    public GdtDrawLoader drawLoader;
    public boolean useExecutor;
    /** The express ad views handed out and not yet released. */
    public HashMap expressAdViews;
}
