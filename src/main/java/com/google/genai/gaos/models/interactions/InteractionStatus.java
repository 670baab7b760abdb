/*
 * Holds an interaction status as an open, string-backed value with the same nine predefined
 * strings as InteractionSseEventInteractionStatus, but as a separate type. of() is the Jackson
 * creator and returns a cached instance per string, adding any unknown string to the cache, and
 * value() is what Jackson writes. asEnum and isKnown separate the nine predefined strings from any
 * others.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Indicates the status of the interaction, whether it's a terminal state or requires action. */
public class InteractionStatus {

    /**
     * Declared before the values field because static fields initialize top to bottom; moving the
     * map above these constants would fill it with nulls.
     */
    public static final InteractionStatus IN_PROGRESS = new InteractionStatus("in_progress");

    public static final InteractionStatus REQUIRES_ACTION = new InteractionStatus("requires_action");

    public static final InteractionStatus COMPLETED = new InteractionStatus("completed");

    public static final InteractionStatus FAILED = new InteractionStatus("failed");

    public static final InteractionStatus CANCELLED = new InteractionStatus("cancelled");

    public static final InteractionStatus INCOMPLETE = new InteractionStatus("incomplete");

    public static final InteractionStatus BUDGET_EXCEEDED = new InteractionStatus("budget_exceeded");

    public static final InteractionStatus QUEUED = new InteractionStatus("queued");

    public static final InteractionStatus REQUIRES_CONTINUATION =
            new InteractionStatus("requires_continuation");

    /**
     * Insertion-ordered cache of every instance handed out by of(); it is mutated at runtime, so
     * of() and values() lock on the class.
     */
    private static final Map<String, InteractionStatus> values = createValuesMap();

    /**
     * Built once during class initialization and only read afterwards.
     */
    private static final Map<String, InteractionStatusEnum> enums = createEnumsMap();

    private final String value;

    private InteractionStatus(String value) {
        this.value = value;
    }

    /**
     * of("queued") returns the QUEUED constant itself; two calls with the same unknown string
     * return one shared instance, so identity comparison also holds for it.
     */
    @JsonCreator()
    public static InteractionStatus of(String value) {
        synchronized (InteractionStatus.class) {
            return values.computeIfAbsent(value, v -> new InteractionStatus(v));
        }
    }

    @JsonValue()
    public String value() {
        return value;
    }

    /**
     * getOrDefault with a null default behaves as get, so any string without an entry yields an
     * empty Optional.
     */
    public Optional<InteractionStatusEnum> asEnum() {
        return Optional.ofNullable(enums.getOrDefault(this.value, null));
    }

    public boolean isKnown() {
        return this.asEnum().isPresent();
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class is compared, so an InteractionSseEventInteractionStatus with the same
        // string is never equal to this.
        if (getClass() != obj.getClass()) {
            return false;
        }
        InteractionStatus other = (InteractionStatus) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "InteractionStatus [value=" + value + "]";
    }

    /**
     * Array copy taken under the lock: the nine constants in declared order, followed by strings
     * first seen through of().
     */
    public static InteractionStatus[] values() {
        synchronized (InteractionStatus.class) {
            return values.values().toArray(new InteractionStatus[] {});
        }
    }

    private static final Map<String, InteractionStatus> createValuesMap() {
        Map<String, InteractionStatus> values = new LinkedHashMap<>();
        values.put("in_progress", IN_PROGRESS);
        values.put("requires_action", REQUIRES_ACTION);
        values.put("completed", COMPLETED);
        values.put("failed", FAILED);
        values.put("cancelled", CANCELLED);
        values.put("incomplete", INCOMPLETE);
        values.put("budget_exceeded", BUDGET_EXCEEDED);
        values.put("queued", QUEUED);
        values.put("requires_continuation", REQUIRES_CONTINUATION);
        return values;
    }

    /**
     * A plain HashMap is enough here because it is only used for lookups by string and its order
     * is never exposed.
     */
    private static final Map<String, InteractionStatusEnum> createEnumsMap() {
        Map<String, InteractionStatusEnum> values = new HashMap<>();
        values.put("in_progress", InteractionStatusEnum.IN_PROGRESS);
        values.put("requires_action", InteractionStatusEnum.REQUIRES_ACTION);
        values.put("completed", InteractionStatusEnum.COMPLETED);
        values.put("failed", InteractionStatusEnum.FAILED);
        values.put("cancelled", InteractionStatusEnum.CANCELLED);
        values.put("incomplete", InteractionStatusEnum.INCOMPLETE);
        values.put("budget_exceeded", InteractionStatusEnum.BUDGET_EXCEEDED);
        values.put("queued", InteractionStatusEnum.QUEUED);
        values.put("requires_continuation", InteractionStatusEnum.REQUIRES_CONTINUATION);
        return values;
    }

    /** Indicates the status of the interaction, whether it's a terminal state or requires action. */
    public static enum InteractionStatusEnum {
        /**
         * Each constant's string matches its key in createEnumsMap; turning a string into a
         * constant goes through of(...).asEnum(), as the enum has no lookup of its own.
         */
        IN_PROGRESS("in_progress"),
        REQUIRES_ACTION("requires_action"),
        COMPLETED("completed"),
        FAILED("failed"),
        CANCELLED("cancelled"),
        INCOMPLETE("incomplete"),
        BUDGET_EXCEEDED("budget_exceeded"),
        QUEUED("queued"),
        REQUIRES_CONTINUATION("requires_continuation");

        private final String value;

        private InteractionStatusEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }
}
