/*
 * Wraps the result of one HTTP call as four values: content type, status code, the raw response
 * with an InputStream body, and an optional Empty body. Both constructors and Builder.build() end
 * in the four-argument constructor, so its null checks on content type and raw response cover
 * every way of creating an instance. The with methods then modify that same object and return it,
 * so instances are mutable. equals, hashCode and toString all use the same four fields.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.Empty;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class DeleteTriggerResponse implements AsyncResponse {

  /** HTTP response content type for this operation */
  private String contentType;

  /** HTTP response status code for this operation */
  private int statusCode;

  /** Raw HTTP response; suitable for custom response parsing */
  private HttpResponse<InputStream> rawResponse;

  /**
   * Null when no body was supplied; exposed only through empty(), which wraps it in an Optional.
   */
  private Empty empty;

  /**
   * A null contentType or rawResponse is turned into an IllegalArgumentException; statusCode is
   * kept as given and empty may remain null.
   */
  @JsonCreator
  public DeleteTriggerResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse,
      @Nullable Empty empty) {
    this.contentType = Optional.ofNullable(contentType).orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
    this.statusCode = statusCode;
    this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
    this.empty = empty;
  }

  public DeleteTriggerResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse) {
    // Uses null for the body, so empty() on the result is an empty Optional.
    this(contentType, statusCode, rawResponse, null);
  }

  public String contentType() {
    return contentType;
  }

  public int statusCode() {
    return statusCode;
  }

  public HttpResponse<InputStream> rawResponse() {
    return rawResponse;
  }

  public Optional<Empty> empty() {
    return Optional.ofNullable(this.empty);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The HTTP response content type for this operation */
  public DeleteTriggerResponse withContentType(@Nonnull String contentType) {
    // Updates this instance instead of returning a copy, so all references to it see the new
    // value.
    this.contentType = Utils.checkNotNull(contentType, "contentType");
    return this;
  }

  /** The HTTP response status code for this operation */
  public DeleteTriggerResponse withStatusCode(int statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  /** Raw HTTP response; suitable for custom response parsing */
  public DeleteTriggerResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
    this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
    return this;
  }

  /**
   * Null is allowed and clears any body set earlier.
   */
  public DeleteTriggerResponse withEmpty(@Nullable Empty empty) {
    this.empty = empty;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass() comparison, unlike instanceof, keeps a subclass instance from ever equaling
    // an instance of this class, even with equal fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeleteTriggerResponse other = (DeleteTriggerResponse) o;
    return 
        Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
        Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
        Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse) &&
        Utils.enhancedDeepEquals(this.empty, other.empty);
  }

  /**
   * Covers the same four fields that equals compares; because with methods mutate them, changing
   * an instance already held in a hash-based collection changes its hash there.
   */
  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        contentType, statusCode,
        rawResponse, empty);
  }

  @Override
  public String toString() {
    return Utils.toString(DeleteTriggerResponse.class,
        "contentType", contentType,
        "statusCode", statusCode,
        "rawResponse", rawResponse,
        "empty", empty);
  }

  public final static class Builder {

    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    private Empty empty;

    private Builder() {
      // force use of static builder() method
    }

    /** The HTTP response content type for this operation */
    public Builder contentType(@Nonnull String contentType) {
      this.contentType = Utils.checkNotNull(contentType, "contentType");
      return this;
    }

    /** The HTTP response status code for this operation */
    public Builder statusCode(int statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    /** Raw HTTP response; suitable for custom response parsing */
    public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
      this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
      return this;
    }

    public Builder empty(@Nullable Empty empty) {
      this.empty = empty;
      return this;
    }

    /**
     * Hands the fields over unchanged: a missing contentType or rawResponse makes this throw
     * IllegalArgumentException, an unset statusCode ends up as 0, and an unset empty gives an
     * empty Optional. Each call builds a new instance.
     */
    public DeleteTriggerResponse build() {
      return new DeleteTriggerResponse(contentType, statusCode, rawResponse, empty);
    }
  }
}
