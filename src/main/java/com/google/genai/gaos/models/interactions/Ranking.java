/*
 * Describes a ranking setting with an optional model name, an optional nested RankService and a
 * rankingConfig string that callers cannot set. Every constructor path, including Builder.build
 * and the no-argument constructor, goes through the JSON creator. That constructor fills
 * rankingConfig from the Builder's static LazySingletonValue holder. Because rankingConfig takes
 * part in equals and hashCode, instances built here compare on the two settable fields plus that
 * shared value.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class Ranking {
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("model_name")
  private String modelName;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("rank_service")
  private RankService rankService;

  /**
   * Has no NON_ABSENT rule, so it follows the mapper's default inclusion, and no public method
   * here changes it after construction.
   */
  @JsonProperty("ranking_config")
  private String rankingConfig;

  @JsonCreator
  public Ranking(
      @JsonProperty("model_name") @Nullable String modelName,
      @JsonProperty("rank_service") @Nullable RankService rankService) {
    this.modelName = modelName;
    this.rankService = rankService;
    // Reads the shared holder on each construction; the JSON creator takes no ranking_config
    // argument, so in this constructor the value comes only from the holder.
    this.rankingConfig = Builder._SINGLETON_VALUE_RankingConfig.value();
  }

  public Ranking() {
    this(null, null);
  }

  public Optional<String> modelName() {
    return Optional.ofNullable(this.modelName);
  }

  public Optional<RankService> rankService() {
    return Optional.ofNullable(this.rankService);
  }

  public Optional<String> rankingConfig() {
    return Optional.ofNullable(this.rankingConfig);
  }

  public static Builder builder() {
    return new Builder();
  }

  public Ranking withModelName(@Nullable String modelName) {
    this.modelName = modelName;
    return this;
  }

  public Ranking withRankService(@Nullable RankService rankService) {
    this.rankService = rankService;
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
    Ranking other = (Ranking) o;
    return Utils.enhancedDeepEquals(this.modelName, other.modelName)
        && Utils.enhancedDeepEquals(this.rankService, other.rankService)
        && Utils.enhancedDeepEquals(this.rankingConfig, other.rankingConfig);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(this.modelName, this.rankService, this.rankingConfig);
  }

  @Override
  public String toString() {
    return Utils.toString(
        Ranking.class,
        "modelName",
        this.modelName,
        "rankService",
        this.rankService,
        "rankingConfig",
        this.rankingConfig);
  }

  public static final class Builder {
    private String modelName;
    private RankService rankService;

    private Builder() {}

    public Builder modelName(@Nullable String modelName) {
      this.modelName = modelName;
      return this;
    }

    public Builder rankService(@Nullable RankService rankService) {
      this.rankService = rankService;
      return this;
    }

    public Ranking build() {
      return new Ranking(this.modelName, this.rankService);
    }

    /**
     * Created with the key ranking_config and the JSON string literal "rank_service"; it is
     * static, so all Ranking instances share one holder.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_RankingConfig =
        new LazySingletonValue<String>(
            "ranking_config", "\"rank_service\"", new TypeReference<String>() {});
  }
}
