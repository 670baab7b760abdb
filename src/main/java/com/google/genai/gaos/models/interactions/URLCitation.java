package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Citation information for model-generated content derived from a URL. */
public class URLCitation implements Annotation {
  /**
   * A null index is left out of the output instead of being written as null. Nothing relates
   * startIndex to endIndex, and either may be null on its own.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("end_index")
  private Integer endIndex;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("start_index")
  private Integer startIndex;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("title")
  private String title;

  /**
   * This field has no NON_ABSENT rule because every constructor sets it to the url_citation
   * constant, so it is always written.
   */
  @JsonProperty("type")
  private String type;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("url")
  private String url;

  /** Output only. The index of the last character of the URL citation in the provided text. */
  public Optional<Integer> endIndex() {
    return Optional.ofNullable(endIndex);
  }

  /** Output only. The index of the first character of the URL citation in the provided text. */
  public Optional<Integer> startIndex() {
    return Optional.ofNullable(startIndex);
  }

  /** Output only. The title of the URL citation. */
  public Optional<String> title() {
    return Optional.ofNullable(title);
  }

  /** Output only. Citation type. Always "url_citation". */
  public /* Constant[url_citation] */ String type() {
    return Utils.discriminatorToString(type);
  }

  /** Output only. The URL cited by the model. */
  public Optional<String> url() {
    return Optional.ofNullable(url);
  }

  /**
   * Jackson builds instances through this constructor. The type field is not a parameter and is
   * set to the constant here.
   */
  @JsonCreator
  public URLCitation(
      @JsonProperty("end_index") @Nullable Integer endIndex,
      @JsonProperty("start_index") @Nullable Integer startIndex,
      @JsonProperty("title") @Nullable String title,
      @JsonProperty("url") @Nullable String url) {
    this.endIndex = endIndex;
    this.startIndex = startIndex;
    this.title = title;
    // The constant is shared across instances through the builder's lazy holder, rather than
    // parsed on each construction.
    this.type = Builder._SINGLETON_VALUE_Type.value();
    this.url = url;
  }

  /**
   * All optional fields start null, so a bare instance serializes to just its type.
   */
  public URLCitation() {
    this(null, null, null, null);
  }

  /**
   * The with-methods change this instance in place and return it for chaining. Every holder of the
   * reference sees the change.
   */
  public URLCitation withEndIndex(@Nullable Integer endIndex) {
    this.endIndex = endIndex;
    return this;
  }

  public URLCitation withStartIndex(@Nullable Integer startIndex) {
    this.startIndex = startIndex;
    return this;
  }

  public URLCitation withTitle(@Nullable String title) {
    this.title = title;
    return this;
  }

  public URLCitation withUrl(@Nullable String url) {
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

    URLCitation p = (URLCitation) o;

    // type is part of equality, even though instances built here all hold the same constant.
    return Utils.enhancedDeepEquals(this.endIndex, p.endIndex)
        && Utils.enhancedDeepEquals(this.startIndex, p.startIndex)
        && Utils.enhancedDeepEquals(this.title, p.title)
        && Utils.enhancedDeepEquals(this.type, p.type)
        && Utils.enhancedDeepEquals(this.url, p.url);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.endIndex, this.startIndex, this.title, this.type, this.url);
  }

  @Override
  public String toString() {
    return Utils.toString(
        URLCitation.class,
        "endIndex",
        endIndex,
        "startIndex",
        startIndex,
        "title",
        title,
        "type",
        type,
        "url",
        url);
  }

  public static final class Builder {
    private Integer endIndex;

    private Integer startIndex;

    private String title;

    private String url;

    private Builder() {}

    /** Output only. The index of the last character of the URL citation in the provided text. */
    public Builder endIndex(@Nullable Integer endIndex) {
      this.endIndex = endIndex;
      return this;
    }

    /** Output only. The index of the first character of the URL citation in the provided text. */
    public Builder startIndex(@Nullable Integer startIndex) {
      this.startIndex = startIndex;
      return this;
    }

    /** Output only. The title of the URL citation. */
    public Builder title(@Nullable String title) {
      this.title = title;
      return this;
    }

    /** Output only. The URL cited by the model. */
    public Builder url(@Nullable String url) {
      this.url = url;
      return this;
    }

    /**
     * The builder has no type setter. The discriminator always comes from the constructor.
     */
    public URLCitation build() {
      return new URLCitation(
          this.endIndex,
          this.startIndex,
          this.title,
          this.url
      );
    }

    /**
     * The constant is given as a JSON string literal, quotes included, with String as the target
     * type.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"url_citation\"", new TypeReference<String>() {});
  }
}
