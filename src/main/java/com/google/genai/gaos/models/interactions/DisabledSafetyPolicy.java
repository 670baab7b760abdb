/*
 * Models the policy field as an open set of strings: seven known policies are exposed as constants
 * and as the nested enum, while any other string from JSON is still accepted and kept as its own
 * instance. Jackson reads through of(), which interns each string in a shared map guarded by the
 * class lock, and writes the raw string back from value(). asEnum() and isKnown() look the string
 * up in a second map to tell callers whether it is one of the seven.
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
 * Disabled safety policy.
 */
public class DisabledSafetyPolicy {

    /**
     * The closed list of policy strings this code recognizes; an instance holding any other string
     * maps to no constant here.
     */
    public enum DisabledSafetyPolicyEnum {

        FINANCIAL_TRANSACTIONS("financial_transactions"),
        SENSITIVE_DATA_MODIFICATION("sensitive_data_modification"),
        COMMUNICATION_TOOL("communication_tool"),
        ACCOUNT_CREATION("account_creation"),
        DATA_MODIFICATION("data_modification"),
        USER_CONSENT_MANAGEMENT("user_consent_management"),
        LEGAL_TERMS_AND_AGREEMENTS("legal_terms_and_agreements");

        private final String value;

        private DisabledSafetyPolicyEnum(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Each constant takes its string from the matching enum entry, so the two sets stay paired by
     * value; createValuesMap registers these same objects, so of() with a known string returns
     * them.
     */
    public static final DisabledSafetyPolicy FINANCIAL_TRANSACTIONS = new DisabledSafetyPolicy(
            DisabledSafetyPolicyEnum.FINANCIAL_TRANSACTIONS.value());

    public static final DisabledSafetyPolicy SENSITIVE_DATA_MODIFICATION =
            new DisabledSafetyPolicy(
                    DisabledSafetyPolicyEnum.SENSITIVE_DATA_MODIFICATION.value());

    public static final DisabledSafetyPolicy COMMUNICATION_TOOL = new DisabledSafetyPolicy(
            DisabledSafetyPolicyEnum.COMMUNICATION_TOOL.value());

    public static final DisabledSafetyPolicy ACCOUNT_CREATION = new DisabledSafetyPolicy(
            DisabledSafetyPolicyEnum.ACCOUNT_CREATION.value());

    public static final DisabledSafetyPolicy DATA_MODIFICATION = new DisabledSafetyPolicy(
            DisabledSafetyPolicyEnum.DATA_MODIFICATION.value());

    public static final DisabledSafetyPolicy USER_CONSENT_MANAGEMENT = new DisabledSafetyPolicy(
            DisabledSafetyPolicyEnum.USER_CONSENT_MANAGEMENT.value());

    public static final DisabledSafetyPolicy LEGAL_TERMS_AND_AGREEMENTS = new DisabledSafetyPolicy(
            DisabledSafetyPolicyEnum.LEGAL_TERMS_AND_AGREEMENTS.value());

    private final String value;

    /**
     * Declared after all seven constants because static fields initialize in textual order;
     * createValuesMap reads them, and they would still be null if this line came first.
     */
    private static final Map<String, DisabledSafetyPolicy> values = createValuesMap();

    private DisabledSafetyPolicy(String value) {
        this.value = value;
    }

    @JsonCreator
    public static DisabledSafetyPolicy of(String value) {
        synchronized (DisabledSafetyPolicy.class) {
            // For example, of("account_creation") returns ACCOUNT_CREATION itself, while
            // of("new_policy") builds a new instance, caches it, and returns that same object on
            // every later call.
            return values.computeIfAbsent(value, v -> new DisabledSafetyPolicy(v));
        }
    }

    @JsonValue
    public String value() {
        return value;
    }

    private static final Map<String, DisabledSafetyPolicyEnum> enums = createEnumsMap();

    public Optional<DisabledSafetyPolicyEnum> asEnum() {
        // Uses the separate enum map, so an instance made by of() for an unlisted string such as
        // "new_policy" yields Optional.empty() and isKnown() is false.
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
        DisabledSafetyPolicy other = (DisabledSafetyPolicy) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "DisabledSafetyPolicy [value=" + value + "]";
    }

    public static DisabledSafetyPolicy[] values() {
        // Takes the same lock as of(), so the snapshot includes every string interned so far: the
        // seven constants first, then any others such as "new_policy" in the order they were first
        // seen.
        synchronized (DisabledSafetyPolicy.class) {
            return values.values().toArray(new DisabledSafetyPolicy[0]);
        }
    }

    private static final Map<String, DisabledSafetyPolicy> createValuesMap() {
        // LinkedHashMap keeps insertion order, which is the order values() returns.
        Map<String, DisabledSafetyPolicy> map = new LinkedHashMap<>();
        map.put("financial_transactions", DisabledSafetyPolicy.FINANCIAL_TRANSACTIONS);
        map.put("sensitive_data_modification", DisabledSafetyPolicy.SENSITIVE_DATA_MODIFICATION);
        map.put("communication_tool", DisabledSafetyPolicy.COMMUNICATION_TOOL);
        map.put("account_creation", DisabledSafetyPolicy.ACCOUNT_CREATION);
        map.put("data_modification", DisabledSafetyPolicy.DATA_MODIFICATION);
        map.put("user_consent_management", DisabledSafetyPolicy.USER_CONSENT_MANAGEMENT);
        map.put("legal_terms_and_agreements", DisabledSafetyPolicy.LEGAL_TERMS_AND_AGREEMENTS);
        return map;
    }

    private static final Map<String, DisabledSafetyPolicyEnum> createEnumsMap() {
        // Keys must match the enum strings exactly; a key missing here would make asEnum() empty
        // and isKnown() false even for the matching constant.
        Map<String, DisabledSafetyPolicyEnum> map = new HashMap<>();
        map.put("financial_transactions", DisabledSafetyPolicyEnum.FINANCIAL_TRANSACTIONS);
        map.put("sensitive_data_modification", DisabledSafetyPolicyEnum.SENSITIVE_DATA_MODIFICATION);
        map.put("communication_tool", DisabledSafetyPolicyEnum.COMMUNICATION_TOOL);
        map.put("account_creation", DisabledSafetyPolicyEnum.ACCOUNT_CREATION);
        map.put("data_modification", DisabledSafetyPolicyEnum.DATA_MODIFICATION);
        map.put("user_consent_management", DisabledSafetyPolicyEnum.USER_CONSENT_MANAGEMENT);
        map.put("legal_terms_and_agreements", DisabledSafetyPolicyEnum.LEGAL_TERMS_AND_AGREEMENTS);
        return map;
    }
}
