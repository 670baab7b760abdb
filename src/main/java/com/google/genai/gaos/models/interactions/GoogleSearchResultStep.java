/*
 * Models a Google Search result step that refers to a call through call_id. It holds a required
 * call_id and result list, an optional is_error flag and signature, and a google_search_result
 * discriminator. Jackson, the two-argument constructor and Builder.build() all go through the
 * four-argument constructor, which rejects a null callId or result and fills type from the
 * Builder's singleton. The with* setters change this object and return it rather than building a
 * copy.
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

public class GoogleSearchResultStep implements Step {

    /**
     * Has no NON_ABSENT rule, so it is always written to JSON; the constructor ensures it is
     * non-null when the step is created.
     */
    @JsonProperty("call_id")
    private String callId;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("is_error")
    private Boolean isError;

    @JsonProperty("result")
    private List<GoogleSearchResult> result;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    @JsonProperty("type")
    private String type;

    @JsonCreator
    public GoogleSearchResultStep(
            @JsonProperty("call_id") @Nonnull String callId,
            @JsonProperty("is_error") @Nullable Boolean isError,
            @JsonProperty("result") @Nonnull List<GoogleSearchResult> result,
            @JsonProperty("signature") @Nullable String signature) {
        // Checked before result, so when both are null the exception message names callId.
        this.callId = Optional.ofNullable(callId)
                .orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
        this.isError = isError;
        this.result = Optional.ofNullable(result)
                .orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
        this.signature = signature;
        // The discriminator is fixed for this step type
        this.type =
                Builder._SINGLETON_VALUE_Type.value();
    }

    public GoogleSearchResultStep(
            @Nonnull String callId, @Nonnull List<GoogleSearchResult> result) {
        // Leaves is_error and signature null, so both keys are left out when the step is
        // serialized.
        this(callId, null, result, null);
    }

    public Optional<String> callId() {
        return Optional.ofNullable(callId);
    }

    /**
     * Empty when the flag was never set, which is not the same as false.
     */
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

    /**
     * Changes this step in place, so a caller holding the same reference sees the new call id.
     */
    public GoogleSearchResultStep withCallId(@Nonnull String callId) {
        Utils.checkNotNull(callId, "callId");
        this.callId = callId;
        return this;
    }

    public GoogleSearchResultStep withIsError(@Nullable Boolean isError) {
        this.isError = isError;
        return this;
    }

    public GoogleSearchResultStep withResult(@Nonnull List<GoogleSearchResult> result) {
        Utils.checkNotNull(result, "result");
        this.result = result;
        return this;
    }

    public GoogleSearchResultStep withSignature(@Nullable String signature) {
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
        GoogleSearchResultStep other = (GoogleSearchResultStep) o;
        // callId is part of equality, so two steps with identical results for different call ids
        // are not equal.
        return Utils.enhancedDeepEquals(this.callId, other.callId) &&
                Utils.enhancedDeepEquals(this.isError, other.isError) &&
                Utils.enhancedDeepEquals(this.result, other.result) &&
                Utils.enhancedDeepEquals(this.signature, other.signature) &&
                Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal steps get equal hash codes.
        return Utils.enhancedHash(
                callId, isError, result, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(GoogleSearchResultStep.class,
                "callId", callId,
                "isError", isError,
                "result", result,
                "signature", signature,
                "type", type);
    }

    /**
     * callId and result start null, so build() throws IllegalArgumentException unless both were
     * set.
     */
    public final static class Builder {

        private String callId;

        private Boolean isError;

        private List<GoogleSearchResult> result;

        private String signature;

        private Builder() {
          // force use of static method
        }

        public Builder callId(@Nonnull String callId) {
            Utils.checkNotNull(callId, "callId");
            this.callId = callId;
            return this;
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

        public GoogleSearchResultStep build() {
            return new GoogleSearchResultStep(
                    callId, isError, result, signature);
        }

        /**
         * Holds the google_search_result text, the same as GoogleSearchResultDelta's singleton, so
         * the type string alone does not tell these two classes apart.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type", "\"google_search_result\"", new TypeReference<String>() {
                        });
    }
}
