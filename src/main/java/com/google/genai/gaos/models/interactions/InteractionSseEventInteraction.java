/*
 * Models one interaction record carried in a server-sent event, read from and written to JSON by
 * Jackson through the annotated fields and the @JsonCreator constructor. Objects come from JSON,
 * from the two-argument constructor or from Builder, and every one of these routes ends in the
 * full constructor, which rejects a null id or status with IllegalArgumentException. The with*
 * methods change this same object and return it, so instances are mutable and are not copied.
 * Getters wrap each field in Optional, and equals, hashCode and toString all cover the same eleven
 * fields.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

public class InteractionSseEventInteraction {

    /**
     * NON_ABSENT leaves this field out of serialized JSON when it is null; every field carries
     * this setting except id and status.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("agent")
    private String agent;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("continuation_token")
    private String continuationToken;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("created")
    private String created;

    /**
     * id has no NON_ABSENT setting and is required, since the constructor refuses a null id.
     */
    @JsonProperty("id")
    private String id;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("model")
    private String model;

    /**
     * Stored as obj but mapped to the JSON name "object"; the getter and the builder method are
     * also named object.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("object")
    private String obj;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("service_tier")
    private ServiceTier serviceTier;

    /**
     * Required like id; the constructor refuses a null status.
     */
    @JsonProperty("status")
    private InteractionSseEventInteractionStatus status;

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show up in
     * this object and in its equals and hashCode results.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("steps")
    private List<Step> steps;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("updated")
    private String updated;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("usage")
    private Usage usage;

    /**
     * Jackson matches each JSON property to a parameter by name; a property absent from the JSON
     * arrives here as null and stays null.
     */
    @JsonCreator
    public InteractionSseEventInteraction(
            @JsonProperty("agent") @Nullable String agent,
            @JsonProperty("continuation_token") @Nullable String continuationToken,
            @JsonProperty("created") @Nullable String created,
            @JsonProperty("id") @Nonnull String id,
            @JsonProperty("model") @Nullable String model,
            @JsonProperty("object") @Nullable String obj,
            @JsonProperty("service_tier") @Nullable ServiceTier serviceTier,
            @JsonProperty("status") @Nonnull InteractionSseEventInteractionStatus status,
            @JsonProperty("steps") @Nullable List<Step> steps,
            @JsonProperty("updated") @Nullable String updated,
            @JsonProperty("usage") @Nullable Usage usage) {
        this.agent = agent;
        this.continuationToken = continuationToken;
        this.created = created;
        // Optional.ofNullable(...).orElseThrow acts as the null check; id is checked before
        // status, so if both are null the message is "id cannot be null".
        this.id =
                Optional.ofNullable(id)
                        .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
        this.model = model;
        this.obj = obj;
        this.serviceTier = serviceTier;
        this.status =
                Optional.ofNullable(status)
                        .orElseThrow(() -> new IllegalArgumentException("status cannot be null"));
        this.steps = steps;
        this.updated = updated;
        this.usage = usage;
    }

    /**
     * Convenience form for the two required fields; every other field starts null, so NON_ABSENT
     * leaves them out when the object is serialized.
     */
    public InteractionSseEventInteraction(
            @Nonnull String id, @Nonnull InteractionSseEventInteractionStatus status) {
        this(null, null, null, id, null, null, null, status, null, null, null);
    }

    /** Name of the agent used for this interaction. */
    public Optional<String> agent() {
        return Optional.ofNullable(this.agent);
    }

    public Optional<String> continuationToken() {
        return Optional.ofNullable(this.continuationToken);
    }

    /** The time at which the interaction was created. */
    public Optional<String> created() {
        return Optional.ofNullable(this.created);
    }

    /**
     * Non-empty for any object made through the constructors, since they reject a null id; the
     * Optional form matches the other getters.
     */
    public Optional<String> id() {
        return Optional.ofNullable(this.id);
    }

    /** The model used for this interaction. */
    public Optional<String> model() {
        return Optional.ofNullable(this.model);
    }

    /** The object type. */
    public Optional<String> object() {
        return Optional.ofNullable(this.obj);
    }

    /** The service tier used to process the request. */
    public Optional<ServiceTier> serviceTier() {
        return Optional.ofNullable(this.serviceTier);
    }

    public Optional<InteractionSseEventInteractionStatus> status() {
        return Optional.ofNullable(this.status);
    }

    /** The turns or agent steps in the interaction. */
    public Optional<List<Step>> steps() {
        return Optional.ofNullable(this.steps);
    }

    /** The time at which the interaction was last updated. */
    public Optional<String> updated() {
        return Optional.ofNullable(this.updated);
    }

    public Optional<Usage> usage() {
        return Optional.ofNullable(this.usage);
    }

    /**
     * The new Builder starts with every field null, so id and status must be set before build() or
     * build() throws IllegalArgumentException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Name of the agent used for this interaction. */
    public InteractionSseEventInteraction withAgent(@Nullable String agent) {
    // Changes this object itself rather than returning a copy; each with* method follows this
    // pattern and returns this for chaining.
    this.agent = agent;
    return this;
    }

    public InteractionSseEventInteraction withContinuationToken(@Nullable String continuationToken) {
    this.continuationToken = continuationToken;
    return this;
    }

    /** The time at which the interaction was created. */
    public InteractionSseEventInteraction withCreated(@Nullable String created) {
    this.created = created;
    return this;
    }

    public InteractionSseEventInteraction withId(@Nonnull String id) {
    // Unlike the nullable setters, id and status pass through Utils.checkNotNull before being
    // stored.
    this.id = Utils.checkNotNull(id, "id");
    return this;
    }

    /** The model used for this interaction. */
    public InteractionSseEventInteraction withModel(@Nullable String model) {
    this.model = model;
    return this;
    }

    /** The object type. */
    public InteractionSseEventInteraction withObject(@Nullable String obj) {
    this.obj = obj;
    return this;
    }

    /** The service tier used to process the request. */
    public InteractionSseEventInteraction withServiceTier(@Nullable ServiceTier serviceTier) {
    this.serviceTier = serviceTier;
    return this;
    }

    public InteractionSseEventInteraction withStatus(@Nonnull InteractionSseEventInteractionStatus status) {
    this.status = Utils.checkNotNull(status, "status");
    return this;
    }

    /** The turns or agent steps in the interaction. */
    public InteractionSseEventInteraction withSteps(@Nullable List<Step> steps) {
    this.steps = steps;
    return this;
    }

    /** The time at which the interaction was last updated. */
    public InteractionSseEventInteraction withUpdated(@Nullable String updated) {
    this.updated = updated;
    return this;
    }

    public InteractionSseEventInteraction withUsage(@Nullable Usage usage) {
    this.usage = usage;
    return this;
    }

    /**
     * Equal only when both objects are of exactly the same class and all eleven fields match under
     * Utils.enhancedDeepEquals; because getClass is compared, a subclass instance never equals a
     * base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractionSseEventInteraction other = (InteractionSseEventInteraction) o;
        return Utils.enhancedDeepEquals(this.agent, other.agent)
                && Utils.enhancedDeepEquals(this.continuationToken, other.continuationToken)
                && Utils.enhancedDeepEquals(this.created, other.created)
                && Utils.enhancedDeepEquals(this.id, other.id)
                && Utils.enhancedDeepEquals(this.model, other.model)
                && Utils.enhancedDeepEquals(this.obj, other.obj)
                && Utils.enhancedDeepEquals(this.serviceTier, other.serviceTier)
                && Utils.enhancedDeepEquals(this.status, other.status)
                && Utils.enhancedDeepEquals(this.steps, other.steps)
                && Utils.enhancedDeepEquals(this.updated, other.updated)
                && Utils.enhancedDeepEquals(this.usage, other.usage);
    }

    /**
     * Hashes the same fields that equals compares, so equal objects get equal hashes; a with* call
     * on an object already used as a HashMap key or HashSet member changes its hash and it can no
     * longer be found there.
     */
    @Override
    public int hashCode() {
        return Utils.enhancedHash(
                this.agent,
                this.continuationToken,
                this.created,
                this.id,
                this.model,
                this.obj,
                this.serviceTier,
                this.status,
                this.steps,
                this.updated,
                this.usage);
    }

    /**
     * Labels the obj field "object" to match the JSON name, while the other labels use Java field
     * names such as continuationToken.
     */
    @Override
    public String toString() {
        return Utils.toString(
                InteractionSseEventInteraction.class,
                "agent",
                this.agent,
                "continuationToken",
                this.continuationToken,
                "created",
                this.created,
                "id",
                this.id,
                "model",
                this.model,
                "object",
                this.obj,
                "serviceTier",
                this.serviceTier,
                "status",
                this.status,
                "steps",
                this.steps,
                "updated",
                this.updated,
                "usage",
                this.usage);
    }

    /**
     * Holds values in its own fields until build(); it can be reused, and each build() call makes
     * a new object from the current values, though the steps list is passed on by reference.
     */
    public final static class Builder {

        private String agent;

        private String continuationToken;

        private String created;

        private String id;

        private String model;

        private String obj;

        private ServiceTier serviceTier;

        private InteractionSseEventInteractionStatus status;

        private List<Step> steps;

        private String updated;

        private Usage usage;

        private Builder() {}

        /** Name of the agent used for this interaction. */
        public Builder agent(@Nullable String agent) {
            this.agent = agent;
            return this;
        }

        public Builder continuationToken(@Nullable String continuationToken) {
            this.continuationToken = continuationToken;
            return this;
        }

        /** The time at which the interaction was created. */
        public Builder created(@Nullable String created) {
            this.created = created;
            return this;
        }

        public Builder id(@Nonnull String id) {
            this.id = Utils.checkNotNull(id, "id");
            return this;
        }

        /** The model used for this interaction. */
        public Builder model(@Nullable String model) {
            this.model = model;
            return this;
        }

        /** The object type. */
        public Builder object(@Nullable String obj) {
            this.obj = obj;
            return this;
        }

        /** The service tier used to process the request. */
        public Builder serviceTier(@Nullable ServiceTier serviceTier) {
            this.serviceTier = serviceTier;
            return this;
        }

        public Builder status(@Nonnull InteractionSseEventInteractionStatus status) {
            this.status = Utils.checkNotNull(status, "status");
            return this;
        }

        /** The turns or agent steps in the interaction. */
        public Builder steps(@Nullable List<Step> steps) {
            this.steps = steps;
            return this;
        }

        /** The time at which the interaction was last updated. */
        public Builder updated(@Nullable String updated) {
            this.updated = updated;
            return this;
        }

        public Builder usage(@Nullable Usage usage) {
            this.usage = usage;
            return this;
        }

        /**
         * Delegates to the full constructor, so the same null checks apply: a builder on which
         * id() was never called fails here with "id cannot be null".
         */
        public InteractionSseEventInteraction build() {
            return new InteractionSseEventInteraction(
                    this.agent,
                    this.continuationToken,
                    this.created,
                    this.id,
                    this.model,
                    this.obj,
                    this.serviceTier,
                    this.status,
                    this.steps,
                    this.updated,
                    this.usage);
        }
    }
}
