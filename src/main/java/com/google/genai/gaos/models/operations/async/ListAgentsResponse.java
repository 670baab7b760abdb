/*
 * Bundles the content type, status code and raw HTTP response with an optional parsed
 * AgentListResponse body, and exposes them through the AsyncResponse accessors plus
 * agentListResponse(). Construction goes through the four-argument constructor, through the
 * three-argument form that leaves the body null, or through the nested Builder. Because the
 * Builder's build() calls that same constructor, a null contentType or rawResponse is refused
 * however the object is made. The with* methods update this object in place and return it for
 * chaining. equals, hashCode and toString use whatever the four fields hold at the time they are
 * called.
 */
package com.google.genai.gaos.models.operations.async;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.genai.gaos.models.agents.AgentListResponse;
import com.google.genai.gaos.utils.AsyncResponse;
import com.google.genai.gaos.utils.Utils;
import com.google.genai.gaos.utils.transport.HttpResponse;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.InputStream;
import java.util.Optional;

public class ListAgentsResponse implements AsyncResponse {

  private String contentType;

  private int statusCode;

  private HttpResponse<InputStream> rawResponse;

  /**
   * Parsed body, which may be null. It is never returned bare, only inside an Optional from
   * agentListResponse().
   */
  private AgentListResponse agentListResponse;

  @JsonCreator
  public ListAgentsResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse,
      @Nullable AgentListResponse agentListResponse) {
    // The annotations are not enforced at run time, so this explicit check is what turns a null
    // contentType into an IllegalArgumentException.
    this.contentType =
        Optional.ofNullable(contentType)
            .orElseThrow(() -> new IllegalArgumentException("contentType cannot be null"));
    this.statusCode = statusCode;
    // Same guard for rawResponse. If it fails, contentType has already been stored, but the
    // half-built object is never returned.
    this.rawResponse =
        Optional.ofNullable(rawResponse)
            .orElseThrow(() -> new IllegalArgumentException("rawResponse cannot be null"));
    this.agentListResponse = agentListResponse;
  }

  public ListAgentsResponse(
      @Nonnull String contentType,
      int statusCode,
      @Nonnull HttpResponse<InputStream> rawResponse) {
    // Delegates with a null body, so agentListResponse() on the result is empty.
    this(contentType, statusCode, rawResponse, null);
  }

  /** Represents the HTTP Content-Type header. Example: "application/json" */
  @Override
  public String contentType() {
    return contentType;
  }

  /** Represents the HTTP status code of the response */
  @Override
  public int statusCode() {
    return statusCode;
  }

  /** Returns the raw HTTP response */
  @Override
  public HttpResponse<InputStream> rawResponse() {
    return rawResponse;
  }

  /**
   * Successful response
   * 
   * <p>Response message for ListAgents.
   */
  public Optional<AgentListResponse> agentListResponse() {
    // A fresh Optional is built on every call, so a body set later through withAgentListResponse
    // shows up immediately.
    return Optional.ofNullable(agentListResponse);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Stores into this object and returns it rather than a copy, so a chain like
   * withStatusCode(200).withContentType(...) edits one instance.
   */
  public ListAgentsResponse withContentType(@Nonnull String contentType) {
    this.contentType = Utils.checkNotNull(contentType, "contentType");
    return this;
  }

  public ListAgentsResponse withStatusCode(int statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  public ListAgentsResponse withRawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
    this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
    return this;
  }

  /**
   * Unlike the other with* methods there is no null check, so passing null clears the body and
   * agentListResponse() turns empty.
   */
  public ListAgentsResponse withAgentListResponse(
      @Nullable AgentListResponse agentListResponse) {
    this.agentListResponse = agentListResponse;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // getClass() equality keeps subclass instances from ever comparing equal to this class.
    if (o == null || getClass() != o.getClass())
      return false;
    ListAgentsResponse other = (ListAgentsResponse) o;
    // All four fields must match, rawResponse included, so identical bodies from different raw
    // responses compare unequal unless enhancedDeepEquals finds those raw responses equal.
    return Utils.enhancedDeepEquals(this.contentType, other.contentType)
        && Utils.enhancedDeepEquals(this.statusCode, other.statusCode)
        && Utils.enhancedDeepEquals(this.rawResponse, other.rawResponse)
        && Utils.enhancedDeepEquals(this.agentListResponse, other.agentListResponse);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, which keeps the equals/hashCode contract.
    // Mutating a field through a with* method changes this value.
    return Utils.enhancedHash(contentType, statusCode, rawResponse,
        agentListResponse);
  }

  @Override
  public String toString() {
    return Utils.toString(ListAgentsResponse.class,
        "contentType", contentType,
        "statusCode", statusCode,
        "rawResponse", rawResponse,
        "agentListResponse", agentListResponse);
  }

  public final static class Builder {

    private String contentType;

    /**
     * Left at 0 if statusCode(int) is never called, since build() forwards the int default without
     * validation.
     */
    private int statusCode;

    private HttpResponse<InputStream> rawResponse;

    private AgentListResponse agentListResponse;

    private Builder() {
      // Force use of static builder() method
    }

    /**
     * Represents the HTTP Content-Type header. Example: "application/json"
     * 
     * @param contentType The contentType to set.
     * @return
     *     The builder instance.
     */
    public Builder contentType(@Nonnull String contentType) {
      this.contentType = Utils.checkNotNull(contentType, "contentType");
      return this;
    }

    /**
     * Represents the HTTP status code of the response
     * 
     * @param statusCode The statusCode to set.
     * @return
     *     The builder instance.
     */
    public Builder statusCode(int statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    /**
     * Set the raw HTTP response
     * 
     * @param rawResponse The rawResponse to set.
     * @return
     *     The builder instance.
     */
    public Builder rawResponse(@Nonnull HttpResponse<InputStream> rawResponse) {
      this.rawResponse = Utils.checkNotNull(rawResponse, "rawResponse");
      return this;
    }

    /**
     * Successful response
     * 
     * <p>Response message for ListAgents.
     * 
     * @param agentListResponse The agentListResponse to set.
     * @return
     *     The builder instance.
     */
    public Builder agentListResponse(@Nullable AgentListResponse agentListResponse) {
      this.agentListResponse = agentListResponse;
      return this;
    }

    /**
     * Unset contentType or rawResponse fields are still null here, so build() throws the
     * constructor's IllegalArgumentException for them; an unset body only yields an empty
     * Optional.
     */
    public ListAgentsResponse build() {

      return new ListAgentsResponse(
          contentType, statusCode, rawResponse, agentListResponse);
    }

  }
}
