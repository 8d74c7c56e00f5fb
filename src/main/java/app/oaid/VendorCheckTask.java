/*
 * Groups several checks behind one execute method, chosen by the mode fixed at construction. Modes
 * 0 to 3 return a Boolean saying whether one vendor's ID service is present, reading a Context
 * from the first parameter in every mode except 2. Any other mode builds and returns a new thread
 * pool. Failures inside the checks are caught and reported as false.
 */
package app.oaid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import task.ResourceHelper;

import device.CpuInfo;

public final class VendorCheckTask extends ResourceHelper {
    public final int mode;

    public VendorCheckTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object execute(Object[] params) {
        Context ctx;
        String r;
        boolean r1;
        switch (mode) {
            case 0:
                ctx = (Context) params[0];
                PackageManager p = ctx.getPackageManager();
                boolean z;
                try {
                    // getPackageInfo throws for an absent package, and the catch turns that into
                    // false.
                    z = p.getPackageInfo("com.huawei.hwid", PackageManager.GET_META_DATA) != null;
                } catch (Throwable throwable) {
                    z = false;
                }
                return z;
            case 1:
                r1 = false;
                try {
                    ctx = (Context) params[0];
                    PackageManager packageManager = ctx.getPackageManager();
                    if(packageManager !=null){
                        if (packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null) {
                            r1 = true;
                        }
                        return r1;
                    }
                } catch (Exception e) {
                }
                return false;
            case 2:
                r = VivoOaidReader.getSystemOaid();
                // getSystemOaid returns "0" when the property can't be read, so only an explicit
                // "1" gives true.
                r1 = "1".equals(r);
                return r1;
            case 3:
                r = "com.heytap.openid";
                try {
                    ctx = (Context) params[0];
                    Boolean valueOf;
                    PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(r, 0);
                    if(packageInfo == null){
                        valueOf = false;
                    }else{
                        // Any installed version code of 1 or more counts as present; a missing
                        // package throws and ends in the catch.
                        r1 = packageInfo.getLongVersionCode() >= 1L;
                        valueOf = r1;
                    }
                    return valueOf;
                } catch (Exception e2) {
                    Boolean valueOf = false;
                    return valueOf;
                }
            default:
                // Half the CPU count, truncated: 8 cores give 4, 3 give 1. A SynchronousQueue
                // holds nothing, so a task that finds no idle thread starts a new one, and threads
                // above the core count exit after 30 idle seconds.
                int corePoolSize = (int) (CpuInfo.count * 0.5);
                SynchronousQueue synchronousQueue = new SynchronousQueue();
                return new ThreadPoolExecutor(corePoolSize, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, synchronousQueue);
        }
    }
}
