/*
 * Holds the URLs that the URL context tool is asked to fetch, serialized as an optional "urls"
 * array. An instance can be made through the Jackson creator constructor, through the no-arg
 * constructor followed by withUrls, or through the builder. All three store the list reference as
 * given.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** The arguments to pass to the URL context tool. */
public class URLContextCallArguments {
  /**
   * NON_ABSENT drops the property only when urls is null; an empty list is still written as an
   * empty array.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("urls")
  private List<String> urls;

  /** The URLs to fetch. */
  public Optional<List<String>> urls() {
    return Optional.ofNullable(urls);
  }

  @JsonCreator
  public URLContextCallArguments(@JsonProperty("urls") @Nullable List<String> urls) {
    this.urls = urls;
  }

  public URLContextCallArguments() {
    this(null);
  }

  /**
   * Changes this instance in place and returns it, so every caller holding the same object sees
   * the new list.
   */
  public URLContextCallArguments withUrls(@Nullable List<String> urls) {
    this.urls = urls;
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

    URLContextCallArguments p = (URLContextCallArguments) o;

    return Utils.enhancedDeepEquals(this.urls, p.urls);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.urls);
  }

  @Override
  public String toString() {
    return Utils.toString(URLContextCallArguments.class, "urls", urls);
  }

  public static final class Builder {
    private List<String> urls;

    private Builder() {}

    /** The URLs to fetch. */
    public Builder urls(@Nullable List<String> urls) {
      this.urls = urls;
      return this;
    }

    /**
     * Builder fields start as null, so build() without a call to urls() yields an object whose
     * urls() is empty.
     */
    public URLContextCallArguments build() {
      return new URLContextCallArguments(
          this.urls
      );
    }
  }
}
