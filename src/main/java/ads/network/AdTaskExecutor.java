package ads.network;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The one thread the bidding ad calls run on. */
public final class AdTaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AdTaskExecutor() {
    }

    /** Queues the task and returns at once. */
    public static void postTask(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Runs the task on the ad thread and waits for it; its failure is thrown here. */
    public static void runTask(Runnable task) throws Exception {
        EXECUTOR.submit(task).get();
    }

    public static Future submit(Callable task) {
        return EXECUTOR.submit(task);
    }

    /** Notes which task ran for the context. */
    public static void recordTask(Context context, String task) {
        Log.d("AdTaskExecutor", task + " ran for " + context);
    }
}
