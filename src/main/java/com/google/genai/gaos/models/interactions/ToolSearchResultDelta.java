package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** The result of the tool. */
public class ToolSearchResultDelta implements StepDeltaData {

  /**
   * NON_ABSENT leaves result and signature out of the JSON while they are null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("result")
  private List<Function> result;

  /**
   * The content signature for the tool, obtained from interaction.step.start type tool_call_step for verification and isolation.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("signature")
  private String signature;

  /**
   * type has no NON_ABSENT and no creator parameter. Every constructor sets it, so it is always
   * written out.
   */
  @JsonProperty("type")
  private String type;

  @JsonCreator
  public ToolSearchResultDelta(
      @JsonProperty("result") @Nullable List<Function> result,
      @JsonProperty("signature") @Nullable String signature) {
    this.result = result;
    this.signature = signature;
    // Both constructors end here, and no with-method or builder method touches type. Instances
    // built in code therefore always carry the "tool_search_result" value.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /** Creates an instance of ToolSearchResultDelta with default values. */
  public ToolSearchResultDelta() {
    this(null, null);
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
    // Callers get the discriminator through Utils.discriminatorToString, not the raw field.
    return Utils.discriminatorToString(type);
  }

  /**
   * Creates a new {@link Builder} to build {@link ToolSearchResultDelta}.
   *
   * @return created builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /** The functions that were found and exposed to the model for further use. */
  public ToolSearchResultDelta withResult(@Nullable List<Function> result) {
    // This changes the instance in place and returns it, so chained calls act on the same object.
    this.result = result;
    return this;
  }

  /**
   * The content signature for the tool, obtained from interaction.step.start type tool_call_step
   * for verification and isolation.
   */
  public ToolSearchResultDelta withSignature(@Nullable String signature) {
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
    ToolSearchResultDelta other = (ToolSearchResultDelta) o;
    // type takes part in equality, so an instance whose type field holds a different value is not
    // equal even if result and signature match.
    return Utils.enhancedDeepEquals(this.result, other.result)
        && Utils.enhancedDeepEquals(this.signature, other.signature)
        && Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    // Hash uses the same three fields as equals, which keeps the two consistent.
    return Utils.enhancedHash(result, signature, type);
  }

  @Override
  public String toString() {
    return Utils.toString(
        ToolSearchResultDelta.class,
        "result", result,
        "signature", signature,
        "type", type);
  }

  /** Builder for {@link ToolSearchResultDelta}. */
  public static final class Builder {
    private List<Function> result;
    private String signature;

    private Builder() {}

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

    /** Builds a new {@link ToolSearchResultDelta} instance. */
    public ToolSearchResultDelta build() {
      return new ToolSearchResultDelta(result, signature);
    }

    /**
     * The literal is JSON-encoded, which is why it has inner quotes. It is decoded into a String
     * when value() is called.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<>("type", "\"tool_search_result\"", new TypeReference<String>() {});
  }
}
