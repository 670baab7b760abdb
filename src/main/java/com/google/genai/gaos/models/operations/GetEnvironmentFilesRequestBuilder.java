/*
 * Sends a request to list an environment's files. Unlike a builder with a setter per field, it
 * takes a whole GetEnvironmentFilesRequest through request(), plus optional retry settings and
 * extra headers. call() builds the options and passes the stored request and the headers to a
 * GetEnvironmentFiles.Sync. It returns what handleResponse makes of doRequest's result.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.GetEnvironmentFiles;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

public class GetEnvironmentFilesRequestBuilder {
    private GetEnvironmentFilesRequest request;
    private final SDKConfiguration sdkConfiguration;

    private final Headers _headers = new Headers();

    private final Options.Builder optionsBuilder;

    public GetEnvironmentFilesRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;

        this.optionsBuilder = Options.builder();
    }
    
    public GetEnvironmentFilesRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    /**
     * Keeps the reference given, so with calls made later on that same object are seen by the next
     * call(). request() must come before call(), because nothing else sets this field.
     */
    public GetEnvironmentFilesRequestBuilder request(@Nonnull GetEnvironmentFilesRequest request) {
        Utils.checkNotNull(request, "request");
        this.request = request;
        return this;
    }

    private GetEnvironmentFilesRequest _buildRequest() {
        return this.request;
    }

    public GetEnvironmentFilesRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        _headers.add(name, value);
        return this;
    }


    
    public GetEnvironmentFilesResponse call() {
        Options options = optionsBuilder.build();
        GetEnvironmentFilesRequest _request = _buildRequest();
        var operation = new GetEnvironmentFiles.Sync(sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(_request));
    }
}
