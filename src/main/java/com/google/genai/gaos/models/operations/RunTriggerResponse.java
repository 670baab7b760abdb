package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.triggers.TriggerExecution;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Result of running a trigger: HTTP metadata plus an optional parsed TriggerExecution. Instances
 * are mutable. Every with* method changes this object and returns it rather than a copy.
 */
@SuppressWarnings({"InnerClassMayBeStatic", "unused"})
public class RunTriggerResponse implements Response {
  /** HTTP response content type for this operation */
  private String contentType;

  /** HTTP response status code for this operation */
  private int statusCode;

  /** Raw HTTP response; suitable for custom response parsing */
  private HttpResponse<InputStream> rawResponse;

  // May be null, for example after the three-argument constructor or withTriggerExecution(null).
  // Callers read it through triggerExecution(), which wraps it in an Optional.
  private TriggerExecution triggerExecution;

  /**
   * @param contentType HTTP response content type for this operation
   * @param statusCode HTTP response status code for this operation
   * @param rawResponse Raw HTTP response; suitable for custom response parsing
   * @param triggerExecution The trigger execution returned by the operation.
   */
  @JsonCreator
  public RunTriggerResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse,
      @Nullable TriggerExecution triggerExecution) {
    super();
    // contentType and rawResponse are required. A null here throws IllegalArgumentException, while
    // the with* and Builder setters check for null through Utils.checkNotNull.
    this.contentType =
        Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
    // Stored as given with no range check. A Builder whose statusCode was never set passes 0.
    this.statusCode = statusCode;
    this.rawResponse =
        Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
    this.triggerExecution = triggerExecution;
  }

  /**
   * @param contentType HTTP response content type for this operation
   * @param statusCode HTTP response status code for this operation
   * @param rawResponse Raw HTTP response; suitable for custom response parsing
   */
  public RunTriggerResponse(
      @Nonnull String contentType, int statusCode, @Nonnull HttpResponse<InputStream> rawResponse) {
    // Shortcut for a response with no parsed body. triggerExecution() then returns an empty
    // Optional.
    this(contentType, statusCode, rawResponse, null);
  }

  /** HTTP response content type for this operation */
  @Override
  public String contentType() {
    return contentType;
  }

  /** HTTP response status code for this operation */
  @Override
  public int statusCode() {
    return statusCode;
  }

  /** Raw HTTP response; suitable for custom response parsing */
  @Override
  public HttpResponse<InputStream> rawResponse() {
    return rawResponse;
  }

  /** The trigger execution returned by the operation. */
  public Optional<TriggerExecution> triggerExecution() {
    return Optional.ofNullable(triggerExecution);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** HTTP response content type for this operation */
  public RunTriggerResponse withContentType(@Nonnull String contentType) {
    Utils.checkNotNull(contentType, "contentType");
    this.contentType = contentType;
    return this;
  }

  /** HTTP response status code for this operation */
  public RunTriggerResponse withStatusCode(int statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  /** Raw HTTP response; suitable for custom response parsing */
  public RunTriggerResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
    Utils.checkNotNull(rawResponse, "rawResponse");
    this.rawResponse = rawResponse;
    return this;
  }

  /** The trigger execution returned by the operation. */
  public RunTriggerResponse withTriggerExecution(@Nullable TriggerExecution triggerExecution) {
    // Null is accepted here, unlike in withContentType and withRawResponse, and clears any stored
    // execution.
    this.triggerExecution = triggerExecution;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison means an instance of a subclass never equals a RunTriggerResponse,
    // even when all fields match.
    if (o == null || getClass() != o.getClass()) return false;
    RunTriggerResponse other = (RunTriggerResponse) o;
    return Utils.enhancedDeepEquals(this.contentType, other.contentType)
        && Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
        && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
        && Utils.enhancedDeepEquals(this.triggerExecution, other.triggerExecution);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal objects hash alike.
    return Utils.enhancedHash(contentType, statusCode, rawResponse, triggerExecution);
  }

  @Override
  public String toString() {
    return Utils.toString(
        RunTriggerResponse.class,
        "contentType",
        contentType,
        "statusCode",
        statusCode,
        "rawResponse",
        rawResponse,
        "triggerExecution",
        triggerExecution);
  }

  @SuppressWarnings("UnusedReturnValue")
  public static final class Builder {
    /** HTTP response content type for this operation */
    private String contentType;

    /** HTTP response status code for this operation */
    private int statusCode;

    /** Raw HTTP response; suitable for custom response parsing */
    private HttpResponse<InputStream> rawResponse;

    private TriggerExecution triggerExecution;

    private Builder() {}

    /** HTTP response content type for this operation */
    public Builder contentType(@Nonnull String contentType) {
      Utils.checkNotNull(contentType, "contentType");
      this.contentType = contentType;
      return this;
    }

    /** HTTP response status code for this operation */
    public Builder statusCode(int statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    /** Raw HTTP response; suitable for custom response parsing */
    public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
      Utils.checkNotNull(rawResponse, "rawResponse");
      this.rawResponse = rawResponse;
      return this;
    }

    /** The trigger execution returned by the operation. */
    public Builder triggerExecution(@Nullable TriggerExecution triggerExecution) {
      this.triggerExecution = triggerExecution;
      return this;
    }

    /**
     * Goes through the four-argument constructor, so its null checks apply here. build() throws
     * IllegalArgumentException unless contentType and rawResponse were set. An unset statusCode is
     * 0.
     */
    public RunTriggerResponse build() {
      return new RunTriggerResponse(contentType, statusCode, rawResponse, triggerExecution);
    }
  }
}
