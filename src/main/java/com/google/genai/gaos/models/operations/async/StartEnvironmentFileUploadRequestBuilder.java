/*
 * Configures and starts an asynchronous start-environment-file-upload call. Callers set a prebuilt
 * request object, optional retry settings and extra headers, then call() creates a
 * StartEnvironmentFileUpload.Async operation from the SDK configuration, sends the request, and
 * returns a future that reads the body and passes it to the operation's handleResponse.
 */
package com.google.genai.gaos.models.operations.async;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.models.operations.StartEnvironmentFileUploadRequest;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.operations.StartEnvironmentFileUpload;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

import java.util.concurrent.CompletableFuture;

/**
 * Builds and executes an asynchronous start-environment-file-upload call.
 */
public class StartEnvironmentFileUploadRequestBuilder {

    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    /**
     * Set only through request(), which rejects null; it stays null if request() is never called.
     */
    private StartEnvironmentFileUploadRequest request;
    /**
     * Shared across calls: retryConfig() changes it, and each call() builds a fresh Options from
     * its state at that moment.
     */
    private final Options.Builder optionsBuilder;

    /**
     * Constructor    */
    public StartEnvironmentFileUploadRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.optionsBuilder = Options.builder();
    }

    /**
     *  Set the Retry Configuration to override the default one (if configured at the SDK level).
     */
    public StartEnvironmentFileUploadRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * The request object to use for the request.    */
    public StartEnvironmentFileUploadRequestBuilder request(@Nonnull StartEnvironmentFileUploadRequest request) {
        Utils.checkNotNull(request, "request");
        this.request = request;
        return this;
    }

    /**
     * Returns the stored object as is, without copying or validating it, and null if request() was
     * never called.
     */
    private StartEnvironmentFileUploadRequest _buildRequest() {
        return this.request;
    }

    /**
     * Add a Header Parameter
     */
    public StartEnvironmentFileUploadRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }

    /**
     * Executes the request asynchronously.
     *
     * @return a future holding the parsed response
     */
    public CompletableFuture<StartEnvironmentFileUploadResponse> call() {
        
        // Options and the operation are created anew on each call(), so a retry setting changed
        // between calls applies to the next one; headers added with header() accumulate, because
        // the same Headers instance goes to every operation.
        Options options = optionsBuilder.build();
        Operations.AsyncRequestOperation<StartEnvironmentFileUploadRequest, StartEnvironmentFileUploadResponse> operation = new StartEnvironmentFileUpload.Async(
                                        sdkConfiguration,
                                        options,
                                        sdkConfiguration.retryScheduler(),
                                        _headers);
        StartEnvironmentFileUploadRequest request = _buildRequest();
        // The body is read asynchronously and handed to handleResponse; the resulting future is
        // passed together with the operation to Operations.relayCancel, and that result is
        // returned.
        return Operations.relayCancel(Operations.applyBodyReadAsync(operation.doRequest(request),
                (rawResponse) -> operation.handleResponse(rawResponse)), operation);

    }
}
