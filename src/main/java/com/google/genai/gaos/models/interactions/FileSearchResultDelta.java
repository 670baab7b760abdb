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
 * A file search tool result step delta.
 */
public class FileSearchResultDelta implements StepDeltaData {
    /**
     * result is required and checked for null only, so an empty list passes. An absent signature
     * stays null and is left out of JSON.
     */
    @JsonCreator
    public FileSearchResultDelta(@JsonProperty("result") @Nonnull List<FileSearchResult> result,
            @JsonProperty("signature") @Nullable String signature) {
        // Keeps the caller's list itself, not a copy, so later edits to that list show in
        // result(), equals and hashCode.
        this.result = Optional.ofNullable(result).orElseThrow(
                        () -> new IllegalArgumentException("result cannot be null"));
        this.signature = signature;
        this.type = Builder._SINGLETON_VALUE_Type.value();
    }
    /**
     * Convenience form for the required list alone; signature stays null.
     */
    public FileSearchResultDelta(@Nonnull List<FileSearchResult> result) {
        this(result, null);
    }
    /**
     * The result of the file_search_result.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<List<FileSearchResult>> result() {
        return Optional.ofNullable(this.result);
    }
    /**
     * No NON_ABSENT rule here. The constructor keeps this field non-null, and an empty list is a
     * valid value.
     */
    private @JsonProperty("result") List<FileSearchResult> result;
    /**
     * The signature of the file_search_result content block.
     *
     * @return value or {@link Optional#empty()} if not set
     */
    public Optional<String> signature() {
        return Optional.ofNullable(this.signature);
    }
    private @JsonInclude(value = JsonInclude.Include.NON_ABSENT) @JsonProperty("signature") String
            signature;
    @JsonProperty("type")
    private String type;
    /**
     * The type of the step.
     *
     * @return Always {@code file_search_result} for this type
     */
    @Override
    public String type() {
        return Utils.discriminatorToString(this.type);
    }
    /**
     * Get a new builder for creating a `FileSearchResultDelta` instance.
     *
     * @return A new builder for creating a `FileSearchResultDelta` instance.
     */
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Set the result for the `FileSearchResultDelta` instance.
     *
     * @param result The value to set.
     * @return This instance of `FileSearchResultDelta`, for chaining.
     */
    public FileSearchResultDelta withResult(@Nonnull List<FileSearchResult> result) {
        // The null check goes through Utils.checkNotNull rather than the constructor's
        // orElseThrow.
        this.result = Utils.checkNotNull(result, "result");
        return this;
    }
    /**
     * Set the signature for the `FileSearchResultDelta` instance.
     *
     * @param signature The value to set.
     * @return This instance of `FileSearchResultDelta`, for chaining.
     */
    public FileSearchResultDelta withSignature(@Nullable String signature) {
        this.signature = signature;
        return this;
    }
    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FileSearchResultDelta other = (FileSearchResultDelta) o;
        // Compares result, signature and type. getClass() rules out subclasses.
        return
                Utils.enhancedDeepEquals(this.result, other.result) &&
                Utils.enhancedDeepEquals(this.signature, other.signature) &&
                Utils.enhancedDeepEquals(this.type, other.type);
    }
    @java.lang.Override
    public int hashCode() {
        return Utils.enhancedHash(
                result, signature, type);
    }
    @java.lang.Override
    public java.lang.String toString() {
        return Utils.toString(FileSearchResultDelta.class,
                "result", result,
                "signature", signature,
                "type", type);
    }
    public static final class Builder {
        private List<FileSearchResult> result;
        private String signature;
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<String>(
                        "type", "\"file_search_result\"", new TypeReference<String>() {});
        private Builder() {}
        /**
         * Set the result for the `FileSearchResultDelta` instance.
         *
         * @param result The value to set.
         * @return This builder, for chaining.
         */
        public Builder result(@Nonnull List<FileSearchResult> result) {
            // Fails at this call rather than at build() when given null.
            this.result = Utils.checkNotNull(result, "result");
            return this;
        }
        /**
         * Set the signature for the `FileSearchResultDelta` instance.
         *
         * @param signature The value to set.
         * @return This builder, for chaining.
         */
        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }
        /**
         * Build the `FileSearchResultDelta` instance.
         *
         * @return A new `FileSearchResultDelta` instance.
         */
        public FileSearchResultDelta build() {
            // Without a prior result() call this passes null, and the constructor throws
            // IllegalArgumentException.
            return new FileSearchResultDelta(
                result,
                signature
            );
        }
    }
}
