/*
 * Represents one event type a webhook is subscribed to as an open set of string values: seven
 * known event names are constants, and any other string is still accepted and kept. of() is the
 * JSON entry point and serves instances from a shared cache, value() is the JSON output, and
 * asEnum() or isKnown() check the string against the built-in enum. values() lists every instance
 * cached so far: built-in ones first in declaration order, then others in the order of() first saw
 * them. All access to the cache takes the class lock.
 */
package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/** Events which the webhook is subscribed to. */
public class WebhookSubscribedEvent {

  /** Defines values for WebhookSubscribedEvent. */
  public enum WebhookSubscribedEventEnum {
    /**
     * Each constant carries the exact wire string, and the same string keys both lookup maps, so
     * changing one here changes which JSON value maps to that constant.
     */
    BATCH_SUCCEEDED("batch.succeeded"),
    BATCH_EXPIRED("batch.expired"),
    BATCH_FAILED("batch.failed"),
    INTERACTION_REQUIRES_ACTION("interaction.requires_action"),
    INTERACTION_COMPLETED("interaction.completed"),
    INTERACTION_FAILED("interaction.failed"),
    VIDEO_GENERATED("video.generated");

    private final String value;

    private WebhookSubscribedEventEnum(String value) {
      this.value = value;
    }

    public String value() {
      return this.value;
    }
  }

  /**
   * Built-in instances must be declared before the values field, since createValuesMap reads them
   * during static initialization and would see null if the order were reversed.
   */
  public static final WebhookSubscribedEvent BATCH_SUCCEEDED =
      new WebhookSubscribedEvent(WebhookSubscribedEventEnum.BATCH_SUCCEEDED.value());

  public static final WebhookSubscribedEvent BATCH_EXPIRED =
      new WebhookSubscribedEvent(WebhookSubscribedEventEnum.BATCH_EXPIRED.value());

  public static final WebhookSubscribedEvent BATCH_FAILED =
      new WebhookSubscribedEvent(WebhookSubscribedEventEnum.BATCH_FAILED.value());

  public static final WebhookSubscribedEvent INTERACTION_REQUIRES_ACTION =
      new WebhookSubscribedEvent(WebhookSubscribedEventEnum.INTERACTION_REQUIRES_ACTION.value());

  public static final WebhookSubscribedEvent INTERACTION_COMPLETED =
      new WebhookSubscribedEvent(WebhookSubscribedEventEnum.INTERACTION_COMPLETED.value());

  public static final WebhookSubscribedEvent INTERACTION_FAILED =
      new WebhookSubscribedEvent(WebhookSubscribedEventEnum.INTERACTION_FAILED.value());

  public static final WebhookSubscribedEvent VIDEO_GENERATED =
      new WebhookSubscribedEvent(WebhookSubscribedEventEnum.VIDEO_GENERATED.value());

  /**
   * Shared cache from wire string to instance. It is a LinkedHashMap so values() keeps insertion
   * order, and it grows by one entry for each new distinct string passed to of().
   */
  private static final Map<String, WebhookSubscribedEvent> values = createValuesMap();

  /**
   * Filled at class load and never written afterward, so it holds only the seven known strings.
   */
  private static final Map<String, WebhookSubscribedEventEnum> enums = createEnumsMap();

  private final String value;

  private WebhookSubscribedEvent(String value) {
    this.value = value;
  }

  /** Creates or finds a WebhookSubscribedEvent from its string representation. */
  @JsonCreator
  public static WebhookSubscribedEvent of(String value) {
    // Because instances come from this cache, of("batch.failed") yields the BATCH_FAILED constant
    // itself, and two calls with the same unknown string return one shared object.
    synchronized (WebhookSubscribedEvent.class) {
      return values.computeIfAbsent(value, v -> new WebhookSubscribedEvent(v));
    }
  }

  /** Returns the string representation of the WebhookSubscribedEvent. */
  @JsonValue
  public String value() {
    return this.value;
  }

  public Optional<WebhookSubscribedEventEnum> asEnum() {
    return Optional.ofNullable(enums.getOrDefault(value, null));
  }

  public boolean isKnown() {
    return asEnum().isPresent();
  }

  /**
   * Equality and hash rest on the string alone, so two instances holding the same value compare
   * equal however they were obtained.
   */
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
    WebhookSubscribedEvent other = (WebhookSubscribedEvent) obj;
    return Objects.equals(value, other.value);
  }

  @Override
  public String toString() {
    return "WebhookSubscribedEvent [value=" + value + "]";
  }

  /**
   * Returns a snapshot array taken under the lock, so later additions through of() do not change
   * an array already returned.
   */
  public static WebhookSubscribedEvent[] values() {
    synchronized (WebhookSubscribedEvent.class) {
      return values.values().toArray(new WebhookSubscribedEvent[0]);
    }
  }

  private static final Map<String, WebhookSubscribedEvent> createValuesMap() {
    Map<String, WebhookSubscribedEvent> map = new LinkedHashMap<>();
    map.put(WebhookSubscribedEventEnum.BATCH_SUCCEEDED.value(), WebhookSubscribedEvent.BATCH_SUCCEEDED);
    map.put(WebhookSubscribedEventEnum.BATCH_EXPIRED.value(), WebhookSubscribedEvent.BATCH_EXPIRED);
    map.put(WebhookSubscribedEventEnum.BATCH_FAILED.value(), WebhookSubscribedEvent.BATCH_FAILED);
    map.put(
        WebhookSubscribedEventEnum.INTERACTION_REQUIRES_ACTION.value(),
        WebhookSubscribedEvent.INTERACTION_REQUIRES_ACTION);
    map.put(WebhookSubscribedEventEnum.INTERACTION_COMPLETED.value(), WebhookSubscribedEvent.INTERACTION_COMPLETED);
    map.put(WebhookSubscribedEventEnum.INTERACTION_FAILED.value(), WebhookSubscribedEvent.INTERACTION_FAILED);
    map.put(WebhookSubscribedEventEnum.VIDEO_GENERATED.value(), WebhookSubscribedEvent.VIDEO_GENERATED);
    return map;
  }

  private static final Map<String, WebhookSubscribedEventEnum> createEnumsMap() {
    Map<String, WebhookSubscribedEventEnum> map = new HashMap<>();
    map.put(
        WebhookSubscribedEventEnum.BATCH_SUCCEEDED.value(),
        WebhookSubscribedEventEnum.BATCH_SUCCEEDED);
    map.put(WebhookSubscribedEventEnum.BATCH_EXPIRED.value(), WebhookSubscribedEventEnum.BATCH_EXPIRED);
    map.put(WebhookSubscribedEventEnum.BATCH_FAILED.value(), WebhookSubscribedEventEnum.BATCH_FAILED);
    map.put(
        WebhookSubscribedEventEnum.INTERACTION_REQUIRES_ACTION.value(),
        WebhookSubscribedEventEnum.INTERACTION_REQUIRES_ACTION);
    map.put(WebhookSubscribedEventEnum.INTERACTION_COMPLETED.value(),
        WebhookSubscribedEventEnum.INTERACTION_COMPLETED);
    map.put(WebhookSubscribedEventEnum.INTERACTION_FAILED.value(), WebhookSubscribedEventEnum.INTERACTION_FAILED);
    map.put(WebhookSubscribedEventEnum.VIDEO_GENERATED.value(), WebhookSubscribedEventEnum.VIDEO_GENERATED);
    return map;
  }
}
