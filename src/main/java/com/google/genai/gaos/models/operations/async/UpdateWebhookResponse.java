package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.webhooks.Webhook;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

/**
 * Response wrapper for the async update-webhook operation. contentType and rawResponse are
 * required, and webhook is optional. Instances are mutable, because the with* methods change this
 * object instead of copying it.
 */
public class UpdateWebhookResponse implements AsyncResponse {

  private String contentType;

  private int statusCode;

  private HttpResponse<InputStream> rawResponse;

  private Webhook webhook;

  /**
   * Throws IllegalArgumentException when contentType or rawResponse is null. statusCode is stored
   * as given, with no range check.
   */
  @JsonCreator
  public UpdateWebhookResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse,
      @Nullable Webhook webhook) {
    this.contentType =
        Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
    this.statusCode = statusCode;
    this.rawResponse =
        Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
    this.webhook = webhook;
  }

  /**
   * Leaves webhook null, so webhook() returns an empty Optional.
   */
  public UpdateWebhookResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse) {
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

  /** OK */
  public Optional<Webhook> webhook() {
    // Never returns null; the Optional is empty when no webhook was set.
    return Optional.ofNullable(webhook);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutates and returns this same instance. A null value is rejected by Utils.checkNotNull.
   */
  public UpdateWebhookResponse withContentType(@Nonnull String contentType) {
    this.contentType = Utils.checkNotNull(contentType, "contentType");
    return this;
  }

  public UpdateWebhookResponse withStatusCode(int statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  public UpdateWebhookResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
    this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
    return this;
  }

  /**
   * Null is accepted and clears any webhook already held.
   */
  public UpdateWebhookResponse withWebhook(@Nullable Webhook webhook) {
    this.webhook = webhook;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    // Because of the getClass() check above, an instance of a subclass never equals an instance of
    // this type.
    UpdateWebhookResponse other = (UpdateWebhookResponse) o;
    return Utils.enhancedDeepEquals(this.contentType, other.contentType)
        && Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
        && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
        && Utils.enhancedDeepEquals(this.webhook, other.webhook);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares. Keep the two methods in step when a field
    // is added.
    return Utils.enhancedHash(
        contentType, statusCode, rawResponse, webhook);
  }

  @Override
  public String toString() {
    return Utils.toString(UpdateWebhookResponse.class,
        "contentType", contentType,
        "statusCode", statusCode,
        "rawResponse", rawResponse,
        "webhook", webhook);
  }

  /**
   * Fields start as null and 0. build() throws IllegalArgumentException unless contentType and
   * rawResponse were set. statusCode stays 0 if it is never set.
   */
  public final static class Builder {

    private String contentType;

    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    private Webhook webhook;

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
     * OK
     * 
     * @param webhook The webhook to set.
     * @return
     *     The builder instance.
     */
    public Builder webhook(@Nullable Webhook webhook) {
      this.webhook = webhook;
      return this;
    }

    /**
     * Does no checks of its own; the constructor enforces the required fields.
     */
    public UpdateWebhookResponse build() {

      return new UpdateWebhookResponse(
          contentType, statusCode, rawResponse, webhook);
    }

  }
}
