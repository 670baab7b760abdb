package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * A summary of the thought.
 */
public class ThoughtSummaryDelta implements StepDeltaData {

  /** A new summary item to be added to the thought. */
  @JsonProperty("content")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private Content content;

  /**
   * A summary of the thought.
   */
  @JsonProperty(value = "type")
  private String type;

  /**
   * Constructor.
   * @param content A new summary item to be added to the thought. (optional)
   */
  @JsonCreator
  public ThoughtSummaryDelta(
          @JsonProperty("content")
          @Nullable
          Content content) {
    // The content is kept as given. A null is stored and then omitted when serialized.
    this.content =
      content;
    // The discriminator is always the "thought_summary" literal and cannot be set from input or
    // the builder.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Default constructor.
   */
  public ThoughtSummaryDelta() {
    // Produces the same state as builder().build() with no content set.
    this(
              null);
  }

  /** A new summary item to be added to the thought. */
  public Optional<Content> content() {
    return Optional.ofNullable(content);
  }

  /**
   * A summary of the thought.
   */
  @Override
  public String type() {
    // This overrides StepDeltaData, so it returns a String rather than an Optional.
    return Utils.discriminatorToString(this.type);
  }

  /**
   * Instantiates the builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new summary item to be added to the thought.
   * @param content
   * @return Current {@link ThoughtSummaryDelta} instance for chaining.
   */
  public ThoughtSummaryDelta withContent(@Nullable Content content) {
    // Changes this delta in place, which alters its hash code if it is already in a hash-based
    // collection.
    this.content = content;
    return this;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ThoughtSummaryDelta _that = (ThoughtSummaryDelta) o;
    // Type is constant across instances, so two deltas compare by content alone.
    return Utils.enhancedDeepEquals(content, _that.content)
      && Utils.enhancedDeepEquals(type, _that.type);
  }

  @Override
  public int hashCode() {
    return
      Utils.enhancedHash(content, type);
  }

  /**
   * Converts the {@link ThoughtSummaryDelta} instance to a string representation for debugging.
   */
  @Override
  public String toString() {
    return
                        Utils.toString(
        ThoughtSummaryDelta.class,
        "content", content,
        "type", type);
  }

  /** Builder for {@link ThoughtSummaryDelta}. */
  public static final class Builder {

    /** A new summary item to be added to the thought. */
    @jakarta.annotation.Nullable private Content content;


    /** Default constructor. */
    private Builder() {}

    /**
     * A new summary item to be added to the thought.
     */
    public Builder content(@jakarta.annotation.Nullable Content content) {
      this.content = content;
      return this;
    }

    public ThoughtSummaryDelta build() {
      return
        new ThoughtSummaryDelta(
          content
          );
    }

    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
            new LazySingletonValue<>(
                    "type",
                    "\"thought_summary\"",
                    new TypeReference<String>() {});
  }
}
