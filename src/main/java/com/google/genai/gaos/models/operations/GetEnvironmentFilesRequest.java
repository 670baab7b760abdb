/*
 * Describes a request to list an environment's files. It has two required path values (environment
 * and path), an optional API version path value, and three optional query values for page size,
 * page token and recursion. Each field's annotation names the placeholder or query key it fills
 * and its style. The with methods change and return the same instance. The nested Builder passes
 * every field to the six-argument constructor, where the required ones are checked.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class GetEnvironmentFilesRequest {

    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=environment")
    private String environment;

    /**
     * Among the path fields, only this one's metadata sets allowReserved=true.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,allowReserved=true,name=path")
    private String path;

    /**
     * The three query fields use boxed types so an unset value stays null, distinct from 0 or
     * false. None of them is range-checked here.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_size")
    private Integer pageSize;

    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_token")
    private String pageToken;

    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=recursive")
    private Boolean recursive;

    /**
     * environment is checked before path, so when both are null the exception names environment.
     * The other four parameters accept null.
     */
    @JsonCreator
    public GetEnvironmentFilesRequest(
            @Nullable String apiVersion,
            @Nonnull String environment,
            @Nonnull String path,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nullable Boolean recursive) {
        this.apiVersion = apiVersion;
        this.environment = Optional.ofNullable(environment)
                .orElseThrow(() -> new IllegalArgumentException("environment cannot be null"));
        this.path = Optional.ofNullable(path)
                .orElseThrow(() -> new IllegalArgumentException("path cannot be null"));
        this.pageSize = pageSize;
        this.pageToken = pageToken;
        this.recursive = recursive;
    }

    /**
     * Minimal form in which apiVersion and the three query fields start null.
     */
    public GetEnvironmentFilesRequest(
            @Nonnull String environment,
            @Nonnull String path) {
        this(null, environment, path, null, null, null);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    public Optional<String> environment() {
        return Optional.ofNullable(environment);
    }

    public Optional<String> path() {
        return Optional.ofNullable(path);
    }

    public Optional<Integer> pageSize() {
        return Optional.ofNullable(pageSize);
    }

    public Optional<String> pageToken() {
        return Optional.ofNullable(pageToken);
    }

    public Optional<Boolean> recursive() {
        return Optional.ofNullable(recursive);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("LocalVariableHidesMemberVariable")
    public GetEnvironmentFilesRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public GetEnvironmentFilesRequest withEnvironment(@Nonnull String environment) {
        this.environment = Utils.checkNotNull(environment, "environment");
        return this;
    }

    public GetEnvironmentFilesRequest withPath(@Nonnull String path) {
        this.path = Utils.checkNotNull(path, "path");
        return this;
    }

    @SuppressWarnings("LocalVariableHidesMemberVariable")
    public GetEnvironmentFilesRequest withPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @SuppressWarnings("LocalVariableHidesMemberVariable")
    public GetEnvironmentFilesRequest withPageToken(@Nullable String pageToken) {
        this.pageToken = pageToken;
        return this;
    }

    @SuppressWarnings("LocalVariableHidesMemberVariable")
    public GetEnvironmentFilesRequest withRecursive(@Nullable Boolean recursive) {
        this.recursive = recursive;
        return this;
    }

    /**
     * Compares all six fields, so two requests that differ only in page token are unequal.
     * hashCode and toString cover the same six fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            GetEnvironmentFilesRequest other = (GetEnvironmentFilesRequest) o;
            return 
                Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) && 
                Utils.enhancedDeepEquals(this.environment, other.environment) && 
                Utils.enhancedDeepEquals(this.path, other.path) && 
                Utils.enhancedDeepEquals(this.pageSize, other.pageSize) && 
                Utils.enhancedDeepEquals(this.pageToken, other.pageToken) && 
                Utils.enhancedDeepEquals(this.recursive, other.recursive);
        }
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, environment, path, 
            pageSize, pageToken, recursive);
    }
    
    @Override
    public String toString() {
        return Utils.toString(GetEnvironmentFilesRequest.class,
                "apiVersion", apiVersion,
                "environment", environment,
                "path", path,
                "pageSize", pageSize,
                "pageToken", pageToken,
                "recursive", recursive);
    }
    
    @SuppressWarnings("UnusedReturnValue")
    public final static class Builder {
 
        private String apiVersion;
 
        private String environment;
 
        private String path;
 
        private Integer pageSize;
 
        private String pageToken;
 
        private Boolean recursive;
        
        private Builder() {
          // force use of static builder() method
        }
        

        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder environment(@Nonnull String environment) {
            Utils.checkNotNull(environment, "environment");
            this.environment = environment;
            return this;
        }

        public Builder path(@Nonnull String path) {
            Utils.checkNotNull(path, "path");
            this.path = path;
            return this;
        }

        public Builder pageSize(@Nullable Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder pageToken(@Nullable String pageToken) {
            this.pageToken = pageToken;
            return this;
        }

        public Builder recursive(@Nullable Boolean recursive) {
            this.recursive = recursive;
            return this;
        }
        
        /**
         * environment and path must both have been set on the builder. Otherwise the constructor
         * throws IllegalArgumentException for the first missing one, checking environment before
         * path.
         */
        public GetEnvironmentFilesRequest build() {
            return new GetEnvironmentFilesRequest(
                apiVersion, environment, path, 
                pageSize, pageToken, recursive);
        }
    }
}
