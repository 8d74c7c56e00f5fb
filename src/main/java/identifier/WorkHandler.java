/*
 * Runs id lookups on a worker looper. Message 11 reads the type and app id from its data, stores
 * the provider's answer in a shared field, then wakes the thread waiting on the shared lock.
 */
package identifier;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.deviceid.DeviceIdProvider;

/** The "SqlWorkThread" handler: message 11 reads one id from the vivo provider and wakes the asker. */
public final class WorkHandler extends Handler {
    public final int kind;

    public WorkHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 11) {
            Bundle data = message.getData();
            DeviceIdProvider.queryResult = DeviceIdProvider.sqlHelper.query(data.getInt("type"), data.getString("appid"));
            // The answer is stored before notify so the woken thread sees it, and notify needs the
            // lock held.
            synchronized (DeviceIdProvider.lock) {
                DeviceIdProvider.lock.notify();
            }
        }
    }
}
