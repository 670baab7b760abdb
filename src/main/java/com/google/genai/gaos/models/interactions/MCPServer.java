/*
 * Describes an MCP server tool configuration, usable both as an interaction Tool and as an
 * AgentTool, with optional allowed tools, a deferred-loading flag, headers, name and URL. Every
 * construction path ends in the all-args constructor: Jackson's annotated creator, the no-argument
 * and four-argument constructors, and Builder.build. That constructor fixes the type discriminator
 * to the Builder's shared singleton value. No field is required, so an instance with every option
 * null is valid and serializes with only its type key; the with methods edit the object in place
 * and return it.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.models.agents.AgentTool;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/** A configuration for MCP (Model Context Protocol) server integration. */
public class MCPServer implements Tool, AgentTool {
    /**
     * NON_ABSENT leaves null fields out of the JSON; only type lacks this rule, so it is always
     * written.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("allowed_tools")
    private List<AllowedTools> allowedTools;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("defer_loading")
    private Boolean deferLoading;

    /**
     * Holds the very map passed in, with no copy, so later changes the caller makes to that map
     * show up in this object and in its equality.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("headers")
    private Map<String, String> headers;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("name")
    private String name;

    /**
     * Never read from input: the constructors fill it from Builder._SINGLETON_VALUE_Type, and no
     * setter exists.
     */
    @JsonProperty("type")
    private String type;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("url")
    private String url;

    /** Constructor. All args constructor. */
    @JsonCreator
    public MCPServer(
            @JsonProperty("allowed_tools") @Nullable List<AllowedTools> allowedTools,
            @JsonProperty("defer_loading") @Nullable Boolean deferLoading,
            @JsonProperty("headers") @Nullable Map<String, String> headers,
            @JsonProperty("name") @Nullable String name,
            @JsonProperty("url") @Nullable String url) {
        this.allowedTools = allowedTools;
        this.deferLoading = deferLoading;
        this.headers = headers;
        this.name = name;
        // An incoming type key has no creator parameter and so is ignored; the value always comes
        // from the shared singleton.
        this.type = Builder._SINGLETON_VALUE_Type.value();
        this.url = url;
    }

    /** Constructor with only required parameters. */
    public MCPServer() {
        // Leaves all options null, so serializing this object writes only the type key.
        this(null, null, null, null, null);
    }

    public MCPServer(
            @Nullable List<AllowedTools> allowedTools,
            @Nullable Map<String, String> headers,
            @Nullable String name,
            @Nullable String url) {
        // Leaves deferLoading null, so the defer_loading key is omitted on serialization.
        this(allowedTools, null, headers, name, url);
    }

    /** Getter for allowedTools.
     */
    public Optional<List<AllowedTools>> allowedTools() {
        return Optional.ofNullable(allowedTools);
    }

    /** Getter for deferLoading.
     */
    public Optional<Boolean> deferLoading() {
        return Optional.ofNullable(deferLoading);
    }

    /** Getter for headers.
     */
    public Optional<Map<String, String>> headers() {
        return Optional.ofNullable(headers);
    }

    /** Getter for name.
     */
    public Optional<String> name() {
        return Optional.ofNullable(name);
    }

    /** Getter for type.
     */
    @Override
    public String type() {
        // Passes the raw field through Utils.discriminatorToString; equals, hashCode and toString
        // use the raw field.
        return Utils.discriminatorToString(type);
    }

    /** Getter for url.
     */
    public Optional<String> url() {
        return Optional.ofNullable(url);
    }

    /** Instantiates a new builder for {@link MCPServer}. */
    public static Builder builder() {
        return new Builder();
    }

    /** Setter for allowedTools. */
    public MCPServer withAllowedTools(@Nullable List<AllowedTools> allowedTools) {
        // Mutates and returns this object, not a copy, so its hash code changes too, which matters
        // while it sits in a hash-based collection.
        this.allowedTools = allowedTools;
        return this;
    }

    /** Setter for deferLoading. */
    public MCPServer withDeferLoading(@Nullable Boolean deferLoading) {
        this.deferLoading = deferLoading;
        return this;
    }

    /** Setter for headers. */
    public MCPServer withHeaders(@Nullable Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /** Setter for name. */
    public MCPServer withName(@Nullable String name) {
        this.name = name;
        return this;
    }

    /** Setter for url. */
    public MCPServer withUrl(@Nullable String url) {
        this.url = url;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass is compared, a subclass instance never equals an MCPServer, even with
        // the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MCPServer other = (MCPServer) o;
        return 
            Utils.enhancedDeepEquals(this.allowedTools, other.allowedTools)
             && Utils.enhancedDeepEquals(this.deferLoading, other.deferLoading)
             && Utils.enhancedDeepEquals(this.headers, other.headers)
             && Utils.enhancedDeepEquals(this.name, other.name)
             && Utils.enhancedDeepEquals(this.type, other.type)
             && Utils.enhancedDeepEquals(this.url, other.url);
    }

    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            allowedTools, deferLoading, headers, name, type, url);
    }

    @Override
    public String toString() {
        return Utils.toString(MCPServer.class,
                "allowedTools", allowedTools,
                "deferLoading", deferLoading,
                "headers", headers,
                "name", name,
                "type", type,
                "url", url);
    }

    /** Builder for {@link MCPServer}. */
    public static final class Builder {
        /**
         * Builder fields default to null and none is checked, so build accepts any combination,
         * including none set at all.
         */
        private List<AllowedTools> allowedTools;

        private Boolean deferLoading;

        private Map<String, String> headers;

        private String name;

        private String url;

        private Builder() {}

        /** Setter for allowedTools. */
        public Builder allowedTools(@Nullable List<AllowedTools> allowedTools) {
            this.allowedTools = allowedTools;
            return this;
        }
        
        /** Setter for deferLoading. */
        public Builder deferLoading(@Nullable Boolean deferLoading) {
            this.deferLoading = deferLoading;
            return this;
        }
        
        /** Setter for headers. */
        public Builder headers(@Nullable Map<String, String> headers) {
            this.headers = headers;
            return this;
        }
        
        /** Setter for name. */
        public Builder name(@Nullable String name) {
            this.name = name;
            return this;
        }
        
        /** Setter for url. */
        public Builder url(@Nullable String url) {
            this.url = url;
            return this;
        }
        
        /** Build method for {@link MCPServer}. */
        public MCPServer build() {
            // Going through the all-args constructor gives built objects the same fixed type as
            // deserialized ones.
            return new MCPServer(allowedTools, deferLoading, headers, name, url);
        }

        /**
         * Built from a quoted JSON string literal and a String type reference; the outer
         * constructors read it although it is private to this nested class.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
                new LazySingletonValue<>(
                        "type",
                        "\"mcp_server\"",
                        new TypeReference<String>() {});
    }
}
