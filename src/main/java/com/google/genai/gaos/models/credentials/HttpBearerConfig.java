package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * HTTP Bearer authentication config for creates.
 */
public class HttpBearerConfig implements CredentialCreateParams {

  /**
   * Optional - Name of the header to inject the token into.
   */
  @JsonProperty("header_name")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String headerName;
  
  /**
   * Unique identifier for this credential.
   */
  @JsonProperty("id")
  private String id;
  
  /**
   * Prefix for the token.
   */
  @JsonProperty("prefix")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String prefix;
  
  /**
   * Bearer token.
   */
  @JsonProperty("token")
  private String token;
  
  /**
   * Type of credential. Discriminator field for union type.
   */
  @JsonProperty("type")
  private String type;

  /**
   * id and token are required; a null for either throws IllegalArgumentException here, so a JSON
   * body missing them fails to deserialize. type is not a parameter.
   */
  @JsonCreator
  public HttpBearerConfig(
      @JsonProperty("header_name") @Nullable String headerName,
      @JsonProperty("id") @Nonnull String id,
      @JsonProperty("prefix") @Nullable String prefix,
      @JsonProperty("token") @Nonnull String token) {
    this.headerName = headerName;
    this.id = Optional.ofNullable(id)
        .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    this.prefix = prefix;
    this.token = Optional.ofNullable(token)
        .orElseThrow(() -> new IllegalArgumentException("token cannot be null"));
    // type is always taken from the builder's fixed value ("bearer_token"), whichever constructor
    // or builder is used.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Instantiates a {@link HttpBearerConfig} with only the required fields.
   */
  public HttpBearerConfig(
      @Nonnull String id, @Nonnull String token) {
    this(null,
        id,
        null,
        token);
  }

  /**
   * Optional - Name of the header to inject the token into.
   */
  public Optional<String> headerName() {
    return Optional.ofNullable(headerName);
  }

  /**
   * Unique identifier for this credential.
   */
  public Optional<String> id() {
    // Wrapped in Optional, but the constructor and withId keep id non-null, so this is always
    // present.
    return Optional.ofNullable(id);
  }

  /**
   * Prefix for the token.
   */
  public Optional<String> prefix() {
    return Optional.ofNullable(prefix);
  }

  /**
   * Bearer token.
   */
  public Optional<String> token() {
    // Always present for the same reason as id().
    return Optional.ofNullable(token);
  }

  /**
   * Type of credential. Discriminator field for union type.
   */
  @Override
  public String type() {
    return Utils.discriminatorToString(type);
  }

  /**
   * Return a mutable builder for building the object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Optional - Name of the header to inject the token into.
   */
  public HttpBearerConfig withHeaderName(@Nullable String headerName) {
    // The with methods change this instance and return it rather than a copy, so every holder of
    // the reference sees the change.
    this.headerName = headerName;
    return this;
  }

  /**
   * Unique identifier for this credential.
   */
  public HttpBearerConfig withId(@Nonnull String id) {
    // checkNotNull keeps the non-null rule the constructor sets for id.
    this.id = Utils.checkNotNull(id, "id");
    return this;
  }

  /**
   * Prefix for the token.
   */
  public HttpBearerConfig withPrefix(@Nullable String prefix) {
    this.prefix = prefix;
    return this;
  }

  /**
   * Bearer token.
   */
  public HttpBearerConfig withToken(@Nonnull String token) {
    this.token = Utils.checkNotNull(token, "token");
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || (this.getClass() != o.getClass())) {
      return false;
    }
    HttpBearerConfig other = (HttpBearerConfig) o;
    return Utils.enhancedDeepEquals(this.headerName, other.headerName) && 
        Utils.enhancedDeepEquals(this.id, other.id) && 
        Utils.enhancedDeepEquals(this.prefix, other.prefix) && 
        Utils.enhancedDeepEquals(this.token, other.token) && 
        Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        headerName, id, prefix, token, type);
  }

  @Override
  public String toString() {
    return Utils.toString(HttpBearerConfig.class,
        "headerName", headerName,
        "id", id,
        "prefix", prefix,
        "token", token,
        "type", type);
  }

  /**
   * Builder class for {@link HttpBearerConfig}.
   */
  public static final class Builder {

    /**
     * Fields start as null; calling build() before id and token are set throws
     * IllegalArgumentException from the constructor.
     */
    private String headerName;
    private String id;
    private String prefix;
    private String token;

    private Builder() {
    }

    /**
     * Optional - Name of the header to inject the token into.
     */
    public Builder headerName(@Nullable String headerName) {
      this.headerName = headerName;
      return this;
    }

    /**
     * Unique identifier for this credential.
     */
    public Builder id(@Nonnull String id) {
      this.id = Utils.checkNotNull(id, "id");
      return this;
    }

    /**
     * Prefix for the token.
     */
    public Builder prefix(@Nullable String prefix) {
      this.prefix = prefix;
      return this;
    }

    /**
     * Bearer token.
     */
    public Builder token(@Nonnull String token) {
      this.token = Utils.checkNotNull(token, "token");
      return this;
    }

    public HttpBearerConfig build() {
      return new HttpBearerConfig(headerName, id, prefix, token);
    }

    /**
     * Lives in Builder but is also read by the outer constructor; it is static, so every instance
     * shares one value.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"bearer_token\"", new TypeReference<String>() {});
  }
}
