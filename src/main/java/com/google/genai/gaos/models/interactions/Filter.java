/*
 * Holds optional search filter settings: a metadata filter string and two Double thresholds, one
 * for vector distance and one for vector similarity. Every field is nullable and is left out of
 * the written JSON when null, so an instance from the no-argument constructor serialises with none
 * of the three keys. Values arrive through the Jackson creator, the Builder or the in-place
 * with-methods, and none of these paths checks a value or its range. Equality and hashing cover
 * all three fields, so a with-method call after an instance is stored in a hash-based collection
 * can change how it is found there.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class Filter {
    
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("metadata_filter")
    private String metadataFilter;

    /**
     * No range, sign or NaN check is made on either threshold, and nothing stops both from being
     * set at once; each is stored exactly as given.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("vector_distance_threshold")
    private Double vectorDistanceThreshold;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("vector_similarity_threshold")
    private Double vectorSimilarityThreshold;
    
    /**
     * Jackson passes null for any key missing from the input, so a JSON object holding only
     * metadata_filter yields both thresholds null and both omitted again when written back.
     */
    @JsonCreator
    public Filter(
            @JsonProperty("metadata_filter") @Nullable String metadataFilter,
            @JsonProperty("vector_distance_threshold") @Nullable Double vectorDistanceThreshold,
            @JsonProperty("vector_similarity_threshold") @Nullable Double vectorSimilarityThreshold) {
        this.metadataFilter = metadataFilter;
        this.vectorDistanceThreshold = vectorDistanceThreshold;
        this.vectorSimilarityThreshold = vectorSimilarityThreshold;
    }

    /**
     * Same as passing three nulls, so it compares equal under equals to builder().build().
     */
    public Filter() {
        this(null, null, null);
    }

    public Optional<String> metadataFilter() {
        return Optional.ofNullable(this.metadataFilter);
    }

    public Optional<Double> vectorDistanceThreshold() {
        return Optional.ofNullable(this.vectorDistanceThreshold);
    }

    public Optional<Double> vectorSimilarityThreshold() {
        return Optional.ofNullable(this.vectorSimilarityThreshold);
    }

    /**
     * Returns a new builder for {@link Filter}.
     * 
     * @return a new instance of Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets the field on this object and returns it, so every other holder of the same reference
     * sees the new value.
     */
    public Filter withMetadataFilter(@Nullable String metadataFilter) {
        this.metadataFilter = metadataFilter;
        return this;
    }

    public Filter withVectorDistanceThreshold(@Nullable Double vectorDistanceThreshold) {
        this.vectorDistanceThreshold = vectorDistanceThreshold;
        return this;
    }

    public Filter withVectorSimilarityThreshold(@Nullable Double vectorSimilarityThreshold) {
        this.vectorSimilarityThreshold = vectorSimilarityThreshold;
        return this;
    }

    /**
     * Checks equality by comparing all fields.
     * 
     * @param o The object to compare.
     * @return true if equal, otherwise false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Filter other = (Filter) o;
        return
            Utils.enhancedDeepEquals(this.metadataFilter, other.metadataFilter) &&
            Utils.enhancedDeepEquals(this.vectorDistanceThreshold, other.vectorDistanceThreshold) &&
            Utils.enhancedDeepEquals(this.vectorSimilarityThreshold, other.vectorSimilarityThreshold);
    }

    /**
     * Computes the hash code based on all fields.
     * 
     * @return The computed hash code.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            metadataFilter, vectorDistanceThreshold, vectorSimilarityThreshold);
    }

    @Override
    public String toString() {
        return Utils.toString(Filter.class,
                "metadataFilter", metadataFilter, "vectorDistanceThreshold", vectorDistanceThreshold, "vectorSimilarityThreshold", vectorSimilarityThreshold);
    }

    /**
     * Builder class for {@link Filter}.
     */
    public static final class Builder {
        private String metadataFilter;
        private Double vectorDistanceThreshold;
        private Double vectorSimilarityThreshold;
        private Builder() {
        }

        public Builder metadataFilter(@Nullable String metadataFilter) {
            this.metadataFilter = metadataFilter;
            return this;
        }
        
        public Builder vectorDistanceThreshold(@Nullable Double vectorDistanceThreshold) {
            this.vectorDistanceThreshold = vectorDistanceThreshold;
            return this;
        }
        
        public Builder vectorSimilarityThreshold(@Nullable Double vectorSimilarityThreshold) {
            this.vectorSimilarityThreshold = vectorSimilarityThreshold;
            return this;
        }

        /**
         * Fields never set stay null, so build() on a fresh builder gives a filter whose three
         * accessors all return Optional.empty().
         */
        public Filter build() {
        return new Filter(
            this.metadataFilter, this.vectorDistanceThreshold, this.vectorSimilarityThreshold);
        }
    }
}
