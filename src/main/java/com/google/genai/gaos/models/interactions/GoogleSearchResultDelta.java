/*
 * Carries the Google Search result data of a streamed step delta: a required list of
 * GoogleSearchResult objects, an optional is_error flag, an optional signature and a type
 * discriminator. All construction paths reach the three-argument constructor, which rejects a null
 * list and sets the discriminator from the Builder's singleton. That singleton holds the same
 * google_search_result text that GoogleSearchResultStep uses. The with* setters change this object
 * and return it.
 */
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

public class GoogleSearchResultDelta implements StepDeltaData {

    /**
     * A Boolean rather than a boolean, so an unset flag stays distinct: null is left out of the
     * output and reads back as an empty Optional instead of false.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("is_error")
    private Boolean isError;

    /**
     * The constructor and setters store the caller's list reference without copying it, so later
     * changes to that list show through result(), equals and hashCode.
     */
    @JsonProperty("result")
    private List<GoogleSearchResult> result;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    @JsonProperty("type")
    private String type;

    @JsonCreator
    public GoogleSearchResultDelta(
            @JsonProperty("is_error") @Nullable Boolean isError,
            @JsonProperty("result") @Nonnull List<GoogleSearchResult> result,
            @JsonProperty("signature") @Nullable String signature) {
        this.isError = isError;
        // Only null is rejected, with IllegalArgumentException; an empty list passes and is kept
        // as is.
        this.result = Optional.ofNullable(result)
                .orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
        this.signature = signature;
        // The discriminator is fixed for this delta type
        this.type =
                Builder._SINGLETON_VALUE_Type.value();
    }

    public GoogleSearchResultDelta(
            @Nonnull List<GoogleSearchResult> result) {
        // Leaves is_error and signature null, so the delta is written with only result and type.
        this(null, result, null);
    }

    public Optional<Boolean> isError() {
        return Optional.ofNullable(isError);
    }

    public Optional<List<GoogleSearchResult>> result() {
        return Optional.ofNullable(result);
    }

    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    @Override
    public String type() {
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    public GoogleSearchResultDelta withIsError(@Nullable Boolean isError) {
        this.isError = isError;
        return this;
    }

    /**
     * Replaces the list on this delta in place; because hashCode includes result, a delta already
     * held in a hash-based collection gets a new hash.
     */
    public GoogleSearchResultDelta withResult(@Nonnull List<GoogleSearchResult> result) {
        Utils.checkNotNull(result, "result");
        this.result = result;
        return this;
    }

    public GoogleSearchResultDelta withSignature(@Nullable String signature) {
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
        GoogleSearchResultDelta other = (GoogleSearchResultDelta) o;
        // Compares all four fields, type included, and hashCode below hashes the same four.
        return Utils.enhancedDeepEquals(this.isError, other.isError) &&
                Utils.enhancedDeepEquals(this.result, other.result) &&
                Utils.enhancedDeepEquals(this.signature, other.signature) &&
                Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
                isError, result, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(GoogleSearchResultDelta.class,
                "isError", isError,
                "result", result,
                "signature", signature,
                "type", type);
    }

    /**
     * result starts null, so build() without a result(...) call passes null to the constructor and
     * throws IllegalArgumentException.
     */
    public final static class Builder {

        private Boolean isError;

        private List<GoogleSearchResult> result;

        private String signature;

        private Builder() {
          // force use of static method
        }

        public Builder isError(@Nullable Boolean isError) {
            this.isError = isError;
            return this;
        }

        public Builder result(@Nonnull List<GoogleSearchResult> result) {
            Utils.checkNotNull(result, "result");
            this.result = result;
            return this;
        }

        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        public GoogleSearchResultDelta build() {
            return new GoogleSearchResultDelta(
                    isError, result, signature);
        }

        /**
         * Same discriminator text as GoogleSearchResultStep's singleton, but a separate instance
         * owned by this builder class.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type", "\"google_search_result\"", new TypeReference<String>() {
                        });
    }
}
