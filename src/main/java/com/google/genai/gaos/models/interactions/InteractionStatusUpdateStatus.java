/*
 * Represents an interaction status as an open set of string values: nine known statuses are
 * predeclared, and any other string read from JSON becomes a new instance instead of an error.
 * Jackson builds values through of, which looks up or caches an instance in a shared map under a
 * class-wide lock, and writes them back as the bare string from value. asEnum and isKnown map a
 * value onto the closed nested enum, giving empty for strings outside the nine.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Interaction status update status
 */

public class InteractionStatusUpdateStatus {
    /**
     * These constants must stay declared above the values map, because static fields initialize in
     * text order and createValuesMap reads them; placed below it, the map would hold nulls.
     */
    public static final InteractionStatusUpdateStatus IN_PROGRESS = new InteractionStatusUpdateStatus("in_progress");

    public static final InteractionStatusUpdateStatus REQUIRES_ACTION = new InteractionStatusUpdateStatus("requires_action");

    public static final InteractionStatusUpdateStatus COMPLETED = new InteractionStatusUpdateStatus("completed");

    public static final InteractionStatusUpdateStatus FAILED = new InteractionStatusUpdateStatus("failed");

    public static final InteractionStatusUpdateStatus CANCELLED = new InteractionStatusUpdateStatus("cancelled");

    public static final InteractionStatusUpdateStatus INCOMPLETE = new InteractionStatusUpdateStatus("incomplete");

    public static final InteractionStatusUpdateStatus BUDGET_EXCEEDED = new InteractionStatusUpdateStatus("budget_exceeded");

    public static final InteractionStatusUpdateStatus QUEUED = new InteractionStatusUpdateStatus("queued");

    public static final InteractionStatusUpdateStatus REQUIRES_CONTINUATION = new InteractionStatusUpdateStatus("requires_continuation");

    private final String value;

    /**
     * LinkedHashMap keeps insertion order, so values() lists the nine known statuses first and
     * then unknown strings in first-lookup order; the map grows with every new string passed to
     * of.
     */
    private static final Map<String, InteractionStatusUpdateStatus> values = createValuesMap();

    /**
     * Filled once during class initialization and only read afterwards, which is why asEnum reads
     * it without the lock.
     */
    private static final Map<String, InteractionStatusUpdateStatusEnum> enums = createEnumsMap();

    private InteractionStatusUpdateStatus(String value) {
        this.value = value;
    }

    @JsonCreator
    public static InteractionStatusUpdateStatus of(String value) {
        // The lock guards the shared LinkedHashMap, which is not thread-safe; for example,
        // of("paused") creates and caches an instance on the first call and returns that same
        // instance later, while of("failed") returns the FAILED constant.
        synchronized (InteractionStatusUpdateStatus.class) {
            InteractionStatusUpdateStatus cached = values
                .computeIfAbsent(value, v -> new InteractionStatusUpdateStatus(v));
            return cached;
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    public Optional<InteractionStatusUpdateStatusEnum> asEnum() {
        // getOrDefault with null yields null for any string outside the nine known ones, so an
        // unknown status gives an empty Optional and isKnown false.
        return Optional.ofNullable(enums.getOrDefault(value, null));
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        InteractionStatusUpdateStatus other = (InteractionStatusUpdateStatus) obj;
        return Objects.equals(this.value, other.value);
    }

    @java.lang.Override
    public String toString() {
        return "InteractionStatusUpdateStatus [" +
                "value=" + value +
                "]";
    }

    /**
     * Its nine constants mirror the nine predeclared strings one for one; asEnum reaches them by
     * string through the enums map.
     */
    public enum InteractionStatusUpdateStatusEnum {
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

        InteractionStatusUpdateStatusEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Copies into a new array under the same lock as of, so the caller gets a snapshot that later
     * lookups of new strings do not change.
     */
    public static InteractionStatusUpdateStatus[] values() {
        synchronized (InteractionStatusUpdateStatus.class) {
            InteractionStatusUpdateStatus[] result = values.values()
                .toArray(new InteractionStatusUpdateStatus[0]);
            return result;
        }
    }

    private static final Map<String, InteractionStatusUpdateStatus> createValuesMap() {
        Map<String, InteractionStatusUpdateStatus> values = new LinkedHashMap<String, InteractionStatusUpdateStatus>();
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
     * A plain HashMap suffices because order is never used here and the map is only read after
     * class initialization.
     */
    private static final Map<String, InteractionStatusUpdateStatusEnum> createEnumsMap() {
        Map<String, InteractionStatusUpdateStatusEnum> enums = new HashMap<String, InteractionStatusUpdateStatusEnum>();
        enums.put("in_progress", InteractionStatusUpdateStatusEnum.IN_PROGRESS);
        enums.put("requires_action", InteractionStatusUpdateStatusEnum.REQUIRES_ACTION);
        enums.put("completed", InteractionStatusUpdateStatusEnum.COMPLETED);
        enums.put("failed", InteractionStatusUpdateStatusEnum.FAILED);
        enums.put("cancelled", InteractionStatusUpdateStatusEnum.CANCELLED);
        enums.put("incomplete", InteractionStatusUpdateStatusEnum.INCOMPLETE);
        enums.put("budget_exceeded", InteractionStatusUpdateStatusEnum.BUDGET_EXCEEDED);
        enums.put("queued", InteractionStatusUpdateStatusEnum.QUEUED);
        enums.put("requires_continuation", InteractionStatusUpdateStatusEnum.REQUIRES_CONTINUATION);
        return enums;
    }
}
