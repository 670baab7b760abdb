/*
 * Holds one optional Allowlist for network egress as a Jackson-mapped object under the JSON key
 * allowlist. It can be made through the JSON creator constructor, through the builder, or through
 * the no-argument constructor followed by withAllowlist, which mutates the instance in place and
 * returns it for chaining. Equality, hashing and the string form all rest on that single field.
 */
package com.google.genai.gaos.models.interactions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.genai.gaos.utils.Utils;

import jakarta.annotation.Nullable;

import java.util.Optional;

public class EnvironmentNetworkEgressAllowlist {
  /**
   * NON_ABSENT leaves the key out of serialized JSON when the field is null.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("allowlist")
  private Allowlist allowlist;

  /**
   * Instantiates a new {@code EnvironmentNetworkEgressAllowlist}.
   */
  @JsonCreator
  public EnvironmentNetworkEgressAllowlist(
      @JsonProperty("allowlist") @Nullable
      Allowlist allowlist) {
    this.allowlist = allowlist;
  }

  public EnvironmentNetworkEgressAllowlist() {
    this(null);
  }

  /**
   * Wraps the field so a missing allowlist shows as empty instead of null.
   */
  public Optional<Allowlist> allowlist() {
    return Optional.ofNullable(allowlist);
  }

  /**
   * Creates a builder for {@link EnvironmentNetworkEgressAllowlist}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets allowlist.
   * @param allowlist The allowlist.
   * @return A reference to this object.
   */
  public EnvironmentNetworkEgressAllowlist withAllowlist(@Nullable Allowlist allowlist) {
    // Changes this instance, so every reference to it sees the new value; the builder instead
    // yields a separate object.
    this.allowlist = allowlist;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }
    if (other == null ||getClass() != other.getClass()) {
      return false;
    }
    EnvironmentNetworkEgressAllowlist o = (EnvironmentNetworkEgressAllowlist) other;
    return 
        Utils.enhancedDeepEquals(this.allowlist, o.allowlist);
  }
  
  @Override
  public int hashCode() {
    return Utils.enhancedHash(
        allowlist);
  }
  
  @Override
  public String toString() {
    return Utils.toString(EnvironmentNetworkEgressAllowlist.class,
        "allowlist", allowlist);
  }

  /**
   * Builder for {@link EnvironmentNetworkEgressAllowlist}.
   */
  public static final class Builder {
    private Allowlist allowlist;

    private Builder() {
    }

    /**
     * Sets allowlist.
     *
     * @param allowlist The allowlist.
     * @return A reference to the Builder object.
     */
    public Builder allowlist(@Nullable Allowlist allowlist) {
      this.allowlist = allowlist;
      return this;
    }


    /**
     * Build method for {@link EnvironmentNetworkEgressAllowlist}.
     */
    public EnvironmentNetworkEgressAllowlist build() {

      // Each call makes a new instance from the builder's current field, so one builder can
      // produce several objects.
      return new EnvironmentNetworkEgressAllowlist(
          this.allowlist);
    }

  }
}
