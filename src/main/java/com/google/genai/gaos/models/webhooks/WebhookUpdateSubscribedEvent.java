/*
 * Represents one event type in a webhook update request as an open set of string values: seven
 * known event names are constants, and other strings are accepted and cached rather than rejected.
 * of() is the JSON creator and returns the shared instance for a string, value() supplies the JSON
 * output, and asEnum() or isKnown() test the string against the nested enum. Both the cache and
 * values() take the class lock. The strings match those in WebhookSubscribedEvent, but the two are
 * separate types.
 */
package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class WebhookUpdateSubscribedEvent {

  /** Defines values for WebhookUpdateSubscribedEvent. */
  public enum WebhookUpdateSubscribedEventEnum {
    /**
     * These wire strings are the single source for both lookup maps and for the constant instances
     * below, so a new event needs an entry here plus one in each create method.
     */
    BATCH_SUCCEEDED("batch.succeeded"),
    BATCH_EXPIRED("batch.expired"),
    BATCH_FAILED("batch.failed"),
    INTERACTION_REQUIRES_ACTION("interaction.requires_action"),
    INTERACTION_COMPLETED("interaction.completed"),
    INTERACTION_FAILED("interaction.failed"),
    VIDEO_GENERATED("video.generated");

    private final String value;

    private WebhookUpdateSubscribedEventEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  /**
   * Must stay declared ahead of the values field: static fields initialize in textual order, and
   * createValuesMap must find these already built.
   */
  public static final WebhookUpdateSubscribedEvent BATCH_SUCCEEDED =
      new WebhookUpdateSubscribedEvent(WebhookUpdateSubscribedEventEnum.BATCH_SUCCEEDED.value());

  public static final WebhookUpdateSubscribedEvent BATCH_EXPIRED =
      new WebhookUpdateSubscribedEvent(WebhookUpdateSubscribedEventEnum.BATCH_EXPIRED.value());

  public static final WebhookUpdateSubscribedEvent BATCH_FAILED =
      new WebhookUpdateSubscribedEvent(WebhookUpdateSubscribedEventEnum.BATCH_FAILED.value());

  public static final WebhookUpdateSubscribedEvent INTERACTION_REQUIRES_ACTION =
      new WebhookUpdateSubscribedEvent(WebhookUpdateSubscribedEventEnum.INTERACTION_REQUIRES_ACTION.value());

  public static final WebhookUpdateSubscribedEvent INTERACTION_COMPLETED =
      new WebhookUpdateSubscribedEvent(WebhookUpdateSubscribedEventEnum.INTERACTION_COMPLETED.value());

  public static final WebhookUpdateSubscribedEvent INTERACTION_FAILED =
      new WebhookUpdateSubscribedEvent(WebhookUpdateSubscribedEventEnum.INTERACTION_FAILED.value());

  public static final WebhookUpdateSubscribedEvent VIDEO_GENERATED =
      new WebhookUpdateSubscribedEvent(WebhookUpdateSubscribedEventEnum.VIDEO_GENERATED.value());

  /**
   * Mutable cache keyed by wire string. Insertion order lets values() list the seven constants
   * first, then unknown strings in first-seen order.
   */
  private static final Map<String, WebhookUpdateSubscribedEvent> values = createValuesMap();

  /**
   * Read-only after class load and holding just the seven built-in strings, so cached unknown
   * values are never found here.
   */
  private static final Map<String, WebhookUpdateSubscribedEventEnum> enums = createEnumsMap();

  private final String value;

  private WebhookUpdateSubscribedEvent(String value) {
    this.value = value;
  }

  /** Creates or finds a WebhookUpdateSubscribedEvent from its string representation. */
  @JsonCreator
  public static WebhookUpdateSubscribedEvent of(String value) {
    // Holding the class lock around computeIfAbsent keeps concurrent callers from each creating an
    // instance for the same new string. of("video.generated") returns VIDEO_GENERATED, while an
    // unseen string gets one instance that later calls reuse.
    synchronized (WebhookUpdateSubscribedEvent.class) {
      return values.computeIfAbsent(value, v -> new WebhookUpdateSubscribedEvent(v));
    }
  }

  /** Returns the string representation of the WebhookUpdateSubscribedEvent. */
  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<WebhookUpdateSubscribedEventEnum> asEnum() {
    // getOrDefault with null returns null for a missing key, so the Optional is empty for any
    // value outside the enum.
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
    // The class check means an instance never equals a WebhookSubscribedEvent holding the same
    // string.
    if (getClass() != obj.getClass()) {
      return false;
    }
    WebhookUpdateSubscribedEvent other = (WebhookUpdateSubscribedEvent) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "WebhookUpdateSubscribedEvent [value=" + value + "]";
  }

  /**
   * Copies the cache into a new array under the lock, so the caller may keep or change the array
   * without affecting the cache.
   */
  public static WebhookUpdateSubscribedEvent[] values() {
    synchronized (WebhookUpdateSubscribedEvent.class) {
      return values.values().toArray(new WebhookUpdateSubscribedEvent[0]);
    }
  }

  /**
   * Seeds the cache with the seven constants in enum order; of() adds every other entry.
   */
  private static final Map<String, WebhookUpdateSubscribedEvent> createValuesMap() {
    Map<String, WebhookUpdateSubscribedEvent> map = new LinkedHashMap<>();
    map.put(WebhookUpdateSubscribedEventEnum.BATCH_SUCCEEDED.value(),
        WebhookUpdateSubscribedEvent.BATCH_SUCCEEDED);
    map.put(WebhookUpdateSubscribedEventEnum.BATCH_EXPIRED.value(), WebhookUpdateSubscribedEvent.BATCH_EXPIRED);
    map.put(WebhookUpdateSubscribedEventEnum.BATCH_FAILED.value(), WebhookUpdateSubscribedEvent.BATCH_FAILED);
    map.put(
        WebhookUpdateSubscribedEventEnum.INTERACTION_REQUIRES_ACTION.value(),
        WebhookUpdateSubscribedEvent.INTERACTION_REQUIRES_ACTION);
    map.put(
        WebhookUpdateSubscribedEventEnum.INTERACTION_COMPLETED.value(),
        WebhookUpdateSubscribedEvent.INTERACTION_COMPLETED);
    map.put(WebhookUpdateSubscribedEventEnum.INTERACTION_FAILED.value(), WebhookUpdateSubscribedEvent.INTERACTION_FAILED);
    map.put(WebhookUpdateSubscribedEventEnum.VIDEO_GENERATED.value(), WebhookUpdateSubscribedEvent.VIDEO_GENERATED);
    return map;
  }

  private static final Map<String, WebhookUpdateSubscribedEventEnum> createEnumsMap() {
    Map<String, WebhookUpdateSubscribedEventEnum> map = new HashMap<>();
    map.put(
        WebhookUpdateSubscribedEventEnum.BATCH_SUCCEEDED.value(),
        WebhookUpdateSubscribedEventEnum.BATCH_SUCCEEDED);
    map.put(WebhookUpdateSubscribedEventEnum.BATCH_EXPIRED.value(), WebhookUpdateSubscribedEventEnum.BATCH_EXPIRED);
    map.put(WebhookUpdateSubscribedEventEnum.BATCH_FAILED.value(), WebhookUpdateSubscribedEventEnum.BATCH_FAILED);
    map.put(WebhookUpdateSubscribedEventEnum.INTERACTION_REQUIRES_ACTION.value(),
        WebhookUpdateSubscribedEventEnum.INTERACTION_REQUIRES_ACTION);
    map.put(WebhookUpdateSubscribedEventEnum.INTERACTION_COMPLETED.value(),
        WebhookUpdateSubscribedEventEnum.INTERACTION_COMPLETED);
    map.put(WebhookUpdateSubscribedEventEnum.INTERACTION_FAILED.value(),
        WebhookUpdateSubscribedEventEnum.INTERACTION_FAILED);
    map.put(WebhookUpdateSubscribedEventEnum.VIDEO_GENERATED.value(),
        WebhookUpdateSubscribedEventEnum.VIDEO_GENERATED);
    return map;
  }
}
