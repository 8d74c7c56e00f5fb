package app.network;

import app.network2.ApiException;
import app.network2.ErrorResponse;

import java.io.IOException;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.KSerializer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Bridges an enqueued call to the continuation of awaitResponse: a successful response resumes it
 * with the decoded body, a failed one with an ApiException carrying the server's ErrorResponse.
 */
public final class ResponseCallback implements Callback {
    public final CancellableContinuationImpl continuation;
    public final BaseClient client;
    public final KSerializer serializer;

    public ResponseCallback(CancellableContinuationImpl continuation, BaseClient client, KSerializer serializer) {
        this.continuation = continuation;
        this.client = client;
        this.serializer = serializer;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        continuation.resumeWith(ResultKt.createFailure(exception));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try (response) {
            String body = response.body().string();
            if (response.isSuccessful()) {
                continuation.resumeWith(client.session.decode(serializer, body));
            } else {
                // Without an ErrorResponse body the HTTP status is negated into the error code.
                ErrorResponse error = client.session.decodeError(body);
                ApiException exception = error != null
                        ? new ApiException(error.getCode(), error.getReason(), error, null)
                        : new ApiException(-response.code(), "http " + response.code(), null, null);
                continuation.resumeWith(ResultKt.createFailure(exception));
            }
        } catch (Exception e) {
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }
}
