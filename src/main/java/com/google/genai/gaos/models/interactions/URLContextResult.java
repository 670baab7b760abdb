/*
 * Reports the outcome of fetching one URL through the URL context tool, as a status value and the
 * URL, both optional in JSON. It is built the same three ways as the other models here: the
 * Jackson creator, the no-arg constructor followed by with-methods, or the builder. Each way ends
 * either in the two-argument constructor or in direct field writes.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** The result of a URL context tool call. */
public class URLContextResult {
  /**
   * Both fields use NON_ABSENT, so a null status or url is left out of the written JSON rather
   * than sent as null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("status")
  private URLContextResultStatus status;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("url")
  private String url;

  /** Output only. The status of the URL retrieval. */
  public Optional<URLContextResultStatus> status() {
    return Optional.ofNullable(status);
  }

  /** Output only. The URL that was fetched. */
  public Optional<String> url() {
    return Optional.ofNullable(url);
  }

  @JsonCreator
  public URLContextResult(
      @JsonProperty("status") @Nullable URLContextResultStatus status,
      @JsonProperty("url") @Nullable String url) {
    this.status = status;
    this.url = url;
  }

  public URLContextResult() {
    this(null, null);
  }

  /**
   * Like withUrl, this changes the object in place and returns it for chaining; it does not make a
   * copy.
   */
  public URLContextResult withStatus(@Nullable URLContextResultStatus status) {
    this.status = status;
    return this;
  }

  public URLContextResult withUrl(@Nullable String url) {
    this.url = url;
    return this;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    URLContextResult p = (URLContextResult) o;

    // Both status and url must match for two results to be equal, and hashCode mixes the same two
    // fields, so equal results hash alike.
    return Utils.enhancedDeepEquals(this.status, p.status)
        && Utils.enhancedDeepEquals(this.url, p.url);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.status, this.url);
  }

  @Override
  public String toString() {
    return Utils.toString(URLContextResult.class, "status", status, "url", url);
  }

  public static final class Builder {
    private URLContextResultStatus status;

    private String url;

    private Builder() {}

    /** Output only. The status of the URL retrieval. */
    public Builder status(@Nullable URLContextResultStatus status) {
      this.status = status;
      return this;
    }

    /** Output only. The URL that was fetched. */
    public Builder url(@Nullable String url) {
      this.url = url;
      return this;
    }

    /**
     * Builder fields that were never set stay null and pass through to the constructor as absent
     * values.
     */
    public URLContextResult build() {
      return new URLContextResult(
          this.status,
          this.url
      );
    }
  }
}
