/*
 * Runs the synchronous get-interaction-by-id operation with a caller-supplied request object,
 * optional retry settings and extra headers. The request is passed whole through request(), not
 * assembled field by field. call() builds the Options, creates a GetInteractionById.Sync from the
 * configuration, options and header set, sends the request through doRequest and hands the result
 * to handleResponse.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.GetInteractionById;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;

public class GetInteractionByIdRequestBuilder {

    private final SDKConfiguration sdkConfiguration;
    private final Headers _headers = new Headers();
    private GetInteractionByIdRequest request;
    private final Options.Builder optionsBuilder;

    public GetInteractionByIdRequestBuilder(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.optionsBuilder = Options.builder();
    }

    /**
     * Set request specific retry configuration.
     * This will override any default retry configuration set for the operation.
     */
    public GetInteractionByIdRequestBuilder retryConfig(RetryConfig retryConfig) {
        this.optionsBuilder.retryConfig(retryConfig);
        return this;
    }

    public GetInteractionByIdRequestBuilder request(@Nonnull GetInteractionByIdRequest request) {
        Utils.checkNotNull(request, "request");
        this.request = request;
        return this;
    }

    /**
     * Returns whatever request() stored, which is null if request() was never called, so request()
     * has to come before call().
     */
    private GetInteractionByIdRequest _buildRequest() {

        return this.request;
    }

    /**
     * Add a header to the request
     * 
     * @param name The header name
     * @param value The header value
     */
    public GetInteractionByIdRequestBuilder header(String name, String value) {
        Utils.checkNotNull(name, "name");
        Utils.checkNotNull(value, "value");
        this._headers.add(name, value);
        return this;
    }

    public GetInteractionByIdResponse call() {
        // The options are built when call() runs, so any retryConfig set before this call is
        // included.
        Options options = this.optionsBuilder.build();
        Operations.RequestOperation<GetInteractionByIdRequest, GetInteractionByIdResponse> operation =
                new GetInteractionById.Sync(sdkConfiguration, options, _headers);
        return operation.handleResponse(operation.doRequest(_buildRequest()));
    }

}
