package com.google.genai.gaos.models.operations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.utils.SpeakeasyMetadata;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Parameters for fetching one interaction. apiVersion and id fill the path parameters api_version
 * and interactionsId. includeInput, lastEventId and stream become query parameters.
 */
public class GetInteractionByIdRequest {
    /**
     * API version for the request.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=api_version")
    private String apiVersion;

    /**
     * If set to true, includes the input in the response.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=include_input")
    private Boolean includeInput;

    /**
     * The id of the interaction to fetch.
     */
    @SpeakeasyMetadata("pathParam:style=simple,explode=false,name=interactionsId")
    private String id;

    /**
     * Optional. If set, resumes the interaction stream from the next chunk after the
     * event marked by the event id. Can only be used if `stream` is true.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=last_event_id")
    private String lastEventId;

    /**
     * If set to true, streams the interaction data as a series of events.
     */
    @SpeakeasyMetadata("queryParam:style=form,explode=true,name=stream")
    private Boolean stream;

    /**
     * Only id is required, and a null id throws IllegalArgumentException. For the other fields,
     * null means the parameter is not set. Boolean fields therefore have three states: null, false
     * and true.
     */
    @JsonCreator
    public GetInteractionByIdRequest(
            @Nullable String apiVersion,
            @Nullable Boolean includeInput,
            @Nonnull String id,
            @Nullable String lastEventId,
            @Nullable Boolean stream) {
        this.apiVersion = apiVersion;
        this.includeInput = includeInput;
        this.id = Optional.ofNullable(id)
            .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.lastEventId = lastEventId;
        this.stream = stream;
    }

    /**
     * Shorthand that sets only the required id.
     */
    public GetInteractionByIdRequest(
            @Nonnull String id) {
        this(null, null, id, null, null);
    }

    /**
     * API version for the request.
     */
    public Optional<String> apiVersion() {
        return Optional.ofNullable(apiVersion);
    }

    /**
     * If set to true, includes the input in the response.
     */
    public Optional<Boolean> includeInput() {
        return Optional.ofNullable(includeInput);
    }

    /**
     * The id of the interaction to fetch.
     */
    public Optional<String> id() {
        // Wrapped in Optional like the other accessors, even though the constructor rejects a null
        // id.
        return Optional.ofNullable(id);
    }

    /**
     * Optional. If set, resumes the interaction stream from the next chunk after the
     * event marked by the event id. Can only be used if `stream` is true.
     */
    public Optional<String> lastEventId() {
        // Nothing here checks this against stream. Both values are kept exactly as given.
        return Optional.ofNullable(lastEventId);
    }

    /**
     * If set to true, streams the interaction data as a series of events.
     */
    public Optional<Boolean> stream() {
        return Optional.ofNullable(stream);
    }

    /**
     * Create a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * API version for the request.
     */
    public GetInteractionByIdRequest withApiVersion(@Nullable String apiVersion) {
        // The with* methods change this instance in place. A builder that already holds this
        // object sends the changed values on its next call.
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * If set to true, includes the input in the response.
     */
    public GetInteractionByIdRequest withIncludeInput(@Nullable Boolean includeInput) {
        this.includeInput = includeInput;
        return this;
    }

    /**
     * The id of the interaction to fetch.
     */
    public GetInteractionByIdRequest withId(@Nonnull String id) {
        Utils.checkNotNull(id, "id");
        this.id = id;
        return this;
    }

    /**
     * Optional. If set, resumes the interaction stream from the next chunk after the
     * event marked by the event id. Can only be used if `stream` is true.
     */
    public GetInteractionByIdRequest withLastEventId(@Nullable String lastEventId) {
        this.lastEventId = lastEventId;
        return this;
    }

    /**
     * If set to true, streams the interaction data as a series of events.
     */
    public GetInteractionByIdRequest withStream(@Nullable Boolean stream) {
        this.stream = stream;
        return this;
    }

    /**
     * Equality compares all five parameters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetInteractionByIdRequest other = (GetInteractionByIdRequest) o;
        return 
            Utils.enhancedDeepEquals(this.apiVersion, other.apiVersion) &&
            Utils.enhancedDeepEquals(this.includeInput, other.includeInput) &&
            Utils.enhancedDeepEquals(this.id, other.id) &&
            Utils.enhancedDeepEquals(this.lastEventId, other.lastEventId) &&
            Utils.enhancedDeepEquals(this.stream, other.stream);
    }
    
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            apiVersion, includeInput,
            id, lastEventId, stream);
    }

    @Override
    public String toString() {
        return Utils.toString(GetInteractionByIdRequest.class,
                "apiVersion", apiVersion,
                "includeInput", includeInput,
                "id", id,
                "lastEventId", lastEventId,
                "stream", stream);
    }

    /**
     * build() throws IllegalArgumentException when id was never set, even if every other field was
     * set.
     */
    public final static class Builder {

        private String apiVersion;

        private Boolean includeInput;

        private String id;

        private String lastEventId;

        private Boolean stream;

        private Builder() {
          // force use of static builder() method
        }


        /**
         * API version for the request.
         */
        public Builder apiVersion(@Nullable String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }


        /**
         * If set to true, includes the input in the response.
         */
        public Builder includeInput(@Nullable Boolean includeInput) {
            this.includeInput = includeInput;
            return this;
        }


        /**
         * The id of the interaction to fetch.
         */
        public Builder id(@Nonnull String id) {
            Utils.checkNotNull(id, "id");
            this.id = id;
            return this;
        }


        /**
         * Optional. If set, resumes the interaction stream from the next chunk after the
         * event marked by the event id. Can only be used if `stream` is true.
         */
        public Builder lastEventId(@Nullable String lastEventId) {
            this.lastEventId = lastEventId;
            return this;
        }


        /**
         * If set to true, streams the interaction data as a series of events.
         */
        public Builder stream(@Nullable Boolean stream) {
            this.stream = stream;
            return this;
        }

        public GetInteractionByIdRequest build() {

            return new GetInteractionByIdRequest(
                apiVersion, includeInput,
                id, lastEventId, stream);
        }

    }
}
