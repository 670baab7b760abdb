package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** Webhook input. */
public class WebhookInput {
  /** Webhook name. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("name")
  private String name;

  /** Webhook subscribed events. */
  @JsonProperty("subscribed_events")
  private List<WebhookSubscribedEvent> subscribedEvents;

  /** Webhook uri. */
  @JsonProperty("uri")
  private String uri;

  /**
   * Jackson deserializes through this constructor, and only name is optional. A null or missing
   * subscribed_events or uri throws IllegalArgumentException, so every instance starts with both
   * set.
   */
  @JsonCreator
  public WebhookInput(
      @JsonProperty("name") @Nullable String name,
      @JsonProperty("subscribed_events") @Nonnull List<WebhookSubscribedEvent> subscribedEvents,
      @JsonProperty("uri") @Nonnull String uri) {
    this.name = name;
    // The list is kept by reference, not copied. Edits the caller makes afterwards change this
    // object's equals and hashCode.
    this.subscribedEvents =
        Optional.ofNullable(subscribedEvents)
            .orElseThrow(() -> new IllegalArgumentException("subscribedEvents cannot be null"));
    this.uri =
        Optional.ofNullable(uri).orElseThrow(() -> new IllegalArgumentException("uri cannot be null"));
  }

  /**
   * Minimal form for the two required values. name stays null and, through NON_ABSENT, is left out
   * of the JSON.
   */
  public WebhookInput(@Nonnull List<WebhookSubscribedEvent> subscribedEvents, @Nonnull String uri) {
    this(null, subscribedEvents, uri);
  }

  /**
   * Returns webhook name.
   *
   * @return Optional containing the value of the name property if set, {@code Optional.empty()}
   *     otherwise.
   */
  public Optional<String> name() {
    return Optional.ofNullable(name);
  }

  /**
   * Returns webhook subscribed events.
   *
   * @return Optional containing the value of the subscribedEvents property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<List<WebhookSubscribedEvent>> subscribedEvents() {
    // Present for any freshly constructed instance, since the constructors reject null.
    return Optional.ofNullable(subscribedEvents);
  }

  /**
   * Returns webhook uri.
   *
   * @return Optional containing the value of the uri property if set, {@code Optional.empty()}
   *     otherwise.
   */
  public Optional<String> uri() {
    return Optional.ofNullable(uri);
  }

  /**
   * Instantiates builder for WebhookInput.
   *
   * @return Builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets field value of name.
   *
   * @param name Webhook name.
   * @return This instance of WebhookInput for method chaining
   */
  public WebhookInput withName(@Nullable String name) {
    this.name = name;
    return this;
  }

  /**
   * Sets field value of subscribedEvents.
   *
   * @param subscribedEvents Webhook subscribed events.
   * @return This instance of WebhookInput for method chaining
   */
  public WebhookInput withSubscribedEvents(@Nonnull List<WebhookSubscribedEvent> subscribedEvents) {
    // Replaces the list on this object in place. It goes through Utils.checkNotNull, unlike
    // withName, which accepts null.
    this.subscribedEvents = Utils.checkNotNull(subscribedEvents, "subscribedEvents");
    return this;
  }

  /**
   * Sets field value of uri.
   *
   * @param uri Webhook uri.
   * @return This instance of WebhookInput for method chaining
   */
  public WebhookInput withUri(@Nonnull String uri) {
    this.uri = Utils.checkNotNull(uri, "uri");
    return this;
  }

  /**
   * Returns whether this object is equal to the provided one.
   *
   * @param o The object to compare to.
   * @return True if equal; false otherwise.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WebhookInput other = (WebhookInput) o;
    // Field order matches hashCode and toString; a field added to one needs adding to all three.
    return Utils.enhancedDeepEquals(this.name, other.name)
        && Utils.enhancedDeepEquals(this.subscribedEvents, other.subscribedEvents)
        && Utils.enhancedDeepEquals(this.uri, other.uri);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(name, subscribedEvents, uri);
  }

  @Override
  public String toString() {
    return Utils.toString(
        WebhookInput.class,
        "name", name,
        "subscribedEvents", subscribedEvents,
        "uri", uri);
  }

  /** Builder for WebhookInput. */
  public static final class Builder {

    private String name;

    /**
     * Starts null. Calling build() without subscribedEvents(...) and uri(...) throws
     * IllegalArgumentException from the constructor.
     */
    private List<WebhookSubscribedEvent> subscribedEvents;

    private String uri;

    private Builder() {}

    public Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    public Builder subscribedEvents(@Nonnull List<WebhookSubscribedEvent> subscribedEvents) {
      this.subscribedEvents = Utils.checkNotNull(subscribedEvents, "subscribedEvents");
      return this;
    }

    public Builder uri(@Nonnull String uri) {
      this.uri = Utils.checkNotNull(uri, "uri");
      return this;
    }

    /**
     * Instantiates a new WebhookInput instance.
     *
     * @return A new object of type WebhookInput
     */
    public WebhookInput build() {
      // A new instance on each call, but the subscribedEvents list is shared with the builder and
      // with any earlier build.
      return new WebhookInput(name, subscribedEvents, uri);
    }
  }
}
