/*
 * Coroutine exception handler whose behaviour is picked by the integer mode given at construction.
 * Mode 1 logs the exception message with its stack trace under a fixed tag. Mode 2 logs only the
 * message under the label of the shared PipelineMessageCenter logger. Mode 0 and every other value
 * drop the exception silently.
 */
package coil3;

import android.util.Log;

import com.cyreno.atom.webkit.plugins.PipelineMessageCenter;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import logging.Logger;


public final class a0_2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Mode read on each call; it is fixed for the handler's lifetime.
     */
    public final int b;

    public a0_2(CoroutineContext.Key key, int mode) {
        super(key);
        b = mode;
    }

    private final void X(CoroutineContext context, Throwable exception) {}

    private final void Y(CoroutineContext context, Throwable exception) {}

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (b) {
            case 0:
                break;
            case 1:
                Log.e("ExoMediaPlayer", "error: " + exception.getMessage(), exception);
                break;
            case 2:
                Logger logger = PipelineMessageCenter.logger;
                String exceptionMessage = "CoroutineException:" + exception.getMessage();
                // Null is passed as the throwable, so this mode logs no stack trace.
                Log.e(logger.label, exceptionMessage, null);
                return;
            default:
                return;
        }
  }

}
