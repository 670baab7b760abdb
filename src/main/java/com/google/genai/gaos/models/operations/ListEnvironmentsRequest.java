/*
 * Holds the inputs of a list-environments request: an API version sent in the URL path, plus three
 * query values (mode, page size and page token), each tagged with the wire name and style it is
 * sent under. Every field may be null, and the getters wrap each one in an Optional, so callers
 * see absence instead of null. Instances come from the nested Builder, from a constructor, or from
 * the with* methods. The with* methods change this object in place and return it rather than a
 * copy. Equality, hashing and text output all cover the same four fields.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.interactions.EnvironmentMode;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class ListEnvironmentsRequest {
    /**
     * The metadata string places this value in the URL path under the name api_version. The three
     * query fields below use form style with explode on, under their snake_case names.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=mode")
    private EnvironmentMode mode;

    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_size")
    private Integer pageSize;

    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_token")
    private String pageToken;

    /**
     * Jackson uses this constructor when it reads the type. Any argument may be null and is stored
     * exactly as given.
     */
    @JsonCreator
    public ListEnvironmentsRequest(
            @Nullable String apiVersion,
            @Nullable EnvironmentMode mode,
            @Nullable Integer pageSize,
            @Nullable String pageToken) {
        this.apiVersion = apiVersion;
        this.mode = mode;
        this.pageSize = pageSize;
        this.pageToken = pageToken;
    }

    /**
     * Overload without a mode argument. It delegates with mode set to null, so the request carries
     * no mode value.
     */
    @Deprecated
    public ListEnvironmentsRequest(
            @Nullable String apiVersion,
            @Nullable Integer pageSize,
            @Nullable String pageToken) {
        this(apiVersion, null, pageSize, pageToken);
    }

    /**
     * All four fields start null, so every getter returns an empty Optional until a with* method
     * or the Builder supplies a value.
     */
    public ListEnvironmentsRequest() {
        this(null, null, null, null);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    public Optional<EnvironmentMode> mode() {
        return Optional.ofNullable(mode);
    }

    public Optional<Integer> pageSize() {
        return Optional.ofNullable(pageSize);
    }

    public Optional<String> pageToken() {
        return Optional.ofNullable(pageToken);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutates this instance instead of returning a copy, so a chain of with* calls all acts on one
     * object.
     */
    public ListEnvironmentsRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public ListEnvironmentsRequest withMode(@Nullable EnvironmentMode mode) {
        this.mode = mode;
        return this;
    }

    public ListEnvironmentsRequest withPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ListEnvironmentsRequest withPageToken(@Nullable String pageToken) {
        this.pageToken = pageToken;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a ListEnvironmentsRequest.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListEnvironmentsRequest other = (ListEnvironmentsRequest) o;
        return
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.mode, other.mode) &&
            Utils.enhancedDeepEquals(this.pageSize, other.pageSize) &&
            Utils.enhancedDeepEquals(this.pageToken, other.pageToken);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests produce equal hash
        // codes.
        return Utils.enhancedHash(
            apiVersion, mode, pageSize, pageToken);
    }

    @Override
    public String toString() {
        return Utils.toString(ListEnvironmentsRequest.class,
                "apiVersion", apiVersion,
                "mode", mode,
                "pageSize", pageSize,
                "pageToken", pageToken);
    }

    /**
     * Collects values and creates a request only in build(). Calling build() twice yields two
     * separate objects holding the same values.
     */
    public final static class Builder {
        private String apiVersion;

        private EnvironmentMode mode;

        private Integer pageSize;

        private String pageToken;

        private Builder() {
          // Force use of static builder() method
        }


        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder mode(@Nullable EnvironmentMode mode) {
            this.mode = mode;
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

        public ListEnvironmentsRequest build() {
            return new ListEnvironmentsRequest(
                apiVersion, mode, pageSize, pageToken);
        }
    }

}
