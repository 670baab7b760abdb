/*
 * Describes the OAuth2 credential sent when a credential is created: client ID and secret, a
 * refresh token, the token URL, an ID, optional scopes and a fixed type discriminator. Objects
 * come from Jackson, the two constructors or the Builder, and every path ends in the full
 * constructor, which rejects null for the five required fields. After construction the with
 * methods change fields in place and return the same object, while equals, hashCode and toString
 * cover all seven fields.
 */
package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * Configuration for oauth2
 */
public class OAuth2Config implements CredentialCreateParams {

  /**
   * OAuth2 client ID
   */
  @JsonProperty("client_id")
  private String clientId;
  
  /**
   * OAuth2 client secret
   */
  @JsonProperty("client_secret")
  private String clientSecret;
  
  /**
   * Unique identifier for this credential.
   */
  @JsonProperty("id")
  private String id;
  
  /**
   * OAuth2 refresh token
   */
  @JsonProperty("refresh_token")
  private String refreshToken;
  
  /**
   * OAuth2 scopes
   */
  @JsonProperty("scopes")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private List<String> scopes;
  
  /**
   * URL for token refresh
   */
  @JsonProperty("token_url")
  private String tokenUrl;
  
  /**
   * Type of credential. Discriminator field for union type.
   */
  @JsonProperty("type")
  private String type;

  /**
   * Jackson deserializes through this constructor, so a JSON body that lacks a required property
   * arrives here as null and fails with IllegalArgumentException, while a missing scopes property
   * just leaves the field null.
   */
  @JsonCreator
  public OAuth2Config(
      @JsonProperty("client_id") @Nonnull String clientId,
      @JsonProperty("client_secret") @Nonnull String clientSecret,
      @JsonProperty("id") @Nonnull String id,
      @JsonProperty("refresh_token") @Nonnull String refreshToken,
      @JsonProperty("scopes") @Nullable List<String> scopes,
      @JsonProperty("token_url") @Nonnull String tokenUrl) {
    // Required fields are checked in declaration order, so when several are null the message names
    // the first one: a Builder with only id set fails on clientId.
    this.clientId = Optional.ofNullable(clientId)
        .orElseThrow(() -> new IllegalArgumentException("clientId cannot be null"));
    this.clientSecret = Optional.ofNullable(clientSecret)
        .orElseThrow(() -> new IllegalArgumentException("clientSecret cannot be null"));
    this.id = Optional.ofNullable(id)
        .orElseThrow(() -> new IllegalArgumentException("id cannot be null"));
    this.refreshToken = Optional.ofNullable(refreshToken)
        .orElseThrow(() -> new IllegalArgumentException("refreshToken cannot be null"));
    // scopes is the one nullable field, and when it is null the NON_ABSENT rule on the field
    // leaves it out of the JSON.
    this.scopes = scopes;
    this.tokenUrl = Optional.ofNullable(tokenUrl)
        .orElseThrow(() -> new IllegalArgumentException("tokenUrl cannot be null"));
    // type is never taken from input; it comes from the Builder's shared value, defined by the
    // JSON string oauth2, so every instance carries the same discriminator.
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Instantiates an {@link OAuth2Config} with only the required fields.
   */
  public OAuth2Config(
      @Nonnull String clientId, @Nonnull String clientSecret,
      @Nonnull String id, @Nonnull String refreshToken, @Nonnull String tokenUrl) {
    // Passes null for scopes, so the result matches a JSON body with no scopes property.
    this(clientId,
        clientSecret,
        id,
        refreshToken,
        null,
        tokenUrl);
  }

  /**
   * OAuth2 client ID
   */
  public Optional<String> clientId() {
    // The constructor never stores null in this field; on a normally built object, scopes() is the
    // only accessor that can be empty.
    return Optional.ofNullable(clientId);
  }

  /**
   * OAuth2 client secret
   */
  public Optional<String> clientSecret() {
    return Optional.ofNullable(clientSecret);
  }

  /**
   * Unique identifier for this credential.
   */
  public Optional<String> id() {
    return Optional.ofNullable(id);
  }

  /**
   * OAuth2 refresh token
   */
  public Optional<String> refreshToken() {
    return Optional.ofNullable(refreshToken);
  }

  /**
   * OAuth2 scopes
   */
  public Optional<List<String>> scopes() {
    return Optional.ofNullable(scopes);
  }

  /**
   * URL for token refresh
   */
  public Optional<String> tokenUrl() {
    return Optional.ofNullable(tokenUrl);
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
   * OAuth2 client ID
   */
  public OAuth2Config withClientId(@Nonnull String clientId) {
    // Mutates this object rather than copying it, so any other holder of the same reference sees
    // the new client ID.
    this.clientId = Utils.checkNotNull(clientId, "clientId");
    return this;
  }

  /**
   * OAuth2 client secret
   */
  public OAuth2Config withClientSecret(@Nonnull String clientSecret) {
    this.clientSecret = Utils.checkNotNull(clientSecret, "clientSecret");
    return this;
  }

  /**
   * Unique identifier for this credential.
   */
  public OAuth2Config withId(@Nonnull String id) {
    this.id = Utils.checkNotNull(id, "id");
    return this;
  }

  /**
   * OAuth2 refresh token
   */
  public OAuth2Config withRefreshToken(@Nonnull String refreshToken) {
    this.refreshToken = Utils.checkNotNull(refreshToken, "refreshToken");
    return this;
  }

  /**
   * OAuth2 scopes
   */
  public OAuth2Config withScopes(@Nullable List<String> scopes) {
    // Stores the caller's list reference as given and accepts null, which leaves scopes out of
    // later JSON output.
    this.scopes = scopes;
    return this;
  }

  /**
   * URL for token refresh
   */
  public OAuth2Config withTokenUrl(@Nonnull String tokenUrl) {
    this.tokenUrl = Utils.checkNotNull(tokenUrl, "tokenUrl");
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
    OAuth2Config other = (OAuth2Config) o;
    // Fields are compared in declaration order, and the chain stops at the first difference.
    return Utils.enhancedDeepEquals(this.clientId, other.clientId) && 
        Utils.enhancedDeepEquals(this.clientSecret, other.clientSecret) && 
        Utils.enhancedDeepEquals(this.id, other.id) && 
        Utils.enhancedDeepEquals(this.refreshToken, other.refreshToken) && 
        Utils.enhancedDeepEquals(this.scopes, other.scopes) && 
        Utils.enhancedDeepEquals(this.tokenUrl, other.tokenUrl) && 
        Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal objects hash alike.
    return Utils.enhancedHash(
        clientId, clientSecret, id, refreshToken, scopes, tokenUrl, type);
  }

  @Override
  public String toString() {
    // Lists each field by name, including clientSecret and refreshToken, so the output holds those
    // values.
    return Utils.toString(OAuth2Config.class,
        "clientId", clientId,
        "clientSecret", clientSecret,
        "id", id,
        "refreshToken", refreshToken,
        "scopes", scopes,
        "tokenUrl", tokenUrl,
        "type", type);
  }

  /**
   * Builder class for {@link OAuth2Config}.
   */
  public static final class Builder {

    /**
     * Builder fields start as null, and a field that is never set reaches the constructor as null.
     */
    private String clientId;
    private String clientSecret;
    private String id;
    private String refreshToken;
    private List<String> scopes;
    private String tokenUrl;

    private Builder() {
    }

    /**
     * OAuth2 client ID
     */
    public Builder clientId(@Nonnull String clientId) {
      this.clientId = Utils.checkNotNull(clientId, "clientId");
      return this;
    }

    /**
     * OAuth2 client secret
     */
    public Builder clientSecret(@Nonnull String clientSecret) {
      this.clientSecret = Utils.checkNotNull(clientSecret, "clientSecret");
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
     * OAuth2 refresh token
     */
    public Builder refreshToken(@Nonnull String refreshToken) {
      this.refreshToken = Utils.checkNotNull(refreshToken, "refreshToken");
      return this;
    }

    /**
     * OAuth2 scopes
     */
    public Builder scopes(@Nullable List<String> scopes) {
      // Unlike the required fields, scopes may be set to null, and the built object then has no
      // scopes.
      this.scopes = scopes;
      return this;
    }

    /**
     * URL for token refresh
     */
    public Builder tokenUrl(@Nonnull String tokenUrl) {
      this.tokenUrl = Utils.checkNotNull(tokenUrl, "tokenUrl");
      return this;
    }

    /**
     * Leaves all required-field checks to the constructor: for example,
     * builder().id(x).tokenUrl(y).build() throws IllegalArgumentException with the message
     * clientId cannot be null.
     */
    public OAuth2Config build() {
      return new OAuth2Config(
          clientId, clientSecret, id, refreshToken, scopes, tokenUrl);
    }

    /**
     * Shared by all instances and read by the constructor above; the second argument is the JSON
     * text for the type value oauth2.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"oauth2\"", new TypeReference<String>() {});
  }
}
