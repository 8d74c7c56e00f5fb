/*
 * Reports whether the package named in a shared Ref.ObjectRef is installed, returning a Boolean
 * from execute when given a Context as its first parameter.
 */
package app.oaid;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Ref;

import task.ResourceHelper;

public final class PackageExistsTask extends ResourceHelper {
    /**
     * The element is read on every execute, so changing it changes which package later checks look
     * for.
     */
    public final Ref.ObjectRef holder;

    public PackageExistsTask(Ref.ObjectRef activity) {
        this.holder = activity;
    }

    @Override
    public final Object execute(Object[] params) {
        Context context = (Context) params[0];
        // holder.element must hold a String package name, or the cast throws.
        String string0 = (String) this.holder.element;
        PackageManager p = context.getPackageManager();
        boolean z;
        // Any failure, such as the exception for an absent package, yields false.
        try {
            z = p.getPackageInfo(string0, PackageManager.GET_META_DATA) != null;
        } catch (Throwable e) {
            z = false;
        }
        return z;
    }
}
