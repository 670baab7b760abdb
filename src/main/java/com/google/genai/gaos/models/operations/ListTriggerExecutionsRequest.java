/*
 * Holds the inputs of a list-trigger-executions request. The API version and the trigger id go
 * into the URL path, and page size and page token go into the query, each tagged with its wire
 * name and style. Only triggerId is required: both constructors throw IllegalArgumentException
 * when it is null, so the nested Builder cannot produce a request until triggerId is set. The
 * other three fields may be null and are exposed as Optionals. The with* methods mutate this
 * instance and return it.
 */
package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

public class ListTriggerExecutionsRequest {
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_size")
    private Integer pageSize;

    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=page_token")
    private String pageToken;

    /**
     * Path parameter sent under the name triggerId exactly as written, unlike the snake_case names
     * of the other parameters.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=triggerId")
    private String triggerId;

    /**
     * The optional fields are stored as given. A null triggerId ends construction with
     * IllegalArgumentException, whatever the other arguments are.
     */
    @JsonCreator
    public ListTriggerExecutionsRequest(
            @Nullable String apiVersion,
            @Nullable Integer pageSize,
            @Nullable String pageToken,
            @Nonnull String triggerId) {
        this.apiVersion = apiVersion;
        this.pageSize = pageSize;
        this.pageToken = pageToken;
        this.triggerId = Optional.ofNullable(triggerId)
                .orElseThrow(() -> new IllegalArgumentException("triggerId cannot be null"));
    }

    /**
     * Minimal form with only the required id. API version, page size and page token are left null.
     */
    public ListTriggerExecutionsRequest(@Nonnull String triggerId) {
        this(null, null, null, triggerId);
    }

    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    public Optional<Integer> pageSize() {
        return Optional.ofNullable(pageSize);
    }

    public Optional<String> pageToken() {
        return Optional.ofNullable(pageToken);
    }

    /**
     * Wrapped in an Optional like the other fields, although the constructors never store null
     * here. For objects created through them, this Optional is always present.
     */
    public Optional<String> triggerId() {
        return Optional.ofNullable(triggerId);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ListTriggerExecutionsRequest withApiVersion(@Nullable String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public ListTriggerExecutionsRequest withPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ListTriggerExecutionsRequest withPageToken(@Nullable String pageToken) {
        this.pageToken = pageToken;
        return this;
    }

    /**
     * Unlike the other with* methods, this one passes the value through Utils.checkNotNull before
     * storing it.
     */
    public ListTriggerExecutionsRequest withTriggerId(@Nonnull String triggerId) {
        this.triggerId = Utils.checkNotNull(triggerId, "triggerId");
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a
        // ListTriggerExecutionsRequest.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListTriggerExecutionsRequest other = (ListTriggerExecutionsRequest) o;
        return
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.pageSize, other.pageSize) &&
            Utils.enhancedDeepEquals(this.pageToken, other.pageToken) &&
            Utils.enhancedDeepEquals(this.triggerId, other.triggerId);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping equal requests at equal hash
        // codes.
        return Utils.enhancedHash(
            apiVersion, pageSize, pageToken, triggerId);
    }

    @Override
    public String toString() {
        return Utils.toString(ListTriggerExecutionsRequest.class,
                "apiVersion", apiVersion,
                "pageSize", pageSize,
                "pageToken", pageToken,
                "triggerId", triggerId);
    }

    /**
     * triggerId starts null, so build() throws IllegalArgumentException until triggerId(...) has
     * been called with a value.
     */
    public final static class Builder {
        private String apiVersion;

        private Integer pageSize;

        private String pageToken;

        private String triggerId;

        private Builder() {
          // Force use of static builder() method
        }


        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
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

        public Builder triggerId(@Nonnull String triggerId) {
            this.triggerId = Utils.checkNotNull(triggerId, "triggerId");
            return this;
        }

        /**
         * Each call creates a new request from the current values, and the constructor enforces
         * the non-null triggerId.
         */
        public ListTriggerExecutionsRequest build() {
            return new ListTriggerExecutionsRequest(
                apiVersion, pageSize, pageToken, triggerId);
        }
    }

}
