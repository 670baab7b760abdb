package com.google.genai.gaos.models.webhooks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Optional;

/** Webhook. */
public class Webhook {
  /** Webhook create time. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("create_time")
  private OffsetDateTime createTime;

  /** Webhook id. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("id")
  private String id;

  /** Webhook name. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("name")
  private String name;

  /** New signing secret value. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("new_signing_secret")
  private String newSigningSecret;

  /** Signing secrets and their truncated secret values. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("signing_secrets")
  private List<SigningSecret> signingSecrets;

  /** Webhook state. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("state")
  private WebhookState state;

  /** Webhook subscribed events. */
  @JsonProperty("subscribed_events")
  private List<WebhookSubscribedEvent> subscribedEvents;

  /** Webhook update time. */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("update_time")
  private OffsetDateTime updateTime;

  /** Webhook uri. */
  @JsonProperty("uri")
  private String uri;

  /**
   * Jackson deserializes through this constructor. subscribed_events and uri are required: a null
   * for either, including JSON that lacks the property, throws IllegalArgumentException here. All
   * other properties may be null.
   */
  @JsonCreator
  public Webhook(
      @JsonProperty("create_time") @Nullable OffsetDateTime createTime,
      @JsonProperty("id") @Nullable String id,
      @JsonProperty("name") @Nullable String name,
      @JsonProperty("new_signing_secret") @Nullable String newSigningSecret,
      @JsonProperty("signing_secrets") @Nullable List<SigningSecret> signingSecrets,
      @JsonProperty("state") @Nullable WebhookState state,
      @JsonProperty("subscribed_events") @Nonnull List<WebhookSubscribedEvent> subscribedEvents,
      @JsonProperty("update_time") @Nullable OffsetDateTime updateTime,
      @JsonProperty("uri") @Nonnull String uri) {
    this.createTime = createTime;
    this.id = id;
    this.name = name;
    this.newSigningSecret = newSigningSecret;
    // The list is stored as given, not copied. Later changes to the caller's list show up here and
    // change equals and hashCode.
    this.signingSecrets = signingSecrets;
    this.state = state;
    // This check runs before updateTime and uri are assigned, so a null list is reported first
    // even when uri is also null.
    this.subscribedEvents =
        Optional.ofNullable(subscribedEvents)
            .orElseThrow(() -> new IllegalArgumentException("subscribedEvents cannot be null"));
    this.updateTime = updateTime;
    this.uri =
        Optional.ofNullable(uri).orElseThrow(() -> new IllegalArgumentException("uri cannot be null"));
  }

  /**
   * Minimal form with only the two required values. Every optional property starts null and is
   * omitted from JSON because of NON_ABSENT.
   */
  public Webhook(
      @Nonnull List<WebhookSubscribedEvent> subscribedEvents, @Nonnull String uri) {
    this(null, null, null, null, null, null, subscribedEvents, null, uri);
  }

  /**
   * Returns webhook create time.
   *
   * @return Optional containing the value of the createTime property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<OffsetDateTime> createTime() {
    return Optional.ofNullable(createTime);
  }

  /**
   * Returns webhook id.
   *
   * @return Optional containing the value of the id property if set, {@code Optional.empty()}
   *     otherwise.
   */
  public Optional<String> id() {
    return Optional.ofNullable(id);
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
   * Returns the new signing secret value.
   *
   * @return Optional containing the value of the newSigningSecret property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<String> newSigningSecret() {
    return Optional.ofNullable(newSigningSecret);
  }

  /**
   * Returns signing secrets and their truncated secret values.
   *
   * @return Optional containing the value of the signingSecrets property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<List<SigningSecret>> signingSecrets() {
    // Empty when signing_secrets was absent or null; an empty JSON array gives a present, empty
    // list instead.
    return Optional.ofNullable(signingSecrets);
  }

  /**
   * Returns webhook state.
   *
   * @return Optional containing the value of the state property if set, {@code Optional.empty()}
   *     otherwise.
   */
  public Optional<WebhookState> state() {
    return Optional.ofNullable(state);
  }

  /**
   * Returns webhook subscribed events.
   *
   * @return Optional containing the value of the subscribedEvents property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<List<WebhookSubscribedEvent>> subscribedEvents() {
    // The constructors reject null, so a freshly constructed instance always returns a present
    // value here.
    return Optional.ofNullable(subscribedEvents);
  }

  /**
   * Returns webhook update time.
   *
   * @return Optional containing the value of the updateTime property if set, {@code
   *     Optional.empty()} otherwise.
   */
  public Optional<OffsetDateTime> updateTime() {
    return Optional.ofNullable(updateTime);
  }

  /**
   * Returns webhook uri.
   *
   * @return Optional containing the value of the uri property if set, {@code Optional.empty()}
   *     otherwise.
   */
  public Optional<String> uri() {
    // As with subscribedEvents, the constructors reject a null uri.
    return Optional.ofNullable(uri);
  }

  /**
   * Instantiates builder for Webhook.
   *
   * @return Builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets field value of createTime.
   *
   * @param createTime Webhook create time.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withCreateTime(@Nullable OffsetDateTime createTime) {
    // Setters change this object in place and return it; no copy is made. Every field takes part
    // in equals and hashCode, so avoid mutating an instance stored in a hash-based collection.
    this.createTime = createTime;
    return this;
  }

  /**
   * Sets field value of id.
   *
   * @param id Webhook id.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withId(@Nullable String id) {
    this.id = id;
    return this;
  }

  /**
   * Sets field value of name.
   *
   * @param name Webhook name.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withName(@Nullable String name) {
    this.name = name;
    return this;
  }

  /**
   * Sets field value of newSigningSecret.
   *
   * @param newSigningSecret New signing secret value.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withNewSigningSecret(@Nullable String newSigningSecret) {
    this.newSigningSecret = newSigningSecret;
    return this;
  }

  /**
   * Sets field value of signingSecrets.
   *
   * @param signingSecrets Signing secrets and their truncated secret values.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withSigningSecrets(@Nullable List<SigningSecret> signingSecrets) {
    // Stores the list reference itself. Null is accepted and makes signingSecrets() return empty,
    // which is a different state from an empty list.
    this.signingSecrets = signingSecrets;
    return this;
  }

  /**
   * Sets field value of state.
   *
   * @param state Webhook state.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withState(@Nullable WebhookState state) {
    this.state = state;
    return this;
  }

  /**
   * Sets field value of subscribedEvents.
   *
   * @param subscribedEvents Webhook subscribed events.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withSubscribedEvents(@Nonnull List<WebhookSubscribedEvent> subscribedEvents) {
    // Unlike the optional setters, this one passes the argument through Utils.checkNotNull before
    // storing it.
    this.subscribedEvents = Utils.checkNotNull(subscribedEvents, "subscribedEvents");
    return this;
  }

  /**
   * Sets field value of updateTime.
   *
   * @param updateTime Webhook update time.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withUpdateTime(@Nullable OffsetDateTime updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  /**
   * Sets field value of uri.
   *
   * @param uri Webhook uri.
   * @return This instance of Webhook for method chaining
   */
  public Webhook withUri(@Nonnull String uri) {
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
    Webhook other = (Webhook) o;
    // Compares all nine fields, including newSigningSecret and signingSecrets. Two webhooks with
    // the same id but different secret data are not equal.
    return Utils.enhancedDeepEquals(this.createTime, other.createTime)
        && Utils.enhancedDeepEquals(this.id, other.id)
        && Utils.enhancedDeepEquals(this.name, other.name)
        && Utils.enhancedDeepEquals(this.newSigningSecret, other.newSigningSecret)
        && Utils.enhancedDeepEquals(this.signingSecrets, other.signingSecrets)
        && Utils.enhancedDeepEquals(this.state, other.state)
        && Utils.enhancedDeepEquals(this.subscribedEvents, other.subscribedEvents)
        && Utils.enhancedDeepEquals(this.updateTime, other.updateTime)
        && Utils.enhancedDeepEquals(this.uri, other.uri);
  }

  @Override
  public int hashCode() {
    // Uses the same nine fields as equals, so equal objects hash alike. Keep both lists in step
    // when adding a field.
    return Utils.enhancedHash(
        createTime,
        id,
        name,
        newSigningSecret,
        signingSecrets,
        state,
        subscribedEvents,
        updateTime,
        uri);
  }

  @Override
  public String toString() {
    return Utils.toString(
        Webhook.class,
        "createTime", createTime,
        "id", id,
        "name", name,
        "newSigningSecret", newSigningSecret,
        "signingSecrets", signingSecrets,
        "state", state,
        "subscribedEvents", subscribedEvents,
        "updateTime", updateTime,
        "uri", uri);
  }

  /** Builder for Webhook. */
  public static final class Builder {

    private OffsetDateTime createTime;

    private String id;

    private String name;

    private String newSigningSecret;

    private List<SigningSecret> signingSecrets;

    private WebhookState state;

    /**
     * Builder fields start null. Calling build() without subscribedEvents(...) or uri(...) reaches
     * the constructor with null and throws IllegalArgumentException.
     */
    private List<WebhookSubscribedEvent> subscribedEvents;

    private OffsetDateTime updateTime;

    private String uri;

    private Builder() {}

    public Builder createTime(@Nullable OffsetDateTime createTime) {
      this.createTime = createTime;
      return this;
    }

    public Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    public Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    public Builder newSigningSecret(@Nullable String newSigningSecret) {
      this.newSigningSecret = newSigningSecret;
      return this;
    }

    public Builder signingSecrets(@Nullable List<SigningSecret> signingSecrets) {
      this.signingSecrets = signingSecrets;
      return this;
    }

    public Builder state(@Nullable WebhookState state) {
      this.state = state;
      return this;
    }

    /**
     * Checked here through Utils.checkNotNull, and checked again by the constructor when build()
     * runs.
     */
    public Builder subscribedEvents(@Nonnull List<WebhookSubscribedEvent> subscribedEvents) {
      this.subscribedEvents = Utils.checkNotNull(subscribedEvents, "subscribedEvents");
      return this;
    }

    public Builder updateTime(@Nullable OffsetDateTime updateTime) {
      this.updateTime = updateTime;
      return this;
    }

    public Builder uri(@Nonnull String uri) {
      this.uri = Utils.checkNotNull(uri, "uri");
      return this;
    }

    /**
     * Instantiates a new Webhook instance.
     *
     * @return A new object of type Webhook
     */
    public Webhook build() {
      // Passes the builder's list reference straight through, so the built Webhook, the builder
      // and any later builds all share that list.
      return new Webhook(
          createTime,
          id,
          name,
          newSigningSecret,
          signingSecrets,
          state,
          subscribedEvents,
          updateTime,
          uri);
    }
  }
}
