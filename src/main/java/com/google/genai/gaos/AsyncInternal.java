package com.google.genai.gaos;

import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest;
import com.google.genai.gaos.models.operations.async.StartEnvironmentFileUploadRequestBuilder;
import com.google.genai.gaos.models.operations.async.StartEnvironmentFileUploadResponse;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.StartEnvironmentFileUpload;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;

public class AsyncInternal {
    private static final Headers _headers = Headers.EMPTY;
    private final SDKConfiguration sdkConfiguration;
    private final Internal syncSDK;

    AsyncInternal(Internal syncSDK, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.syncSDK = syncSDK;
    }
    public Internal sync() {
        return syncSDK;
    }

    public StartEnvironmentFileUploadRequestBuilder startUpload() {
        return new StartEnvironmentFileUploadRequestBuilder(sdkConfiguration);
    }

    /**
     * Create a signed upload session for an environment file.
     *
     * @param request The request object containing all of the parameters for the API call.
     */
    public CompletableFuture<StartEnvironmentFileUploadResponse> startUpload(@Nonnull StartEnvironmentFileUploadRequest request) {
        // With null options, only the configuration's settings, including its retry scheduler,
        // reach the operation.
        return startUpload(request, null);
    }

    /**
     * Create a signed upload session for an environment file.
     *
     * @param request The request object containing all of the parameters for the API call.
     * @param options Options to configure this request
     */
    public CompletableFuture<StartEnvironmentFileUploadResponse> startUpload(@Nonnull StartEnvironmentFileUploadRequest request, @Nullable Options options) {
        // Built fresh for each call, so per-request options stay scoped to this one upload.
        Operations.AsyncRequestOperation<StartEnvironmentFileUploadRequest, StartEnvironmentFileUploadResponse>
                operation =
                new StartEnvironmentFileUpload.Async(
                    sdkConfiguration,
                    options,
                    sdkConfiguration.retryScheduler(),
                    _headers);

        // relayCancel is given the operation as well as the outermost stage, so any stage chained
        // after this call would return a future it does not wrap.
        return Operations.relayCancel(
          Operations.applyBodyReadAsync(
            operation.doRequest(request),
            operation::handleResponse), operation);
    }

}
