/*
 * Models an environment as read from JSON: its required id plus optional metadata, settings,
 * status and a secret key. Jackson builds it through the @JsonCreator constructor, which rejects a
 * null id. Code can also use the id-only constructor or Builder, both of which go through that
 * same constructor. Optional fields are wrapped in Optional when read and left out of serialized
 * output when null, while id is always written. The with* setters mutate the object in place.
 * toString hides the key, but equals, hashCode and JSON serialization all use its real value.
 */
package com.google.genai.gaos.models.environments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.models.interactions.EnvironmentMode;
import com.google.genai.gaos.models.interactions.Source;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class Environment {

    /**
     * The timestamps and the file and byte counts are kept as the raw strings from JSON; no
     * parsing or format check is done here.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("created")
    private String created;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("custom_config")
    private Map<String, Object> customConfig;

    /**
     * Secret key for the environment; redacted in {@link #toString()}.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("environment_key")
    private String environmentKey;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("file_count")
    private String fileCount;

    /**
     * This field has no NON_ABSENT rule, so it is always written. The constructors keep it
     * non-null.
     */
    @JsonProperty("id")
    private String id;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("last_accessed")
    private String lastAccessed;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("mode")
    private EnvironmentMode mode;

    /**
     * Typed as EnvironmentNetworkUnion, a different class from the union used in
     * CreateEnvironmentRequest, so a value cannot be passed from one to the other without
     * conversion.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("network")
    private EnvironmentNetworkUnion network;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("size_bytes")
    private String sizeBytes;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("sources")
    private List<Source> sources;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("status")
    private Status status;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("updated")
    private String updated;

    /**
     * Jackson passes null for each missing key. Only id is checked, so input that lacks "id" fails
     * here.
     */
    @JsonCreator
    public Environment(
            @JsonProperty("created") @Nullable String created,
            @JsonProperty("custom_config") @Nullable Map<String, Object> customConfig,
            @JsonProperty("environment_key") @Nullable String environmentKey,
            @JsonProperty("file_count") @Nullable String fileCount,
            @JsonProperty("id") @Nonnull String id,
            @JsonProperty("last_accessed") @Nullable String lastAccessed,
            @JsonProperty("mode") @Nullable EnvironmentMode mode,
            @JsonProperty("network") @Nullable EnvironmentNetworkUnion network,
            @JsonProperty("size_bytes") @Nullable String sizeBytes,
            @JsonProperty("sources") @Nullable List<Source> sources,
            @JsonProperty("status") @Nullable Status status,
            @JsonProperty("updated") @Nullable String updated) {
        this.created = created;
        this.customConfig = customConfig;
        this.environmentKey = environmentKey;
        this.fileCount = fileCount;
        // Optional.ofNullable(...).orElseThrow turns a null id into an IllegalArgumentException
        // with the message "id cannot be null". For example, deserializing an object that has a
        // status but no id throws here.
        this.id = Optional.ofNullable(id).orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.lastAccessed = lastAccessed;
        this.mode = mode;
        this.network = network;
        this.sizeBytes = sizeBytes;
        this.sources = sources;
        this.status = status;
        this.updated = updated;
    }

    public Environment(@Nonnull String id) {
        // Fills every optional field with null and still routes id through the constructor's null
        // check.
        this(null, null, null, null, id, null, null, null, null, null, null, null);
    }

    public Optional<String> created() {
        return Optional.ofNullable(created);
    }

    public Optional<Map<String, Object>> customConfig() {
        return Optional.ofNullable(customConfig);
    }

    public Optional<String> environmentKey() {
        return Optional.ofNullable(environmentKey);
    }

    public Optional<String> fileCount() {
        return Optional.ofNullable(fileCount);
    }

    /**
     * Wraps id in Optional like the other accessors, even though the constructors never leave it
     * null.
     */
    public Optional<String> id() {
        return Optional.ofNullable(id);
    }

    public Optional<String> lastAccessed() {
        return Optional.ofNullable(lastAccessed);
    }

    public Optional<EnvironmentMode> mode() {
        return Optional.ofNullable(mode);
    }

    public Optional<EnvironmentNetworkUnion> network() {
        return Optional.ofNullable(network);
    }

    public Optional<String> sizeBytes() {
        return Optional.ofNullable(sizeBytes);
    }

    public Optional<List<Source>> sources() {
        return Optional.ofNullable(sources);
    }

    public Optional<Status> status() {
        return Optional.ofNullable(status);
    }

    public Optional<String> updated() {
        return Optional.ofNullable(updated);
    }

    public static Builder builder() {
        return new Builder();
    }


    public Environment withCreated(@Nullable String created) {
        this.created = created;
        return this;
    }


    public Environment withCustomConfig(@Nullable Map<String, Object> customConfig) {
        this.customConfig = customConfig;
        return this;
    }


    /**
     * Replaces the key on this instance. The new value is serialized and compared, but toString
     * never prints it.
     */
    public Environment withEnvironmentKey(@Nullable String environmentKey) {
        this.environmentKey = environmentKey;
        return this;
    }


    public Environment withFileCount(@Nullable String fileCount) {
        this.fileCount = fileCount;
        return this;
    }


    /**
     * Guards the new id with Utils.checkNotNull, a different check from the constructor's
     * IllegalArgumentException path.
     */
    public Environment withId(@Nonnull String id) {
        this.id = Utils.checkNotNull(id, "id");
        return this;
    }


    public Environment withLastAccessed(@Nullable String lastAccessed) {
        this.lastAccessed = lastAccessed;
        return this;
    }


    public Environment withMode(@Nullable EnvironmentMode mode) {
        this.mode = mode;
        return this;
    }


    public Environment withNetwork(@Nullable EnvironmentNetworkUnion network) {
        this.network = network;
        return this;
    }


    public Environment withSizeBytes(@Nullable String sizeBytes) {
        this.sizeBytes = sizeBytes;
        return this;
    }


    public Environment withSources(@Nullable List<Source> sources) {
        this.sources = sources;
        return this;
    }


    public Environment withStatus(@Nullable Status status) {
        this.status = status;
        return this;
    }


    public Environment withUpdated(@Nullable String updated) {
        this.updated = updated;
        return this;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Environment casted = (Environment) other;
        // Compares all twelve fields, including environmentKey. Two environments that differ only
        // in their key are therefore unequal, even though their toString output can match.
        return Utils.enhancedDeepEquals(this.created, casted.created) &&
                Utils.enhancedDeepEquals(this.customConfig, casted.customConfig) &&
                Utils.enhancedDeepEquals(this.environmentKey, casted.environmentKey) &&
                Utils.enhancedDeepEquals(this.fileCount, casted.fileCount) &&
                Utils.enhancedDeepEquals(this.id, casted.id) &&
                Utils.enhancedDeepEquals(this.lastAccessed, casted.lastAccessed) &&
                Utils.enhancedDeepEquals(this.mode, casted.mode) &&
                Utils.enhancedDeepEquals(this.network, casted.network) &&
                Utils.enhancedDeepEquals(this.sizeBytes, casted.sizeBytes) &&
                Utils.enhancedDeepEquals(this.sources, casted.sources) &&
                Utils.enhancedDeepEquals(this.status, casted.status) &&
                Utils.enhancedDeepEquals(this.updated, casted.updated);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares. Because with* calls change them, an
        // instance's hash changes if it is edited after being placed in a hash set or map.
        return Utils.enhancedHash(
                created, customConfig, environmentKey, fileCount, id, lastAccessed, mode, network, sizeBytes,
                sources, status, updated);
    }

    @Override
    public String toString() {
        // Prints "[REDACTED]" in place of a non-null key and null when there is no key, so the
        // output shows whether a key is set without showing its value. All other fields print as
        // held.
        return Utils.toString(Environment.class,
                "created", created,
                "customConfig", customConfig,
                "environmentKey", environmentKey == null ? null : "[REDACTED]",
                "fileCount", fileCount,
                "id", id,
                "lastAccessed", lastAccessed,
                "mode", mode,
                "network", network,
                "sizeBytes", sizeBytes,
                "sources", sources,
                "status", status,
                "updated", updated);
    }

    /**
     * Accumulates values without checks, except on id. build() may be called many times, and each
     * call produces a new Environment that shares this builder's map and list references.
     */
    public final static class Builder {

        private String created;

        private Map<String, Object> customConfig;

        private String environmentKey;

        private String fileCount;

        /**
         * Stays null until id(...) is called; building without it fails in the constructor.
         */
        private String id;

        private String lastAccessed;

        private EnvironmentMode mode;

        private EnvironmentNetworkUnion network;

        private String sizeBytes;

        private List<Source> sources;

        private Status status;

        private String updated;


        private Builder() {
          // force use of static builder() method
        }

        public Builder created(@Nullable String created) {
            this.created = created;
            return this;
        }

        public Builder customConfig(@Nullable Map<String, Object> customConfig) {
            this.customConfig = customConfig;
            return this;
        }

        public Builder environmentKey(@Nullable String environmentKey) {
            this.environmentKey = environmentKey;
            return this;
        }

        public Builder fileCount(@Nullable String fileCount) {
            this.fileCount = fileCount;
            return this;
        }

        /**
         * Checks the argument through Utils.checkNotNull before storing it.
         */
        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }

        public Builder lastAccessed(@Nullable String lastAccessed) {
            this.lastAccessed = lastAccessed;
            return this;
        }

        public Builder mode(@Nullable EnvironmentMode mode) {
            this.mode = mode;
            return this;
        }


        public Builder network(@Nullable EnvironmentNetworkUnion network) {
            this.network = network;
            return this;
        }


        public Builder sizeBytes(@Nullable String sizeBytes) {
            this.sizeBytes = sizeBytes;
            return this;
        }

        public Builder sources(@Nullable List<Source> sources) {
            this.sources = sources;
            return this;
        }

        public Builder status(@Nullable Status status) {
            this.status = status;
            return this;
        }

        public Builder updated(@Nullable String updated) {
            this.updated = updated;
            return this;
        }

        /**
         * Throws IllegalArgumentException from the constructor if id was never set.
         */
        public Environment build() {

            return new Environment(
                created, customConfig, environmentKey, fileCount, id, lastAccessed, mode, network, sizeBytes,
                sources, status, updated);
        }
    }

}
