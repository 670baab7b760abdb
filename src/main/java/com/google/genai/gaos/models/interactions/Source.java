/*
 * Holds an optional content string, encoding, source, target and SourceType for one source entry,
 * each under the JSON key of the same name. Instances come from the Jackson creator constructor,
 * from the no-argument constructor with every field null, or from Builder.build, which passes its
 * five fields to that same constructor. The with methods change the object in place and return it,
 * so chained calls edit one shared instance. equals, hashCode and toString all cover the same five
 * fields through Utils helpers.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class Source {

  /**
   * NON_ABSENT leaves a null field out of the serialized JSON instead of writing null; every field
   * here has the same rule, so an all-null Source writes an empty object.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("content")
  private @Nullable String content;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("encoding")
  private @Nullable String encoding;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("source")
  private @Nullable String source;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("target")
  private @Nullable String target;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("type")
  private @Nullable SourceType type;

  /**
   * Jackson calls this constructor on deserialization and matches each parameter to its JSON key;
   * a key missing from the input arrives as null.
   */
  @JsonCreator
  public Source(
      @JsonProperty("content") @Nullable String content,
      @JsonProperty("encoding") @Nullable String encoding,
      @JsonProperty("source") @Nullable String source,
      @JsonProperty("target") @Nullable String target,
      @JsonProperty("type") @Nullable SourceType type) {
    this.content = content;
    this.encoding = encoding;
    this.source = source;
    this.target = target;
    this.type = type;
  }

  public Source() {
    this(null, null, null, null, null);
  }

  /** The content of the source as a string. */
  public Optional<String> content() {
    // Each getter wraps its field in Optional.ofNullable, so a null field reads as Optional.empty.
    return Optional.ofNullable(content);
  }

  /** The encoding of the source. */
  public Optional<String> encoding() {
    return Optional.ofNullable(encoding);
  }

  public Optional<String> source() {
    return Optional.ofNullable(source);
  }

  /** The target of the source. */
  public Optional<String> target() {
    return Optional.ofNullable(target);
  }

  /** The type of the source. */
  public Optional<SourceType> type() {
    return Optional.ofNullable(type);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets the field on this instance and returns it; unlike Builder, no new object is made, so
   * other holders of the same reference see the change.
   */
  public Source withContent(@Nullable String content) {
    this.content = content;
    return this;
  }

  public Source withEncoding(@Nullable String encoding) {
    this.encoding = encoding;
    return this;
  }

  public Source withSource(@Nullable String source) {
    this.source = source;
    return this;
  }

  public Source withTarget(@Nullable String target) {
    this.target = target;
    return this;
  }

  public Source withType(@Nullable SourceType type) {
    this.type = type;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof keeps a subclass instance from comparing equal to a
    // plain Source.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final Source other = (Source) o;
    return Utils.enhancedDeepEquals(this.content, other.content)
        && Utils.enhancedDeepEquals(this.encoding, other.encoding)
        && Utils.enhancedDeepEquals(this.source, other.source)
        && Utils.enhancedDeepEquals(this.target, other.target)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(content, encoding, source, target, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        Source.class,
        "content", content,
        "encoding", encoding,
        "source", source,
        "target", target,
        "type", type);
  }

  /**
   * Collects values in its own fields and hands them to a new Source on each build call, so one
   * Builder can produce several instances and later setter calls leave already built ones
   * unchanged.
   */
  public static final class Builder {

    private @Nullable String content;

    private @Nullable String encoding;

    private @Nullable String source;

    private @Nullable String target;

    private @Nullable SourceType type;

    private Builder() {}

    public Builder content(@Nullable String content) {
      this.content = content;
      return this;
    }

    public Builder encoding(@Nullable String encoding) {
      this.encoding = encoding;
      return this;
    }

    public Builder source(@Nullable String source) {
      this.source = source;
      return this;
    }

    public Builder target(@Nullable String target) {
      this.target = target;
      return this;
    }

    public Builder type(@Nullable SourceType type) {
      this.type = type;
      return this;
    }

    public Source build() {
      return new Source(content, encoding, source, target, type);
    }
  }
}
