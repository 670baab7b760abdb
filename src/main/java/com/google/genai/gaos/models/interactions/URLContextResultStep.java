/*
 * Models a URL context result step tied to a call: a required call ID, an optional overall error
 * flag, a required per-URL result list, an optional signature and a fixed type discriminator. The
 * Jackson creator constructor, the two-argument constructor and the Builder all end in the
 * four-argument constructor. That constructor checks callId before result and fills type from the
 * Builder's shared static singleton. The with* methods mutate that instance in place and return
 * it, so a step stays mutable after it is built.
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

/** URL context result step. */
public class URLContextResultStep implements Step {

    /** The call ID. */
    @JsonProperty("call_id")
    private String callId;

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
    public URLContextResultStep(
            @JsonProperty("call_id") @Nonnull String callId,
            @JsonProperty("is_error") @Nullable Boolean isError,
            @JsonProperty("result") @Nonnull List<URLContextResult> result,
            @JsonProperty("signature") @Nullable String signature) {

        // callId is validated first, so when both required values are null the error names callId.
        // For example, new URLContextResultStep(null, null, null, null) throws
        // IllegalArgumentException("callId cannot be null").
        this.callId = Optional.ofNullable(callId)
                .orElseThrow(() -> new IllegalArgumentException("callId cannot be null"));
        this.isError = isError;
        // result gets the same check, and the list passes through Optional unchanged, so it is
        // stored by reference.
        this.result = Optional.ofNullable(result)
                .orElseThrow(() -> new IllegalArgumentException("result cannot be null"));
        this.signature = signature;
        // type never comes from a parameter, and every instance gets the value held by the
        // Builder's static singleton.
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }

    /** Convenience constructor with only required parameters. */
    public URLContextResultStep(@Nonnull String callId, @Nonnull List<URLContextResult> result) {
        // Leaves isError and signature null, and the NON_ABSENT inclusion then omits them from
        // serialized output.
        this(callId, null, result, null);
    }

    /** The call ID. */
    public Optional<String> callId() {
        // The constructor and setters refuse a null callId or result, yet these accessors still
        // return Optional.
        return Optional.ofNullable(callId);
    }

    /** Whether the overall URL retrieval failed. */
    public Optional<Boolean> isError() {
        return Optional.ofNullable(isError);
    }

    /** Per-URL results. */
    public Optional<List<URLContextResult>> result() {
        return Optional.ofNullable(result);
    }

    /** The signature. */
    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    /** Always `url_context_result`. */
    @Override
    public String type() {
        // Goes through Utils.discriminatorToString instead of returning the field directly.
        return Utils.discriminatorToString(type);
    }

    /** Creates a new builder for URLContextResultStep. */
    public static Builder builder() {
        return new Builder();
    }

    /** Sets the callId field. */
    public URLContextResultStep withCallId(@Nonnull String callId) {
        // Replaces the call ID on this same object, with null checked by Utils.checkNotNull rather
        // than the constructor's IllegalArgumentException path.
        this.callId = Utils.checkNotNull(callId, "callId");
        return this;
    }

    /** Sets the isError field. */
    public URLContextResultStep withIsError(@Nullable Boolean isError) {
        // Null is allowed and clears the flag, so is_error is then dropped from serialized output.
        this.isError = isError;
        return this;
    }

    /** Sets the result field. */
    public URLContextResultStep withResult(@Nonnull List<URLContextResult> result) {
        this.result = Utils.checkNotNull(result, "result");
        return this;
    }

    /** Sets the signature field. */
    public URLContextResultStep withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        URLContextResultStep other = (URLContextResultStep) o;
        // Compares all five fields, the same ones hashCode combines, which keeps equals and
        // hashCode consistent. The getClass check above excludes subclasses.
        return Utils.enhancedDeepEquals(this.callId, other.callId)
                && Utils.enhancedDeepEquals(this.isError, other.isError)
                && Utils.enhancedDeepEquals(this.result, other.result)
                && Utils.enhancedDeepEquals(this.signature, other.signature)
                && Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
                this.callId, this.isError, this.result, this.signature, this.type);
    }

    @Override
    public String toString() {
        // Lists fields by their Java names in declaration order, not by their JSON names.
        return Utils.toString(
                URLContextResultStep.class,
                "callId",
                callId,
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

        /**
         * Builder fields stay null until set, and type has no field because the constructor
         * supplies it.
         */
        private String callId;

        private Boolean isError;

        private List<URLContextResult> result;

        private String signature;

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}

        /** The call ID. */
        public Builder callId(@Nonnull String callId) {
            // Rejects null at set time. A callId that is never set reaches the constructor as null
            // and fails there instead.
            this.callId = Utils.checkNotNull(callId, "callId");
            return this;
        }

        /** Whether the overall URL retrieval failed. */
        public Builder isError(@Nullable Boolean isError) {
            this.isError = isError;
            return this;
        }

        /** Per-URL results. */
        public Builder result(@Nonnull List<URLContextResult> result) {
            this.result = Utils.checkNotNull(result, "result");
            return this;
        }

        /** The signature. */
        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        /** Builds a new URLContextResultStep instance. */
        public URLContextResultStep build() {
            // Required values are enforced only through the constructor, so
            // builder().result(list).build() fails with "callId cannot be null". Each call returns
            // a new instance that shares the builder's list reference.
            return new URLContextResultStep(callId, isError, result, signature);
        }

        /**
         * One static holder is shared by every builder and instance, and its JSON string literal
         * defines the discriminator.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type", "\"url_context_result\"", new TypeReference<String>() {});
    }
}
