/*
 * Models a fix request with an optional description, finding id and list of source files. All
 * three fields are nullable and left out of the written JSON when null. Values come from the
 * Jackson creator, the Builder or the with-methods, which update this object in place, and no path
 * validates a field. The source-file list is stored as the exact reference supplied, so the caller
 * and the request share it.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class FixRequest {
    
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("description")
    private String description;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("finding_id")
    private String findingId;

    /**
     * Stored as the given reference with no copy; an empty list is still written as an empty
     * array, since NON_ABSENT only drops null.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("source_files")
    private List<FileContent> sourceFiles;
    
    /**
     * Jackson fills any missing key with null, so JSON holding only finding_id yields a request
     * whose description and sourceFiles accessors return Optional.empty().
     */
    @JsonCreator
    public FixRequest(
            @JsonProperty("description") @Nullable String description,
            @JsonProperty("finding_id") @Nullable String findingId,
            @JsonProperty("source_files") @Nullable List<FileContent> sourceFiles) {
        this.description = description;
        this.findingId = findingId;
        this.sourceFiles = sourceFiles;
    }

    /**
     * Same as three nulls, so it is equal under equals to FixRequest.builder().build().
     */
    public FixRequest() {
        this(null, null, null);
    }

    public Optional<String> description() {
        return Optional.ofNullable(this.description);
    }

    public Optional<String> findingId() {
        return Optional.ofNullable(this.findingId);
    }

    /**
     * The Optional holds the stored list itself, so edits made through it change this request.
     */
    public Optional<List<FileContent>> sourceFiles() {
        return Optional.ofNullable(this.sourceFiles);
    }

    /**
     * Returns a new builder for {@link FixRequest}.
     * 
     * @return a new instance of Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    public FixRequest withDescription(@Nullable String description) {
        this.description = description;
        return this;
    }

    public FixRequest withFindingId(@Nullable String findingId) {
        this.findingId = findingId;
        return this;
    }

    /**
     * Swaps the list reference on this instance and returns it; null drops source_files from the
     * next JSON write.
     */
    public FixRequest withSourceFiles(@Nullable List<FileContent> sourceFiles) {
        this.sourceFiles = sourceFiles;
        return this;
    }

    /**
     * Checks equality by comparing all fields.
     * 
     * @param o The object to compare.
     * @return true if equal, otherwise false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FixRequest other = (FixRequest) o;
        return
            Utils.enhancedDeepEquals(this.description, other.description) &&
            Utils.enhancedDeepEquals(this.findingId, other.findingId) &&
            Utils.enhancedDeepEquals(this.sourceFiles, other.sourceFiles);
    }

    /**
     * Computes the hash code based on all fields.
     * 
     * @return The computed hash code.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
            description, findingId, sourceFiles);
    }

    @Override
    public String toString() {
        return Utils.toString(FixRequest.class,
                "description", description, "findingId", findingId, "sourceFiles", sourceFiles);
    }

    /**
     * Builder class for {@link FixRequest}.
     */
    public static final class Builder {
        private String description;
        private String findingId;
        private List<FileContent> sourceFiles;
        private Builder() {
        }

        public Builder description(@Nullable String description) {
            this.description = description;
            return this;
        }
        
        public Builder findingId(@Nullable String findingId) {
            this.findingId = findingId;
            return this;
        }
        
        public Builder sourceFiles(@Nullable List<FileContent> sourceFiles) {
            this.sourceFiles = sourceFiles;
            return this;
        }

        /**
         * Passes the builder's list reference through unchanged, so every request built from one
         * builder shares that list.
         */
        public FixRequest build() {
        return new FixRequest(
            this.description, this.findingId, this.sourceFiles);
        }
    }
}
