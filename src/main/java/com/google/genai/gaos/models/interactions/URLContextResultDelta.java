/*
 * Models one streamed delta of URL context results: an optional overall error flag, a required
 * list of per-URL results, an optional signature and a fixed type discriminator. The Jackson
 * creator constructor, the required-only constructor and the Builder all end in the three-argument
 * constructor. That constructor rejects a null result and fills type from the Builder's shared
 * singleton. The with* methods then change that same instance in place and return it for chaining.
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

/** URL context result delta. */
public class URLContextResultDelta implements StepDeltaData {

    /** Whether the overall URL retrieval failed. */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("is_error")
    private Boolean isError;

    /** Per-URL results. */
    @JsonProperty("result")
    private List<URLContextResult> result;

    /** The signature. */
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    /** Always `url_context_result`. */
    @JsonProperty("type")
    private String type;

    /** Constructor. */
    @JsonCreator
    public URLContextResultDelta(
            @JsonProperty("is_error") @Nullable Boolean isError,
            @JsonProperty("result") @Nonnull List<URLContextResult> result,
            @JsonProperty("signature") @Nullable String signature) {

        // A null isError stays null rather than being defaulted, so the NON_ABSENT inclusion
        // leaves is_error out when serializing.
        this.isError = isError;
        // A null result fails here with IllegalArgumentException("result cannot be null"), and a
        // non-null list is stored by reference, not copied.
        this.result = Optional.ofNullable(result)
                .orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
        this.signature = signature;
        // type never comes from an argument, and every instance gets the value held by the
        // Builder's static singleton.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /** Convenience constructor with only required parameters. */
    public URLContextResultDelta(@Nonnull List<URLContextResult> result) {
        this(null, result, null);
    }

    /** Whether the overall URL retrieval failed. */
    public Optional<Boolean> isError() {
        return Optional.ofNullable(isError);
    }

    /** Per-URL results. */
    public Optional<List<URLContextResult>> result() {
        // Returned as an Optional like the other accessors, even though the constructor and
        // withResult both refuse null.
        return Optional.ofNullable(result);
    }

    /** The signature. */
    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    /** Always `url_context_result`. */
    @Override
    public String type() {
        // Goes through Utils.discriminatorToString instead of returning the raw field.
        return Utils.discriminatorToString(type);
    }

    /** Creates a new builder for URLContextResultDelta. */
    public static Builder builder() {
        return new Builder();
    }

    /** Sets the isError field. */
    public URLContextResultDelta withIsError(@Nullable Boolean isError) {
        // Mutates this object, so any other holder of the same reference sees the change, and
        // passing null clears the flag.
        this.isError = isError;
        return this;
    }

    /** Sets the result field. */
    public URLContextResultDelta withResult(@Nonnull List<URLContextResult> result) {
        // Null is checked here by Utils.checkNotNull, not by the constructor's
        // IllegalArgumentException path.
        this.result = Utils.checkNotNull(result, "result");
        return this;
    }

    /** Sets the signature field. */
    public URLContextResultDelta withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        URLContextResultDelta other = (URLContextResultDelta) o;
        // Compares all four fields, including type, which are the same set hashCode combines, so
        // equal objects hash alike. The getClass check above means a subclass instance never
        // equals this class.
        return Utils.enhancedDeepEquals(this.isError, other.isError)
                && Utils.enhancedDeepEquals(this.result, other.result)
                && Utils.enhancedDeepEquals(this.signature, other.signature)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(this.isError, this.result, this.signature, this.type);
    }

    @Override
    public String toString() {
        return Utils.toString(
                URLContextResultDelta.class,
                "isError",
                isError,
                "result",
                result,
                "signature",
                signature,
                "type",
                type);
    }

    /** Builder */
    public static final class Builder {

        private Boolean isError;

        private List<URLContextResult> result;

        private String signature;

        private Builder() {}

        /** Whether the overall URL retrieval failed. */
        public Builder isError(@Nullable Boolean isError) {
            this.isError = isError;
            return this;
        }

        /** Per-URL results. */
        public Builder result(@Nonnull List<URLContextResult> result) {
            // Rejects null when set. If result is never set, build passes null and the constructor
            // throws instead, so builder().isError(true).build() fails with "result cannot be
            // null".
            this.result = Utils.checkNotNull(result, "result");
            return this;
        }

        /** The signature. */
        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        /** Builds a new URLContextResultDelta instance. */
        public URLContextResultDelta build() {
            // Each call creates a fresh instance from the current builder values, so several
            // deltas built from one builder share the same list reference.
            return new URLContextResultDelta(isError, result, signature);
        }

        /**
         * Static, so one holder is shared by every builder and instance, and its JSON string
         * literal defines the discriminator.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type", "\"url_context_result\"", new TypeReference<String>() {});
    }
}
