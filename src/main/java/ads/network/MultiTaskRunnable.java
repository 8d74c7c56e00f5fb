/*
 * Runnable tagged with an integer kind that decides what run does with its three untyped slots.
 * Kind 0 treats owner as a DrawAdLoader, source as a Context and callback as a
 * MediationAdSlotValueSet. It loads with the application context, then records this class's name
 * with AdTaskExecutor; any other kind throws IllegalArgumentException.
 */
package ads.network;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    /**
     * The slots are untyped, so the casts in run throw ClassCastException if a kind is paired with
     * the wrong objects.
     */
    public Object owner;
    public Object source;
    public Object callback;

    public MultiTaskRunnable(Object owner, int kind, Object source, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DrawAdLoader adLoader = (DrawAdLoader) this.owner;
                Context context = (Context) this.source;
                adLoader.load(context.getApplicationContext(), (MediationAdSlotValueSet) this.callback);
                String name = MultiTaskRunnable.class.getName();
                // Recording happens only after load returns, so a load that throws leaves no
                // record.
                AdTaskExecutor.recordTask(context.getApplicationContext(), name);
                break;
            // Kind 1 (the zip download) and kind 2 (the callable) reach classes that do not compile
            // yet; MultiTaskRunnable.2.java holds their first-commit form.
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
