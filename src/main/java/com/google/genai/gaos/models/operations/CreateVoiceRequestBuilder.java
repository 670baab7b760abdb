/*
 * Collects the request fields, retry options and extra headers for one create-voice call, then
 * runs it through CreateVoice.Sync. The field setters write to pojoBuilder and set _setterCalled,
 * retryConfig writes to optionsBuilder, and header() fills _headers. call() turns these into a
 * CreateVoiceRequest and an Options object, sends the request with doRequest and passes the result
 * to handleResponse.
 */
package com.google.genai.gaos.models.operations;

import com.google.genai.gaos.SDKConfiguration;
import com.google.genai.gaos.operations.CreateVoice;
import com.google.genai.gaos.operations.Operations;
import com.google.genai.gaos.utils.Headers;
import com.google.genai.gaos.utils.Options;
import com.google.genai.gaos.utils.RetryConfig;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class CreateVoiceRequestBuilder {

  private CreateVoiceRequest request;
  private final com.google.genai.gaos.utils.Options.Builder optionsBuilder;
  private final CreateVoiceRequest.Builder pojoBuilder;
  private final SDKConfiguration sdkConfiguration;
  private final Headers _headers = new Headers();
  /**
   * Set by apiVersion() and body() and never cleared, so after any setter has run, each call()
   * builds a fresh request from pojoBuilder.
   */
  private boolean _setterCalled;

  public CreateVoiceRequestBuilder(SDKConfiguration sdkConfiguration) {
    this.sdkConfiguration = sdkConfiguration;
    this.pojoBuilder = CreateVoiceRequest.builder();
    optionsBuilder = Options.builder();
  }

  
  public CreateVoiceRequestBuilder apiVersion(
      @Nullable String apiVersion) {
    this.pojoBuilder.apiVersion(apiVersion);
    this._setterCalled = true;
    return this;
  }
  
  public CreateVoiceRequestBuilder body(
      @Nonnull com.google.genai.gaos.models.voices.CreateVoiceRequest body) {
    this.pojoBuilder.body(body);
    this._setterCalled = true;
    return this;
  }
  
  /**
   * Changes only the options, so it leaves _setterCalled alone and does not force a rebuild of the
   * request.
   */
  public CreateVoiceRequestBuilder retryConfig(RetryConfig retryConfig) {
    this.optionsBuilder.retryConfig(retryConfig);
    return this;
  }

  /**
   * Builds the request object if a field setter ran or none was built yet; otherwise it returns
   * the stored field as is. A missing body throws IllegalArgumentException here, before anything
   * is sent.
   */
  private CreateVoiceRequest _buildRequest() {  
    if (this._setterCalled || this.request == null) {
      // If pojoBuilder was used or no request exists yet, then actually create the POJO
      this.request = pojoBuilder.build();
    }
    return request;
  }

  public CreateVoiceRequestBuilder header(String name, String value) {
    Utils.checkNotNull(name, "name");
    Utils.checkNotNull(value, "value");

    this._headers.add(name, value);
    return this;
  }
    
  public CreateVoiceResponse call() {
    Options options = this.optionsBuilder.build();
    Operations.RequestOperation<CreateVoiceRequest, CreateVoiceResponse> operation = new CreateVoice.Sync(sdkConfiguration, options, _headers);
    // The request is built only after the operation object exists, so a missing body throws
    // IllegalArgumentException from _buildRequest() before doRequest runs. The options are rebuilt
    // from optionsBuilder on every call().
    return operation.handleResponse(operation.doRequest(_buildRequest())); 
  }
}
