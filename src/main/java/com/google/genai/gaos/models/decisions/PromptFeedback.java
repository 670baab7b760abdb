package com.google.genai.gaos.models.decisions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/** Feedback about the question prompt */
public class PromptFeedback {

  /** The reason for blocking the question */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("block_reason")
  private BlockReason blockReason;

  /** Message describing the block reason */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("block_reason_message")
  private String blockReasonMessage;

  /**
   * Constructs an instance of {@code PromptFeedback}.
   *
   * @param blockReason The reason for blocking the question
   * @param blockReasonMessage Message describing the block reason
   */
  @JsonCreator
  public PromptFeedback(
      @JsonProperty("block_reason") @Nullable BlockReason blockReason,
      @JsonProperty("block_reason_message") @Nullable String blockReasonMessage) {
    // Both fields may be null. NON_ABSENT leaves a null field out of the written JSON.
    this.blockReason = blockReason;
    this.blockReasonMessage = blockReasonMessage;
  }

  /**
   * Creates a new instance of {@code PromptFeedback}.
   */
  public PromptFeedback() {
    // Same as feedback with no block reason and no message.
    this(null, null);
  }

  /** The reason for blocking the question */
  public Optional<BlockReason> blockReason() {
    // Empty when no block reason was set. No default enum value is substituted.
    return Optional.ofNullable(blockReason);
  }

  /** Message describing the block reason */
  public Optional<String> blockReasonMessage() {
    return Optional.ofNullable(blockReasonMessage);
  }

  /**
   * Creates a new builder for {@code PromptFeedback}.
   *
   * @return A new builder instance
   */
  public static Builder builder() {
    return new Builder();
  }

  /** Sets The reason for blocking the question */
  public PromptFeedback withBlockReason(@Nullable BlockReason blockReason) {
    // Changes this instance and returns it rather than a copy, so every holder of the object sees
    // the change.
    this.blockReason = blockReason;
    return this;
  }

  /** Sets Message describing the block reason */
  public PromptFeedback withBlockReasonMessage(@Nullable String blockReasonMessage) {
    this.blockReasonMessage = blockReasonMessage;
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

    PromptFeedback other = (PromptFeedback) o;
    // The with methods change fields used here. Mutating an instance held as a hash key or set
    // member breaks lookups.
    return Utils.enhancedDeepEquals(blockReason, other.blockReason)
        && Utils.enhancedDeepEquals(blockReasonMessage, other.blockReasonMessage);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(blockReason, blockReasonMessage);
  }

  @Override
  public String toString() {
    return Utils.toString(
        PromptFeedback.class,
        "blockReason",
        blockReason,
        "blockReasonMessage",
        blockReasonMessage);
  }

  /** Builder for {@link PromptFeedback}. */
  public static final class Builder {
    private BlockReason blockReason;

    private String blockReasonMessage;

    /**
     * Private, so builders are obtained through PromptFeedback.builder().
     */
    private Builder() {}

    /** The reason for blocking the question */
    public Builder blockReason(@Nullable BlockReason blockReason) {
      this.blockReason = blockReason;
      return this;
    }

    /** Message describing the block reason */
    public Builder blockReasonMessage(@Nullable String blockReasonMessage) {
      this.blockReasonMessage = blockReasonMessage;
      return this;
    }

    /**
     * Creates a new {@code PromptFeedback} instance.
     *
     * @return A new {@code PromptFeedback} instance with the configured properties
     */
    public PromptFeedback build() {
      // Unset fields stay null and are passed through unchanged.
      return new PromptFeedback(blockReason, blockReasonMessage);
    }
  }
}
