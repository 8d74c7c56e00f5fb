package app.lifecycle2;

import android.content.Context;

/**
 * The background start-up work AppSwitchTracker.start2 runs once on its own thread. Its body is not
 * in the tree, so it does nothing.
 */
public final class BackgroundInitTask implements Runnable {
    public final Context context;
    public final int kind;

    public BackgroundInitTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
