package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * Query parameters for listing voices. Every field is optional, and null leaves that parameter
 * out. The List fields are multi-valued filters. Query parameters use form style with
 * explode=true, so each list element is sent as its own repetition of the name. For example,
 * accent = ["a", "b"] is sent as accent=a&accent=b.
 */
public class ListVoicesRequest {


    /**
     * The only path parameter, bound in simple style without explode. Everything else is a query
     * parameter.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;
    
    /**
     * The accent of the voice
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=accent")
    private List<String> accent;
    
    /**
     * Context in which the voice is used
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=context")
    private List<String> contexts;
    
    /**
     * Gender of the voice
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=gender")
    private List<String> gender;
    
    /**
     * Google-defined locales
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=language_code")
    private List<String> languageCode;
    
    /**
     * The maximum number of items to return in a single page. If
     * unspecified, a maximum value may be chosen by the server.
     * &lt;p&gt;The API manages pagination on behalf of the client. The server may
     * return fewer or more items than requested. Partial responses between requests
     * while paginating is expected. Sometimes the server may return duplicate items
     * and/or skip certain items (when dealing with underlying data source changes).
     * Clients should dedup and handle pagination accordingly.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_size")
    private Integer pageSize;
    
    /**
     * The next_page_token value returned from
     * a previous List request, if any.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_token")
    private String pageToken;
    
    /**
     * Voice persona adjectives
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=persona")
    private List<String> persona;
    
    /**
     * The pitch of the voice
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=pitch")
    private List<String> pitch;
    
    /**
     * Google-defined region code
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=region_code")
    private List<String> regionCode;
    
    /**
     * Query text for search
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=search")
    private String search;
    
    /**
     * Type of the voice
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=type")
    private List<String> type;
    
    /**
     * Stores the arguments as given, with no validation. Lists keep the caller's reference rather
     * than a copy, so changing that list later also changes this request. Jackson uses this
     * constructor when deserializing.
     */
    @JsonCreator
    public ListVoicesRequest(
            @Nullable String apiVersion,
            @Nullable List<String> accent,
            @Nullable List<String> contexts,
            @Nullable List<String> gender,
            @Nullable List<String> languageCode,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable List<String> persona,
            @Nullable List<String> pitch,
            @Nullable List<String> regionCode,
            @Nullable String search,
            @Nullable List<String> type) {
        this.apiVersion = apiVersion;
        this.accent = accent;
        this.contexts = contexts;
        this.gender = gender;
        this.languageCode = languageCode;
        this.pageSize = pageSize;
        this.pageToken = pageToken;
        this.persona = persona;
        this.pitch = pitch;
        this.regionCode = regionCode;
        this.search = search;
        this.type = type;
    }
    
    public ListVoicesRequest() {
        // Twelve nulls, one per field in declaration order. Adding a field means updating this
        // call, the Builder, equals, hashCode and toString.
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }
    
    /**
     * API version
     */
    public Optional<String> apiVersion() {
        // An empty Optional means the field is either unset or null. The two cases are not told
        // apart.
        return Optional.ofNullable(this.apiVersion);
    }
    
    /**
     * The accent of the voice
     */
    public Optional<List<String>> accent() {
        // Wraps the stored list itself, not a copy, so edits made through the returned list change
        // this request.
        return Optional.ofNullable(this.accent);
    }
    
    /**
     * Context in which the voice is used
     */
    public Optional<List<String>> contexts() {
        // The field and accessor are called contexts, but the query parameter goes out as
        // "context".
        return Optional.ofNullable(this.contexts);
    }
    
    /**
     * Gender of the voice
     */
    public Optional<List<String>> gender() {
        return Optional.ofNullable(this.gender);
    }
    
    /**
     * Google-defined locales
     */
    public Optional<List<String>> languageCode() {
        return Optional.ofNullable(this.languageCode);
    }
    
    /**
     * The maximum number of items to return in a single page. If
     * unspecified, a maximum value may be chosen by the server.
     * &lt;p&gt;The API manages pagination on behalf of the client. The server may
     * return fewer or more items than requested. Partial responses between requests
     * while paginating is expected. Sometimes the server may return duplicate items
     * and/or skip certain items (when dealing with underlying data source changes).
     * Clients should dedup and handle pagination accordingly.
     */
    public Optional<Integer> pageSize() {
        // No bounds check is done on this field anywhere in this class, so zero or negative values
        // come back as they were set.
        return Optional.ofNullable(this.pageSize);
    }
    
    /**
     * The next_page_token value returned from
     * a previous List request, if any.
     */
    public Optional<String> pageToken() {
        return Optional.ofNullable(this.pageToken);
    }
    
    /**
     * Voice persona adjectives
     */
    public Optional<List<String>> persona() {
        return Optional.ofNullable(this.persona);
    }
    
    /**
     * The pitch of the voice
     */
    public Optional<List<String>> pitch() {
        return Optional.ofNullable(this.pitch);
    }
    
    /**
     * Google-defined region code
     */
    public Optional<List<String>> regionCode() {
        return Optional.ofNullable(this.regionCode);
    }
    
    /**
     * Query text for search
     */
    public Optional<String> search() {
        return Optional.ofNullable(this.search);
    }
    
    /**
     * Type of the voice
     */
    public Optional<List<String>> type() {
        return Optional.ofNullable(this.type);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * API version
     */
    public ListVoicesRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }
    
    /**
     * The accent of the voice
     */
    public ListVoicesRequest withAccent(@Nullable List<String> accent) {
        // Replaces the whole list instead of appending to it. Changes this instance and returns
        // it.
        this.accent = accent;
        return this;
    }
    
    /**
     * Context in which the voice is used
     */
    public ListVoicesRequest withContexts(@Nullable List<String> contexts) {
        // The list given here is sent under the query name "context", not "contexts".
        this.contexts = contexts;
        return this;
    }
    
    /**
     * Gender of the voice
     */
    public ListVoicesRequest withGender(@Nullable List<String> gender) {
        this.gender = gender;
        return this;
    }
    
    /**
     * Google-defined locales
     */
    public ListVoicesRequest withLanguageCode(@Nullable List<String> languageCode) {
        this.languageCode = languageCode;
        return this;
    }
    
    /**
     * The maximum number of items to return in a single page. If
     * unspecified, a maximum value may be chosen by the server.
     * &lt;p&gt;The API manages pagination on behalf of the client. The server may
     * return fewer or more items than requested. Partial responses between requests
     * while paginating is expected. Sometimes the server may return duplicate items
     * and/or skip certain items (when dealing with underlying data source changes).
     * Clients should dedup and handle pagination accordingly.
     */
    public ListVoicesRequest withPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
    /**
     * The next_page_token value returned from
     * a previous List request, if any.
     */
    public ListVoicesRequest withPageToken(@Nullable String pageToken) {
        this.pageToken = pageToken;
        return this;
    }
    
    /**
     * Voice persona adjectives
     */
    public ListVoicesRequest withPersona(@Nullable List<String> persona) {
        this.persona = persona;
        return this;
    }
    
    /**
     * The pitch of the voice
     */
    public ListVoicesRequest withPitch(@Nullable List<String> pitch) {
        this.pitch = pitch;
        return this;
    }
    
    /**
     * Google-defined region code
     */
    public ListVoicesRequest withRegionCode(@Nullable List<String> regionCode) {
        this.regionCode = regionCode;
        return this;
    }
    
    /**
     * Query text for search
     */
    public ListVoicesRequest withSearch(@Nullable String search) {
        this.search = search;
        return this;
    }
    
    /**
     * Type of the voice
     */
    public ListVoicesRequest withType(@Nullable List<String> type) {
        // Like the other with* methods, this changes the current object. A request shared
        // elsewhere changes there too.
        this.type = type;
        return this;
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance never equals a ListVoicesRequest.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListVoicesRequest other = (ListVoicesRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.accent, other.accent) &&
            Utils.enhancedDeepEquals(this.contexts, other.contexts) &&
            Utils.enhancedDeepEquals(this.gender, other.gender) &&
            Utils.enhancedDeepEquals(this.languageCode, other.languageCode) &&
            Utils.enhancedDeepEquals(this.pageSize, other.pageSize) &&
            Utils.enhancedDeepEquals(this.pageToken, other.pageToken) &&
            Utils.enhancedDeepEquals(this.persona, other.persona) &&
            Utils.enhancedDeepEquals(this.pitch, other.pitch) &&
            Utils.enhancedDeepEquals(this.regionCode, other.regionCode) &&
            Utils.enhancedDeepEquals(this.search, other.search) &&
            Utils.enhancedDeepEquals(this.type, other.type);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same twelve fields equals compares, in the same order, so equal requests give
        // equal hash codes.
        return Utils.enhancedHash(
            apiVersion, accent, contexts, gender, languageCode, pageSize, pageToken, persona, pitch, regionCode, search, type);
    }
    
    @Override
    public String toString() {
        return Utils.toString(ListVoicesRequest.class,
                "apiVersion", apiVersion,
                "accent", accent,
                "contexts", contexts,
                "gender", gender,
                "languageCode", languageCode,
                "pageSize", pageSize,
                "pageToken", pageToken,
                "persona", persona,
                "pitch", pitch,
                "regionCode", regionCode,
                "search", search,
                "type", type);
    }
    
    /**
     * Holds values until build(). Lists pass through by reference, so two requests built from one
     * builder share the same list objects. A change to one list shows up in both.
     */
    public final static class Builder {
        
        private String apiVersion;
        
        private List<String> accent;
        
        private List<String> contexts;
        
        private List<String> gender;
        
        private List<String> languageCode;
        
        private Integer pageSize;
        
        private String pageToken;
        
        private List<String> persona;
        
        private List<String> pitch;
        
        private List<String> regionCode;
        
        private String search;
        
        private List<String> type;
        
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
         * The accent of the voice
         */
        public Builder accent(@Nullable List<String> accent) {
            this.accent = accent;
            return this;
        }
        
        
        /**
         * Context in which the voice is used
         */
        public Builder contexts(@Nullable List<String> contexts) {
            this.contexts = contexts;
            return this;
        }
        
        
        /**
         * Gender of the voice
         */
        public Builder gender(@Nullable List<String> gender) {
            this.gender = gender;
            return this;
        }
        
        
        /**
         * Google-defined locales
         */
        public Builder languageCode(@Nullable List<String> languageCode) {
            this.languageCode = languageCode;
            return this;
        }
        
        
        /**
         * The maximum number of items to return in a single page. If
         * unspecified, a maximum value may be chosen by the server.
         * &lt;p&gt;The API manages pagination on behalf of the client. The server may
         * return fewer or more items than requested. Partial responses between requests
         * while paginating is expected. Sometimes the server may return duplicate items
         * and/or skip certain items (when dealing with underlying data source changes).
         * Clients should dedup and handle pagination accordingly.
         */
        public Builder pageSize(@Nullable Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }
        
        
        /**
         * The next_page_token value returned from
         * a previous List request, if any.
         */
        public Builder pageToken(@Nullable String pageToken) {
            this.pageToken = pageToken;
            return this;
        }
        
        
        /**
         * Voice persona adjectives
         */
        public Builder persona(@Nullable List<String> persona) {
            this.persona = persona;
            return this;
        }
        
        
        /**
         * The pitch of the voice
         */
        public Builder pitch(@Nullable List<String> pitch) {
            this.pitch = pitch;
            return this;
        }
        
        
        /**
         * Google-defined region code
         */
        public Builder regionCode(@Nullable List<String> regionCode) {
            this.regionCode = regionCode;
            return this;
        }
        
        
        /**
         * Query text for search
         */
        public Builder search(@Nullable String search) {
            this.search = search;
            return this;
        }
        
        
        /**
         * Type of the voice
         */
        public Builder type(@Nullable List<String> type) {
            this.type = type;
            return this;
        }
        
        /**
         * The arguments must follow the constructor's parameter order. Eight of them are
         * List<String> and three are String, so a swap would still compile and silently move a
         * filter to another parameter.
         */
        public ListVoicesRequest build() {
            return new ListVoicesRequest(
                apiVersion, accent, contexts, gender, languageCode, pageSize, pageToken, persona, pitch, regionCode, search, type);
        }
    }
}
