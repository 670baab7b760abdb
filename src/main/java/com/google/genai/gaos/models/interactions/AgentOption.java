/*
 * Represents the agent to call as an open-ended string value. A fixed set of known strings is
 * exposed as constants and mirrored by the nested enum, while any other string is still accepted.
 * Jackson reads through of() and writes value(), so the string round-trips unchanged. of() interns
 * instances in a shared LinkedHashMap guarded by the class lock, so equal strings return the same
 * object and new strings are added to values(). asEnum and isKnown consult a second map, filled
 * once, to tell known strings from others.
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
 * The Agent to call.
 */
public class AgentOption {

    /**
     * Enum values of AgentOption
     */
    public enum AgentOptionEnum {
        DEEP_RESEARCH_PRO_PREVIEW122025("deep-research-pro-preview-12-2025"),
        DEEP_RESEARCH_PREVIEW042026("deep-research-preview-04-2026"),
        DEEP_RESEARCH_MAX_PREVIEW042026("deep-research-max-preview-04-2026"),
        ANTIGRAVITY_PREVIEW052026("antigravity-preview-05-2026"),
        ANTIGRAVITY_PREVIEW092026("antigravity-preview-09-2026");

        private final String value;

        private AgentOptionEnum(String value) {
            this.value = value;
        }
        
        public String value() {
            return value;
        }
    }

    public static final AgentOption DEEP_RESEARCH_PRO_PREVIEW122025 = new AgentOption(AgentOptionEnum.DEEP_RESEARCH_PRO_PREVIEW122025.value());

    public static final AgentOption DEEP_RESEARCH_PREVIEW042026 = new AgentOption(AgentOptionEnum.DEEP_RESEARCH_PREVIEW042026.value());

    public static final AgentOption DEEP_RESEARCH_MAX_PREVIEW042026 = new AgentOption(AgentOptionEnum.DEEP_RESEARCH_MAX_PREVIEW042026.value());

    public static final AgentOption ANTIGRAVITY_PREVIEW052026 = new AgentOption(AgentOptionEnum.ANTIGRAVITY_PREVIEW052026.value());

    public static final AgentOption ANTIGRAVITY_PREVIEW092026 = new AgentOption(AgentOptionEnum.ANTIGRAVITY_PREVIEW092026.value());

    private final String value;
    /**
     * Static fields initialise in the order they are written. These maps therefore come after the
     * constants, so createValuesMap stores non-null instances; moving these lines above the
     * constants would put nulls into the map.
     */
    private static final Map<String, AgentOption> values = createValuesMap();
    private static final Map<String, AgentOptionEnum> enums = createEnumsMap();

    private AgentOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AgentOption of(String value) {
        // LinkedHashMap is not synchronized, so each of() call and values() holds the class lock.
        // A new string, including null, is stored on first use; for example, of(null) returns an
        // instance whose value() is null.
        synchronized (AgentOption.class) {
            return values.computeIfAbsent(value, (v) -> new AgentOption(v));
        }
    }
    
    @JsonValue
    public String value() {
        return value;
    }

    public Optional<AgentOptionEnum> asEnum() {
        // Strings outside the fixed map give empty. For example, of("custom-agent").asEnum() is
        // empty and isKnown() is false, yet the instance still serializes as "custom-agent".
        return Optional.ofNullable(enums.getOrDefault(value, null));
    }
    
    public boolean isKnown() {
        return asEnum().isPresent();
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
        AgentOption other = (AgentOption) obj;
        // Equality compares the string only, so an instance created before interning still equals
        // the interned one with the same value.
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "AgentOption [value=" + value + "]";
    }

    /**
     * Returns a snapshot array: first the five constants in the order they were declared, then
     * strings added through of() in first-seen order, since the backing map keeps insertion order.
     */
    public static AgentOption[] values() {
        synchronized (AgentOption.class) {
            return values.values().toArray(new AgentOption[0]);
        }
    }

    /**
     * Keys must match each constant's string exactly. Otherwise of() with a known string would
     * create a second object instead of returning the constant.
     */
    private static final Map<String, AgentOption> createValuesMap() {
        Map<String, AgentOption> map = new LinkedHashMap<>();
        map.put("deep-research-pro-preview-12-2025", DEEP_RESEARCH_PRO_PREVIEW122025);
        map.put("deep-research-preview-04-2026", DEEP_RESEARCH_PREVIEW042026);
        map.put("deep-research-max-preview-04-2026", DEEP_RESEARCH_MAX_PREVIEW042026);
        map.put("antigravity-preview-05-2026", ANTIGRAVITY_PREVIEW052026);
        map.put("antigravity-preview-09-2026", ANTIGRAVITY_PREVIEW092026);
        return map;
    }

    /**
     * This map is filled during class initialisation and only read afterwards, so it needs no
     * lock.
     */
    private static final Map<String, AgentOptionEnum> createEnumsMap() {
        Map<String, AgentOptionEnum> map = new HashMap<>();
        map.put("deep-research-pro-preview-12-2025", AgentOptionEnum.DEEP_RESEARCH_PRO_PREVIEW122025);
        map.put("deep-research-preview-04-2026", AgentOptionEnum.DEEP_RESEARCH_PREVIEW042026);
        map.put("deep-research-max-preview-04-2026", AgentOptionEnum.DEEP_RESEARCH_MAX_PREVIEW042026);
        map.put("antigravity-preview-05-2026", AgentOptionEnum.ANTIGRAVITY_PREVIEW052026);
        map.put("antigravity-preview-09-2026", AgentOptionEnum.ANTIGRAVITY_PREVIEW092026);
        return map;
    }
}
