/*
 * Models one server-sent interaction event reporting that an interaction's status changed,
 * carrying the interaction id, the new status and an optional continuation token, event id and
 * usage. Objects come from Jackson through the annotated all-args constructor, from the
 * two-argument constructor, or from Builder.build, which calls that same constructor. Every path
 * therefore sets the fixed event_type value and rejects a null interaction id or status. The with
 * methods change the object in place and return it, so equality and hash code follow later edits.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/** Interaction status update. */
public class InteractionStatusUpdate implements InteractionSSEEvent {
    /**
     * NON_ABSENT leaves this key out of the serialized JSON while the field is null, as it does
     * for event_id and usage; event_type, interaction_id and status carry no such rule and are
     * always written.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("continuation_token")
    private String continuationToken;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("event_id")
    private String eventId;

    /**
     * Never taken from input: every constructor fills it from the Builder's shared singleton, so
     * an incoming event_type key does not change it, and no setter exists for it.
     */
    @JsonProperty("event_type")
    private String eventType;

    /**
     * Kept non-null by the constructor and withInteractionId, even though the getter wraps it in
     * an Optional.
     */
    @JsonProperty("interaction_id")
    private String interactionId;

    @JsonProperty("status")
    private InteractionStatusUpdateStatus status;

    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("usage")
    private Usage usage;

    /** Constructor. All args constructor. */
    @JsonCreator
    public InteractionStatusUpdate(
            @JsonProperty("continuation_token") @Nullable String continuationToken,
            @JsonProperty("event_id") @Nullable String eventId,
            @JsonProperty("interaction_id") @Nonnull String interactionId,
            @JsonProperty("status") @Nonnull InteractionStatusUpdateStatus status,
            @JsonProperty("usage") @Nullable Usage usage) {
        this.continuationToken = continuationToken;
        this.eventId = eventId;
        // The creator has no event_type parameter, so the discriminator always comes from
        // Builder._SINGLETON_VALUE_EventType, which the outer class may read although it is
        // private to the nested Builder.
        this.eventType = Builder._SINGLETON_VALUE_EventType.value();
        // A null here throws IllegalArgumentException naming the field, so JSON without
        // interaction_id or status fails during deserialization instead of yielding a half-filled
        // event.
        this.interactionId = Optional.ofNullable(interactionId).orElseThrow(() ->
                new IllegalArgumentException("interactionId cannot be null"));
        this.status = Optional.ofNullable(status).orElseThrow(() ->
                new IllegalArgumentException("status cannot be null"));
        this.usage = usage;
    }

    /** Constructor with only required parameters. */
    public InteractionStatusUpdate(@Nonnull String interactionId,
            @Nonnull InteractionStatusUpdateStatus status) {
        // Passes null for the three optional fields, which NON_ABSENT then omits when the event is
        // serialized.
        this(null, null, interactionId, status, null);
    }

    /** Getter for continuationToken. */
    public Optional<String> continuationToken() {
        return Optional.ofNullable(continuationToken);
    }

    /** Getter for eventId. */
    public Optional<String> eventId() {
        return Optional.ofNullable(eventId);
    }

    /** Getter for eventType.
     */
    @Override
    public String eventType() {
        // Returns the discriminator after passing it through Utils.discriminatorToString; equals,
        // hashCode and toString use the raw field instead.
        return Utils.discriminatorToString(eventType);
    }

    /** Getter for interactionId.
     */
    public Optional<String> interactionId() {
        return Optional.ofNullable(interactionId);
    }

    /** Getter for status.
     */
    public Optional<InteractionStatusUpdateStatus> status() {
        return Optional.ofNullable(status);
    }

    /** Getter for usage.
     */
    public Optional<Usage> usage() {
        return Optional.ofNullable(usage);
    }

    /** Instantiates a new builder for {@link InteractionStatusUpdate}. */
    public static Builder builder() {
        return new Builder();
    }

    /** Setter for continuationToken. */
    public InteractionStatusUpdate withContinuationToken(@Nullable String continuationToken) {
        // Mutates this object and returns it rather than a copy, so every holder of the reference
        // sees the change and the hash code shifts, which matters while the object sits in a
        // hash-based collection.
        this.continuationToken = continuationToken;
        return this;
    }

    /** Setter for eventId. */
    public InteractionStatusUpdate withEventId(@Nullable String eventId) {
        this.eventId = eventId;
        return this;
    }

    /** Setter for interactionId. */
    public InteractionStatusUpdate withInteractionId(@Nonnull String interactionId) {
        // Unlike the constructor, the null check here goes through Utils.checkNotNull, so a null
        // raises whatever that helper throws.
        this.interactionId = Utils.checkNotNull(interactionId, "interactionId");
        return this;
    }

    /** Setter for status. */
    public InteractionStatusUpdate withStatus(@Nonnull InteractionStatusUpdateStatus status) {
        this.status = Utils.checkNotNull(status, "status");
        return this;
    }

    /** Setter for usage. */
    public InteractionStatusUpdate withUsage(@Nullable Usage usage) {
        this.usage = usage;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass is compared, a subclass instance never equals an
        // InteractionStatusUpdate, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InteractionStatusUpdate other = (InteractionStatusUpdate) o;
        return 
            Utils.enhancedDeepEquals(this.continuationToken, other.continuationToken)
             && Utils.enhancedDeepEquals(this.eventId, other.eventId)
             && Utils.enhancedDeepEquals(this.eventType, other.eventType)
             && Utils.enhancedDeepEquals(this.interactionId, other.interactionId)
             && Utils.enhancedDeepEquals(this.status, other.status)
             && Utils.enhancedDeepEquals(this.usage, other.usage);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hash codes.
        return Utils.enhancedHash(
            continuationToken, eventId, eventType, interactionId, status, usage);
    }

    @Override
    public String toString() {
        return Utils.toString(InteractionStatusUpdate.class,
                "continuationToken", continuationToken,
                "eventId", eventId,
                "eventType", eventType,
                "interactionId", interactionId,
                "status", status,
                "usage", usage);
    }

    /** Builder for {@link InteractionStatusUpdate}. */
    public static final class Builder {
        /**
         * Builder fields start null and build does not check them itself; a missing interactionId
         * or status is caught only when build calls the all-args constructor.
         */
        private String continuationToken;

        private String eventId;

        private String interactionId;

        private InteractionStatusUpdateStatus status;

        private Usage usage;

        private Builder() {}

        /** Setter for continuationToken. */
        public Builder continuationToken(@Nullable String continuationToken) {
            this.continuationToken = continuationToken;
            return this;
        }
        
        /** Setter for eventId. */
        public Builder eventId(@Nullable String eventId) {
            this.eventId = eventId;
            return this;
        }
        
        /**
         * Setter for interactionId.
         */
        public Builder interactionId(@Nonnull String interactionId) {
            this.interactionId = Utils.checkNotNull(interactionId, "interactionId");
            return this;
        }
        
        /**
         * Setter for status.
         */
        public Builder status(@Nonnull InteractionStatusUpdateStatus status) {
            this.status = Utils.checkNotNull(status, "status");
            return this;
        }
        
        /**
         * Setter for usage.
         */
        public Builder usage(@Nullable Usage usage) {
            this.usage = usage;
            return this;
        }
        
        /** Build method for {@link InteractionStatusUpdate}. */
        public InteractionStatusUpdate build() {
            // Routing through the all-args constructor gives built objects the same event_type and
            // null checks as deserialized ones.
            return new InteractionStatusUpdate(
                continuationToken, eventId, interactionId, status, usage);
        }

        /**
         * Shared by every instance on every construction path; it is built from a quoted JSON
         * string literal and a String type reference, and its value() supplies the event_type
         * field.
         */
        private static final LazySingletonValue<String> _SINGLETON_VALUE_EventType =
                new LazySingletonValue<>(
                        "event_type",
                        "\"interaction.status_update\"",
                        new TypeReference<String>() {});
    }
}
