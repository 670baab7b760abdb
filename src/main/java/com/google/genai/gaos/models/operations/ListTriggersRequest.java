package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Query parameters for listing triggers. Every field is optional, and null leaves that parameter
 * out. Instances are mutable: the with* methods change them in place.
 */
public class ListTriggersRequest {


    /**
     * This is the only path parameter, bound in simple style without explode. The other fields all
     * go in the query string.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;
    
    /**
     * Allows for filtering the results with EBNF.<br>
     * Note that there are *no* quotes around string values (unlike &#39;s1&#39; here). i.e. google.protobuf.StringValue is a string in json, but &#34;s1&#34; would never match it, whereas &#34;json_representation.string_thing &#x3D; &#39;string literal&#39;&#34; would match it.<br>
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=filter")
    private String filter;
    
    /**
     * The maximum number of items to return in a single page. If unspecified, a
     * maximum value may be chosen by the server.
     * &lt;p&gt;The API manages pagination on behalf of the client. The server may return
     * fewer or more items than requested. Partial responses between requests while
     * paginating is expected. Sometimes the server may return duplicate items
     * and/or skip certain items (when dealing with underlying data source
     * changes). Clients should dedup and handle pagination accordingly.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_size")
    private Integer pageSize;
    
    /**
     * The next_page_token value
     * returned from a previous List request, if any.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_token")
    private String pageToken;
    
    /**
     * Stores each argument as given, with no validation, and any argument may be null. Jackson
     * also uses this constructor when deserializing.
     */
    @JsonCreator
    public ListTriggersRequest(
            @Nullable String apiVersion,
            @Nullable String filter,
            @Nullable Integer pageSize,
            @Nullable String pageToken) {
        this.apiVersion = apiVersion;
        this.filter = filter;
        this.pageSize = pageSize;
        this.pageToken = pageToken;
    }
    
    public ListTriggersRequest() {
        // Gives a request with every parameter unset, the same as what a fresh Builder builds.
        this(null, null, null, null);
    }
    
    /**
     * API version
     */
    public Optional<String> apiVersion() {
        // An empty Optional covers both a field that was never set and one set to null. Callers
        // cannot tell the two apart.
        return Optional.ofNullable(this.apiVersion);
    }
    
    /**
     * Allows for filtering the results with EBNF.<br>
     * Note that there are *no* quotes around string values (unlike &#39;s1&#39; here). i.e. google.protobuf.StringValue is a string in json, but &#34;s1&#34; would never match it, whereas &#34;json_representation.string_thing &#x3D; &#39;string literal&#39;&#34; would match it.<br>
     */
    public Optional<String> filter() {
        return Optional.ofNullable(this.filter);
    }
    
    /**
     * The maximum number of items to return in a single page. If unspecified, a
     * maximum value may be chosen by the server.
     * &lt;p&gt;The API manages pagination on behalf of the client. The server may return
     * fewer or more items than requested. Partial responses between requests while
     * paginating is expected. Sometimes the server may return duplicate items
     * and/or skip certain items (when dealing with underlying data source
     * changes). Clients should dedup and handle pagination accordingly.
     */
    public Optional<Integer> pageSize() {
        return Optional.ofNullable(this.pageSize);
    }
    
    /**
     * The next_page_token value
     * returned from a previous List request, if any.
     */
    public Optional<String> pageToken() {
        return Optional.ofNullable(this.pageToken);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * API version
     */
    public ListTriggersRequest withApiVersion(@Nullable String apiVersion) {
        // Changes this instance and returns it, not a copy. Anyone holding a reference to this
        // request sees the new value.
        this.apiVersion = apiVersion;
        return this;
    }
    
    /**
     * Allows for filtering the results with EBNF.<br>
     * Note that there are *no* quotes around string values (unlike &#39;s1&#39; here). i.e. google.protobuf.StringValue is a string in json, but &#34;s1&#34; would never match it, whereas &#34;json_representation.string_thing &#x3D; &#39;string literal&#39;&#34; would match it.<br>
     */
    public ListTriggersRequest withFilter(@Nullable String filter) {
        this.filter = filter;
        return this;
    }
    
    /**
     * The maximum number of items to return in a single page. If unspecified, a
     * maximum value may be chosen by the server.
     * &lt;p&gt;The API manages pagination on behalf of the client. The server may return
     * fewer or more items than requested. Partial responses between requests while
     * paginating is expected. Sometimes the server may return duplicate items
     * and/or skip certain items (when dealing with underlying data source
     * changes). Clients should dedup and handle pagination accordingly.
     */
    public ListTriggersRequest withPageSize(@Nullable Integer pageSize) {
        // No bounds check is done here, so zero or negative sizes are stored as given.
        this.pageSize = pageSize;
        return this;
    }
    
    /**
     * The next_page_token value
     * returned from a previous List request, if any.
     */
    public ListTriggersRequest withPageToken(@Nullable String pageToken) {
        this.pageToken = pageToken;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance never equals a
        // ListTriggersRequest, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListTriggersRequest other = (ListTriggersRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.filter, other.filter) &&
            Utils.enhancedDeepEquals(this.pageSize, other.pageSize) &&
            Utils.enhancedDeepEquals(this.pageToken, other.pageToken);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests give equal hash
        // codes. Keep both lists in step when adding a field.
        return Utils.enhancedHash(
            apiVersion, filter, pageSize, pageToken);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListTriggersRequest.class,
                "apiVersion", apiVersion,
                "filter", filter,
                "pageSize", pageSize,
                "pageToken", pageToken);
    }
    
    /**
     * Holds values until build(), and each build() returns a new instance. The builder stays
     * usable afterwards, so later setter calls only affect requests built later.
     */
    public final static class Builder {
        
        private String apiVersion;
        
        private String filter;
        
        private Integer pageSize;
        
        private String pageToken;
        
        private Builder() {
          // force use of static builder() method
        }
        
        
        /**
         * API version
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
        
        
        /**
         * Allows for filtering the results with EBNF.<br>
         * Note that there are *no* quotes around string values (unlike &#39;s1&#39; here). i.e. google.protobuf.StringValue is a string in json, but &#34;s1&#34; would never match it, whereas &#34;json_representation.string_thing &#x3D; &#39;string literal&#39;&#34; would match it.<br>
         */
        public Builder filter(@Nullable String filter) {
            this.filter = filter;
            return this;
        }
        
        
        /**
         * The maximum number of items to return in a single page. If unspecified, a
         * maximum value may be chosen by the server.
         * &lt;p&gt;The API manages pagination on behalf of the client. The server may return
         * fewer or more items than requested. Partial responses between requests while
         * paginating is expected. Sometimes the server may return duplicate items
         * and/or skip certain items (when dealing with underlying data source
         * changes). Clients should dedup and handle pagination accordingly.
         */
        public Builder pageSize(@Nullable Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }
        
        
        /**
         * The next_page_token value
         * returned from a previous List request, if any.
         */
        public Builder pageToken(@Nullable String pageToken) {
            this.pageToken = pageToken;
            return this;
        }
        
        /**
         * The arguments must follow the constructor's parameter order. Three of them are Strings,
         * so a swap would still compile.
         */
        public ListTriggersRequest build() {
            return new ListTriggersRequest(
                apiVersion, filter, pageSize, pageToken);
        }
    }
}
