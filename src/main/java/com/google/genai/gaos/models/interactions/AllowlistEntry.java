package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * One permitted domain, with an optional credential name and request transform.
 */
public class AllowlistEntry {

    /**
     * The name of the credential to be sent to credential placeholders domain.
     */
    @Nullable
    @JsonProperty("credential")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String credential;

    /**
     * Domain or host (e.g., 'api.example.com').
     */
    @JsonProperty("domain")
    private String domain;

    /**
     * Advanced transformation logic for the request.
     */
    @Nullable
    @JsonProperty("transform")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Transform transform;

    @JsonCreator
    public AllowlistEntry(
            @JsonProperty("credential") @Nullable String credential,
            @JsonProperty("domain") @Nonnull String domain,
            @JsonProperty("transform") @Nullable Transform transform) {
        this.credential = credential;
        // Domain is required. The constructor, withDomain and the builder all reject null, so JSON
        // without "domain" fails to deserialize.
        this.domain = Optional.ofNullable(domain)
                .orElseThrow(() -> new IllegalArgumentException("domain cannot be null"));
        this.transform = transform;
    }

    /**
     * Default constructor with required properties
     */
    public AllowlistEntry(@Nonnull String domain) {
        // Credential and transform start null and are omitted from the JSON.
        this(null, domain, null);
    }

    /**
     * The name of the credential to be sent to credential placeholders domain.
     */
    public Optional<String> credential() {
        return Optional.ofNullable(credential);
    }

    /**
     * Domain or host (e.g., 'api.example.com').
     */
    public Optional<String> domain() {
        // Always present despite the Optional, because domain can never be null.
        return Optional.ofNullable(domain);
    }

    /**
     * Advanced transformation logic for the request.
     */
    public Optional<Transform> transform() {
        return Optional.ofNullable(transform);
    }

    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * The name of the credential to be sent to credential placeholders domain.
     */
    public AllowlistEntry withCredential(@Nullable String credential) {
        // Withers change this instance in place and return it.
        this.credential = credential;
        return this;
    }

    /**
     * Domain or host (e.g., 'api.example.com').
     */
    public AllowlistEntry withDomain(@Nonnull String domain) {
        // Rejects null, keeping the rule that domain is never null.
        this.domain = Utils.checkNotNull(domain, "domain");
        return this;
    }

    /**
     * Advanced transformation logic for the request.
     */
    public AllowlistEntry withTransform(@Nullable Transform transform) {
        this.transform = transform;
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

        AllowlistEntry other = (AllowlistEntry) o;
        // All three fields take part. hashCode must hash the same fields.
        return 
            Utils.enhancedDeepEquals(this.credential, other.credential) &&
            Utils.enhancedDeepEquals(this.domain, other.domain) &&
            Utils.enhancedDeepEquals(this.transform, other.transform);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            credential, domain, transform);
    }

    @Override
    public String toString() {
        return Utils.toString(AllowlistEntry.class,
                "credential", credential,
                "domain", domain,
                "transform", transform);
    }

    public final static class Builder {

        /**
         * Builder fields start null. Only domain must be set before build().
         */
        private String credential;

        private String domain;

        private Transform transform;

        private Builder() {
        }

        /**
         * The name of the credential to be sent to credential placeholders domain.
         */
        public Builder credential(@Nullable String credential) {
            this.credential = credential;
            return this;
        }

        /**
         * Domain or host (e.g., 'api.example.com').
         */
        public Builder domain(@Nonnull String domain) {
            this.domain = Utils.checkNotNull(domain, "domain");
            return this;
        }

        /**
         * Advanced transformation logic for the request.
         */
        public Builder transform(@Nullable Transform transform) {
            this.transform = transform;
            return this;
        }

        public AllowlistEntry build() {
            // Throws IllegalArgumentException if domain(...) was never called.
            return new AllowlistEntry(
                credential, domain, transform);
        }
    }
}
