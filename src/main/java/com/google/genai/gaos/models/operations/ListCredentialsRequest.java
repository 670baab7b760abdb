package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * The request needed to invoke the list_credentials operation.
 */
public class ListCredentialsRequest {

    /**
     * Bound into the URL path as the api_version segment. pageSize and pageToken are sent as
     * form-style query parameters.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * Number of credentials to return in a single page.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_size")
    private Integer pageSize;

    /**
     * Page token received from the previous ListCredentials call. Used to retrieve the subsequent
     * page of results.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_token")
    private String pageToken;

    /**
     * Every argument may be null. A null field shows up as an empty Optional from its accessor.
     */
    @JsonCreator
    public ListCredentialsRequest(
            @Nullable String apiVersion, @Nullable Integer pageSize,
            @Nullable String pageToken) {
        this.apiVersion = apiVersion;
        this.pageSize = pageSize;
        this.pageToken = pageToken;
    }

    /**
     * All fields start null, so every accessor returns empty until a with method or the builder
     * sets one.
     */
    public ListCredentialsRequest() {
        this(null,
                null,
                null);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(this.apiVersion);
    }

    public Optional<Integer> pageSize() {
        return Optional.ofNullable(this.pageSize);
    }

    public Optional<String> pageToken() {
        return Optional.ofNullable(this.pageToken);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The with methods change this instance in place and return it. No copy is made, so anyone
     * holding the same request sees the change.
     */
    public ListCredentialsRequest withApiVersion(
            @Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * Number of credentials to return in a single page.
     */
    public ListCredentialsRequest withPageSize(
            @Nullable Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Page token received from the previous ListCredentials call. Used to retrieve the subsequent
     * page of results.
     */
    public ListCredentialsRequest withPageToken(
            @Nullable String pageToken) {
        this.pageToken = pageToken;
        return this;
    }

    /**
     * Compares the exact runtime class, so a subclass instance never equals a plain request, even
     * with matching fields.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListCredentialsRequest other = (ListCredentialsRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.pageSize, other.pageSize) &&
            Utils.enhancedDeepEquals(this.pageToken, other.pageToken);
    }
    
    /**
     * Hashes the same three fields that equals compares, which keeps equal requests
     * hash-consistent.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, pageSize,
            pageToken);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListCredentialsRequest.class,
                "apiVersion", apiVersion,
                "pageSize", pageSize,
                "pageToken", pageToken);
    }

    /**
     * Each build() creates a new request from the current values. Later builder changes do not
     * reach requests that were already built.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {

        private String apiVersion;
        
        private Integer pageSize;
        
        private String pageToken;
        
        private Builder() {
            // force use of static builder() method
        }


        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion =  apiVersion;
            return this;
        }

        /**
         * Number of credentials to return in a single page.
         */
        public Builder pageSize(@Nullable Integer pageSize) {
            this.pageSize =  pageSize;
            return this;
        }

        /**
         * Page token received from the previous ListCredentials call. Used to retrieve the subsequent
         * page of results.
         */
        public Builder pageToken(@Nullable String pageToken) {
            this.pageToken =  pageToken;
            return this;
        }

        public ListCredentialsRequest build() {
            return new ListCredentialsRequest(
                apiVersion,
                pageSize,
                pageToken);
        }
    }
}
