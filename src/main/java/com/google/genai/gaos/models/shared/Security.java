/*
 * Holds up to three optional credential values: an access token, an API key and a map of default
 * headers. Each field's metadata string marks it as an http security scheme of custom subtype.
 * Instances come from Jackson, the empty constructor, the Builder or the chained with* setters,
 * and any field left unset stays null. Getters wrap fields in Optional, and equals, hashCode and
 * toString all work over the same three fields.
 */
package com.google.genai.gaos.models.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.HasSecurity;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Map;
import java.util.Optional;

public class Security implements HasSecurity {

    /**
     * NON_ABSENT leaves this key out of serialized JSON while the field is null, and the same
     * holds for the two fields below.
     */
    @SpeakeasyMetadata("security:scheme=true,type=http,subtype=custom,name=accessToken")
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("accessToken")
    private String accessToken;

    @SpeakeasyMetadata("security:scheme=true,type=http,subtype=custom,name=apiKey")
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("apiKey")
    private String apiKey;

    @SpeakeasyMetadata("security:scheme=true,type=http,subtype=custom,name=defaultHeaders")
    @JsonInclude(Include.NON_ABSENT)
    @JsonProperty("defaultHeaders")
    private Map<String, String> defaultHeaders;

    /**
     * Jackson binds each JSON key to its parameter, and a key missing from the input arrives as
     * null.
     */
    @JsonCreator
    public Security(
            @JsonProperty("accessToken") @Nullable String accessToken,
            @JsonProperty("apiKey") @Nullable String apiKey,
            @JsonProperty("defaultHeaders") @Nullable Map<String, String> defaultHeaders) {
        this.accessToken = accessToken;
        this.apiKey = apiKey;
        // The map reference is stored as passed, so later changes the caller makes to that map
        // show through here.
        this.defaultHeaders = defaultHeaders;
    }

    /**
     * All three fields start null, so every getter returns an empty Optional until a setter runs.
     */
    public Security() {
        this(null, null, null);
    }

    public Optional<String> accessToken() {
        return Optional.ofNullable(this.accessToken);
    }

    public Optional<String> apiKey() {
        return Optional.ofNullable(this.apiKey);
    }

    public Optional<Map<String, String>> defaultHeaders() {
        return Optional.ofNullable(this.defaultHeaders);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance and returns it for chaining instead of making a copy; passing null
     * clears the value.
     */
    public Security withAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public Security withApiKey(@Nullable String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public Security withDefaultHeaders(@Nullable Map<String, String> defaultHeaders) {
        this.defaultHeaders = defaultHeaders;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of any subclass never
        // equals a Security.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Security other = (Security) o;
        return Utils.enhancedDeepEquals(this.accessToken, other.accessToken)
                && Utils.enhancedDeepEquals(this.apiKey, other.apiKey)
                && Utils.enhancedDeepEquals(this.defaultHeaders, other.defaultHeaders);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so a field added to one must be added
        // to the other.
        return Utils.enhancedHash(this.accessToken, this.apiKey, this.defaultHeaders);
    }

    @Override
    public String toString() {
        return Utils.toString(
                Security.class,
                "accessToken", accessToken,
                "apiKey", apiKey,
                "defaultHeaders", defaultHeaders);
    }

    public final static class Builder {

        private String accessToken;

        private String apiKey;

        private Map<String, String> defaultHeaders;

        private Builder() {
          // force use of static builder() method
        }

        public Builder accessToken(@Nullable String accessToken) {
            this.accessToken = accessToken;
            return this;
        }


        public Builder apiKey(@Nullable String apiKey) {
            this.apiKey = apiKey;
            return this;
        }


        public Builder defaultHeaders(@Nullable Map<String, String> defaultHeaders) {
            this.defaultHeaders = defaultHeaders;
            return this;
        }

        /**
         * Fields never set on the builder pass through as null and surface as empty Optionals.
         */
        public Security build() {
            return new Security(
                accessToken, apiKey, defaultHeaders);
        }
    }
}
