/*
 * Models the webhook state as an open, string-backed value: three known states exist as constants,
 * and of() returns a cached instance for any string. For a string outside the known set, of()
 * makes a new instance and caches it. JSON is read through of() and written through value(), so
 * unfamiliar server values deserialize without failing. asEnum() and isKnown() tell whether a
 * value is one of the three enum constants. The cache and values() share one map guarded by the
 * class lock.
 */
package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Webhook state. */
public class WebhookState {

  /** Defines values for WebhookState. */
  public enum WebhookStateEnum {
    ENABLED("enabled"),
    DISABLED("disabled"),
    DISABLED_DUE_TO_FAILED_DELIVERIES("disabled_due_to_failed_deliveries");

    private final String value;

    private WebhookStateEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  /**
   * These constants must stay declared above the values field: static fields initialize in textual
   * order, so createValuesMap would otherwise store nulls.
   */
  public static final WebhookState ENABLED = new WebhookState(WebhookStateEnum.ENABLED.value());

  public static final WebhookState DISABLED = new WebhookState(WebhookStateEnum.DISABLED.value());

  public static final WebhookState DISABLED_DUE_TO_FAILED_DELIVERIES =
      new WebhookState(WebhookStateEnum.DISABLED_DUE_TO_FAILED_DELIVERIES.value());

  private static final Map<String, WebhookState> values = createValuesMap();

  private static final Map<String, WebhookStateEnum> enums = createEnumsMap();

  private final String value;

  private WebhookState(String value) {
    this.value = value;
  }

  /** Creates or finds a WebhookState from its string representation. */
  @JsonCreator
  public static WebhookState of(String value) {
    // The lock covers computeIfAbsent on the unsynchronized LinkedHashMap. For example,
    // of("enabled") returns the ENABLED constant itself, while of("custom") adds a new entry that
    // later calls return again.
    synchronized (WebhookState.class) {
      return values.computeIfAbsent(value, v -> new WebhookState(v));
    }
  }

  /** Returns the string representation of the WebhookState. */
  @JsonValue
  public String value() {
    return this.value;
  }

  /**
   * Looks up the separate enums map, which holds only the three built-in strings, so cached
   * unknown values give an empty Optional.
   */
  public Optional<WebhookStateEnum> asEnum() {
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
    WebhookState other = (WebhookState) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "WebhookState [value=" + value + "]";
  }

  public static WebhookState[] values() {
    synchronized (WebhookState.class) {
      return values.values().toArray(new WebhookState[0]);
    }
  }

  private static final Map<String, WebhookState> createValuesMap() {
    Map<String, WebhookState> map = new LinkedHashMap<>();
    map.put(WebhookStateEnum.ENABLED.value(), WebhookState.ENABLED);
    map.put(WebhookStateEnum.DISABLED.value(), WebhookState.DISABLED);
    map.put(
        WebhookStateEnum.DISABLED_DUE_TO_FAILED_DELIVERIES.value(),
        WebhookState.DISABLED_DUE_TO_FAILED_DELIVERIES);
    return map;
  }

  private static final Map<String, WebhookStateEnum> createEnumsMap() {
    Map<String, WebhookStateEnum> map = new HashMap<>();
    map.put(WebhookStateEnum.ENABLED.value(), WebhookStateEnum.ENABLED);
    map.put(WebhookStateEnum.DISABLED.value(), WebhookStateEnum.DISABLED);
    map.put(
        WebhookStateEnum.DISABLED_DUE_TO_FAILED_DELIVERIES.value(),
        WebhookStateEnum.DISABLED_DUE_TO_FAILED_DELIVERIES);
    return map;
  }
}
