package app.network;

import app.network2.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Objects;

import com.dravatro.kit.social.SharingResultCallback;

import kotlinx.coroutines.k_2;

import logging.Logger;

import okhttp3.h1_2;
import okhttp3.i_2;
import okhttp3.j_2;
import okhttp3.l1_2;

import app.io.StreamCloser;

import app.core.Failure;
import app.core.Result;
import app.core.Unit;

/**
 * Bridges an enqueued call to a continuation. Each chunk read is passed to chunkListener. The
 * continuation resumes with Unit at end of stream or with a failure.
 */
public final class StreamingCallback implements j_2 {

    public final k_2 continuation;
    public final SharingResultCallback chunkListener;

    public StreamingCallback(k_2 continuation, long startTime, SharingResultCallback chunkListener) {
        this.continuation = continuation;
        this.chunkListener = chunkListener;
    }

    @Override
    public final void onFailure(i_2 call, IOException exception) {
        call.getClass();
        k_2 cont = this.continuation;
        // Resumes only while x() is false; the same check guards every resume below.
        if (cont.x()) {
            return;
        }
        cont.resumeWith(Result.constructor_impl(new Failure(exception)));
    }

    @Override
    public final void onResponse(i_2 call, h1_2 response) {
        Logger logger = BaseClient.log;
        call.getClass();
        response.getClass();
        SharingResultCallback listener = chunkListener;

        try {
            System.currentTimeMillis();
            BaseClient.Companion.getClass();
            int code = response.d;
            Objects.toString(response.b);
            logger.getClass();
            response.f.toString();
            boolean isSuccessful = response.d();

            k_2 cont = this.continuation;
            if (!isSuccessful) {
                // The HTTP status is negated into the error code, so 404 becomes -404.
                ApiException exception = new ApiException(-code, "stream http " + code, null, null, 8, null);
                cont.resumeWith(Result.constructor_impl(new Failure(exception)));
            } else {
                l1_2 body = response.g;
                if (body == null) {
                    // A missing body uses the same negated status, so 200 becomes -200.
                    ApiException exception = new ApiException(-code, "no response body", null, null, 8, null);
                    cont.resumeWith(Result.constructor_impl(new Failure(exception)));
                } else {
                    // Read and stream failures are reported through the continuation
                    try {
                        InputStream stream = body.byteStream();
                        boolean completed = false;
                        try {
                            // Reads up to 1024 bytes at a time. Each chunk is a trimmed copy, so a
                            // 300-byte read yields a 300-byte array and the buffer can be reused.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                // Checked before every read, so the stream stops as soon as x()
                                // turns true.
                                if (cont.x()) {
                                    completed = true;
                                    break;
                                }
                                int read = stream.read(buffer);
                                // read returns -1 at end of stream; a read of 0 also ends the
                                // loop.
                                if (read <= 0) break;
                                System.currentTimeMillis();
                                BaseClient.Companion.getClass();
                                logger.getClass();
                                byte[] chunk = Arrays.copyOf(buffer, read);
                                listener.invoke(chunk);
                            }
                        } catch (Throwable e) {
                            // Closes the stream with e kept as the primary error, then rethrows.
                            // The catch below turns an Exception into a failure resume.
                            StreamCloser.closeFinally(stream, e);
                            throw e;
                        }

                        if (completed) {
                            // Continuation already finished elsewhere: only release the stream
                            StreamCloser.closeFinally(stream, null);
                        } else {
                            stream.close();
                            System.currentTimeMillis();
                            BaseClient.Companion.getClass();
                            logger.getClass();
                            // x() is checked again after closing, because the continuation may
                            // have finished while the stream was closing.
                            if (!cont.x()) {
                                Unit unit = Unit.INSTANCE;
                                cont.resumeWith(Result.constructor_impl(unit));
                            }
                        }
                    } catch (Exception e) {
                        if (!cont.x()) {
                            cont.resumeWith(Result.constructor_impl(new Failure(e)));
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // A throwable that escapes the inner handling closes the response before it
            // propagates.
            StreamCloser.closeFinally(response, th);
            throw th;
        }
        // The response is closed on every normal path, including the error-status and missing-body
        // branches.
        response.close();
    }
}
