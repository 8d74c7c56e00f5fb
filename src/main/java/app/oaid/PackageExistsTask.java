package app.oaid;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.e0_2;

import task.ResourceHelper;

public final class PackageExistsTask extends ResourceHelper {
    public final e0_2 holder;

    public PackageExistsTask(e0_2 activity) {
        this.holder = activity;
    }

    @Override
    public final Object execute(Object[] params) {
        Context context = (Context) params[0];
        // holder.a_5 must hold a String package name, or the cast throws.
        String string0 = (String) this.holder.a_5;
        PackageManager p = context.getPackageManager();
        boolean z;
        try {
            // getPackageInfo throws when the package is not installed; the catch turns that, and
            // any other failure, into false.
            z = p.getPackageInfo(string0, PackageManager.GET_META_DATA) != null;
        } catch (Throwable e) {
            z = false;
        }
        return z;
    }
}
