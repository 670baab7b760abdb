/*
 * Packages the content type, status code and raw HTTP response, whose body is an InputStream, with
 * an optional parsed CredentialListResponse, and makes them available through the AsyncResponse
 * accessors plus credentialListResponse(). There are three ways to create one: the four-argument
 * constructor, the three-argument constructor that leaves the body null, or the nested Builder.
 * The Builder's build() calls the four-argument constructor, so the null checks on contentType and
 * rawResponse run no matter which route is used. The with* methods modify this object itself and
 * return it for chaining. equals, hashCode and toString reflect the four fields' current values.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.credentials.CredentialListResponse;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class ListCredentialsResponse implements AsyncResponse {

  private String contentType;

  private int statusCode;

  private HttpResponse<InputStream> rawResponse;

  /**
   * Parsed list body. It is allowed to be null and reaches callers only as an Optional.
   */
  private CredentialListResponse credentialListResponse;

  @JsonCreator
  public ListCredentialsResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse,
      @Nullable CredentialListResponse credentialListResponse) {
    // Runtime guard behind the @Nonnull annotation: a null contentType throws
    // IllegalArgumentException here instead of surfacing later from contentType().
    this.contentType =
        Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
    this.statusCode = statusCode;
    // rawResponse is checked the same way. A failure here abandons the object even though
    // contentType was already assigned.
    this.rawResponse =
        Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
    this.credentialListResponse = credentialListResponse;
  }

  public ListCredentialsResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse) {
    // Supplies null for the body, so credentialListResponse() on the result is Optional.empty().
    this(contentType, statusCode, rawResponse, null);
  }

  /** Represents the HTTP Content-Type header. Example: "application/json" */
  @Override
  public String contentType() {
    return contentType;
  }

  /** Represents the HTTP status code of the response */
  @Override
  public int statusCode() {
    return statusCode;
  }

  /** Returns the raw HTTP response */
  @Override
  public HttpResponse<InputStream> rawResponse() {
    return rawResponse;
  }

  /**
   * Successful response
   * 
   * <p>Response message for ListCredentials.
   */
  public Optional<CredentialListResponse> credentialListResponse() {
    // Rebuilt on each call, so replacing or clearing the body with withCredentialListResponse is
    // visible on the next read.
    return Optional.ofNullable(credentialListResponse);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Changes this instance in place; code holding the same reference, or a hash-based collection
   * containing it, sees the new value.
   */
  public ListCredentialsResponse withContentType(@Nonnull String contentType) {
    this.contentType = Utils.checkNotNull(contentType, "contentType");
    return this;
  }

  public ListCredentialsResponse withStatusCode(int statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  public ListCredentialsResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
    this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
    return this;
  }

  /**
   * Accepts null without a check, so passing null is how the body is removed after construction.
   */
  public ListCredentialsResponse withCredentialListResponse(
      @Nullable CredentialListResponse credentialListResponse) {
    this.credentialListResponse = credentialListResponse;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // Exact class comparison: a subclass instance is never equal to this one, whatever its fields
    // hold.
    if (o == null || getClass() != o.getClass())
      return false;
    ListCredentialsResponse other = (ListCredentialsResponse) o;
    // Every field must match, rawResponse among them, so two responses carrying the same
    // credential list differ if their raw responses do not compare equal.
    return Utils.enhancedDeepEquals(this.contentType, other.contentType)
        && Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
        && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
        && Utils.enhancedDeepEquals(this.credentialListResponse, other.credentialListResponse);
  }

  @Override
  public int hashCode() {
    // Built from the same four fields as equals, so objects that are equal share a hash. Calling a
    // with* method afterwards changes the result.
    return Utils.enhancedHash(contentType, statusCode, rawResponse,
        credentialListResponse);
  }

  @Override
  public String toString() {
    // Lists fields in declaration order with their names, so the output lines up with the
    // constructor's parameters.
    return Utils.toString(ListCredentialsResponse.class,
        "contentType", contentType,
        "statusCode", statusCode,
        "rawResponse", rawResponse,
        "credentialListResponse", credentialListResponse);
  }

  public final static class Builder {

    private String contentType;

    /**
     * Defaults to 0 when statusCode(int) is skipped; build() passes it on with no range check.
     */
    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    /**
     * Optional in the builder as well: leaving it unset yields an empty credentialListResponse()
     * rather than an error.
     */
    private CredentialListResponse credentialListResponse;

    private Builder() {
      // Force use of static builder() method
    }

    /**
     * Represents the HTTP Content-Type header. Example: "application/json"
     * 
     * @param contentType The contentType to set.
     * @return
     *     The builder instance.
     */
    public Builder contentType(@Nonnull String contentType) {
      this.contentType = Utils.checkNotNull(contentType, "contentType");
      return this;
    }

    /**
     * Represents the HTTP status code of the response
     * 
     * @param statusCode The statusCode to set.
     * @return
     *     The builder instance.
     */
    public Builder statusCode(int statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    /**
     * Set the raw HTTP response
     * 
     * @param rawResponse The rawResponse to set.
     * @return
     *     The builder instance.
     */
    public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
      this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
      return this;
    }

    /**
     * Successful response
     * 
     * <p>Response message for ListCredentials.
     * 
     * @param credentialListResponse The credentialListResponse to set.
     * @return
     *     The builder instance.
     */
    public Builder credentialListResponse(@Nullable CredentialListResponse credentialListResponse) {
      this.credentialListResponse = credentialListResponse;
      return this;
    }

    /**
     * Delegates to the four-argument constructor. A builder that never received contentType or
     * rawResponse throws IllegalArgumentException here, not in the setters.
     */
    public ListCredentialsResponse build() {

      return new ListCredentialsResponse(
          contentType, statusCode, rawResponse, credentialListResponse);
    }

  }
}
