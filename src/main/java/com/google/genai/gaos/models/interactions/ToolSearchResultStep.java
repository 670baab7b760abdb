package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * Response step.
 *
 * <p>The output of the tool.
 */
public class ToolSearchResultStep implements Step {

  /**
   * call_id is required: it has no NON_ABSENT, and null is rejected on every path that sets it.
   */
  @JsonProperty("call_id")
  private String callId;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("result")
  private List<Function> result;

  /**
   * The content signature for the tool, obtained from interaction.step.start type tool_call_step for verification and isolation.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("signature")
  private String signature;

  @JsonProperty("type")
  private String type;

  @JsonCreator
  public ToolSearchResultStep(
      @JsonProperty("call_id") @Nonnull String callId,
      @JsonProperty("result") @Nullable List<Function> result,
      @JsonProperty("signature") @Nullable String signature) {
    // A null callId fails here with IllegalArgumentException. This also rejects JSON that omits
    // call_id, because the creator receives null for it.
    this.callId =
        Optional.ofNullable(callId)
            .orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
    this.result = result;
    this.signature = signature;
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Creates an instance of ToolSearchResultStep with default values. */
  public ToolSearchResultStep(@Nonnull String callId) {
    // This convenience constructor still goes through the null check above.
    this(callId, null, null);
  }

  /** The callId of this tool call. */
  public Optional<String> callId() {
    // Every constructor rejects null, so this is present for any instance built through them, even
    // though the return type is Optional.
    return Optional.ofNullable(callId);
  }

  /** The functions that were found and exposed to the model for further use. */
  public Optional<List<Function>> result() {
    return Optional.ofNullable(result);
  }

  /**
   * The content signature for the tool, obtained from interaction.step.start type tool_call_step
   * for verification and isolation.
   */
  public Optional<String> signature() {
    return Optional.ofNullable(signature);
  }

  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  /**
   * Creates a new {@link Builder} to build {@link ToolSearchResultStep}.
   *
   * @return created builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /** The callId of this tool call. */
  public ToolSearchResultStep withCallId(@Nonnull String callId) {
    // Mutation keeps the same non-null rule through Utils.checkNotNull. The instance is changed in
    // place and returned.
    this.callId = Utils.checkNotNull(callId, "callId");
    return this;
  }

  /** The functions that were found and exposed to the model for further use. */
  public ToolSearchResultStep withResult(@Nullable List<Function> result) {
    this.result = result;
    return this;
  }

  /**
   * The content signature for the tool, obtained from interaction.step.start type tool_call_step
   * for verification and isolation.
   */
  public ToolSearchResultStep withSignature(@Nullable String signature) {
    this.signature = signature;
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
    ToolSearchResultStep other = (ToolSearchResultStep) o;
    // callId takes part in equality, so two results with the same functions but different call ids
    // are not equal.
    return Utils.enhancedDeepEquals(this.callId, other.callId)
        && Utils.enhancedDeepEquals(this.result, other.result)
        && Utils.enhancedDeepEquals(this.signature, other.signature)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(callId, result, signature, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ToolSearchResultStep.class,
        "callId", callId,
        "result", result,
        "signature", signature,
        "type", type);
  }

  /** Builder for {@link ToolSearchResultStep}. */
  public static final class Builder {
    private String callId;
    private List<Function> result;
    private String signature;

    private Builder() {}

    /** The callId of this tool call. */
    public Builder callId(@Nonnull String callId) {
      // A null is rejected here at set time. A builder whose callId was never set still passes
      // null to build(), which then throws from the constructor.
      this.callId = Utils.checkNotNull(callId, "callId");
      return this;
    }

    /** The functions that were found and exposed to the model for further use. */
    public Builder result(@Nullable List<Function> result) {
      this.result = result;
      return this;
    }

    /**
     * The content signature for the tool, obtained from interaction.step.start type tool_call_step
     * for verification and isolation.
     */
    public Builder signature(@Nullable String signature) {
      this.signature = signature;
      return this;
    }

    /** Builds a new {@link ToolSearchResultStep} instance. */
    public ToolSearchResultStep build() {
      return new ToolSearchResultStep(callId, result, signature);
    }

    /**
     * This is the same literal as in ToolSearchResultDelta, so type() returns the same string for
     * both classes.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"tool_search_result\"", new TypeReference<String>() {});
  }
}
