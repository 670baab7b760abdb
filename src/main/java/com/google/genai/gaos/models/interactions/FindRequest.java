/*
 * Models a find request with an optional description, finding id, mode and list of source files.
 * Each field is nullable and is dropped from the written JSON when null. The Jackson creator, the
 * Builder and the with-methods all store the source-file list as the reference they were given, so
 * the request and its caller share one list. Equality and hashing cover all four fields through
 * Utils.enhancedDeepEquals and Utils.enhancedHash, and the with-methods change this instance
 * rather than returning a copy.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class FindRequest {
    
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("description")
    private String description;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("finding_id")
    private String findingId;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("mode")
    private Mode mode;

    /**
     * The list is kept as the caller's own reference, not copied; an empty list is not null, so
     * NON_ABSENT still writes it as an empty array while null omits source_files entirely.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("source_files")
    private List<FileContent> sourceFiles;
    
    /**
     * Jackson calls this with null for every key absent from the input, so a request body of {}
     * gives an instance with all four fields null.
     */
    @JsonCreator
    public FindRequest(
            @JsonProperty("description") @Nullable String description,
            @JsonProperty("finding_id") @Nullable String findingId,
            @JsonProperty("mode") @Nullable Mode mode,
            @JsonProperty("source_files") @Nullable List<FileContent> sourceFiles) {
        this.description = description;
        this.findingId = findingId;
        this.mode = mode;
        this.sourceFiles = sourceFiles;
    }

    /**
     * Equivalent to the Jackson constructor with four nulls; all accessors then return
     * Optional.empty().
     */
    public FindRequest() {
        this(null, null, null, null);
    }

    public Optional<String> description() {
        return Optional.ofNullable(this.description);
    }

    public Optional<String> findingId() {
        return Optional.ofNullable(this.findingId);
    }

    public Optional<Mode> mode() {
        return Optional.ofNullable(this.mode);
    }

    /**
     * Wraps the stored list itself, so changes made through the returned list reach this request.
     */
    public Optional<List<FileContent>> sourceFiles() {
        return Optional.ofNullable(this.sourceFiles);
    }

    /**
     * Returns a new builder for {@link FindRequest}.
     * 
     * @return a new instance of Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    public FindRequest withDescription(@Nullable String description) {
        this.description = description;
        return this;
    }

    public FindRequest withFindingId(@Nullable String findingId) {
        this.findingId = findingId;
        return this;
    }

    public FindRequest withMode(@Nullable Mode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Replaces the list reference on this instance and returns it; passing null removes
     * source_files from the next serialisation.
     */
    public FindRequest withSourceFiles(@Nullable List<FileContent> sourceFiles) {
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
        FindRequest other = (FindRequest) o;
        return
            Utils.enhancedDeepEquals(this.description, other.description) &&
            Utils.enhancedDeepEquals(this.findingId, other.findingId) &&
            Utils.enhancedDeepEquals(this.mode, other.mode) &&
            Utils.enhancedDeepEquals(this.sourceFiles, other.sourceFiles);
    }

    /**
     * Computes the hash code based on all fields.
     * 
     * @return The computed hash code.
     */
    @Override
    public int hashCode() {
        // The hash covers the list field, so changing or replacing the list after the request is
        // placed in a hash-based collection may leave it unreachable there.
        return Utils.enhancedHash(
            description, findingId, mode, sourceFiles);
    }

    @Override
    public String toString() {
        return Utils.toString(FindRequest.class,
                "description", description, "findingId", findingId, "mode", mode, "sourceFiles", sourceFiles);
    }

    /**
     * Builder class for {@link FindRequest}.
     */
    public static final class Builder {
        private String description;
        private String findingId;
        private Mode mode;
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
        
        public Builder mode(@Nullable Mode mode) {
            this.mode = mode;
            return this;
        }
        
        public Builder sourceFiles(@Nullable List<FileContent> sourceFiles) {
            this.sourceFiles = sourceFiles;
            return this;
        }

        /**
         * Hands the builder's list reference over unchanged, so building twice from one builder
         * gives two requests that share the same list.
         */
        public FindRequest build() {
        return new FindRequest(
            this.description, this.findingId, this.mode, this.sourceFiles);
        }
    }
}
