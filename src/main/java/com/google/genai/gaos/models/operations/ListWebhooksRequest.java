package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Parameters for listing webhooks. api_version fills the path, and page_size and page_token go
 * into the query. Every field is optional, and the with* setters change this instance in place.
 */
public class ListWebhooksRequest {
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * The number of results to include per page.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_size")
    private Integer pageSize;

    /*
     * The token to get the next page of results. For the first request, set the
     * `page_token` to null.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_token")
    private String pageToken;

    /**
     * No argument is checked, so any field may be null.
     */
    @JsonCreator
    public ListWebhooksRequest(@Nullable String apiVersion, @Nullable Integer pageSize,
            @Nullable String pageToken) {
        this.apiVersion = apiVersion;
        this.pageSize = pageSize;
        this.pageToken = pageToken;
    }

    /**
     * An empty request. Its null page token fits the first-page rule on pageToken.
     */
    public ListWebhooksRequest() {
        this(null, null, null);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * The number of results to include per page.
     */
    public Optional<Integer> pageSize() {
        return Optional.ofNullable(pageSize);
    }

    /**
     * The token to get the next page of results. For the first request, set the
     * `page_token` to null.
     */
    public Optional<String> pageToken() {
        return Optional.ofNullable(pageToken);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ListWebhooksRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * The number of results to include per page.
     */
    public ListWebhooksRequest withPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * The token to get the next page of results. For the first request, set the
     * `page_token` to null.
     */
    public ListWebhooksRequest withPageToken(@Nullable String pageToken) {
        this.pageToken = pageToken;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means an instance of a subclass never equals a ListWebhooksRequest.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListWebhooksRequest other = (ListWebhooksRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) && 
            Utils.enhancedDeepEquals(this.pageSize, other.pageSize) && 
            Utils.enhancedDeepEquals(this.pageToken, other.pageToken);
    }
    
    @Override
    public int hashCode() {
        // Uses the same three fields as equals.
        return Utils.enhancedHash(
            apiVersion, pageSize, pageToken);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListWebhooksRequest.class,
                "apiVersion", apiVersion,
                "pageSize", pageSize,
                "pageToken", pageToken);
    }
    
    public final static class Builder {
 
        private String apiVersion;
        
        private Integer pageSize;
        
        private String pageToken;
        
        private Builder() {
          // force use of static builder() method
        }
        
    
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
        
    
        /**
         * The number of results to include per page.
         */
        public Builder pageSize(@Nullable Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }
        
        /**
         * The token to get the next page of results. For the first request, set the
         * `page_token` to null.
         */
        public Builder pageToken(@Nullable String pageToken) {
            this.pageToken = pageToken;
            return this;
        }
        
        /**
         * Never fails on missing values because no field is required.
         */
        public ListWebhooksRequest build() {
            return new ListWebhooksRequest(
                apiVersion, pageSize, pageToken);
        }
    }
}
