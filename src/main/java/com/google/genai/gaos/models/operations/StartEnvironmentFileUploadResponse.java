package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.Response;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Result of starting a file upload: HTTP metadata plus the response headers. Mutable, and every
 * with* method changes this object and returns it.
 */
@SuppressWarnings({"InnerClassMayBeStatic", "unused"})
public class StartEnvironmentFileUploadResponse implements Response {
  /** HTTP response content type for this operation */
  private String contentType;

  /** HTTP response status code for this operation */
  private int statusCode;

  /** Raw HTTP response; suitable for custom response parsing */
  private HttpResponse<InputStream> rawResponse;

  /** Response headers */
  private Map<String, List<String>> headers;

  /**
   * @param contentType HTTP response content type for this operation
   * @param statusCode HTTP response status code for this operation
   * @param rawResponse Raw HTTP response; suitable for custom response parsing
   * @param headers Response headers
   */
  @JsonCreator
  public StartEnvironmentFileUploadResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse,
      @Nonnull Map<String, List<String>> headers) {
    super();
    // The argument is replaced by the result of Utils.emptyMapIfNull before the null check below,
    // so that check sees the normalised map rather than the caller's argument.
    headers = Utils.emptyMapIfNull(headers);
    this.contentType =
        Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
    this.statusCode = statusCode;
    this.rawResponse =
        Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
    this.headers =
        Optional.ofNullable(headers)
            .orElseThrow(() -> new IllegalArgumentException("headers cannot be null"));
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

  /** Response headers */
  public Optional<Map<String, List<String>>> headers() {
    // The constructor never leaves headers null, and withHeaders passes its argument through
    // Utils.checkNotNull first.
    return Optional.ofNullable(headers);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** HTTP response content type for this operation */
  public StartEnvironmentFileUploadResponse withContentType(@Nonnull String contentType) {
    Utils.checkNotNull(contentType, "contentType");
    this.contentType = contentType;
    return this;
  }

  /** HTTP response status code for this operation */
  public StartEnvironmentFileUploadResponse withStatusCode(int statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  /** Raw HTTP response; suitable for custom response parsing */
  public StartEnvironmentFileUploadResponse withRawResponse(
      @Nonnull HttpResponse<InputStream> rawResponse) {
    Utils.checkNotNull(rawResponse, "rawResponse");
    this.rawResponse = rawResponse;
    return this;
  }

  /** Response headers */
  public StartEnvironmentFileUploadResponse withHeaders(@Nonnull Map<String, List<String>> headers) {
    Utils.checkNotNull(headers, "headers");
    // Stores the caller's map itself, so later changes to that map show through headers(), equals
    // and hashCode.
    this.headers = headers;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison means an instance of a subclass never equals a
    // StartEnvironmentFileUploadResponse, even when all fields match.
    if (o == null || getClass() != o.getClass()) return false;
    StartEnvironmentFileUploadResponse other = (StartEnvironmentFileUploadResponse) o;
    return Utils.enhancedDeepEquals(this.contentType, other.contentType)
        && Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
        && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
        && Utils.enhancedDeepEquals(this.headers, other.headers);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal objects hash alike.
    return Utils.enhancedHash(contentType, statusCode, rawResponse, headers);
  }

  @Override
  public String toString() {
    return Utils.toString(
        StartEnvironmentFileUploadResponse.class,
        "contentType",
        contentType,
        "statusCode",
        statusCode,
        "rawResponse",
        rawResponse,
        "headers",
        headers);
  }

  @SuppressWarnings("UnusedReturnValue")
  public static final class Builder {
    /** HTTP response content type for this operation */
    private String contentType;

    /** HTTP response status code for this operation */
    private int statusCode;

    /** Raw HTTP response; suitable for custom response parsing */
    private HttpResponse<InputStream> rawResponse;

    /** Response headers */
    private Map<String, List<String>> headers;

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

    /** Response headers */
    public Builder headers(@Nonnull Map<String, List<String>> headers) {
      Utils.checkNotNull(headers, "headers");
      this.headers = headers;
      return this;
    }

    /**
     * An unset headers map goes through Utils.emptyMapIfNull in the constructor before its null
     * check. An unset contentType or rawResponse throws IllegalArgumentException, and an unset
     * statusCode is 0.
     */
    public StartEnvironmentFileUploadResponse build() {
      return new StartEnvironmentFileUploadResponse(contentType, statusCode, rawResponse, headers);
    }
  }
}
