/*
 * OkHttp callback that feeds a streaming response body to a listener in chunks and then finishes a
 * suspended coroutine. A non-2xx status or a missing body fails the continuation with
 * ApiException. Otherwise the body is read in chunks of up to 1024 bytes, each handed to
 * chunkListener, until the stream ends or the continuation completes elsewhere. Normal completion
 * resumes with Unit; read errors resume with the exception.
 */
package app.network;

import app.network2.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

import logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class StreamingCallback implements Callback {

    public final CancellableContinuationImpl continuation;
    public final Function1 chunkListener;

    public StreamingCallback(CancellableContinuationImpl continuation, long startTime, Function1 chunkListener) {
        this.continuation = continuation;
        this.chunkListener = chunkListener;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        call.getClass();
        CancellableContinuationImpl cont = this.continuation;
        // Resumes only while the continuation is not completed; the same check guards every resume
        // below.
        if (cont.isCompleted()) {
            return;
        }
        // A transport failure fails the coroutine with the IOException as is.
        cont.resumeWith(ResultKt.createFailure(exception));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Logger logger = BaseClient.log;
        call.getClass();
        response.getClass();
        Function1 listener = chunkListener;

        try {
            System.currentTimeMillis();
            int code = response.code();
            Objects.toString(response.protocol());
            logger.getClass();
            response.headers().toString();
            boolean isSuccessful = response.isSuccessful();

            CancellableContinuationImpl cont = this.continuation;
            if (!isSuccessful) {
                // The error code is the status code negated, e.g. HTTP 503 gives code -503 and the
                // message "stream http 503".
                ApiException exception = new ApiException(-code, "stream http " + code, null, null);
                cont.resumeWith(ResultKt.createFailure(exception));
            } else {
                ResponseBody body = response.body();
                if (body == null) {
                    ApiException exception = new ApiException(-code, "no response body", null, null);
                    cont.resumeWith(ResultKt.createFailure(exception));
                } else {
                    // Read and stream failures are reported through the continuation
                    try {
                        InputStream stream = body.byteStream();
                        boolean completed = false;
                        try {
                            byte[] buffer = new byte[1024];
                            while (true) {
                                // Checked before every read, so the stream stops as soon as the
                                // continuation completes.
                                if (cont.isCompleted()) {
                                    completed = true;
                                    break;
                                }
                                int read = stream.read(buffer);
                                // read returns -1 at the end of the stream; a result of 0 also
                                // ends the loop.
                                if (read <= 0) break;
                                System.currentTimeMillis();
                                logger.getClass();
                                // The buffer is reused, so each chunk is a copy trimmed to the
                                // bytes read, e.g. a 300-byte read passes a 300-byte array.
                                byte[] chunk = Arrays.copyOf(buffer, read);
                                listener.invoke(chunk);
                            }
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(stream, e);
                            throw e;
                        }

                        if (completed) {
                            // Continuation already finished elsewhere: only release the stream
                            CloseableKt.closeFinally(stream, null);
                        } else {
                            stream.close();
                            System.currentTimeMillis();
                            logger.getClass();
                            // isCompleted() is checked again after closing, because the continuation may
                            // have finished while the stream was closing.
                            if (!cont.isCompleted()) {
                                Unit unit = Unit.INSTANCE;
                                cont.resumeWith(unit);
                            }
                        }
                    } catch (Exception e) {
                        if (!cont.isCompleted()) {
                            cont.resumeWith(ResultKt.createFailure(e));
                        }
                    }
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(response, th);
            throw th;
        }
        // On the normal path the response is closed here, once, after every branch above.
        response.close();
    }
}
