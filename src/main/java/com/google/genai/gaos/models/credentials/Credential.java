/*
 * Models a credential record as a Jackson-mapped value in which only id is required and every
 * other field may be null. JSON is read through the @JsonCreator constructor, and Builder.build()
 * hands its fields to that same constructor. The with-methods instead change the current object in
 * place and return it. Getters wrap each field in Optional, and equals, hashCode and toString all
 * cover the same five fields.
 */
package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.OffsetDateTime;
import java.util.Optional;

public class Credential {
    /**
     * Time this credential was created.
     */
    @JsonProperty("create_time")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private OffsetDateTime createTime;
    /**
     * Resource ID of the credential.
     */
    @JsonProperty("id")
    private String id;
    /**
     * Status of the credential.
     */
    @JsonProperty("status")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Status status;
    /**
     * Like the other optional fields, type is left out of serialized JSON when null, while id,
     * which has no NON_ABSENT annotation, is always written.
     */
    @JsonProperty("type")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private Type type;
    /**
     * Time this credential was last updated.
     */
    @JsonProperty("update_time")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private OffsetDateTime updateTime;
    /**
     * Jackson builds instances through this constructor, so a payload with no id arrives here as
     * null and fails with IllegalArgumentException instead of yielding a credential without id.
     */
    @JsonCreator
    public Credential(@JsonProperty("create_time") @Nullable OffsetDateTime createTime,
            @JsonProperty("id") @Nonnull String id, @JsonProperty("status") @Nullable Status status,
            @JsonProperty("type") @Nullable Type type,
            @JsonProperty("update_time") @Nullable OffsetDateTime updateTime) {
        this.createTime = createTime;
        this.id = Optional.ofNullable(id)
                .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.status = status;
        this.type = type;
        this.updateTime = updateTime;
    }
    /**
     * A shortcut for an id-only credential; it goes through the same null check on id.
     */
    public Credential(@Nonnull String id) {
        this(null, id, null, null, null);
    }
    /**
     * Time this credential was created.
     */
    public Optional<OffsetDateTime> createTime() {
        return Optional.ofNullable(createTime);
    }
    /**
     * Resource ID of the credential.
     */
    public Optional<String> id() {
        return Optional.ofNullable(id);
    }
    /**
     * Status of the credential.
     */
    public Optional<Status> status() {
        return Optional.ofNullable(status);
    }
    public Optional<Type> type() {
        return Optional.ofNullable(type);
    }
    /**
     * Time this credential was last updated.
     */
    public Optional<OffsetDateTime> updateTime() {
        return Optional.ofNullable(updateTime);
    }
    public static Builder builder() {
        return new Builder();
    }
    /**
     * Time this credential was created.
     */
    public Credential withCreateTime(@Nullable OffsetDateTime createTime) {
        // Changes and returns this same object rather than a copy, so every holder of the
        // reference sees the change, and an instance already stored as a hash key gets a new
        // hashCode.
        this.createTime = createTime;
        return this;
    }
    /**
     * Resource ID of the credential.
     */
    public Credential withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }
    /**
     * Status of the credential.
     */
    public Credential withStatus(@Nullable Status status) {
        this.status = status;
        return this;
    }
    public Credential withType(@Nullable Type type) {
        this.type = type;
        return this;
    }
    /**
     * Time this credential was last updated.
     */
    public Credential withUpdateTime(@Nullable OffsetDateTime updateTime) {
        this.updateTime = updateTime;
        return this;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // Credential, which keeps equals symmetric.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Credential casted = (Credential) other;
        return Utils.enhancedDeepEquals(createTime, casted.createTime)
                && Utils.enhancedDeepEquals(id, casted.id)
                && Utils.enhancedDeepEquals(status, casted.status)
                && Utils.enhancedDeepEquals(type, casted.type)
                && Utils.enhancedDeepEquals(updateTime, casted.updateTime);
    }
    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal credentials hash alike.
        return Utils.enhancedHash(createTime, id, status, type, updateTime);
    }
    @Override
    public String toString() {
        return Utils.toString(Credential.class, "createTime", createTime, "id", id, "status", status,
                "type", type, "updateTime", updateTime);
    }
    /**
     * Collects fields and leaves the id check to the constructor at build time, so build() without
     * a prior id(...) call throws IllegalArgumentException there.
     */
    public static final class Builder {
        private OffsetDateTime createTime;
        private String id;
        private Status status;
        private Type type;
        private OffsetDateTime updateTime;
        /**
         * Reached only through Credential.builder().
         */
        private Builder() {
        }
        /**
         * Time this credential was created.
         */
        public Builder createTime(@Nullable OffsetDateTime createTime) {
            this.createTime = createTime;
            return this;
        }
        /**
         * Resource ID of the credential.
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }
        /**
         * Status of the credential.
         */
        public Builder status(@Nullable Status status) {
            this.status = status;
            return this;
        }
        public Builder type(@Nullable Type type) {
            this.type = type;
            return this;
        }
        /**
         * Time this credential was last updated.
         */
        public Builder updateTime(@Nullable OffsetDateTime updateTime) {
            this.updateTime = updateTime;
            return this;
        }
        public Credential build() {
            // Each call makes a new Credential from the current builder state, so one builder can
            // yield several instances.
            return new Credential(createTime, id, status, type, updateTime);
        }
    }
}
