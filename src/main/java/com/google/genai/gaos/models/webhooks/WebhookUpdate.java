/*
 * Carries a webhook configuration update whose four fields (name, state, subscribed events and
 * URI) are each optional. Values enter through the Jackson creator constructor, through the
 * Builder (which gathers them and calls that constructor in build()), or through the with methods,
 * which mutate an existing object in place. Getters wrap each field in an Optional. Every field is
 * NON_ABSENT, so fields left null are omitted from the JSON and an update sends only what was set.
 */
package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/** The webhook configuration update. */
public class WebhookUpdate {

  /**
   * With NON_ABSENT, a null here is never serialized as JSON null; the property is simply left
   * out.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("name")
  private String name;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("state")
  private WebhookUpdateState state;

  /**
   * The list is kept as the same reference the caller passes, so later changes the caller makes to
   * that list show up in this object.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("subscribed_events")
  private List<WebhookUpdateSubscribedEvent> subscribedEvents;

  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("uri")
  private String uri;

  @JsonCreator
  public WebhookUpdate(
      @JsonProperty("name") @Nullable String name,
      @JsonProperty("state") @Nullable WebhookUpdateState state,
      @JsonProperty("subscribed_events") @Nullable List<WebhookUpdateSubscribedEvent>
          subscribedEvents,
      @JsonProperty("uri") @Nullable String uri) {
    this.name = name;
    this.state = state;
    this.subscribedEvents = subscribedEvents;
    this.uri = uri;
  }

  /**
   * Yields an update with every field null, which serializes to an empty JSON object.
   */
  public WebhookUpdate() {
    this(null, null, null, null);
  }

  public Optional<String> name() {
    return Optional.ofNullable(name);
  }

  public Optional<WebhookUpdateState> state() {
    return Optional.ofNullable(state);
  }

  public Optional<List<WebhookUpdateSubscribedEvent>> subscribedEvents() {
    return Optional.ofNullable(subscribedEvents);
  }

  public Optional<String> uri() {
    return Optional.ofNullable(uri);
  }

  public static Builder builder() {
    return new Builder();
  }

  public WebhookUpdate withName(@Nullable String name) {
    this.name = name;
    return this;
  }

  /**
   * Like the other with methods, this changes this instance and returns it, so an object shared
   * elsewhere is altered too.
   */
  public WebhookUpdate withState(@Nullable WebhookUpdateState state) {
    this.state = state;
    return this;
  }

  public WebhookUpdate withSubscribedEvents(
      @Nullable List<WebhookUpdateSubscribedEvent> subscribedEvents) {
    this.subscribedEvents = subscribedEvents;
    return this;
  }

  public WebhookUpdate withUri(@Nullable String uri) {
    this.uri = uri;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WebhookUpdate other = (WebhookUpdate) o;
    return Utils.enhancedDeepEquals(this.name, other.name)
        && Utils.enhancedDeepEquals(this.state, other.state)
        && Utils.enhancedDeepEquals(this.subscribedEvents, other.subscribedEvents)
        && Utils.enhancedDeepEquals(this.uri, other.uri);
  }

  @Override
  public int hashCode() {
    // Covers the same four fields as equals and toString, so a new field needs adding to all
    // three, plus the constructor and Builder.
    return Utils.enhancedHash(name, state, subscribedEvents, uri);
  }

  @Override
  public String toString() {
    return Utils.toString(
        WebhookUpdate.class,
        "name", name,
        "state", state,
        "subscribedEvents", subscribedEvents,
        "uri", uri);
  }

  public static final class Builder {

    private String name;

    private WebhookUpdateState state;

    private List<WebhookUpdateSubscribedEvent> subscribedEvents;

    private String uri;

    private Builder() {}

    public Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    public Builder state(@Nullable WebhookUpdateState state) {
      this.state = state;
      return this;
    }

    public Builder subscribedEvents(
        @Nullable List<WebhookUpdateSubscribedEvent> subscribedEvents) {
      this.subscribedEvents = subscribedEvents;
      return this;
    }

    public Builder uri(@Nullable String uri) {
      this.uri = uri;
      return this;
    }

    public WebhookUpdate build() {
      return new WebhookUpdate(name, state, subscribedEvents, uri);
    }
  }
}
