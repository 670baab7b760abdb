package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Configuration for webhook callbacks. Used to specify webhook URIs and custom metadata. */
public class WebhookConfig {
    /** Optional. The webhook URIs to notify. */
    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "uris")
    private List<String> uris;

    /** Optional. User metadata to include in webhook payloads. */
    @Nullable
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(value = "user_metadata")
    private Map<String, Object> userMetadata;

    /**
     * Jackson creator. The list and map are kept as passed, not copied, so later changes by the
     * caller show in this object and in its equals and hashCode.
     */
    @JsonCreator
    public WebhookConfig(
            @Nullable @JsonProperty(value = "uris") List<String> uris,
            @Nullable @JsonProperty(value = "user_metadata") Map<String, Object> userMetadata) {
        this.uris = uris;
        this.userMetadata = userMetadata;
    }

    /**
     * Both fields are null, and with NON_ABSENT neither key is written.
     */
    public WebhookConfig() {
        this(null, null);
    }

    /** Optional. The webhook URIs to notify. */
    public Optional<List<String>> uris() {
        return Optional.ofNullable(uris);
    }

    /** Optional. User metadata to include in webhook payloads. */
    public Optional<Map<String, Object>> userMetadata() {
        return Optional.ofNullable(userMetadata);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Optional. The webhook URIs to notify. */
    public WebhookConfig withUris(@Nullable List<String> uris) {
        // Replaces the field on this instance and returns it; no new object is made. The list
        // itself is stored by reference.
        this.uris = uris;
        return this;
    }

    /** Optional. User metadata to include in webhook payloads. */
    public WebhookConfig withUserMetadata(@Nullable Map<String, Object> userMetadata) {
        // Stores the map by reference. Values are of type Object, so the nested contents are not
        // checked here.
        this.userMetadata = userMetadata;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WebhookConfig other = (WebhookConfig) o;
        return Utils.enhancedDeepEquals(this.uris, other.uris)
                && Utils.enhancedDeepEquals(this.userMetadata, other.userMetadata);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(uris, userMetadata);
    }

    @Override
    public String toString() {
        return Utils.toString(WebhookConfig.class, "uris", uris, "userMetadata", userMetadata);
    }

    /**
     * Fields start null. build() passes them straight to the constructor, so the built object
     * shares the same list and map.
     */
    public static final class Builder {
        @Nullable private List<String> uris;

        @Nullable private Map<String, Object> userMetadata;

        private Builder() {}

        /** Optional. The webhook URIs to notify. */
        public Builder uris(@Nullable List<String> uris) {
            this.uris = uris;
            return this;
        }

        /** Optional. User metadata to include in webhook payloads. */
        public Builder userMetadata(@Nullable Map<String, Object> userMetadata) {
            this.userMetadata = userMetadata;
            return this;
        }

        public WebhookConfig build() {
            return new WebhookConfig(uris, userMetadata);
        }
    }
}
