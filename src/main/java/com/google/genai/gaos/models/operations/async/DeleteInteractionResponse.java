package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;

import java.io.InputStream;
import java.util.Optional;

/**
 * Result of an async interaction delete. Unlike the environment and trigger delete results, it has
 * no body field: only content type, status code and raw response. The with* methods change this
 * instance and return it.
 */
public class DeleteInteractionResponse implements AsyncResponse {

  /** HTTP response content type for this operation */
  private String contentType;

  /** HTTP response status code for this operation */
  private int statusCode;

  /** Raw HTTP response; suitable for custom response parsing */
  private HttpResponse<InputStream> rawResponse;

  /**
   * Throws IllegalArgumentException if contentType or rawResponse is null. This is the only
   * constructor, so every instance holds both.
   */
  @JsonCreator
  public DeleteInteractionResponse(
      @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
    this.contentType = Optional.ofNullable(contentType).orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
    this.statusCode = statusCode;
    this.rawResponse = Optional.ofNullable(rawResponse).orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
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

  public static Builder builder() {
    return new Builder();
  }

  /** The HTTP response content type for this operation */
  public DeleteInteractionResponse withContentType(@Nonnull String contentType) {
    this.contentType = Utils.checkNotNull(contentType, "contentType");
    return this;
  }

  /** The HTTP response status code for this operation */
  public DeleteInteractionResponse withStatusCode(int statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  /** Raw HTTP response; suitable for custom response parsing */
  public DeleteInteractionResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
    this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals this one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeleteInteractionResponse other = (DeleteInteractionResponse) o;
    return 
        Utils.enhancedDeepEquals(this.contentType, other.contentType) &&
        Utils.enhancedDeepEquals(this.statusCode, other.statusCode) &&
        Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse);
  }

  /**
   * Hashes the same three fields that equals compares, which keeps the two consistent.
   */
  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        contentType, statusCode,
        rawResponse);
  }

  @Override
  public String toString() {
    return Utils.toString(DeleteInteractionResponse.class,
        "contentType", contentType,
        "statusCode", statusCode,
        "rawResponse", rawResponse);
  }

  public final static class Builder {

    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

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

    /**
     * An unset contentType or rawResponse reaches the constructor as null and makes it throw
     * IllegalArgumentException. An unset statusCode stays 0.
     */
    public DeleteInteractionResponse build() {
      return new DeleteInteractionResponse(contentType, statusCode, rawResponse);
    }
  }
}
