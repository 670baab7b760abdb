package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * HTTP Bearer authentication config for updates.
 */
public class HttpBearerUpdateConfig implements CredentialUpdate {

  /**
   * Optional - Name of the header to inject the token into.
   */
  @JsonProperty("header_name")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String headerName;
  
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
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String token;
  
  /**
   * Type of credential. Discriminator field for union type.
   */
  @JsonProperty("type")
  private String type;

  /**
   * Every field is optional for an update. With NON_ABSENT on the fields, any null field is left
   * out of the JSON, so an explicit null can never be sent.
   */
  @JsonCreator
  public HttpBearerUpdateConfig(
      @JsonProperty("header_name") @Nullable String headerName,
      @JsonProperty("prefix") @Nullable String prefix,
      @JsonProperty("token") @Nullable String token) {
    this.headerName = headerName;
    this.prefix = prefix;
    this.token = token;
    // type is set even when all other fields are null, so it is always part of the serialized
    // output.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Instantiates an empty {@link HttpBearerUpdateConfig}.
   */
  public HttpBearerUpdateConfig() {
    // An empty update serializes to just the type discriminator.
    this(null,
        null,
        null);
  }

  /**
   * Optional - Name of the header to inject the token into.
   */
  public Optional<String> headerName() {
    return Optional.ofNullable(headerName);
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
  public HttpBearerUpdateConfig withHeaderName(@Nullable String headerName) {
    this.headerName = headerName;
    return this;
  }

  /**
   * Prefix for the token.
   */
  public HttpBearerUpdateConfig withPrefix(@Nullable String prefix) {
    this.prefix = prefix;
    return this;
  }

  /**
   * Bearer token.
   */
  public HttpBearerUpdateConfig withToken(@Nullable String token) {
    // Passing null drops the token from the serialized output instead of sending a null.
    this.token = token;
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
    HttpBearerUpdateConfig other = (HttpBearerUpdateConfig) o;
    return Utils.enhancedDeepEquals(this.headerName, other.headerName) && 
        Utils.enhancedDeepEquals(this.prefix, other.prefix) && 
        Utils.enhancedDeepEquals(this.token, other.token) && 
        Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        headerName, prefix, token, type);
  }

  @Override
  public String toString() {
    return Utils.toString(HttpBearerUpdateConfig.class,
        "headerName", headerName,
        "prefix", prefix,
        "token", token,
        "type", type);
  }

  /**
   * Builder class for {@link HttpBearerUpdateConfig}.
   */
  public static final class Builder {

    private String headerName;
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
     * Prefix for the token.
     */
    public Builder prefix(@Nullable String prefix) {
      this.prefix = prefix;
      return this;
    }

    /**
     * Bearer token.
     */
    public Builder token(@Nullable String token) {
      this.token = token;
      return this;
    }

    /**
     * Nothing is required, so build() never fails on missing fields.
     */
    public HttpBearerUpdateConfig build() {
      return new HttpBearerUpdateConfig(headerName, prefix, token);
    }

    /**
     * Same discriminator value as HttpBearerConfig.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"bearer_token\"", new TypeReference<String>() {});
  }
}
