package com.google.genai.gaos.models.credentials;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.genai.gaos.utils.LazySingletonValue;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * OAuth2 config for updates. Every field is optional and null ones are omitted from JSON, so only
 * the fields that were set are sent.
 */
public class OAuth2UpdateConfig implements CredentialUpdate {

  /**
   * OAuth2 client ID
   */
  @JsonProperty("client_id")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String clientId;

  /**
   * OAuth2 client secret
   */
  @JsonProperty("client_secret")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String clientSecret;

  /**
   * OAuth2 refresh token
   */
  @JsonProperty("refresh_token")
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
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
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  private String tokenUrl;

  /**
   * Type of credential. Discriminator field for union type.
   */
  @JsonProperty("type")
  private String type;

  @JsonCreator
  public OAuth2UpdateConfig(
      @JsonProperty("client_id") @Nullable String clientId,
      @JsonProperty("client_secret") @Nullable String clientSecret,
      @JsonProperty("refresh_token") @Nullable String refreshToken,
      @JsonProperty("scopes") @Nullable List<String> scopes,
      @JsonProperty("token_url") @Nullable String tokenUrl) {
    this.clientId = clientId;
    this.clientSecret = clientSecret;
    this.refreshToken = refreshToken;
    this.scopes = scopes;
    this.tokenUrl = tokenUrl;
    this.type = Builder._SINGLETON_VALUE_Type.value();
  }

  /**
   * Instantiates an empty {@link OAuth2UpdateConfig}, whose JSON carries only "type".
   */
  public OAuth2UpdateConfig() {
    this(null, null, null, null, null);
  }

  /**
   * OAuth2 client ID
   */
  public Optional<String> clientId() {
    return Optional.ofNullable(clientId);
  }

  /**
   * OAuth2 client secret
   */
  public Optional<String> clientSecret() {
    return Optional.ofNullable(clientSecret);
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
  public OAuth2UpdateConfig withClientId(@Nullable String clientId) {
    this.clientId = clientId;
    return this;
  }

  /**
   * OAuth2 client secret
   */
  public OAuth2UpdateConfig withClientSecret(@Nullable String clientSecret) {
    this.clientSecret = clientSecret;
    return this;
  }

  /**
   * OAuth2 refresh token
   */
  public OAuth2UpdateConfig withRefreshToken(@Nullable String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }

  /**
   * OAuth2 scopes
   */
  public OAuth2UpdateConfig withScopes(@Nullable List<String> scopes) {
    this.scopes = scopes;
    return this;
  }

  /**
   * URL for token refresh
   */
  public OAuth2UpdateConfig withTokenUrl(@Nullable String tokenUrl) {
    this.tokenUrl = tokenUrl;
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
    OAuth2UpdateConfig other = (OAuth2UpdateConfig) o;
    return Utils.enhancedDeepEquals(this.clientId, other.clientId) &&
        Utils.enhancedDeepEquals(this.clientSecret, other.clientSecret) &&
        Utils.enhancedDeepEquals(this.refreshToken, other.refreshToken) &&
        Utils.enhancedDeepEquals(this.scopes, other.scopes) &&
        Utils.enhancedDeepEquals(this.tokenUrl, other.tokenUrl) &&
        Utils.enhancedDeepEquals(this.type, other.type);
  }

  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        clientId, clientSecret, refreshToken, scopes, tokenUrl, type);
  }

  @Override
  public String toString() {
    return Utils.toString(OAuth2UpdateConfig.class,
        "clientId", clientId,
        "clientSecret", clientSecret,
        "refreshToken", refreshToken,
        "scopes", scopes,
        "tokenUrl", tokenUrl,
        "type", type);
  }

  /**
   * Builder class for {@link OAuth2UpdateConfig}. Nothing is required, so build() never fails on
   * missing fields.
   */
  public static final class Builder {

    private String clientId;
    private String clientSecret;
    private String refreshToken;
    private List<String> scopes;
    private String tokenUrl;

    private Builder() {
    }

    /**
     * OAuth2 client ID
     */
    public Builder clientId(@Nullable String clientId) {
      this.clientId = clientId;
      return this;
    }

    /**
     * OAuth2 client secret
     */
    public Builder clientSecret(@Nullable String clientSecret) {
      this.clientSecret = clientSecret;
      return this;
    }

    /**
     * OAuth2 refresh token
     */
    public Builder refreshToken(@Nullable String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }

    /**
     * OAuth2 scopes
     */
    public Builder scopes(@Nullable List<String> scopes) {
      this.scopes = scopes;
      return this;
    }

    /**
     * URL for token refresh
     */
    public Builder tokenUrl(@Nullable String tokenUrl) {
      this.tokenUrl = tokenUrl;
      return this;
    }

    public OAuth2UpdateConfig build() {
      return new OAuth2UpdateConfig(clientId, clientSecret, refreshToken, scopes, tokenUrl);
    }

    /**
     * Same discriminator value as OAuth2Config.
     */
    private static final LazySingletonValue<String> _SINGLETON_VALUE_Type =
        new LazySingletonValue<String>(
            "type", "\"oauth2\"", new TypeReference<String>() {});
  }
}
