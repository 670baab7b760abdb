/*
 * Models one Google Search call step as a JSON object with required arguments and id, optional
 * search_type and signature, and a type discriminator. Objects are made by Jackson through the
 * annotated constructor, by the two-argument constructor, or by builder(). All three paths reach
 * the four-argument constructor, which rejects a null arguments or id and fills the discriminator
 * from the Builder's singleton. The with* methods change this same object and return it, so
 * chained calls change what every holder of the reference sees.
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

import java.util.Optional;

public class GoogleSearchCallStep implements Step {

    @JsonProperty("arguments")
    private GoogleSearchCallArguments arguments;

    @JsonProperty("id")
    private String id;

    /**
     * NON_ABSENT leaves search_type out of the written JSON when it is null, so a step built
     * without it has no search_type key rather than a null one.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("search_type")
    private GoogleSearchCallStepSearchType searchType;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("signature")
    private String signature;

    /**
     * Not a constructor parameter: every construction path assigns it from
     * Builder._SINGLETON_VALUE_Type, so a caller cannot pick another value when creating a step.
     */
    @JsonProperty("type")
    private String type;

    @JsonCreator
    public GoogleSearchCallStep(
            @JsonProperty("arguments") @Nonnull GoogleSearchCallArguments arguments,
            @JsonProperty("id") @Nonnull String id,
            @JsonProperty("search_type") @Nullable GoogleSearchCallStepSearchType searchType,
            @JsonProperty("signature") @Nullable String signature) {
        // Null throws IllegalArgumentException here, which includes a Builder.build() call that
        // never set arguments(...).
        this.arguments = Optional.ofNullable(arguments)
                .orElseThrow(() -> new IllegalArgumentException("arguments cannot be null"));
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.searchType = searchType;
        this.signature = signature;
        // The discriminator is fixed for this step type
        this.type =
                Builder._SINGLETON_VALUE_Type.value();
    }

    public GoogleSearchCallStep(
            @Nonnull GoogleSearchCallArguments arguments, @Nonnull String id) {
        // Leaves search_type and signature null, so both are omitted when this step is serialized.
        this(arguments, id, null, null);
    }

    public Optional<GoogleSearchCallArguments> arguments() {
        return Optional.ofNullable(arguments);
    }

    public Optional<String> id() {
        return Optional.ofNullable(id);
    }

    public Optional<GoogleSearchCallStepSearchType> searchType() {
        return Optional.ofNullable(searchType);
    }

    public Optional<String> signature() {
        return Optional.ofNullable(signature);
    }

    @Override
    public String type() {
        // The stored discriminator goes through Utils.discriminatorToString before it reaches Step
        // callers, rather than the raw field being returned.
        return Utils.discriminatorToString(type);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes this object rather than a copy, and hashCode depends on arguments, so changing a
     * step already held in a hash-based collection changes its hash there.
     */
    public GoogleSearchCallStep withArguments(@Nonnull GoogleSearchCallArguments arguments) {
        Utils.checkNotNull(arguments, "arguments");
        this.arguments = arguments;
        return this;
    }

    public GoogleSearchCallStep withId(@Nonnull String id) {
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }

    public GoogleSearchCallStep withSearchType(@Nullable GoogleSearchCallStepSearchType searchType) {
        this.searchType = searchType;
        return this;
    }

    public GoogleSearchCallStep withSignature(@Nullable String signature) {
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
        GoogleSearchCallStep other = (GoogleSearchCallStep) o;
        // All five fields, type included, must match, and the getClass() check above means an
        // instance of a subclass never equals an instance of this class.
        return Utils.enhancedDeepEquals(this.arguments, other.arguments) &&
                Utils.enhancedDeepEquals(this.id, other.id) &&
                Utils.enhancedDeepEquals(this.searchType, other.searchType) &&
                Utils.enhancedDeepEquals(this.signature, other.signature) &&
                Utils.enhancedDeepEquals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal steps get equal hash codes.
        return Utils.enhancedHash(
                arguments, id, searchType, signature, type);
    }

    @Override
    public String toString() {
        return Utils.toString(GoogleSearchCallStep.class,
                "arguments", arguments,
                "id", id,
                "searchType", searchType,
                "signature", signature,
                "type", type);
    }

    /**
     * Collects fields and passes them unchanged to the four-argument constructor; arguments and id
     * start null, so build() throws IllegalArgumentException unless both were set.
     */
    public final static class Builder {

        private GoogleSearchCallArguments arguments;

        private String id;

        private GoogleSearchCallStepSearchType searchType;

        private String signature;

        private Builder() {
          // force use of static method
        }

        public Builder arguments(@Nonnull GoogleSearchCallArguments arguments) {
            Utils.checkNotNull(arguments, "arguments");
            this.arguments = arguments;
            return this;
        }

        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }

        public Builder searchType(@Nullable GoogleSearchCallStepSearchType searchType) {
            this.searchType = searchType;
            return this;
        }

        public Builder signature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        public GoogleSearchCallStep build() {
            return new GoogleSearchCallStep(
                    arguments, id, searchType, signature);
        }

        /**
         * Holds the JSON text of the google_search_call discriminator with a String type
         * reference; the constructor reads it through value() for each new step.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type", "\"google_search_call\"", new TypeReference<String>() {
                        });
    }
}
