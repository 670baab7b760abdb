/*
 * Holds one page of a credential listing as read from JSON: a list of credentials and a token for
 * the next page, both optional. It follows the same pattern as Credential, with a @JsonCreator
 * constructor, a Builder that forwards to it, and with-methods that change the object in place.
 */
package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class CredentialListResponse {
    @JsonProperty("credentials")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private List<Credential> credentials;
    /**
     * Next page token.
     */
    @JsonProperty("next_page_token")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private String nextPageToken;
    @JsonCreator
    public CredentialListResponse(@JsonProperty("credentials") @Nullable List<Credential> credentials,
            @JsonProperty("next_page_token") @Nullable String nextPageToken) {
        // The list is stored by reference and not copied, so later changes to the caller's list
        // show up in this response and in its equals and hashCode.
        this.credentials = credentials;
        this.nextPageToken = nextPageToken;
    }
    /**
     * Both fields start null, and NON_ABSENT leaves them out, so this serializes as an empty JSON
     * object.
     */
    public CredentialListResponse() {
        this(null, null);
    }
    public Optional<List<Credential>> credentials() {
        return Optional.ofNullable(credentials);
    }
    /**
     * Next page token.
     */
    public Optional<String> nextPageToken() {
        return Optional.ofNullable(nextPageToken);
    }
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Like the constructor, this keeps the given list reference instead of a copy.
     */
    public CredentialListResponse withCredentials(@Nullable List<Credential> credentials) {
        this.credentials = credentials;
        return this;
    }
    /**
     * Next page token.
     */
    public CredentialListResponse withNextPageToken(@Nullable String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        CredentialListResponse casted = (CredentialListResponse) other;
        return Utils.enhancedDeepEquals(credentials, casted.credentials)
                && Utils.enhancedDeepEquals(nextPageToken, casted.nextPageToken);
    }
    @Override
    public int hashCode() {
        return Utils.enhancedHash(credentials, nextPageToken);
    }
    @Override
    public String toString() {
        return Utils.toString(CredentialListResponse.class, "credentials", credentials, "nextPageToken",
                nextPageToken);
    }
    /**
     * Unlike Credential.Builder, nothing here is required, so build() on a fresh builder gives the
     * same state as the no-argument constructor.
     */
    public static final class Builder {
        private List<Credential> credentials;
        private String nextPageToken;
        private Builder() {
        }
        public Builder credentials(@Nullable List<Credential> credentials) {
            this.credentials = credentials;
            return this;
        }
        /**
         * Next page token.
         */
        public Builder nextPageToken(@Nullable String nextPageToken) {
            this.nextPageToken = nextPageToken;
            return this;
        }
        public CredentialListResponse build() {
            return new CredentialListResponse(credentials, nextPageToken);
        }
    }
}
