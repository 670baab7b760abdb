/*
 * Represents a streamed interaction's status as an open set of string values rather than a closed
 * Java enum, so a status string outside the nine predefined ones still deserializes. The nine
 * constants are cached in a map keyed by their string; of() returns the cached object for a known
 * or already seen string and adds a new one otherwise, and @JsonValue writes the string back out.
 * asEnum maps a value to the nested enum only for the nine predefined strings, so code can branch
 * on known cases while other strings remain representable.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class InteractionSseEventInteractionStatus {

    /**
     * The constants must stay above the values field: static fields initialize in textual order,
     * so createValuesMap would otherwise store nulls for them.
     */
    public static final InteractionSseEventInteractionStatus IN_PROGRESS =
            new InteractionSseEventInteractionStatus("in_progress");

    public static final InteractionSseEventInteractionStatus REQUIRES_ACTION =
            new InteractionSseEventInteractionStatus("requires_action");

    public static final InteractionSseEventInteractionStatus COMPLETED =
            new InteractionSseEventInteractionStatus("completed");

    public static final InteractionSseEventInteractionStatus FAILED =
            new InteractionSseEventInteractionStatus("failed");

    public static final InteractionSseEventInteractionStatus CANCELLED =
            new InteractionSseEventInteractionStatus("cancelled");

    public static final InteractionSseEventInteractionStatus INCOMPLETE =
            new InteractionSseEventInteractionStatus("incomplete");

    public static final InteractionSseEventInteractionStatus BUDGET_EXCEEDED =
            new InteractionSseEventInteractionStatus("budget_exceeded");

    public static final InteractionSseEventInteractionStatus QUEUED =
            new InteractionSseEventInteractionStatus("queued");

    public static final InteractionSseEventInteractionStatus REQUIRES_CONTINUATION =
            new InteractionSseEventInteractionStatus("requires_continuation");

    /**
     * Shared cache behind of() and values(); it grows each time of() sees a new string, so every
     * access is synchronized on the class object.
     */
    private static final Map<String, InteractionSseEventInteractionStatus> values = createValuesMap();

    /**
     * Only read after class initialization, so asEnum looks it up without locking.
     */
    private static final Map<String, InteractionSseEventInteractionStatusEnum> enums = createEnumsMap();

    private final String value;

    private InteractionSseEventInteractionStatus(String value) {
        this.value = value;
    }

    /**
     * computeIfAbsent keeps one instance per string: of("completed") returns the COMPLETED
     * constant, while of("paused") makes a new instance, stores it, and returns that same instance
     * on later calls, with isKnown() false.
     */
    @JsonCreator()
    public static InteractionSseEventInteractionStatus of(String value) {
        synchronized (InteractionSseEventInteractionStatus.class) {
            return values.computeIfAbsent(value, v -> new InteractionSseEventInteractionStatus(v));
        }
    }

    @JsonValue()
    public String value() {
        return value;
    }

    /**
     * Looks up by the string, not by identity, so any instance holding a predefined string maps to
     * its enum constant.
     */
    public Optional<InteractionSseEventInteractionStatusEnum> asEnum() {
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
        // Because the classes are compared, an InteractionStatus holding the same string never
        // equals an instance of this type.
        if (getClass() != obj.getClass()) {
            return false;
        }
        InteractionSseEventInteractionStatus other = (InteractionSseEventInteractionStatus) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "InteractionSseEventInteractionStatus [value=" + value + "]";
    }

    /**
     * Returns a new array made under the lock, in insertion order: the nine predefined values
     * first, then strings added by of(); after of("paused") it holds ten entries.
     */
    public static InteractionSseEventInteractionStatus[] values() {
        synchronized (InteractionSseEventInteractionStatus.class) {
            return values.values().toArray(new InteractionSseEventInteractionStatus[] {});
        }
    }

    /**
     * LinkedHashMap keeps the declaration order that values() reports; a new status needs a
     * constant, an entry here, an entry in createEnumsMap and an enum constant, and a string
     * missing from createEnumsMap gets isKnown() false.
     */
    private static final Map<String, InteractionSseEventInteractionStatus> createValuesMap() {
        Map<String, InteractionSseEventInteractionStatus> values = new LinkedHashMap<>();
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

    private static final Map<String, InteractionSseEventInteractionStatusEnum> createEnumsMap() {
        Map<String, InteractionSseEventInteractionStatusEnum> values = new HashMap<>();
        values.put("in_progress", InteractionSseEventInteractionStatusEnum.IN_PROGRESS);
        values.put("requires_action", InteractionSseEventInteractionStatusEnum.REQUIRES_ACTION);
        values.put("completed", InteractionSseEventInteractionStatusEnum.COMPLETED);
        values.put("failed", InteractionSseEventInteractionStatusEnum.FAILED);
        values.put("cancelled", InteractionSseEventInteractionStatusEnum.CANCELLED);
        values.put("incomplete", InteractionSseEventInteractionStatusEnum.INCOMPLETE);
        values.put("budget_exceeded", InteractionSseEventInteractionStatusEnum.BUDGET_EXCEEDED);
        values.put("queued", InteractionSseEventInteractionStatusEnum.QUEUED);
        values.put(
                "requires_continuation",
                InteractionSseEventInteractionStatusEnum.REQUIRES_CONTINUATION);
        return values;
    }

    /**
     * Closed list of the nine predefined strings for switch statements; code reaches it through
     * asEnum, which is empty for any other string.
     */
    public static enum InteractionSseEventInteractionStatusEnum {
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

        private InteractionSseEventInteractionStatusEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }
}
