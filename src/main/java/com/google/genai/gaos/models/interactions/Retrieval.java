/*
 * Represents the retrieval tool as a Tool whose type discriminator is fixed, alongside optional
 * settings for several search backends and an optional list of retrieval types. All construction
 * paths (the JSON creator, the no-argument constructor and Builder.build) set the five optional
 * fields from arguments. The same paths set the type from the Builder's static LazySingletonValue
 * holder. The with methods mutate the instance in place, while the Builder collects values before
 * a single constructor call. Equality and hashing cover all six fields, type included, through the
 * shared Utils helpers.
 */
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

public class Retrieval implements Tool {
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("exa_ai_search_config")
  private ExaAISearchConfig exaAiSearchConfig;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("parallel_ai_search_config")
  private ParallelAISearchConfig parallelAiSearchConfig;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("rag_store_config")
  private RagStoreConfig ragStoreConfig;

  /**
   * Stored as the caller's list reference with no copy, so later changes to that list show through
   * here and in the JSON output.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("retrieval_types")
  private List<RetrievalRetrievalType> retrievalTypes;

  /**
   * Carries no NON_ABSENT rule, so it follows the mapper's default inclusion, and no public method
   * here changes it once the constructor sets it.
   */
  @JsonProperty("type")
  private String type;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("vertex_ai_search_config")
  private VertexAISearchConfig vertexAiSearchConfig;

  @JsonCreator
  public Retrieval(
      @JsonProperty("exa_ai_search_config") @Nullable ExaAISearchConfig exaAiSearchConfig,
      @JsonProperty("parallel_ai_search_config") @Nullable ParallelAISearchConfig parallelAiSearchConfig,
      @JsonProperty("rag_store_config") @Nullable RagStoreConfig ragStoreConfig,
      @JsonProperty("retrieval_types") @Nullable List<RetrievalRetrievalType> retrievalTypes,
      @JsonProperty("vertex_ai_search_config") @Nullable VertexAISearchConfig vertexAiSearchConfig) {
    this.exaAiSearchConfig = exaAiSearchConfig;
    this.parallelAiSearchConfig = parallelAiSearchConfig;
    this.ragStoreConfig = ragStoreConfig;
    this.retrievalTypes = retrievalTypes;
    // Taken from the shared holder rather than from a parameter, so every construction path gets
    // the holder's value.
    this.type = Builder._SINGLETON_VALUE_Type.value();
    this.vertexAiSearchConfig = vertexAiSearchConfig;
  }

  /**
   * Leaves all five optional fields null, which NON_ABSENT then omits from the JSON output.
   */
  public Retrieval() {
    this(null, null, null, null, null);
  }

  public Optional<ExaAISearchConfig> exaAiSearchConfig() {
    return Optional.ofNullable(this.exaAiSearchConfig);
  }

  public Optional<ParallelAISearchConfig> parallelAiSearchConfig() {
    return Optional.ofNullable(this.parallelAiSearchConfig);
  }

  public Optional<RagStoreConfig> ragStoreConfig() {
    return Optional.ofNullable(this.ragStoreConfig);
  }

  public Optional<List<RetrievalRetrievalType>> retrievalTypes() {
    return Optional.ofNullable(this.retrievalTypes);
  }

  /**
   * Passes the raw field through Utils.discriminatorToString for the Tool interface; the field
   * itself stays a plain string.
   */
  @Override
  public String type() {
    return Utils.discriminatorToString(this.type);
  }

  public Optional<VertexAISearchConfig> vertexAiSearchConfig() {
    return Optional.ofNullable(this.vertexAiSearchConfig);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each with method changes this instance and returns it, so a Retrieval shared elsewhere sees
   * the change; use the Builder for a fresh object.
   */
  public Retrieval withExaAiSearchConfig(@Nullable ExaAISearchConfig exaAiSearchConfig) {
    this.exaAiSearchConfig = exaAiSearchConfig;
    return this;
  }

  public Retrieval withParallelAiSearchConfig(@Nullable ParallelAISearchConfig parallelAiSearchConfig) {
    this.parallelAiSearchConfig = parallelAiSearchConfig;
    return this;
  }

  public Retrieval withRagStoreConfig(@Nullable RagStoreConfig ragStoreConfig) {
    this.ragStoreConfig = ragStoreConfig;
    return this;
  }

  public Retrieval withRetrievalTypes(@Nullable List<RetrievalRetrievalType> retrievalTypes) {
    this.retrievalTypes = retrievalTypes;
    return this;
  }

  public Retrieval withVertexAiSearchConfig(@Nullable VertexAISearchConfig vertexAiSearchConfig) {
    this.vertexAiSearchConfig = vertexAiSearchConfig;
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
    Retrieval other = (Retrieval) o;
    // Comparing type as well keeps equality consistent with hashCode, which also mixes in type.
    return Utils.enhancedDeepEquals(this.exaAiSearchConfig, other.exaAiSearchConfig) &&
        Utils.enhancedDeepEquals(this.parallelAiSearchConfig, other.parallelAiSearchConfig) &&
        Utils.enhancedDeepEquals(this.ragStoreConfig, other.ragStoreConfig) &&
        Utils.enhancedDeepEquals(this.retrievalTypes, other.retrievalTypes) &&
        Utils.enhancedDeepEquals(this.type, other.type) &&
        Utils.enhancedDeepEquals(this.vertexAiSearchConfig, other.vertexAiSearchConfig);
  }

  @Override
  public int hashCode() {
    // Field order here matches equals; any new field must be added to both, and to toString, to
    // keep them consistent.
    return Utils.enhancedHash(
        this.exaAiSearchConfig,
        this.parallelAiSearchConfig,
        this.ragStoreConfig,
        this.retrievalTypes,
        this.type,
        this.vertexAiSearchConfig);
  }

  @Override
  public String toString() {
    return Utils.toString(
        Retrieval.class,
        "exaAiSearchConfig",
        this.exaAiSearchConfig,
        "parallelAiSearchConfig",
        this.parallelAiSearchConfig,
        "ragStoreConfig",
        this.ragStoreConfig,
        "retrievalTypes",
        this.retrievalTypes,
        "type",
        this.type,
        "vertexAiSearchConfig",
        this.vertexAiSearchConfig);
  }

  /**
   * Holds only the five optional fields; type has no builder method because the constructor always
   * fills it from the holder below.
   */
  public static final class Builder {
    private ExaAISearchConfig exaAiSearchConfig;
    private ParallelAISearchConfig parallelAiSearchConfig;
    private RagStoreConfig ragStoreConfig;
    private List<RetrievalRetrievalType> retrievalTypes;
    private VertexAISearchConfig vertexAiSearchConfig;

    private Builder() {}

    public Builder exaAiSearchConfig(@Nullable ExaAISearchConfig exaAiSearchConfig) {
      this.exaAiSearchConfig = exaAiSearchConfig;
      return this;
    }

    public Builder parallelAiSearchConfig(@Nullable ParallelAISearchConfig parallelAiSearchConfig) {
      this.parallelAiSearchConfig = parallelAiSearchConfig;
      return this;
    }

    public Builder ragStoreConfig(@Nullable RagStoreConfig ragStoreConfig) {
      this.ragStoreConfig = ragStoreConfig;
      return this;
    }

    public Builder retrievalTypes(@Nullable List<RetrievalRetrievalType> retrievalTypes) {
      this.retrievalTypes = retrievalTypes;
      return this;
    }

    public Builder vertexAiSearchConfig(@Nullable VertexAISearchConfig vertexAiSearchConfig) {
      this.vertexAiSearchConfig = vertexAiSearchConfig;
      return this;
    }

    public Retrieval build() {
      return new Retrieval(
          this.exaAiSearchConfig,
          this.parallelAiSearchConfig,
          this.ragStoreConfig,
          this.retrievalTypes,
          this.vertexAiSearchConfig);
    }

    /**
     * Created with the key type and the JSON string literal "retrieval"; it is static, so every
     * Retrieval reads the same holder.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"retrieval\"", new TypeReference<String>() {});
  }
}
